/*
 * Wraps a styled Dialog that shows the no-shop layout with a single confirm image. Callers
 * construct it, call build() to inflate the view and create the dialog, then chain the setters and
 * call show(). The setters, show(), dismiss() and isShowing() all use fields that only build()
 * assigns, so build() must run first.
 */
package com.dranoto.vahoo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;

public class LbsNoShopDialog {
	public interface OnConfirmListener {
		void onConfirm();
	}

	private Context context;
	private Dialog dialog;
	private LinearLayout bgLayout;
	private Display display;
	private ImageView dialogTextView;
	private ImageView confirmView;

	public LbsNoShopDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * ScreenAdapter scales the inflated view before the dialog takes it as content. The method
	 * returns this so the setters can be chained.
	 */
	public LbsNoShopDialog build() {

		View view = LayoutInflater.from(context).inflate(R.layout.pop_lbs_no_shop, null);
		ScreenAdapter.adaptView(view);

		bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		confirmView = (ImageView) view.findViewById(R.id.iv_confirm);
		dialogTextView = (ImageView) view.findViewById(R.id.im_dialogtext);
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		return this;
	}

	/**
	 * A click only forwards to the listener and does not close the dialog, so the listener has to
	 * call dismiss() if the dialog should close.
	 */
	public LbsNoShopDialog setOnConfirmListener(final OnConfirmListener listener) {
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onConfirm();
			}
		});
		return this;
	}


	public LbsNoShopDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();

	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
}
