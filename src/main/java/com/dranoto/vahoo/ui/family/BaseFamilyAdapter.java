/*
 * Row adapter for FamilyEntity items that plugs into GenericListAdapter's inflate-and-reuse cycle,
 * using the adapter_offline_families layout. The base class's abstract hooks are routed to two
 * overridable methods, newViewHolder and bindFamily. Subclasses can change how holders are created
 * and how rows are filled by overriding those two. Here bindFamily does nothing, so rows stay as
 * inflated.
 */
package com.dranoto.vahoo.ui.family;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.FamilyEntity;

public class BaseFamilyAdapter extends GenericListAdapter<FamilyEntity, BaseFamilyAdapter.ViewHolder> {

    public BaseFamilyAdapter(Context context) {
        super(context);
    }

    @Override protected int getLayoutId() {
        return R.layout.adapter_offline_families;
    }

    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    protected void bindFamily(ViewHolder holder, FamilyEntity item, View itemView) {
    }

    @Override protected void bindView(ViewHolder holder, FamilyEntity item, View itemView) {
        bindFamily(holder, item, itemView);
    }

    @Override protected ViewHolder createViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    /**
     * The five row views are public, so subclasses can read them directly. Binding runs in the
     * constructor, so a holder is ready as soon as GenericListAdapter creates it.
     */
    public static class ViewHolder extends GenericListAdapter.ViewHolderBase {

        @Bind(R.id.avatar_image) public SimpleDraweeView avatarImage;
        @Bind(R.id.nick_text) public TextView nickText;
        @Bind(R.id.in_use_icon) public ImageView inUseIcon;
        @Bind(R.id.foot_id_text) public TextView footIdText;
        @Bind(R.id.foot_id_title) public TextView footIdTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
