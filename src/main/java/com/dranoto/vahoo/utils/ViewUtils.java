package com.dranoto.vahoo.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * View helpers: url checks, list heights inside scroll views and fragment replacement.
 */
public class ViewUtils {

    /** Whether text holds part; a null text holds nothing. */
    public static boolean contains(String part, String text) {
        // An empty part is held by every non-null text.
        return text != null && text.contains(part);
    }

    /** Sets the list's height to the sum of its rows so it shows whole inside a scroll view. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built anew without a recycled view and measured with no limits, giving
            // its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers: three 50 px rows with 2 px dividers give 154.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        // commit runs later on the main thread, not at once.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }
}
