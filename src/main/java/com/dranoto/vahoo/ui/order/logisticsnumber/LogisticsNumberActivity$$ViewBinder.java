/*
 * Copies four views from the activity's layout into its bound fields on bind and clears them again
 * on unbind; the activity's onCreate and onDestroy drive both calls through ButterKnife.
 */
package com.dranoto.vahoo.ui.order.logisticsnumber;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.CommonTitleBar;

public class LogisticsNumberActivity$$ViewBinder<T extends LogisticsNumberActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id and then cast to the field's type, and a missing id or a view
     * of another type fails with the quoted field name in its message, so layout ids and field
     * types must stay in step.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (CommonTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_logistics_company, "field 'tv_logistics_company'");
        target.tv_logistics_company = (TextView) finder.castView(view, R.id.tv_logistics_company, "field 'tv_logistics_company'");
        view = finder.findRequiredView(source, R.id.ed_logistics_number, "field 'edLogistics_number'");
        target.edLogistics_number = (EditText) finder.castView(view, R.id.ed_logistics_number, "field 'edLogistics_number'");
        view = finder.findRequiredView(source, R.id.tv_logistics_company_more, "field 'tv_logistics_company_more'");
        target.tv_logistics_company_more = (ImageView) finder.castView(view, R.id.tv_logistics_company_more, "field 'tv_logistics_company_more'");
    }

    /**
     * Nulling the fields drops the activity's references to its views once it is being destroyed.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.tv_logistics_company = null;
        target.edLogistics_number = null;
        target.tv_logistics_company_more = null;
    }
}
