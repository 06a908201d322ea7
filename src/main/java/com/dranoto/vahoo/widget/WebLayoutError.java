/*
 * Network-error placeholder view that inflates a fixed layout with an image, a message, a refresh
 * button and a back image, binds them through ButterKnife and exposes getters and setters for
 * them. Refresh clicks travel from the binder to onClick and then to the RefreshClickListener set
 * by setRefreshOnClick. The back image takes a plain OnClickListener through setim_backOnClick.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranoto.vahoo.R;

public class WebLayoutError extends LinearLayout {
    private View contentView;
    Context context;

    @Bind(R.id.isNetWork_false_msg)
    TextView isNetWorkFalseMsg;
    @Bind(R.id.iv_neterror)
    ImageView ivNeterror;
    @Bind(R.id.netWork_refresh)
    Button netWorkRefresh;
    @Bind(R.id.ll_neterro_layout)
    LinearLayout ll_neterro_layout;
    @Bind(R.id.im_back)
    ImageView imBack;

    public WebLayoutError(Context context) {
        this(context, null);
    }

    public WebLayoutError(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Added with match_parent in both directions so the error layout fills this view; binding
        // runs on contentView because that is where the ids live.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_weberror, null);
        addView(contentView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, contentView);
    }

    public TextView getIsNetWorkFalseMsg() {
        return isNetWorkFalseMsg;
    }

    public ImageView getIvNeterror() {
        return ivNeterror;
    }

    public LinearLayout getNetErrorLyout() {
        return ll_neterro_layout;
    }

    public Button getNetWorkRefresh() {
        return netWorkRefresh;
    }

    @OnClick(R.id.netWork_refresh)
    public void onClick() {
        // Called without a null check, so setRefreshOnClick must be called before the refresh
        // button is clicked.
        refreshClickListener.onRefresh();
    }

    public void setIsNetWorkFalseMsg(String msg) {
        isNetWorkFalseMsg.setText(msg);
    }
    /**
     * Two overloads: this one resolves a resource id through the context saved in the constructor,
     * and the next shows an already decoded bitmap.
     */
    public void setIvNeterror(int resid) {
        ivNeterror.setImageDrawable(context.getResources().getDrawable(resid));
    }
    public void setIvNeterror(Bitmap bitmap) {
        ivNeterror.setImageBitmap(bitmap);
    }

    public void setNetWorkRefresh(String str) {
        netWorkRefresh.setText(str);
    }

    private RefreshClickListener refreshClickListener;

    public void setRefreshOnClick(RefreshClickListener listener) {
        this.refreshClickListener = listener;
    }

    /**
     * Sets the listener directly on the back image rather than through the binder, replacing any
     * earlier one.
     */
    public void setim_backOnClick( OnClickListener ClickListener) {
        imBack.setOnClickListener(ClickListener);
    }

    public interface RefreshClickListener {
        void onRefresh();
    }
}
