/*
 * Supplies a list of share entries to an Android list widget, one row per entry, each row showing
 * the entry's text and its icon. Rows are reused through a holder stored in each view's tag, so
 * the two child lookups run only when a row is first inflated.
 */
package com.dranoto.vahoo.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.data.model.ShareEnity;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
    private List<ShareEnity> shareList;
    private Context context;

    public ShareAdapter(List<ShareEnity> shareList, Context context) {
        this.shareList = shareList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shareList.size();
    }

    @Override
    public Object getItem(int position) {
        return shareList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            // The row is inflated without a parent and then passed to ScreenAdapter.adaptView
            // before the holder looks up its children.
            convertView = LayoutInflater.from(context).inflate(R.layout.show_share, null);
            ScreenAdapter.adaptView(convertView);
            holder = new ViewHolder2();
            holder.shareText = (TextView) convertView.findViewById(R.id.share_text);
            holder.shareIcon = (ImageView) convertView.findViewById(R.id.share_ico);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById is not repeated.
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.shareText.setText(shareList.get(position).getShareText());
        // getShareIcon yields a drawable resource id; it is resolved here and set as the icon
        // view's background, not its image.
        CommonUtils.setViewBackground(holder.shareIcon, context.getResources().getDrawable(shareList.get(position).getShareIcon()));
        return convertView;
    }

    class ViewHolder2 {
        TextView shareText;
        ImageView shareIcon;
    }
}
