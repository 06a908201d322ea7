/*
 * Network-error panel: it inflates layout_network_false at full size into itself and binds the
 * image, message, refresh button and container through ButterKnife. Callers change the image,
 * message and button text through the setters and read the views through the getters. A refresh
 * tap reaches onClick through the generated binder and is forwarded to the RefreshListener given
 * to setRefreshOnClick.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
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

public class NetWorkLayoutError extends LinearLayout {

    private View rootView;

    /**
     * The bound fields are package-private so the generated binder in this package can assign
     * them.
     */
    @Bind(R.id.iv_neterror)
    ImageView ivNeterror;
    @Bind(R.id.isNetWork_false_msg)
    TextView isNetWorkFalseMsg;
    @Bind(R.id.netWork_refresh)
    Button netWorkRefresh;
    @Bind(R.id.ll_neterro_layout)
    LinearLayout ll_neterro_layout;

    Context context;

    public NetWorkLayoutError(Context context) {
        // Delegating to the two-argument constructor means both constructors inflate and bind the
        // layout.
        this(context, null);
    }

    public NetWorkLayoutError(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_network_false, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, params);
        // Binding must follow inflation, because the views are looked up inside rootView.
        ButterKnife.bind(this, rootView);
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

    public interface RefreshListener {
        void onRefresh();
    }

    private RefreshListener refreshListener;


    public void setIsNetWorkFalseMsg(String errorStr) {
        isNetWorkFalseMsg.setText(errorStr);
    }

    public void setIvNeterror(int resId) {
        // resId must name a drawable resource; it is resolved through the stored context.
        ivNeterror.setImageDrawable(context.getResources().getDrawable(resId));
    }

    public void setNetWorkRefresh(String refreshStr) {
        netWorkRefresh.setText(refreshStr);
    }

    public void setRefreshOnClick(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @OnClick(R.id.netWork_refresh)
    public void onClick() {
        // setRefreshOnClick must be called before the button is tapped, since the listener is used
        // without a null check.
        refreshListener.onRefresh();
    }


}
