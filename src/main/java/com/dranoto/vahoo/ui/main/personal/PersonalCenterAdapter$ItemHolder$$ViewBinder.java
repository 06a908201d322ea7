/*
 * Binds the six view fields of a PersonalCenterAdapter.ItemHolder to views found under a row
 * layout, and clears them again. bind looks up each id as a required view and casts it to the
 * field type. A layout that lacks one of these ids, or holds a view of another type, therefore
 * fails during binding rather than when the field is first used. unbind sets every field back to
 * null.
 */
package com.dranoto.vahoo.ui.main.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;

public class PersonalCenterAdapter$ItemHolder$$ViewBinder<T extends PersonalCenterAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.newVersionIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.new_version_icon, "field 'newVersionIcon'"), R.id.new_version_icon, "field 'newVersionIcon'");
        target.itemIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'"), R.id.item_icon, "field 'itemIcon'");
        target.itemNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_name_text, "field 'itemNameText'"), R.id.item_name_text, "field 'itemNameText'");
        target.itemDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_description, "field 'itemDescription'"), R.id.item_description, "field 'itemDescription'");
        target.rightArrowIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_arrow_icon, "field 'rightArrowIcon'"), R.id.right_arrow_icon, "field 'rightArrowIcon'");
        // divider is declared as a plain View, so it needs no castView step.
        target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind(T target) {
        target.newVersionIcon = null;
        target.itemIcon = null;
        target.itemNameText = null;
        target.itemDescription = null;
        target.rightArrowIcon = null;
        target.divider = null;
    }
}
