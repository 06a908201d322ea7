/*
 * Shows order states by name, one row per state, in an adapter-backed view. The injectable
 * constructor leaves the adapter empty, so setData must supply the context and the state list
 * before the view asks for a count or a row, because getCount, getItem and getView all read those
 * fields.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.OrderState;
import com.app.lib.util.ScreenAdapter;

import java.util.List;

import javax.inject.Inject;

public class StateDropdownAdapter extends BaseAdapter {
    private Context context;
    private List<OrderState> states;

    @Inject
    public StateDropdownAdapter() {

    }

    /**
     * Only the references are stored here, and no change notification is sent.
     */
    public void setData(Context context, List<OrderState> states) {
        this.context = context;
        this.states = states;
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public Object getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is built on every call, but on the recycled path it is replaced by the one
        // stored in the row's tag.
        StateViewHolder holder=new StateViewHolder();
        if(convertView==null){
            // Inflating with no parent means the root layout params declared in the row's XML are
            // not applied.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_show_state,null);
            // The return value of adaptView is not used, so the view inflated above is the one
            // that gets tagged and returned.
            ScreenAdapter.adaptView(convertView);
            holder.stateName=(TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        }else {
            holder=(StateViewHolder)convertView.getTag();
        }
        holder.stateName.setText(states.get(position).getStateName());
        return convertView;
    }

    /**
     * 数据缓存类
     */
    class StateViewHolder{
        TextView stateName;
    }
}
