/*
 * A Toolbar subclass that inflates its own title layout with back, centre and more areas, colours
 * it from nav settings, and lets callers fill each area with text or images. The constructor loads
 * the nav info before building views because initViews reads its background and font colours. Taps
 * on the back and more areas reach onClick, which forwards them to the two listeners given to
 * setBackWidgetOnClick, but only while the tapped area shows text or an icon. Each content setter
 * makes its area visible before showing the content in it.
 */
package com.dranoto.vahoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.DrawableHelper;
import com.dranoto.vahoo.data.constants.NavConstants;
import com.dranoto.vahoo.data.model.NavInfo;
import com.common.lang.text.util.StringUtils;

public class FootFragmentCommonTitleBar extends Toolbar implements
		android.view.View.OnClickListener {

	private Context context;

	private String title;

	private LinearLayout backLayout;
	private LinearLayout centreLayout;
	private LinearLayout moreLayout;
	private ImageView imgBack;
	private ImageView imgTitle;
	private ImageView imgTitleLeft;
	private SimpleDraweeView imgMore;

	private TextView txtBack;
	private TextView txtTitle;
	private TextView txtMore;
	private View titleView;

    private CommonTitleBar.OnBackClickListener backClickListener;
    private CommonTitleBar.OnBackClickListener2 secondaryClickListener;

	public FootFragmentCommonTitleBar(Context context) {
		this(context, null);
	}

	@SuppressLint("Recycle")
	public FootFragmentCommonTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
        // Must run before initViews, which reads navInfo's colours; the returned value is ignored
        // because the field is set.
        loadNavInfo(context);
		initViews();
	}

    /**
     * Filled once by loadNavInfo; later calls return it without reloading.
     */
    NavInfo navInfo;

    // Uses the stored nav info unless it is missing or older than the default one.
    private NavInfo loadNavInfo(Context context) {
        if (navInfo == null) {
            navInfo = (NavInfo) DrawableHelper.loadCached(context, NavInfo.class.getName());
            NavInfo navDefaultInfo = DrawableHelper.loadDefault(context, NavInfo.class, NavConstants.DEFAULT_NAV_INFO);
            // Example: a stored version of 3 against a default version of 5 picks the default,
            // while a stored version of 5 or more is kept.
            if (navInfo == null || navInfo.getVersion() < navDefaultInfo.getVersion()) {
                navInfo = navDefaultInfo;
            }
        }
        return navInfo;
    }

	private void initViews() {
		// An empty Toolbar title keeps the built-in title text from showing beside the inflated
		// layout.
		setTitle("");
		// Removing the Toolbar's start and end insets lets the custom layout span the full width.
		setContentInsetsRelative(0, 0);
		// Inflated without a parent and attached later by addView at the end of this method.
		titleView = LayoutInflater.from(getContext()).inflate(
				R.layout.footcommon_title_layout, null);
		backLayout = (LinearLayout) titleView
				.findViewById(R.id.ll_back_layout);
		backLayout.setOnClickListener(this);
		centreLayout = (LinearLayout) titleView
				.findViewById(R.id.ll_centre_titile);

		moreLayout = (LinearLayout) titleView.findViewById(R.id.ll_more_layout);
		moreLayout.setOnClickListener(this);
		imgBack = (ImageView) titleView.findViewById(R.id.iv_back_img);
		imgTitle = (ImageView) titleView.findViewById(R.id.iv_centre_titile_img);
		imgTitleLeft = (ImageView) titleView.findViewById(R.id.iv_centre_titile_imgleft);
		imgMore = (SimpleDraweeView) titleView.findViewById(R.id.iv_mroe_titile);

		txtBack = (TextView) titleView.findViewById(R.id.txt_back);
		txtTitle = (TextView) titleView.findViewById(R.id.txt_title);
		txtMore = (TextView) titleView.findViewById(R.id.txt_more);
		if (!TextUtils.isEmpty(title)) {
			txtTitle.setText(title);
		}
        // Nav colours are stored without the leading '#', so "FF0000" becomes "#FF0000"; a value
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (!StringUtils.isEmpty(navInfo.getNavTopBackground()))
            titleView.setBackgroundColor(Color.parseColor("#"+navInfo.getNavTopBackground()));
        // The same font colour goes to all three texts.
        if (!StringUtils.isEmpty(navInfo.getNavTopFontColor())) {
            txtBack.setTextColor(Color.parseColor("#"+navInfo.getNavTopFontColor()));
            txtTitle.setTextColor(Color.parseColor("#"+navInfo.getNavTopFontColor()));
            txtMore.setTextColor(Color.parseColor("#" + navInfo.getNavTopFontColor()));
        }
		addView(titleView);
	}

	/**
	 * Replaces this bar as the more area's listener, so onClick's more branch and
	 * secondaryClickListener stop being called.
	 */
	public void setMoreOnClickListener(OnClickListener onClickListener) {
		moreLayout.setOnClickListener(onClickListener);
	}
	
	public SimpleDraweeView getImgMore() {
		return imgMore;
	}

	public ImageView getImgTitle() {
		return imgTitle;
	}
	public ImageView getImgTitleleft() {
		return imgTitleLeft;
	}

	public TextView getTxtMore() {
		return txtMore;
	}

	public TextView getTxtTitle() {
		return txtTitle;
	}

	public ImageView getetImgBack() {
		return imgBack;
	}

	public TextView getetTxtBack() {
		return txtBack;
	}

	/**
	 * initViews registers this bar on the more area, so this reports true unless
	 * setMoreOnClickListener later passed null.
	 */
	public boolean getonClickHeadImage_hasOnClickListeners() {
		return moreLayout.hasOnClickListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back_layout:
            // The back tap is forwarded only while the back text or icon is not GONE.
            if (txtBack.getVisibility() != View.GONE
                    || imgBack.getVisibility() != View.GONE) {
                backClickListener.onBackClick();
            }
			break;

		case R.id.ll_more_layout:
            // The same for the more area, its text or icon and the second listener.
            if (txtMore.getVisibility() != View.GONE
                    || imgMore.getVisibility() != View.GONE) {
                secondaryClickListener.onMoreClick();
            }
			break;

		default:
			break;
		}
	}

	/**
	 * Supplies the listeners onClick calls; it should be called before the user can tap either
	 * area.
	 */
	public void setBackWidgetOnClick(CommonTitleBar.OnBackClickListener backClickListener, CommonTitleBar.OnBackClickListener2 secondaryClickListener) {
		this.backClickListener = backClickListener;
		this.secondaryClickListener = secondaryClickListener;
	}

	/**
	 * Like the other content setters, it reveals the parent area first, since a visible child
	 * inside a GONE layout still would not show.
	 */
	public void setDrawableForImgBack(int backResId) {
		if (backLayout.getVisibility() == View.GONE)
			backLayout.setVisibility(View.VISIBLE);

		imgBack.setVisibility(View.VISIBLE);
		imgBack.setBackgroundResource(backResId);
	}
	public void setDrawableForImgLeftTitile(int backResId) {
		if (centreLayout.getVisibility() == View.GONE)
			centreLayout.setVisibility(View.VISIBLE);

		imgTitleLeft.setVisibility(View.VISIBLE);
		imgTitleLeft.setBackgroundResource(backResId);
	}

	/**
	 * The three overloads differ only in the source: a resource through the view's hierarchy, a
	 * Bitmap, or a URI string loaded by SimpleDraweeView.
	 */
	public void setDrawableForImgMore(int backResId) {
		if (moreLayout.getVisibility() == View.GONE)
			moreLayout.setVisibility(View.VISIBLE);

		imgMore.setVisibility(View.VISIBLE);
		imgMore.getHierarchy().a(backResId);
	}
	public void setDrawableForImgMore(Bitmap bitmap) {
		if (moreLayout.getVisibility() == View.GONE)
			moreLayout.setVisibility(View.VISIBLE);

		imgMore.setVisibility(View.VISIBLE);
		imgMore.setImageBitmap(bitmap);
	}

	public void setDrawableForImgMore(String backResId) {
		if (moreLayout.getVisibility() == View.GONE)
			moreLayout.setVisibility(View.VISIBLE);

		imgMore.setVisibility(View.VISIBLE);
		imgMore.setImageURI(backResId);
	}

	public void setDrawableForImgTitile(int backResId) {
		if (centreLayout.getVisibility() == View.GONE)
			centreLayout.setVisibility(View.VISIBLE);

		imgTitle.setVisibility(View.VISIBLE);
		imgTitle.setBackgroundResource(backResId);
	}

	public void setTextForTxtMore(String backResId) {
		if (moreLayout.getVisibility() == View.GONE)
			moreLayout.setVisibility(View.VISIBLE);

		txtMore.setVisibility(View.VISIBLE);
		txtMore.setText(backResId);
	}

    /**
     * Fades the inflated layout, background included, not the Toolbar view itself.
     */
    public void setTitileAlpha(float alpha){
        titleView.setAlpha(alpha);
    }
	

	public void setTxtForBack(String txtResId) {
		if (backLayout.getVisibility() == View.GONE)
			backLayout.setVisibility(View.VISIBLE);

		txtBack.setVisibility(View.VISIBLE);
		txtBack.setText(txtResId);
	}

	/**
	 * Only the text changes; the more tap is still forwarded while imgMore is not GONE.
	 */
	public void setTxtMoreVisibility(int visibility) {
		txtMore.setVisibility(visibility);
	}

	public void setTxtTitle(String txtResId) {
		if (centreLayout.getVisibility() == View.GONE)
			centreLayout.setVisibility(View.VISIBLE);

		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(txtResId);
	}
}
