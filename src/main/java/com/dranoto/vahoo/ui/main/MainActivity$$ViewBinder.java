/*
 * Binds the required frameLayout2 view of MainActivity's layout into its field and clears that
 * field on unbind.
 */
package com.dranoto.vahoo.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.widget.ItemFrameLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView uses the given description in its error when the view is missing.
        view = (View) finder.findRequiredView(source, R.id.frameLayout2,
                "field 'frameLayout2'");
        target.frameLayout2 = finder.castView(view, R.id.frameLayout2,
                "field 'frameLayout2'");
    }


    @Override
    public void unbind(T target) {
        target.frameLayout2 = null;
    }
}
