package com.dranoto.vahoo.kankan.wheel.widget;

/**
 * Told when an item of the wheel other than the current one is tapped.
 */
public interface OnWheelClickedListener {
    /**
     * itemIndex always lies within the adapter's items and is never the current item.
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
