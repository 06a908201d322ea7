/*
 * Connects a PersonalCenterFragment to its layout. bind stores nine views in the fragment's fields
 * and routes clicks from seven layouts to the single bindClick method, which tells them apart by
 * view id. Every lookup uses findRequiredView, so a layout missing any of these ids fails at bind
 * time. unbind clears the nine fields but leaves the click listeners on the views.
 */
package com.dranoto.vahoo.ui.main.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;

public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * finder and target are final so that the anonymous listeners below can capture target and
     * call back into it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.headImage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.avatar_image, "field 'headImage'"), R.id.avatar_image, "field 'headImage'");
        target.nameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.footIdText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.foot_id_text, "field 'footIdText'"), R.id.foot_id_text, "field 'footIdText'");
        // A view that is both a field and a click target is looked up once; the same reference is
        // cast for the field and given the listener, and the description string names both uses
        // for error messages.
        View view = (View) finder.findRequiredView(source, R.id.foot_id_layout, "field 'footIdLayout' and method 'bindClick'");
        target.footIdLayout = (LinearLayout) finder.castView(view, R.id.foot_id_layout, "field 'footIdLayout'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly after one
        // already handled, then forwards to bindClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.bindClick(p);
            }
        });
        View viewOrder = (View) finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout' and method 'bindClick'");
        target.orderLayout = (LinearLayout) finder.castView(viewOrder, R.id.order_layout, "field 'orderLayout'");
        viewOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.bindClick(p);
            }
        });
        View viewFamily = (View) finder.findRequiredView(source, R.id.family_layout, "field 'familyLayout' and method 'bindClick'");
        target.familyLayout = (LinearLayout) finder.castView(viewFamily, R.id.family_layout, "field 'familyLayout'");
        viewFamily.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.bindClick(p);
            }
        });
        // The new-version badge lives under the id new_version_text but is stored in the field
        // newVersionIcon.
        target.newVersionIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.new_version_text, "field 'newVersionIcon'"), R.id.new_version_text, "field 'newVersionIcon'");
        target.updateVersionText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.update_version_text, "field 'updateVersionText'"), R.id.update_version_text, "field 'updateVersionText'");
        ((View) finder.findRequiredView(source, R.id.logout_layout, "method 'bindClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // Views used only for clicks get no field; the listener is attached straight to the
            // looked-up view.
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.version_layout, "method 'bindClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.collection_layout, "method 'bindClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.about_us_layout, "method 'bindClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners stay on the views and keep a reference to target
     * for as long as those views live.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.headImage = null;
        target.nameText = null;
        target.footIdText = null;
        target.footIdLayout = null;
        target.orderLayout = null;
        target.familyLayout = null;
        target.newVersionIcon = null;
        target.updateVersionText = null;
    }
}
