/*
 * Feeds an expandable list of personal-center entries, where each MeGroupBean is a group and its
 * MeItemBean items are the child rows. setGroups replaces the whole list and triggers a redraw.
 * setUser and setLatestVersion only store state that is read the next time rows are drawn, so they
 * take effect on screen only after a later refresh. Row views are recycled through an ItemHolder
 * kept in the view tag. Each row's look depends on its position, its item flags and its action
 * type.
 */
package com.dranoto.vahoo.ui.main.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.data.bean.MeGroupBean;
import com.dranoto.vahoo.data.bean.MeItemBean;
import com.dranoto.vahoo.data.model.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PersonalCenterAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<MeGroupBean> groups;
    private User user;
    private String latestVersion;

    public PersonalCenterAdapter(Context context) {
        this.context = context;
        groups = new ArrayList<>();
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setLatestVersion(String latestVersion){
        this.latestVersion = latestVersion;
    }

    /**
     * Clears and refills the same list instance rather than swapping it; newGroups must not be
     * null, and an empty collection leaves no groups.
     */
    public void setGroups(Collection<? extends MeGroupBean> newGroups) {
        groups.clear();
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, final ViewGroup parent) {
        ItemHolder holder;
        // A new row is inflated, scaled by ScreenAdapter and given its holder only once; recycled
        // rows reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_center_item, parent, false);
            ScreenAdapter.adaptView(convertView);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ItemHolder) convertView.getTag();
        // Divider rule: every row in group 0 shows its divider, while in later groups the first
        // child's divider is INVISIBLE and so keeps its space. For example, group 2 child 0 is
        // hidden and group 2 child 1 is shown.
        if (groupPosition == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            if (childPosition != 0) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.INVISIBLE);
            }
        }
        MeItemBean meItemBean = groups.get(groupPosition).getItems().get(childPosition);
        String base64Data = meItemBean.getItemImgBase64Data();
        // The icon is replaced only when the item carries image data.
        if (base64Data != null) {
            Bitmap bitmap = CommonUtils.decodeBase64Bitmap(base64Data);
            holder.itemIcon.setImageBitmap(bitmap);
        }
        holder.itemNameText.setText(meItemBean.getItemText());
        // Only a flag value of exactly 1 shows the arrow; any other value removes it from the
        // layout with GONE.
        if (meItemBean.getHasRightArrowFlag() == 1) {
            holder.rightArrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrowIcon.setVisibility(View.GONE);
        }
        // The action type string selects extra styling; a null action type would throw here, since
        // a switch on a String calls hashCode.
        switch (meItemBean.getItemActionType()) {
            case "me_footid":
                //未绑定脚型时功能置灰
                if (user != null) {
                    // A scanned user gets a fully opaque row and an unscanned one half opacity;
                    // when user is null neither branch runs.
                    if (user.isScand()) {
                        convertView.setAlpha(1f);
                    } else {
                        convertView.setAlpha(0.5f);
                    }
                }
                break;
            //检查到有新版本时，显示版本更新提示
            case "me_version":
                // A non-null latestVersion, whatever its text, switches the row to the update
                // label and shows the new-version badge, overriding the item text set above.
                if(latestVersion != null){
                    holder.itemNameText.setText(context.getString(R.string.version_update));
                    holder.newVersionIcon.setVisibility(View.VISIBLE);
                }else {
                    holder.itemNameText.setText(context.getString(R.string.check_version));
                    holder.newVersionIcon.setVisibility(View.GONE);
                }
                break;
            // Other rows hide the badge, so a recycled view that last showed the version row does
            // not keep it.
            default:
                holder.newVersionIcon.setVisibility(View.GONE);
                break;

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        List<MeItemBean> items = groups.get(groupPosition).getItems();
        // A group with a null item list counts as having no children.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_center_group, parent, false);
            ScreenAdapter.adaptView(convertView);
        }
        // The header of group 0 is hidden with GONE, so the first group's rows appear with no
        // header above them.
        if (groupPosition == 0) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    static class ItemHolder {
        @Bind(R.id.item_icon)
        ImageView itemIcon;
        @Bind(R.id.item_name_text)
        TextView itemNameText;
        @Bind(R.id.item_description)
        TextView itemDescription;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.new_version_icon)
        TextView newVersionIcon;
        @Bind(R.id.right_arrow_icon)
        ImageView rightArrowIcon;

        ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
