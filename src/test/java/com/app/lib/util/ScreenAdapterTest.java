/*
 * Checks ScreenAdapter.adaptView on a hand-built view tree, on a 360x640 dp xxhdpi screen of
 * 1080x1920 pixels. The tree holds a sized, margined text child and two tagged subtrees, each
 * padded by 10 px, so one call shows what is scaled and what is left alone.
 */
package com.app.lib.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoto.vahoo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * From the app's start, layouts designed for 720x1280 scale to the screen: a 1080x1920 screen
 * gives 1.5; views tagged tag_all keep their sizes with their children, tag_current only its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScreenAdapterTest {

    /**
     * Padding every side with 10 px makes scaled and unscaled values easy to tell apart.
     */
    private View padded(View view) {
        view.setPadding(10, 10, 10, 10);
        return view;
    }

    @Test
    public void adaptViewScalesPaddingMarginsSizeAndTextFromTheDesign() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = (LinearLayout) padded(new LinearLayout(context));
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 40);
        params.leftMargin = 8;
        root.addView(text, params);
        LinearLayout all = (LinearLayout) padded(new LinearLayout(context));
        all.setTag(context.getString(R.string.tag_all));
        View underAll = padded(new View(context));
        all.addView(underAll);
        root.addView(all);
        LinearLayout current = (LinearLayout) padded(new LinearLayout(context));
        current.setTag(context.getString(R.string.tag_current));
        View underCurrent = padded(new View(context));
        current.addView(underCurrent);
        root.addView(current);

        ScreenAdapter.adaptView(root);

        // Untagged views scale by 1080/720 = 1.5: padding 10 becomes 15, text 20 px becomes 30,
        // size 100x40 becomes 150x60 and the margin 8 becomes 12.
        assertEquals(15, root.getPaddingLeft());
        assertEquals(30f, text.getTextSize(), 0.01f);
        assertEquals(150, params.width);
        assertEquals(60, params.height);
        assertEquals(12, params.leftMargin);
        // tag_all stops scaling for the view and its whole subtree, so both keep 10; tag_current
        // spares only the tagged view, and its child still becomes 15.
        assertEquals(10, all.getPaddingLeft());
        assertEquals(10, underAll.getPaddingTop());
        assertEquals(10, current.getPaddingLeft());
        assertEquals(15, underCurrent.getPaddingTop());
    }
}
