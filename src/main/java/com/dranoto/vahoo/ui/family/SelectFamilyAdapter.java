/*
 * Adapter for choosing a family member. It uses the same row layout as the family list but marks
 * the default member by colour rather than by the in-use icon. setData must run before the list
 * asks for rows, because the context and the item list are only set there. The list is kept by
 * reference, not copied. Rows are reused through a holder kept in the view tag.
 */
package com.dranoto.vahoo.ui.family;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.FamilyEntity;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SelectFamilyAdapter extends BaseAdapter {

	private Context context;
	private List<FamilyEntity> families;
	private String filterText = "";

	/**
	 * Injectable no-argument constructor; the adapter holds no data until setData is called.
	 */
	@Inject public SelectFamilyAdapter() { }

	public void setData(Context context, List<FamilyEntity> samples) {
		this.context = context;
		this.families = samples;
	}

	@Override public int getCount() {
		return families.size();
	}

	@Override public Object getItem(int position) {
		return families.get(position);
	}

	@Override public long getItemId(int position) {
		return position;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_offline_families, parent, false);
			ScreenAdapter.adaptView(convertView);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FamilyEntity family = families.get(position);
        Timber.d("MemeberTitle：" + family.getMemeberTitle() + "  MemberUserPicId：" + family.getMemberUserPicId());
		// A missing or empty picture id loads an empty URI, so a reused row drops the previous
		// avatar.
		if (family.getMemberUserPicId() != null && !family.getMemberUserPicId().equals(""))//头像
			holder.familyHeadSDV.setImageURI(Uri.parse(family.getMemberUserPicId()));
		else
            holder.familyHeadSDV.setImageURI(Uri.parse(""));

		// The divider and in-use icon are reset on every bind, so no row ever shows the in-use
		// icon; the default member is marked by the colours below.
		holder.dividerline.setVisibility(View.VISIBLE);
		holder.inUseIcon.setVisibility(View.GONE);
		holder.footIdTV.setText(family.getFootId());

		// The name width is set on every bind from the scaled value, so reused rows all keep the
		// same width.
		holder.familyNameTV.setWidth(PixelUtils.toPixel(ScreenAdapter.scaleDimension(260)));

		holder.familyNameTV.setText(family.getMemeberTitle());
		// Both branches set the background and all three text colours, so a reused row keeps
		// nothing from an earlier row. The default member gets white text on the highlight colour.
		// Others get a black name and gray id texts on white.
		if(family.isDefault()){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.adress_manage_item1_bgcolor));
			holder.familyNameTV.setTextColor(context.getResources().getColor(R.color.white));
			holder.footIdTV.setTextColor(context.getResources().getColor(R.color.white));
			holder.footIdTitle.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.familyNameTV.setTextColor(context.getResources().getColor(R.color.black));
			holder.footIdTV.setTextColor(context.getResources().getColor(R.color.text_gray));
			holder.footIdTitle.setTextColor(context.getResources().getColor(R.color.text_gray));
		}

		return convertView;
	}

	/**
	 * Binds its views in the constructor; getView creates one holder per newly inflated row.
	 */
	static class ViewHolder {
		@Bind(R.id.avatar_image) SimpleDraweeView familyHeadSDV;
		@Bind(R.id.nick_text) TextView familyNameTV;
		@Bind(R.id.in_use_icon) ImageView inUseIcon;
		@Bind(R.id.foot_id_text) TextView footIdTV;
		@Bind(R.id.foot_id_title) TextView footIdTitle;
		@Bind(R.id.divider_line) View dividerline;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
