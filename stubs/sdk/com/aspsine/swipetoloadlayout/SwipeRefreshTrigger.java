// Stand-in for aspsine SwipeToLoadLayout's SwipeRefreshTrigger (not served here): a header view
// told when refreshing starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
