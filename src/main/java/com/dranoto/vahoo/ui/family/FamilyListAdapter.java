/*
 * Fills each family row with the avatar, title, in-use marker and foot id on top of the empty base
 * binding.
 */
package com.dranoto.vahoo.ui.family;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.FamilyEntity;

public class FamilyListAdapter extends BaseFamilyAdapter {

    public FamilyListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindFamily(ViewHolder holder, FamilyEntity item, View itemView) {
        super.bindFamily(holder, item, itemView);
        // A null or empty picture id still loads an empty URI, so a reused row does not keep the
        // previous member's avatar.
        if (!TextUtils.isEmpty(item.getMemberUserPicId())) {
            holder.avatarImage.setImageURI(item.getMemberUserPicId());
        } else {
            holder.avatarImage.setImageURI("");
        }
        String title = item.getMemeberTitle();
        holder.nickText.setText(title);
        // A null title shows the fixed label "我" ("me"). So does an empty title on the user's own
        // foot record. An empty title on any other member stays blank.
        if (title == null || (title.equals("") && item.isUserFoot())) {
            holder.nickText.setText("我");
        }
        if (item.isDefault()) {
            holder.inUseIcon.setVisibility(View.VISIBLE);
        } else {
            holder.inUseIcon.setVisibility(View.GONE);
        }

        // Members without scan data show the no_foot_info string in the id field and an empty
        // title label.
        if (item.isScand()) {
            holder.footIdText.setText(item.getFootId());
        } else {
            holder.footIdText.setText(context.getString(R.string.no_foot_info));
            holder.footIdTitle.setText("");
        }
    }
}
