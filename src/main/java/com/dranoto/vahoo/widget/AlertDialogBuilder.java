/*
 * Builds a custom dialog in stages. initView inflates one of two layouts, hides every optional
 * part and creates the Dialog. The setters fill in text and click handlers and record which parts
 * were supplied in the has* flags. show turns those flags into visibility and button backgrounds,
 * then displays the dialog. initView must run before any setter or show, because they all
 * dereference the views and the dialog it creates. Every setter returns the builder for chaining,
 * and every click handler the class installs ends by dismissing the dialog.
 */
package com.dranoto.vahoo.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;

public class AlertDialogBuilder {
	private Context context;
	private Dialog dialog;
	private Display display;

	private LinearLayout contentLayout;
	private LinearLayout groupLayout;
	private TextView titleView;
	private EditText resultEdit;
	private TextView messageView;
	private Button negativeButton;
	private Button positiveButton;
	private ImageView bottomImage;
	private ImageView dividerImage;
	/**
	 * Flags read by applyViewState when show runs; each one that is true makes its matching view
	 * visible or changes how the buttons are styled.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasResult = false;
	private boolean hasGroup = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;

	/**
	 * Only keeps the context and the default display; no view or dialog exists until initView
	 * runs.
	 */
	public AlertDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}





	/**
	 * Runs once per show, after the setters, because initView leaves every optional view GONE and
	 * only this method makes the chosen ones visible. The result and group views are null-checked
	 * since initView(true) never assigns them.
	 */
	private void applyViewState() {
		if (titleView != null && !hasTitle && !hasMessage) {
			titleView.setText("");
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (resultEdit!=null&&hasResult) {
			resultEdit.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		if (groupLayout!=null&&hasGroup) {
			groupLayout.setVisibility(View.VISIBLE);
			bottomImage.setVisibility(View.GONE);
		}

		// The button logic covers four cases: neither, both, positive only, negative only. With no
		// button set, a blank positive button with the single-button background is shown whose
		// only action is to dismiss, so the dialog still has a button that closes it.
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// With both buttons, the negative one takes the left background and the positive one the
		// right, and the divider between them is shown.
		if (hasPositive && hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_right_selector);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton
					.setBackgroundResource(R.drawable.alertdialog_left_selector);
			dividerImage.setVisibility(View.VISIBLE);
		}

		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}

		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	/**
	 * Requires the full layout from initView(false), the only case that assigns titleView.
	 */
	public AlertDialogBuilder setTitle(String title) {
		hasTitle = true;
		if ("".equals(title)) {
			titleView.setText("");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	/**
	 * Goes through setMessage, so hasMessage is marked too, then overrides the text size in pixels
	 * with the size scaled by ScreenAdapter.scaleHorizontal.
	 */
	public AlertDialogBuilder setMessageWithSize(String msg,int size) {
		setMessage(msg);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenAdapter.scaleHorizontal((float) size));
		return this;
	}

	/**
	 * The wrapper calls the caller's listener only when it is non-null and then dismisses, so a
	 * null listener gives a plain close button.
	 */
	public AlertDialogBuilder setPositiveButtonWithColor(String text,int color,
			final View.OnClickListener listener) {
		hasPositive = true;
		if ("".equals(text)) {
			positiveButton.setText("");
		} else {
			positiveButton.setText(text);
		}
		positiveButton.setTextColor(color);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * Unlike the positive setter, the listener is invoked without a null check, so callers must
	 * pass a non-null listener; the dialog is dismissed after it returns.
	 */
	public AlertDialogBuilder setNegativeButton(String text,
			final View.OnClickListener listener) {
		hasNegative = true;
		if ("".equals(text)) {
			negativeButton.setText("");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}


	/**
	 * isTitle true selects the no-title layout and skips the title, result and group lookups,
	 * leaving those fields null; false selects the full layout. The card width is 85% of the
	 * screen's shorter side, e.g. 1080x1920 gives (int)(1080*0.85) = 918 px, and landscape gets
	 * the same width.
	 */
	public AlertDialogBuilder initView(boolean isTitle){
		View view = LayoutInflater.from(context).inflate(
				isTitle?R.layout.toast_alertdialog_notitle:R.layout.toast_view_alertdialog, null);

	// 获取自定义Dialog布局中的控件
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		if (!isTitle){
		titleView = (TextView) view.findViewById(R.id.txt_title);
		titleView.setVisibility(View.GONE);
		resultEdit = (EditText)view.findViewById(R.id.edittxt_result);
		resultEdit.setVisibility(View.GONE);
		groupLayout = (LinearLayout)view.findViewById(R.id.dialog_Group);
		groupLayout.setVisibility(View.GONE);
		}
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		messageView.setVisibility(View.GONE);
		bottomImage = (ImageView) view.findViewById(R.id.dialog_marBottom);
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		dividerImage = (ImageView) view.findViewById(R.id.img_line);
		dividerImage.setVisibility(View.GONE);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		float shortSide = display.getWidth() > display.getHeight() ? display
						.getHeight() : display.getWidth();
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (shortSide * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

		return this;
	}

	/**
	 * 显示 用法：一定要写在setXXXX方法调用之后调用show()
	 */
	public void show() {
		// Styling is done here rather than in the setters because the button backgrounds depend on
		// whether one or both of the positive and negative setters were called.
		applyViewState();
		dialog.show();
	}

	public AlertDialogBuilder setMessage(String msg) {
		hasMessage = true;
		if ("".equals(msg)) {
			messageView.setText("");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	/**
	 * Same as setNegativeButton plus a text colour; the listener is likewise called without a null
	 * check.
	 */
	public AlertDialogBuilder setNegativeButtonWithColor(String text, int color,
                                                   final View.OnClickListener listener) {
		hasNegative = true;
		if ("".equals(text)) {
			negativeButton.setText("");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setTextColor(color);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * Needs initView first, since the dialog is created there.
	 */
	public AlertDialogBuilder setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
}
