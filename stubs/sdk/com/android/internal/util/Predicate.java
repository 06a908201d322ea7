/*
 * Stands in for the platform's hidden com.android.internal.util.Predicate, which Android 7 and
 * earlier carried and later releases (the SDK the app is hosted on here) dropped. Fresco 1.3.0's
 * memory caches take it (ImagePipelineFactory, AndroidPredicates), so without it Fresco.initialize
 * fails at the app's start.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
