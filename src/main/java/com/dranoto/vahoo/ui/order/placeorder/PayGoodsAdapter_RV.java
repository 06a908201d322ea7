/*
 * Feeds a RecyclerView that shows an order: position 0 is an address header, the last position a
 * payment-method footer, and each position between shows one shop from shopList with its shoes,
 * discount, carriage price and total. setAddress and setShopList store new data and ask the list
 * to rebind, and the host reads the chosen method back through getPayWay. The footer holder is
 * kept in bottomHolder, and one click listener on its four views routes through selectPayWay,
 * which updates both check boxes and payWay together. Shoe rows inside a shop row are plain child
 * views reused through their tags rather than nested holders.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.util.ScreenAdapter;
import com.app.lib.view.ImageEx;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.TemporaryOrder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.log.ApiLogger;

public class PayGoodsAdapter_RV extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount gives 2, header plus footer, before setShopList is called.
     */
    List<TemporaryOrder.ShopListBean> shopList = new ArrayList<>();
    /**
     * Null means no address yet; the header then shows its empty layout instead of the address
     * fields.
     */
    AddressEntity address;
    /**
     * Pattern "0.00" gives two decimals, e.g. 12.5 becomes "12.50" and 8 becomes "8.00".
     */
    DecimalFormat priceFormat;
    /**
     * The header's click handler calls this without a null check, so it needs to be set before the
     * header can be tapped.
     */
    AddressModifyListener addressListener;
    // 1: Alipay, 2: WeChat Pay
    private int payWay = 2;
    /**
     * Set only when the footer is bound; selectPayWay dereferences it, so it must not run before
     * that.
     */
    BottomViewHolder bottomHolder;

    public PayGoodsAdapter_RV(Context context) {
        this.context = context;
        priceFormat = new DecimalFormat("0.00");
    }


    /**
     * Makes the shop row's container hold one child row per shoe while reusing existing children:
     * the first min(children, shoes) rows are rebound, extra children are removed and missing ones
     * are inflated and appended. Example: 3 children and 1 shoe binds child 0, then removes at
     * index 1 twice, each time lowering count and stepping i back so the bound max(count, len)
     * shrinks to 1. With 1 child and 3 shoes it binds child 0 and inflates new rows for shoes 1
     * and 2.
     */
    private void bindShoesList(CentreViewHolder holder, List<TemporaryOrder.ShopListBean.ShoesListBean> shoesListBeen) {//列表
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int count = holder.llShoseItme.getChildCount();
        ApiLogger.debug(count + "-----ChildCount");
        int len = shoesListBeen.size();
        for (int i = 0; i < Math.max(count, len); i++) {
            if (i < count) {
                if (i < len) {//需要绑定
                    // Reuse relies on the holder stored as the tag when the row was added further
                    // down.
                    ShoseViewHolder viewHolder = (ShoseViewHolder) holder.llShoseItme.getChildAt(i).getTag();
                    bindShoe(viewHolder, shoesListBeen.get(i));
                } else {//需要删减
                    // Removing at i shifts the next child into slot i, so i is stepped back to
                    // visit that slot again.
                    holder.llShoseItme.removeViewAt(i);
                    count--;
                    i--;
                }

            } else {

                if (i >= count) {
                    ShoseViewHolder viewHolder = new ShoseViewHolder();
                    // Inflated without a parent, so the row's size comes from the params passed to
                    // addView: full width, wrapped height.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.orderlist_childview, null);
                    viewHolder.sdShoseimg = (SimpleDraweeView) itemView.findViewById(R.id.sd_shoseimg);
                    viewHolder.tvShoseName = (TextView) itemView.findViewById(R.id.tv_shoseName);
                    viewHolder.imOrderMore = (ImageEx) itemView.findViewById(R.id.im_order_more);
                    viewHolder.tvShoseColor = (TextView) itemView.findViewById(R.id.tv_shose_color);
                    viewHolder.tvShosePrice = (TextView) itemView.findViewById(R.id.tv_shose_price);
                    viewHolder.tvShoseCount = (TextView) itemView.findViewById(R.id.tv_shoseCount);
                    viewHolder.tvTagPrice = (TextView) itemView.findViewById(R.id.tv_tagPrice);
                    viewHolder.shosecentreLine = itemView.findViewById(R.id.shosecentreLine);
                    bindShoe(viewHolder, shoesListBeen.get(i));
                    // The holder is saved as tag so the next bind of this shop row can rebind the
                    // row instead of inflating it again.
                    itemView.setTag(viewHolder);
                    ScreenAdapter.adaptView(itemView);
                    holder.llShoseItme.addView(itemView, params);
                }
            }

        }
    }

    /**
     * Writes one shoe's name, colour, count, formatted sell price and picture into a row and hides
     * the more-button every time; a price of 99.9 shows as "¥99.90". The tag-price and divider
     * views are not touched.
     */
    private void bindShoe(ShoseViewHolder holder, TemporaryOrder.ShopListBean.ShoesListBean shoesListBean) {//数据
        holder.imOrderMore.setVisibility(View.GONE);
        holder.tvShoseName.setText(shoesListBean.getShoesName());
        holder.tvShoseColor.setText("颜色:" + shoesListBean.getShoesColor());
        holder.tvShoseCount.setText("数量x" + shoesListBean.getCount());
        holder.tvShosePrice.setText("¥" + priceFormat.format(shoesListBean.getSellPrice()));
        holder.sdShoseimg.setImageURI(shoesListBean.getShoesPic());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, 2 the footer and 1 a shop row. With two shops the count is 4:
        // position 0 gives 0, positions 1 and 2 give 1, position 3 gives 2. With no shops,
        // positions 0 and 1 are header and footer, so no shop row is requested.
        if (position == 0) {//头部
            return 0;
        } else if (position == getItemCount() - 1) {//尾部支付方式选择
            return 2;
        } else {//正常条目
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new HeadViewHolder(ScreenAdapter.adaptView(LayoutInflater.from(context).inflate(R.layout.list_head_address_view, viewGroup, false)));
                break;
            case 1:
                holder = new CentreViewHolder(ScreenAdapter.adaptView(LayoutInflater.from(context).inflate(R.layout.ad_orderinfo_item, viewGroup, false)));
                break;
            case 2:
                holder = new BottomViewHolder(ScreenAdapter.adaptView(LayoutInflater.from(context).inflate(R.layout.pay_way_bottom, viewGroup, false)));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == 0) {
            HeadViewHolder holder = (HeadViewHolder) viewHolder;
            if (address != null) {
                StringBuilder detailAddress = new StringBuilder();
                detailAddress.append(address.getRecProvinces()).append(address.getCity())
                        .append(address.getDistrict()).append(address.getRecAddress());
                holder.ll_showAdressLayout.setVisibility(View.VISIBLE);
                holder.ll_showAdressLayoutNull.setVisibility(View.GONE);
                holder.tvLocalAddress.setText(address.getRecName() + " ");
                holder.tvLocalRecnumber.setText(address.getRecNumber());
                holder.tvAddress.setText(detailAddress);
                if (address.isDefault()) {
                    holder.ivAdress.setVisibility(View.VISIBLE);
                } else {
                    holder.ivAdress.setVisibility(View.GONE);
                }
            } else {
                holder.ll_showAdressLayout.setVisibility(View.GONE);
                holder.ll_showAdressLayoutNull.setVisibility(View.VISIBLE);
            }
            // setOnClickListener replaces the previous handler, so rebinding the header leaves a
            // single handler.
            holder.rlAddressModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressListener.onModifyClick(v);
                }
            });

        } else if (viewHolder.getItemViewType() == 1) {
            if (shopList == null || shopList.size() <= 0) {
                return;
            }
            CentreViewHolder holder = (CentreViewHolder) viewHolder;
            // Position 1 is the first shop, so the shop index is position - 1; e.g. position 3
            // reads shopList.get(2).
            TemporaryOrder.ShopListBean bean = shopList.get(position - 1);
            holder.tvShopName.setText(bean.getShopName());
            bindShoesList(holder, bean.getShoeslisttemp());
            holder.tvDiscountType.setText(bean.getDiscountType());
            holder.tvDiscountPrice.setText("¥" + priceFormat.format(bean.getDiscountPrice()));
            holder.tvYfPrice.setText("¥" + priceFormat.format(bean.getCarryPrice()));
            // A carriage price of 0 replaces the amount with "包邮"; any other value is formatted,
            // e.g. 10 as "¥10.00".
            if (bean.getCarryPrice() == 0) {
                holder.tvYfPrice.setText("包邮");
            } else {
                holder.tvYfPrice.setText("¥" + priceFormat.format(bean.getCarryPrice()));
            }
            if (bean.getDiscountPrice() == 0) {
                holder.tvDiscountPrice.setText("暂无");
            } else {
                holder.tvDiscountPrice.setText("¥" + priceFormat.format(bean.getDiscountPrice()));
            }

            // The figure is the number of shoe entries in the shop, not the sum of their
            // quantities.
            holder.tvShoseListCount.setText("共" + bean.getShoeslisttemp().size() + "件商品，合计:");
            holder.tvTotal.setText("¥" + priceFormat.format(bean.getAllPrice()));
        } else if (viewHolder.getItemViewType() == 2) {

            // The footer holder is kept so selectPayWay and getPayWay can reach its check boxes.
            bottomHolder = (BottomViewHolder) viewHolder;
            bottomHolder.ckAilyRecharge.setOnClickListener(rechargeClickListener);
            bottomHolder.ckWxRecharge.setOnClickListener(rechargeClickListener);
            bottomHolder.rlAilyRecharge.setOnClickListener(rechargeClickListener);
            bottomHolder.rlWxRecharge.setOnClickListener(rechargeClickListener);
            // Restores the check boxes from payWay on each bind, so a rebound or recycled footer
            // shows the last choice.
            if (payWay == 1) {
                bottomHolder.ckAilyRecharge.setChecked(true);
                bottomHolder.ckWxRecharge.setChecked(false);
            } else if (payWay == 2) {
                bottomHolder.ckAilyRecharge.setChecked(false);
                bottomHolder.ckWxRecharge.setChecked(true);
            }
        }

    }

    @Override
    public int getItemCount() {
        /**
         * 1个头部 店铺数量个主体条目 1个尾部*/
        return shopList.size() + 2;
    }

    /**
     * Rebinds only position 0, so the shop rows and the footer keep their current state.
     */
    public void setAddress(AddressEntity address) {
        this.address = address;
        notifyItemChanged(0);
    }

    public void setAddressModifyListener(AddressModifyListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * Keeps the given list itself rather than a copy, and rebinds every row, header and footer
     * included.
     */
    public void setShopList(List<TemporaryOrder.ShopListBean> shopList) {
        this.shopList = shopList;
        notifyDataSetChanged();
    }

    /**
     * Before the footer is bound this returns the stored value, 2 unless something changed it.
     * After that it reads the boxes: ckAilyRecharge checked gives 1, ckWxRecharge checked gives 2,
     * and if both are checked 2 wins because it is tested last; with neither checked the previous
     * value stays.
     */
    public int getPayWay() {
        if (bottomHolder == null) {
            return payWay;
        }
        if (bottomHolder.ckAilyRecharge.isChecked()) {
            payWay = 1;
        }
        if (bottomHolder.ckWxRecharge.isChecked()) {
            payWay = 2;
        }
        return payWay;
    }

    interface AddressModifyListener {
        public void onModifyClick(View view);
    }

    /**
     * One listener serves both check boxes and both rows; the tapped view's id decides the choice.
     */
    private View.OnClickListener rechargeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            selectPayWay(id);
        }

    };

    /**
     * A row and its check box give the same result: that box checked, the other cleared and payWay
     * set. A check box toggles itself before its click listener runs, so tapping the one already
     * checked would clear it; setting it checked here undoes that. Any other id changes nothing.
     */
    private void selectPayWay(int id) {
        switch (id) {
            case R.id.rl_aily_recharge:
                bottomHolder.ckAilyRecharge.setChecked(true);
                bottomHolder.ckWxRecharge.setChecked(false);
                payWay = 1;
                break;
            case R.id.ck_aily_recharge:
                bottomHolder.ckAilyRecharge.setChecked(true);
                bottomHolder.ckWxRecharge.setChecked(false);
                payWay = 1;
                break;
            case R.id.rl_wx_recharge:
                bottomHolder.ckAilyRecharge.setChecked(false);
                bottomHolder.ckWxRecharge.setChecked(true);
                payWay = 2;
                break;
            case R.id.ck_wx_recharge:
                bottomHolder.ckAilyRecharge.setChecked(false);
                bottomHolder.ckWxRecharge.setChecked(true);
                payWay = 2;
                break;
            default:
                break;
        }
    }

    /**
     * 头部
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_showAdressLayoutNull)
        LinearLayout ll_showAdressLayoutNull;
        @Bind(R.id.ll_showAdressLayout)
        LinearLayout ll_showAdressLayout;
        @Bind(R.id.tv_local_address)
        TextView tvLocalAddress;
        @Bind(R.id.tv_local_recnumber)
        TextView tvLocalRecnumber;
        @Bind(R.id.iv_adress)
        ImageView ivAdress;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.iv_arrow_icon)
        ImageView ivArrowIcon;
        @Bind(R.id.rl_address_modify)
        LinearLayout rlAddressModify;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 主体
     */
    class CentreViewHolder extends RecyclerView.ViewHolder {//商品条目

        @Bind(R.id.tv_shopName)
        TextView tvShopName;
        @Bind(R.id.ll_shoseItme)
        LinearLayout llShoseItme;
        @Bind(R.id.tv_DiscountPrice)
        TextView tvDiscountPrice;
        @Bind(R.id.tv_DiscountType)
        TextView tvDiscountType;
        @Bind(R.id.tv_yf_price)
        TextView tvYfPrice;
        @Bind(R.id.tv_Total)
        TextView tvTotal;
        @Bind(R.id.rl_Totallayuot)
        RelativeLayout rlTotallayuot;
        @Bind(R.id.tv_shoseListCount)
        TextView tvShoseListCount;

        public CentreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 中主体单个鞋子布局
     */

    class ShoseViewHolder {
        /**
         * bindShoesList sets these fields itself with findViewById and keeps the holder as the row
         * view's tag.
         */
        @Bind(R.id.sd_shoseimg)
        SimpleDraweeView sdShoseimg;
        @Bind(R.id.tv_shoseName)
        TextView tvShoseName;
        @Bind(R.id.im_order_more)
        ImageEx imOrderMore;
        @Bind(R.id.tv_shose_color)
        TextView tvShoseColor;
        @Bind(R.id.tv_shose_price)
        TextView tvShosePrice;
        @Bind(R.id.tv_shoseCount)
        TextView tvShoseCount;
        @Bind(R.id.tv_tagPrice)
        TextView tvTagPrice;
        @Bind(R.id.shosecentreLine)
        View shosecentreLine;
    }

    /**
     * 尾部
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each check box sits in its own row layout; once the footer is bound, taps on either one
         * go to rechargeClickListener.
         */
        @Bind(R.id.ck_wx_recharge)
        CheckBox ckWxRecharge;
        @Bind(R.id.rl_wx_recharge)
        RelativeLayout rlWxRecharge;
        @Bind(R.id.ck_aily_recharge)
        CheckBox ckAilyRecharge;
        @Bind(R.id.rl_aily_recharge)
        RelativeLayout rlAilyRecharge;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
