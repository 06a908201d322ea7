/*
 * Feeds an expandable list with the shopping cart: each group is a shop showing its name, and each
 * child is one shoe entry of that shop, read from the shops list by group and child position.
 * Child rows show check state, image, name, colour, price and count, and switch between a plain
 * quantity label and an edit panel by the shared editMode flag. Clicks on a row's check area,
 * count text and plus and minus buttons go to the view obtained from the presenter, together with
 * the row's group and child positions. The adapter itself never changes the list.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.util.DimenUtil;
import com.app.lib.util.ScaleUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.DrawableHelper;
import com.dranoto.vahoo.data.model.ShoppingCarShop;
import com.dranoto.vahoo.data.model.ShoseShoppingCarDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShoseExListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Used only to reach its view, which receives the row click callbacks.
     */
    private ShoppingCarPresenter listener;
    /**
     * Indexed by group position; each shop's getShoesitem list is indexed by child position.
     */
    ArrayList<ShoppingCarShop> shops;
    private boolean editMode;
    /**
     * The "0.00" pattern always prints two decimals, so a price of 12.5 shows as 12.50 and 8 as
     * 8.00.
     */
    DecimalFormat priceFormat;

    public ShoseExListViewAdapter(Context context, ShoppingCarPresenter listener, ArrayList<ShoppingCarShop> shopDatas) {
        this.context = context;
        this.listener = listener;
        this.shops = shopDatas;
        priceFormat = new DecimalFormat("0.00");
    }

    /**
     * Only swaps the reference; rows redraw once notifyDataSetChanged is called.
     */
    public void setShops(ArrayList<ShoppingCarShop> shops) {
        this.shops = shops;
    }

    /**
     * Notifies at once so every visible row re-runs getChildView and swaps its quantity label for
     * the edit panel or back.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return shops.get(groupPosition).getShoesitem().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Holds one row's views, filled by the binder when the holder is constructed; it is kept in
     * the row's tag so a recycled row reuses it without new lookups.
     */
    static class ShoppingCarShoseViewHolder {
        @Bind(R.id.iv_cheak_img)
        ImageView ivCheakImg;
        @Bind(R.id.ll_check_layout)
        LinearLayout llCheckLayout;
        @Bind(R.id.iv_goods_img)
        SimpleDraweeView ivGoodsImg;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @Bind(R.id.tv_goods_color)
        TextView tvGoodsColor;
        @Bind(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @Bind(R.id.tv_minus_count)
        ImageButton tvMinusCount;
        @Bind(R.id.tv_buy_num)
        TextView tvBuyNum;
        @Bind(R.id.tv_add_count)
        ImageButton tvAddCount;
        @Bind(R.id.ll_edit_goods)
        LinearLayout llEditGoods;
        @Bind(R.id.rl_edit_goods)
        RelativeLayout rlEditGoods;
        @Bind(R.id.MoreLine)
        View MoreLine;

        ShoppingCarShoseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ShoppingCarShoseViewHolder holder = null;

        // A fresh row is inflated, scaled and given a holder stored as its tag; a recycled
        // convertView already carries one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_car_goods_item, parent, false);
            convertView = ScaleUtil.scaleView(convertView);

            holder = new ShoppingCarShoseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShoppingCarShoseViewHolder) convertView.getTag();
        }

        // One two-element array, group position then child position, is set as the tag of the
        // clickable widgets; each listener reads it back from its own view, so a recycled row
        // reports the positions it was last drawn for, not the ones it was created with.
        int[] tag = new int[2];
        tag[0] = groupPosition;
        tag[1] = childPosition;
        holder.llCheckLayout.setTag(tag);
        holder.llCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] tag = (int[]) v.getTag();
                // The cast expects the presenter's view to be a ShoppingCarView; each handler
                // passes group position, then child position.
                ShoppingCarView view = (ShoppingCarView) listener.getView();
                view.onItemCheckClick(tag[0], tag[1]);
            }
        });
        holder.ivGoodsImg.setTag(tag);
        holder.tvBuyNum.setTag(tag);
        holder.tvBuyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] tag = (int[]) v.getTag();
                ShoppingCarView view = (ShoppingCarView) listener.getView();
                view.onBuyNumClick(tag[0], tag[1]);
            }
        });
        holder.tvAddCount.setTag(tag);
        holder.tvAddCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] tag = (int[]) v.getTag();
                ShoppingCarView view = (ShoppingCarView) listener.getView();
                view.onAddCountClick(tag[0], tag[1]);
            }
        });
        holder.tvMinusCount.setTag(tag);
        holder.tvMinusCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] tag = (int[]) v.getTag();
                ShoppingCarView view = (ShoppingCarView) listener.getView();
                view.onMinusCountClick(tag[0], tag[1]);
            }
        });
        // The child is read again by position and cast to ShoseShoppingCarDetail.
        ShoseShoppingCarDetail shoseShopping = (ShoseShoppingCarDetail) shops.get(groupPosition).getShoesitem().get(childPosition);
        if (shoseShopping.isSelectShose()) {
            DrawableHelper.setBackground(holder.ivCheakImg, context.getResources().getDrawable(R.drawable.icon_chek_p1));
        } else {
            DrawableHelper.setBackground(holder.ivCheakImg, context.getResources().getDrawable(R.drawable.icon_chek_n));
        }

        // At a count of exactly 1 the minus button gets its _p drawable, at exactly 999 the add
        // button does, and any other count, such as 5, gets the _n drawable on both.
        if (shoseShopping.getCount() == 1) {
            DrawableHelper.setBackground(holder.tvMinusCount, context.getResources().getDrawable(R.drawable.btn_minus_p));
            DrawableHelper.setBackground(holder.tvAddCount, context.getResources().getDrawable(R.drawable.btn_add_n));
        } else if (shoseShopping.getCount() == 999) {
            DrawableHelper.setBackground(holder.tvAddCount, context.getResources().getDrawable(R.drawable.btn_add_p));
            DrawableHelper.setBackground(holder.tvMinusCount, context.getResources().getDrawable(R.drawable.btn_minus_n));
        } else {
            DrawableHelper.setBackground(holder.tvAddCount, context.getResources().getDrawable(R.drawable.btn_add_n));
            DrawableHelper.setBackground(holder.tvMinusCount, context.getResources().getDrawable(R.drawable.btn_minus_n));
        }

        Uri uri = null;

        // The first entry of getImgId is parsed as the image address; a null or empty list takes
        // the else branch.
        if (shoseShopping.getImgId() != null && shoseShopping.getImgId().size() > 0) {
            uri = Uri.parse((String) shoseShopping.getImgId().get(0));
        } else {
            uri = Uri.parse("");
        }

        // Width and height get the same scaled value, so the image box stays square at every
        // screen scale.
        ViewGroup.LayoutParams layoutParams = holder.ivGoodsImg.getLayoutParams();
        layoutParams.width = DimenUtil.toPixel(ScaleUtil.scale(158));
        layoutParams.height = DimenUtil.toPixel(ScaleUtil.scale(158));
        holder.ivGoodsImg.setLayoutParams(layoutParams);
        holder.ivGoodsImg.setImageURI(uri);

        holder.tvGoodsName.setText(shoseShopping.getShoeName());
        // The count feeds both the edit-mode number text and the "x" label, so a count of 3 shows
        // "3" and "x3".
        holder.tvBuyNum.setText("" + shoseShopping.getCount());
        holder.tvGoodsColor.setText(shoseShopping.getColorName());
        holder.tvGoodsNum.setText("x" + shoseShopping.getCount());
        holder.tvGoodsPrice.setText("¥" + priceFormat.format(shoseShopping.getSellPrice()));

        // In edit mode the "x" count label is hidden and the edit panel shown; otherwise the
        // reverse.
        if (editMode) {
            holder.tvGoodsNum.setVisibility(View.GONE);
            holder.rlEditGoods.setVisibility(View.VISIBLE);
        } else {
            holder.tvGoodsNum.setVisibility(View.VISIBLE);
            holder.rlEditGoods.setVisibility(View.GONE);
        }

        // The divider is hidden under the last child of each shop; in a shop with 3 items only
        // position 2 hides it.
        if (shops.get(groupPosition).getShoesitem().size() - 1 == childPosition) {
            holder.MoreLine.setVisibility(View.GONE);
        } else {
            holder.MoreLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group and child counts come straight from the list, so it must hold no null shop and no
        // null item list.
        return shops.get(groupPosition).getShoesitem().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shops.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return shops.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    class GroupViewHolder {
        TextView shopNameView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Same reuse pattern as child rows: the holder is created with the row and found again
        // through its tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shoppongcarlist_groupview, parent, false);
            convertView = ScaleUtil.scaleView(convertView);
            holder.shopNameView = (TextView) convertView.findViewById(R.id.tv_shopName);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.shopNameView.setText(shops.get(groupPosition).getShopName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
