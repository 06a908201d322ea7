/*
 * ExpandableListView that asks for as much height as its content needs, so all groups and children
 * are laid out when it sits inside a ScrollView instead of scrolling on their own.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class ExListViewForScrollView extends ExpandableListView {
	
	 public ExListViewForScrollView(Context context) {
		  super(context);
		 }
	 
	 public ExListViewForScrollView(Context context,
		       AttributeSet attrs) {
		  super(context, attrs);
		 }
	 
	 public ExListViewForScrollView(Context context,
		       AttributeSet attrs, int defStyle) {
		  super(context, attrs, defStyle);
		 }
	 
	 @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		 // 测量出全部高度，以便嵌套在ScrollView中完整显示
		 int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
	     // MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the
	     // largest size that fits. With AT_MOST the list measures its rows and settles on their
	     // total height.
	     super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
