/*
 * TextView that always reports itself as focused, so a marquee ellipsize keeps scrolling even when
 * the view does not hold real focus.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScrollTextView extends TextView {

	
	public AutoScrollTextView(Context context) {
		
		super(context);
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		// Ignores the real focus state; any caller asking gets true.
		return true;
	}

}
