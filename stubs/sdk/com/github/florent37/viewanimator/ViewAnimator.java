// Stand-in for florent37 ViewAnimator (com.github.florent37.viewanimator.ViewAnimator, not served):
// animate(views) starts an AnimationBuilder that plays over Android's property animators.
package com.github.florent37.viewanimator;

import android.view.View;

public class ViewAnimator {

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }
}
