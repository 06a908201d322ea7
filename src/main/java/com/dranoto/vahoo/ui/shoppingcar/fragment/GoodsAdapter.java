/*
 * Supplies the rows of a shopping-cart goods list. Each row shows the item's image, name, colour,
 * count and price, and a check mark. setup must run before the list asks for rows, because
 * getCount and getView read the list, context and presenter it stores. Rows are recycled through a
 * ViewHolder kept in the view's tag. Each getView reads the checked state from the presenter's
 * checked array by position, and sends clicks on the row's controls to presenter.getView() with
 * the row index. setEditMode switches every row between showing the count label and showing the
 * editing controls.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.util.ScreenAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.data.model.ShoseShoppingCarDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.inject.Inject;

public class GoodsAdapter extends BaseAdapter {

    /**
     * Injection creates an empty adapter. All fields stay unset until setup is called.
     */
    @Inject
    public GoodsAdapter() {
    }

    private Context context;

    private ArrayList<ShoseShoppingCarDetail> goodsList;

    private ShoppingCartPresenter presenter;

    /**
     * Always gives two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DecimalFormat priceFormat;

    private boolean editMode;

    /**
     * Keeps the caller's list reference, so changes the caller makes to that list appear after the
     * next notifyDataSetChanged.
     */
    public void setup(Context context, ShoppingCartPresenter presenter, ArrayList<ShoseShoppingCarDetail> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
        this.presenter = presenter;
        priceFormat = new DecimalFormat("0.00");
    }

    /**
     * Redraws all visible rows so getView applies the new mode to each of them.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // goodsList is null until setup has run.
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items before a row are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag. A recycled row reuses the holder that is already in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.shopping_car_goods_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Runs only for newly inflated rows, not for recycled ones.
            ScreenAdapter.adaptView(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row serves different positions, so the current position goes in the tag and
        // the click handler reads it when the click happens. Every listener here is replaced on
        // each call, so none keeps an old position.
        holder.llCheckLayout.setTag(position);
        holder.llCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = Integer.parseInt(v.getTag().toString());
                presenter.getView().toggleGoodsChecked(index);
            }
        });
        // This listener uses the captured final position instead of a tag. That is correct too,
        // because the listener is replaced on every bind.
        holder.ivGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getView().openGoodsWebPage(position);
            }
        });
        holder.tvBuyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getView().showQuantityDialog(position);
            }
        });

        holder.tvAddCount.setTag(position);
        holder.tvAddCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = Integer.parseInt(v.getTag().toString());
                presenter.getView().buySingleGoods(index);

            }
        });

        holder.tvMinusCount.setTag(position);
        holder.tvMinusCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = Integer.parseInt(v.getTag().toString());
                presenter.getView().deleteSingleGoods(index);
            }
        });


        ShoseShoppingCarDetail lineDetail = goodsList.get(position);

        // A position that is missing from the checked array counts as unchecked, since the default
        // is false. Both branches set the image, so a recycled row never shows the previous row's
        // mark.
        if ((boolean) presenter.getCheckedArray().get(position, false)) {
            //初始化勾选
            CommonUtils.setViewBackground(holder.ivCheakImg, context.getResources().getDrawable(R.drawable.icon_chek_p1));
        } else {
            //初始化未勾选
            CommonUtils.setViewBackground(holder.ivCheakImg, context.getResources().getDrawable(R.drawable.icon_chek_n));
        }
        // The drawables depend on the count. For count 1, minus gets btn_minus_p and add gets
        // btn_add_n. For count 999, add gets btn_add_p and minus gets btn_minus_n. Any other count
        // gets the _n drawable on both buttons.
        if (lineDetail.getCount() == 1) {
            CommonUtils.setViewBackground(holder.tvMinusCount, context.getResources().getDrawable(R.drawable.btn_minus_p));
            CommonUtils.setViewBackground(holder.tvAddCount, context.getResources().getDrawable(R.drawable.btn_add_n));
        } else if (lineDetail.getCount() == 999) {
            CommonUtils.setViewBackground(holder.tvAddCount, context.getResources().getDrawable(R.drawable.btn_add_p));
            CommonUtils.setViewBackground(holder.tvMinusCount, context.getResources().getDrawable(R.drawable.btn_minus_n));
        } else {
            CommonUtils.setViewBackground(holder.tvAddCount, context.getResources().getDrawable(R.drawable.btn_add_n));
            CommonUtils.setViewBackground(holder.tvMinusCount, context.getResources().getDrawable(R.drawable.btn_minus_n));
        }

        // Uses the first image in the list. If the list is null or empty, an empty string is
        // parsed instead.
        Uri uri = Uri.parse(lineDetail.getImgId() != null && lineDetail.getImgId().size() > 0
                ? lineDetail.getImgId().get(0) : "");

        holder.ivGoodsImg.setImageURI(uri);
        holder.tvGoodsName.setText(lineDetail.getShoeName());
        holder.tvBuyNum.setText(lineDetail.getCount() + "");
        holder.tvGoodsColor.setText(lineDetail.getColorName());
        // The normal-mode label puts an x before the count, e.g. a count of 3 shows "x3".
        holder.tvGoodsNum.setText("x" + lineDetail.getCount());
        holder.tvGoodsPrice.setText("¥" + priceFormat.format(lineDetail.getSellPrice()));

        // Edit mode hides the count label and shows the editing controls, and normal mode does the
        // reverse. Both branches set both views so a recycled row does not keep the other mode's
        // visibility.
        if (editMode) {
            holder.tvGoodsNum.setVisibility(View.GONE);
            holder.llEditGoods.setVisibility(View.VISIBLE);
        } else {
            holder.tvGoodsNum.setVisibility(View.VISIBLE);
            holder.llEditGoods.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
