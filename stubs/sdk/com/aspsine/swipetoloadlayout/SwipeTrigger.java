// Stand-in for aspsine SwipeToLoadLayout's SwipeTrigger (not served here): the hooks a header or
// footer view gets while it is pulled, released, loading and reset.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
