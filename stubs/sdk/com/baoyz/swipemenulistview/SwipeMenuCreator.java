// Stand-in for baoyz SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview, not
// served here): fills the menu of a row when the list builds it.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
