/*
 * Footer view for swipetoloadlayout's load-more gesture: it inflates R.layout.footer into a
 * vertical, wrap-content LinearLayout, and each trigger callback only writes its own name to
 * ApiLogger. Only the two-argument constructor inflates and stores the context; built with just a
 * Context, the view stays empty.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.log.ApiLogger;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.dranoto.vahoo.R;

/**
 * 文件名 ：LoadMoreFooterView
 * 功能描述：加载更多底部视图
 */

public class LoadMoreFooterView extends LinearLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    private Context context;

    public LoadMoreFooterView(Context context) {
        super(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        //绑定模板
        View view = LayoutInflater.from(context).inflate(R.layout.footer, null);
        this.addView(view);

    }

    @Override
    public void onLoadMore() {
        // Logging is the only effect; the footer does not change as the gesture moves through its
        // states.
        ApiLogger.log("onLoadMore");
    }

    @Override
    public void onPrepare() {
        ApiLogger.log("onPrepare");
    }

    @Override
    public void onRelease() {
        ApiLogger.log("onRelease");
    }

    @Override
    public void onComplete() {
        ApiLogger.log("onComplete");
    }

    @Override
    public void onReset() {
        ApiLogger.log("onReset");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        ApiLogger.log("onMove");
    }
}
