package rx;

import rx.functions.Func1;

/**
 * Stand-in for RxJava 1.1's Completable.CompletableTransformer, which rxlifecycle 0.6.1 links
 * against and the served RxJava 1.3 names Completable.Transformer: under this binary name the
 * JVM finds it, so rxlifecycle's transformers load. Nothing in the app calls it.
 */
public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
