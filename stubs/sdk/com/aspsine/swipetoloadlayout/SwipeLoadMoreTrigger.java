// Stand-in for aspsine SwipeToLoadLayout's SwipeLoadMoreTrigger (not served here): a footer view
// told when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
