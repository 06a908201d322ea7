/*
 * Feeds an expandable list in which each group row is one order showing its shop name, and each
 * child row is one entry of that order's shoes list showing name, colour, count, sale price,
 * struck-through tag price and first image. Counts and bound data are read from the orders list on
 * every call, so after setOrders later calls return the new list's contents. Inflated rows keep a
 * holder in their tag, and each getView method reads that holder back when a row is recycled, so
 * the findViewById lookups run once per inflated row.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.OrderShoesList;
import com.dranoto.vahoo.data.model.OrderShose;
import com.app.lib.util.ScreenAdapter;

import java.util.ArrayList;

public class OrderShopAdapter extends BaseExpandableListAdapter{
    private ArrayList<OrderShose> orders;
    private Context context;
    private String orderState;

    public OrderShopAdapter(Context context, ArrayList<OrderShose> orders,String oState) {
        this.context = context;
        this.orders = orders;
        this.orderState=oState;
    }

    /**
     * This only swaps the reference. Observers are kept (see below), so a notifyDataSetChanged
     * call after this reaches the list view and its rows are rebound.
     */
    public void setOrders(ArrayList<OrderShose> orders) {
        this.orders = orders;
    }

    /**
     * Observers are handed to the base adapter, so data-change callbacks reach the list view.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes from the order's shoes list, so every order needs a non-null list; an
        // empty list gives a group with no children.
        return orders.get(groupPosition).getShoesList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).getShoesList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the group positions themselves, so a given order keeps its id only while the
        // orders before it stay the same.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within a group, so they repeat across groups: the first child of
        // every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder=new GroupViewHolder();
            // Passing the parent with attachToRoot false lets the row take layout params from the
            // parent while the list itself adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.orderlist_groupview, parent, false);
            // The view returned by adaptView replaces the inflated one, so the lookups and the tag
            // below apply to the returned view.
            convertView =ScreenAdapter.adaptView(convertView);
            holder.shopName=(TextView)convertView.findViewById(R.id.tv_shopName);
            convertView.setTag(holder);
        }else {
            // A recycled group row always carries the GroupViewHolder set in the branch above.
            holder=(GroupViewHolder)convertView.getTag();
        }
        holder.shopName.setText(orders.get(groupPosition).getShopName());
        return convertView;
    }
    class GroupViewHolder{
        TextView shopName;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if(convertView==null){
            holder=new ChildViewHolder();
            convertView= ScreenAdapter.adaptView(LayoutInflater.from(context).inflate(R.layout.orderlist_childview,parent,false));
            holder.image=(SimpleDraweeView) convertView.findViewById(R.id.sd_shoseimg);
            holder.name=(TextView)convertView.findViewById(R.id.tv_shoseName);
            holder.count=(TextView)convertView.findViewById(R.id.tv_shoseCount);
            holder.color=(TextView)convertView.findViewById(R.id.tv_shose_color);
            holder.price=(TextView)convertView.findViewById(R.id.tv_shose_price);
            holder.tagPrice=(TextView)convertView.findViewById(R.id.tv_tagPrice);
            // Strike-through is set once, when the row is first inflated; recycled rows reuse the
            // same TextView and keep it.
            holder.tagPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        }else {
            holder=(ChildViewHolder)convertView.getTag();
        }
        OrderShoesList orderShoesList=orders.get(groupPosition).getShoesList().get(childPosition);
        holder.name.setText(orderShoesList.getName());
        // The colour label reads getColor() on the item's colour object, so that object must be
        // present.
        holder.color.setText("颜色:"+orderShoesList.getColor().getColor());
        holder.count.setText("数量x"+orderShoesList.getCount());
        holder.price.setText("¥"+orderShoesList.getPrice());
        holder.tagPrice.setText("¥"+orderShoesList.getTagPrice());

        // With an empty image list an empty string is passed instead of calling get(0), which
        // would throw on an empty list.
        String uri=orderShoesList.getImg().size()>0?orderShoesList.getImg().get(0):"";
        holder.image.setImageURI(uri);
        return convertView;
    }
    class ChildViewHolder{
        SimpleDraweeView image;
        TextView color;
        TextView count;
        TextView price;
        TextView name;
        TextView tagPrice;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts selection and click events.
        return true;
    }
}
