/*
 * Shows a list of plain strings, one per row. setData stores the context and the list; getCount
 * reports the list size, or zero before any list is set. getView inflates item_show_state only
 * when no recycled row is passed in, scales it with ScreenAdapter and keeps its TextView in a
 * ViewHolder2 tag, so reused rows only get their text replaced. setData must run before rows are
 * drawn, because inflating needs the stored context.
 */
package com.dranoto.vahoo.ui.order.drawback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class ShowStateAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private Context context;

    @Inject
    public ShowStateAdapter() {

    }

    public void setData(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an id follows the row's place, not the string
        // in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_state, null);
            ScreenAdapter.adaptView(convertView);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.stateText.setText(items.get(position));
        return convertView;
    }

    class ViewHolder2 {
        TextView stateText;
    }
}
