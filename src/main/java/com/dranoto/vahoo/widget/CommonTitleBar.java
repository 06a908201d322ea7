/*
 * Toolbar that replaces its own content with one inflated layout holding three areas: back, center
 * title and right-hand more, each with an image and a text. Any setter makes both the area and the
 * chosen child visible before it assigns the text or drawable; the getters expose the child views
 * for further styling. Clicks on the back and more areas go through onClick to two listeners
 * registered together with setBackWidgetOnClick, which must be called before either area can be
 * tapped. The title area gets its click listener separately.
 */
package com.dranoto.vahoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoto.vahoo.R;

/**
 * 自定义通用导航条
 * 
 */
public class CommonTitleBar extends Toolbar implements View.OnClickListener {

	private LinearLayout backLayout;
	private LinearLayout titleLayout;
	private LinearLayout moreLayout;

	private ImageView backImage;
	private ImageView titleImage;
	private ImageView titleLeftImage;

	private ImageView moreImage;

	private TextView backTextView;
	private TextView titleTextView;
	private TextView moreTextView;

	private OnBackClickListener2 moreClickListener;
	private OnBackClickListener backClickListener;
	private View layoutView;
	private String title;
	private Context context;

	public CommonTitleBar(Context context) {
		this(context, null);
	}

	@SuppressLint("Recycle")
	public CommonTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 初始化背景
		setBackgroundColor(getResources().getColor(R.color.titile_bk_color));
		// 初始化控件
		initViews();
	}

	private void initViews() {
		// 默认不显示正标题
		setTitle("");
		// The empty title keeps the Toolbar's built-in title from showing, and zero insets let the
		// inflated layout start at the toolbar's edge instead of after the default content inset.
		setContentInsetsRelative(0, 0);

		// Inflated without a parent; the addView at the end attaches it as the toolbar's custom
		// child.
		layoutView = LayoutInflater.from(getContext()).inflate(R.layout.common_title_layout, null);

		backLayout = (LinearLayout) layoutView.findViewById(R.id.ll_back_layout);
		backLayout.setOnClickListener(this);
		titleLayout = (LinearLayout) layoutView.findViewById(R.id.ll_centre_titile);
		
		moreLayout = (LinearLayout) layoutView.findViewById(R.id.ll_more_layout);
		moreLayout.setOnClickListener(this);

		backImage = (ImageView) layoutView.findViewById(R.id.iv_back_img);
		titleImage = (ImageView) layoutView.findViewById(R.id.iv_centre_titile_img);
		titleLeftImage = (ImageView) layoutView.findViewById(R.id.iv_centre_titile_imgleft);
		moreImage = (ImageView) layoutView.findViewById(R.id.iv_mroe_titile);

		backTextView = (TextView) layoutView.findViewById(R.id.txt_back);
		titleTextView = (TextView) layoutView.findViewById(R.id.txt_title);
		moreTextView = (TextView) layoutView.findViewById(R.id.txt_more);
		if (!TextUtils.isEmpty(title))
			titleTextView.setText(title);
		addView(layoutView);

	}

	public void setTitleOnClickListener(OnClickListener listener) {
		titleLayout.setOnClickListener(listener);
	}

	public ImageView getImgMore() {
		return moreImage;
	}

	public ImageView getImgTitle() {
		return titleImage;
	}

	public ImageView getImgTitleleft() {
		return titleLeftImage;
	}

	public TextView getTxtMore() {
		return moreTextView;
	}

	public TextView getTxtTitle() {
		return titleTextView;
	}

	public ImageView getetImgBack() {
		return backImage;
	}

	public TextView getetTxtBack() {
		return backTextView;
	}

	/**
	 * Reports whether the title area currently has a click listener, as set through
	 * setTitleOnClickListener.
	 */
	public boolean getllCentreTitile_hasOnClickListeners() {
		return titleLayout.hasOnClickListeners();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_back_layout:
			// A tap is ignored while both the back text and the back image are GONE, even if the
			// area itself is visible; the more area follows the same rule.
			if (backTextView.getVisibility() == View.GONE && backImage.getVisibility() == View.GONE) {
				return;
			}
			backClickListener.onBackClick();
			break;

		case R.id.ll_more_layout:
			if (moreTextView.getVisibility() == View.GONE && moreImage.getVisibility() == View.GONE) {
				return;
			}
			// 右边布局
			moreClickListener.onMoreClick();
			break;
		}
	}

	/** 为左右两侧控件设置单击回调 */
	public void setBackWidgetOnClick(OnBackClickListener backClickListener, OnBackClickListener2 moreClickListener) {
		this.backClickListener = backClickListener;
		this.moreClickListener = moreClickListener;
	}

	/**
	 * 设置返回图标 图片
	 */
	public void setDrawableForImgBack(int sourceImg) {
		if (backLayout.getVisibility() == View.GONE) {
			backLayout.setVisibility(View.VISIBLE);
		}

		backImage.setVisibility(View.VISIBLE);
		// setBackgroundResource puts the resource in the view's background, not its image source;
		// the title and more image setters do the same.
		backImage.setBackgroundResource(sourceImg);
	}

	/**
	 * 设置左侧标题图片
	 */
	public void setDrawableForImgLeftTitile(int sourceImg) {
		if (titleLayout.getVisibility() == View.GONE) {
			titleLayout.setVisibility(View.VISIBLE);
		}

		titleLeftImage.setVisibility(View.VISIBLE);
		titleLeftImage.setBackgroundResource(sourceImg);
	}

	/**
	 * 设置右侧图标
	 */
	public void setDrawableForImgMore(int sourceImg) {
		if (moreLayout.getVisibility() == View.GONE) {
			moreLayout.setVisibility(View.VISIBLE);
		}

		moreImage.setVisibility(View.VISIBLE);
		moreImage.setBackgroundResource(sourceImg);
	}

	/**
	 * 设置右侧图片
	 */
	public void setDrawableForImgMore(Bitmap bitmap) {
		if (moreLayout.getVisibility() == View.GONE) {
			moreLayout.setVisibility(View.VISIBLE);
		}

		moreImage.setVisibility(View.VISIBLE);
		// Sets the image content rather than the background, unlike the resource-based overload
		// above.
		moreImage.setImageBitmap(bitmap);
	}

	/**
	 * 设置标题图标
	 */
	public void setDrawableForImgTitile(int sourceImg) {
		if (titleLayout.getVisibility() == View.GONE) {
			titleLayout.setVisibility(View.VISIBLE);
		}

		titleImage.setVisibility(View.VISIBLE);
		titleImage.setBackgroundResource(sourceImg);
	}

	/**
	 * 设置更多的显示内容
	 */
	public void setTextForTxtMore(String strMore) {
		if (moreLayout.getVisibility() == View.GONE) {
			moreLayout.setVisibility(View.VISIBLE);
		}

		moreTextView.setVisibility(View.VISIBLE);
		moreTextView.setText(strMore);
	}

	/**
	 * 设置标题透明度
	 */
	public void setTitileAlpha(float alpha) {
		// Fades the whole inflated layout, back and more areas included; the toolbar's background
		// colour is unaffected.
		layoutView.setAlpha(alpha);
	}

	/** 设置返回的显示内容 */
	public void setTxtForBack(String strBack) {
		if (backLayout.getVisibility() == View.GONE) {
			backLayout.setVisibility(View.VISIBLE);
		}

		backTextView.setVisibility(View.VISIBLE);
		backTextView.setText(strBack);
	}

	/**
	 * 设置更多文字的可见性
	 */
	public void setTxtMoreVisibility(int visibility) {
		// Changes only the text; the more area and its image keep their visibility.
		moreTextView.setVisibility(visibility);
	}

	/**
	 * 设置标题内容
	 */
	public void setTxtTitle(String strTitle) {
		if (titleLayout.getVisibility() == View.GONE) {
			titleLayout.setVisibility(View.VISIBLE);
		}

		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText(strTitle);
	}

	/**
	 * 返回监听器
	 */
	public interface OnBackClickListener {
		void onBackClick();
	}

	/**
	 * 更多监听器
	 */
	public interface OnBackClickListener2 {
		void onMoreClick();
	}

}
