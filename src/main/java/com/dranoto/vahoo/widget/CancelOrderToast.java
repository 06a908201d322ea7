/*
 * Shows a toast built from the cancel-order layout, through one lazily created shared instance.
 * Each call inflates and scales a fresh view and builds a new Toast.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;

public class CancelOrderToast {

	private static CancelOrderToast mInSance = null;
	private Toast toast;

	private CancelOrderToast() {
	};

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static CancelOrderToast getInstance() {
		if (mInSance == null)
			mInSance = new CancelOrderToast();
		return mInSance;
	}

	/**
	 * 
	 * @param mContext
	 *            上下文 如果在Activity 传递 Activity 如果在fragment 传递
	 *            fragment.getActivity()
	 * @param duration
	 *            Toast显示多久
	 */

	public void showCancelOrderToast(Context mContext, int duration) {
		View toastView;
		toastView = LayoutInflater.from(mContext).inflate(
				R.layout.toast_cancel_order, null);
		ScreenAdapter.adaptView(toastView);
		toast = new Toast(mContext);
		// A negative y offset lifts the toast 200 px above the screen center.
		toast.setGravity(Gravity.CENTER, 0, -200);
		toast.setDuration(duration);
		toast.setView(toastView);
		toast.show();
	}
}
