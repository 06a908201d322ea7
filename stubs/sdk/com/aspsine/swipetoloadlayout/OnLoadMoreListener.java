// Stand-in for aspsine SwipeToLoadLayout's OnLoadMoreListener (not served here).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
