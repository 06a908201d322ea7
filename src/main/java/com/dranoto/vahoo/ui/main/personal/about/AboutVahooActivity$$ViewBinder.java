/*
 * Connects an AboutVahooActivity to its layout. bind looks up the required views in source, casts
 * them into the activity's fields, and attaches debounced click listeners that forward to
 * target.onClick. unbind clears the fields again. Each quoted description names the field or
 * method, for the error raised when a required view is absent.
 */
package com.dranoto.vahoo.ui.main.personal.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;

public class AboutVahooActivity$$ViewBinder<T extends AboutVahooActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.versionText = finder.castView((View) finder.findRequiredView(source, R.id.version_text, "field 'versionText'"), R.id.version_text, "field 'versionText'");
        // One lookup serves both the ll_deleteCache field and its click handler; the view variable
        // is then reused for the next view's listener.
        View view = (View) finder.findRequiredView(source, R.id.ll_deleteCache, "field 'll_deleteCache' and method 'onClick'");
        target.ll_deleteCache = (LinearLayout) finder.castView(view, R.id.ll_deleteCache, "field 'll_deleteCache'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_CacheSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_CacheSize, "field 'tv_CacheSize'"), R.id.tv_CacheSize, "field 'tv_CacheSize'");
        // service_protocol gets only a click handler and no field, so unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.service_protocol, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the four fields are nulled; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.versionText = null;
        target.ll_deleteCache = null;
        target.tv_CacheSize = null;
    }
}
