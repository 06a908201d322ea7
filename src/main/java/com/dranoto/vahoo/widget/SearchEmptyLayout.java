/*
 * Empty-results placeholder view that inflates a fixed layout with an image, a message and a
 * control button and fills its fields through ButterKnife. Callers can change the image, text and
 * button label, or take the views directly through the getters. Clicks on the button pass through
 * the binder to onClick and on to the ControlClickListener set by setControlOnClick.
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

public class SearchEmptyLayout extends LinearLayout {

    Context context;
    private View contentView;
    @Bind(R.id.btn_control)
    Button btn_control;
    @Bind(R.id.iv_empty_img)
    ImageView iv_empty_img;
    @Bind(R.id.ll_empity_layout)
    LinearLayout ll_empity_layout;
    @Bind(R.id.tv_empty_msg)
    TextView tv_empty_msg;

    public SearchEmptyLayout(Context context) {
        this(context, null);
    }

    public SearchEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, then added with match_parent in both directions so it fills
        // this view; ButterKnife.bind comes after, since it looks the ids up in contentView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_empty, null);
        addView(contentView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, contentView);
    }

    public Button getBtnControl() {
        return btn_control;
    }

    public LinearLayout getEmptyLyout() {
        return ll_empity_layout;
    }

    public TextView getEmptyMsg() {
        return tv_empty_msg;
    }

    public ImageView getIvNeterror() {
        return iv_empty_img;
    }

    @OnClick(R.id.btn_control)
    public void onClick() {
        // The listener is called without a null check, so setControlOnClick must be called before
        // the button can be clicked.
        controlClickListener.onControlClick();
    }

    /**
     * Also forces the button visible, whatever its state in the layout.
     */
    public void setContrlText(String text) {
        btn_control.setVisibility(View.VISIBLE);
        btn_control.setText(text);
    }

    public void setControlOnClick(ControlClickListener ClickListener) {
        this.controlClickListener = ClickListener;
    }

    public void setEmptyMsg(String str) {
        tv_empty_msg.setText(str);
    }

    public void setIvEmpty(int resid) {
        // Resolves the resource id through the context saved in the constructor.
        iv_empty_img.setImageDrawable(context.getResources().getDrawable(resid));
    }

    private ControlClickListener controlClickListener;

    public interface ControlClickListener {
        void onControlClick();
    }

}
