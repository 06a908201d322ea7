/*
 * Shows a list of orders in a RecyclerView, one card per order with its id, date, total, an
 * optional discount row, a status image, a nested expandable list of the order's shops and a row
 * of action buttons. setup must run before the RecyclerView asks for items, because item counting
 * and binding read mItems and every click reaches the screen through mPresenter.getView(). Button
 * presses and child clicks are forwarded to that view with the order, its id or its position; the
 * adapter changes no order data itself. Which buttons appear is decided on every bind from the
 * order's status code.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.util.ScreenAdapter;
import com.common.lang.text.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.OrderShose;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.widget.ExListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list reference is stored as is, so later changes to that list show up after a
     * notify without calling setup again.
     */
    private List<Orders> mItems;
    private OrderListPresenter mPresenter;

    /**
     * Empty injectable constructor; the adapter gets its state only from setup.
     */
    @Inject
    public OrderAdapter() {
    }

    @Override
    public int getItemCount() {
        // Relies on setup having run; mItems is null until then.
        return mItems.size();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        View root = View.inflate(parent.getContext(), R.layout.item_order_list, null);
        ScreenAdapter.adaptView(root);
        ItemViewHolder holder = new ItemViewHolder(root);
        return holder;
    }

    public void setup(Context context, List<Orders> items, OrderListPresenter presenter) {
        mContext = context;
        mItems = items;
        mPresenter = presenter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is final so the click listeners below can report the position this row had when
        // it was bound.
        final Orders order = mItems.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.tvOrderId.setText(order.getOrdershowid());
        String dataAndTime = order.getOrderDate();

        // The timestamp is cut at fixed offsets: indexes 0 to 9 become the date and 11 to 18 the
        // time, joined by a space, so the character at index 10 and everything after index 18 are
        // dropped. The string must be at least 19 characters long.
        String data = dataAndTime.substring(0, 10);
        String time = dataAndTime.substring(11, 19);
        dataAndTime = data + " " + time;

        itemHolder.tvOrderDate.setText(dataAndTime);
        // Shows the total with a yen sign in front; the String.valueOf call only wraps a value
        // that is already a String.
        itemHolder.tvTotal.setText(String.valueOf("¥" + order.getTotal()));
        // The discount row is hidden when the discount type is empty, and shown with the type and
        // a yen-prefixed price otherwise.
        if (StringUtils.isEmpty(order.getDiscountType())) {
            itemHolder.rlDiscountlayuot.setVisibility(View.GONE);
        } else {
            itemHolder.rlDiscountlayuot.setVisibility(View.VISIBLE);
            itemHolder.tvDiscountType.setText(order.getDiscountType());
            itemHolder.tvDiscountPrice.setText("¥" + order.getDiscountPrice());
        }
        itemHolder.iv_order_state.setImageURI(order.getStateUrl());
        // Holders are recycled, so every optional button is hidden first. Without this reset, a
        // row could keep buttons left over from a previous order. The detail button is not reset
        // and keeps its layout visibility.
        itemHolder.btn_cancel_order.setVisibility(View.GONE);
        itemHolder.btn_logistics_detail.setVisibility(View.GONE);
        itemHolder.btn_refund.setVisibility(View.GONE);
        itemHolder.btn_back_order.setVisibility(View.GONE);
        itemHolder.btn_confirm_order.setVisibility(View.GONE);
        itemHolder.btn_go_pay.setVisibility(View.GONE);
        // Listeners are set again on every bind so that a recycled holder acts on the order it now
        // shows.
        itemHolder.btn_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getView().onCancelOrder(order.getOrderId(), position);
            }
        });
        itemHolder.btn_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getView().onOrderDetail(order.getOrderId(), order);
            }
        });
        itemHolder.btn_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getView().onGoPay(order);
            }
        });
        // The confirm button goes to the same onOrderDetail callback as the detail and logistics
        // buttons.
        itemHolder.btn_confirm_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getView().onOrderDetail(order.getOrderId(), order);
            }
        });

        itemHolder.btn_back_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getView().onBackOrder(order);
            }
        });
        itemHolder.btn_logistics_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getView().onOrderDetail(order.getOrderId(), order);
            }
        });
        itemHolder.btn_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getView().onRefund(order);
            }
        });

        // The status code picks the extra buttons: 101 shows cancel and pay, 105 refund, 115
        // confirm and 120 back order. Any other code, such as 125, leaves only the detail button.
        // This switch never makes the logistics button visible.
        switch (order.getOrderStatus()) {
            case 101:
                itemHolder.btn_cancel_order.setVisibility(View.VISIBLE);
                itemHolder.btn_go_pay.setVisibility(View.VISIBLE);
                break;
            case 105:
                itemHolder.btn_refund.setVisibility(View.VISIBLE);
                break;
            case 115:
                itemHolder.btn_confirm_order.setVisibility(View.VISIBLE);
                break;
            case 120:
                itemHolder.btn_back_order.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        ArrayList<OrderShose> OrderShoesList = order.getShopList();
        // A new shop adapter is built on every bind, with OrderActivity's class name passed in as
        // its third argument.
        OrderShopAdapter orderShopAdapter = new OrderShopAdapter(mContext, OrderShoesList, OrderActivity.class.getName());
        itemHolder.lvOrderCentre.setGroupIndicator(null);//去掉系统箭头
        itemHolder.lvOrderCentre.setDivider(null);//去掉一级列表数据的分割线
        itemHolder.lvOrderCentre.setAdapter(orderShopAdapter);
        //打开所有分组
        for (int i = 0; i < orderShopAdapter.getGroupCount(); i++) {
            itemHolder.lvOrderCentre.expandGroup(i);
        }
        //重写OnGroupClickListener接口
        itemHolder.lvOrderCentre.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes group taps, so groups cannot be collapsed and stay expanded
            // as the loop above left them.
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        itemHolder.lvOrderCentre.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Passes the row position together with the group and child indexes, so the view
                // can locate the tapped item in the order list.
                mPresenter.getView().onChildClick(position, groupPosition, childPosition);
                return true;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // There is only one row type, so itemType is passed on but has no effect.
        return createItemViewHolder(parent, itemType);
    }

    /**
     * Non-private fields let the ButterKnife binder write them, and the constructor fills them all
     * through ButterKnife.bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.im_orderStatus)
        SimpleDraweeView iv_order_state;
        @Bind(R.id.tv_orderId)
        TextView tvOrderId;
        @Bind(R.id.tv_orderDate)
        TextView tvOrderDate;
        @Bind(R.id.lv_orderCentre)
        ExListViewForScrollView lvOrderCentre;
        @Bind(R.id.tv_DiscountType)
        TextView tvDiscountType;
        @Bind(R.id.tv_DiscountPrice)
        TextView tvDiscountPrice;
        @Bind(R.id.rl_Discountlayuot)
        RelativeLayout rlDiscountlayuot;
        @Bind(R.id.tv_Total)
        TextView tvTotal;
        @Bind(R.id.rl_Totallayuot)
        RelativeLayout rlTotallayuot;
        @Bind(R.id.btn_order_detail)
        Button btn_order_detail;
        @Bind(R.id.btn_cancel_order)
        Button btn_cancel_order;
        @Bind(R.id.btn_logistics_detail)
        Button btn_logistics_detail;
        @Bind(R.id.btn_refund)
        Button btn_refund;
        @Bind(R.id.btn_back_order)
        Button btn_back_order;
        @Bind(R.id.btn_confirm_order)
        Button btn_confirm_order;
        @Bind(R.id.btn_go_pay)
        Button btn_go_pay;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
