/*
 * Shows the shopping cart: a swipeable list of goods with per-row selection, a running total, a
 * quantity dialog, an edit mode for bulk deletion and a checkout button that submits the checked
 * goods as a temporary order. User actions are forwarded to the injected ShoppingCartPresenter
 * together with the shared goodsList, checkedItems and totalPrice, and state comes back through
 * the ShoppingCarView methods such as setTotalPrice, setCheckedItems and showGoodsList. initViews
 * has to run first, since it binds the views, injects the presenter and adapter, attaches the
 * presenter and starts the first load.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.event.EventMessage;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.data.model.ShoseShoppingCarDetail;
import com.dranoto.vahoo.data.model.TempOrder;
import com.dranoto.vahoo.data.model.TempOrderList;
import com.dranoto.vahoo.ui.base.BaseFragment;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.order.placeorder.PayInfoActivity;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.ModifyGoodsNumDialog;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShoppingCarFregment extends BaseFragment implements ShoppingCarView, com.dranoto.vahoo.widget.CommonTitleBar.OnBackClickListener2, com.dranoto.vahoo.widget.NetWorkLayoutError.RefreshListener {


    @Bind(R.id.iv_check_all)
    ImageView iv_check_all;


    @Bind(R.id.tv_check_all)
    TextView tv_check_all;

    @Bind(R.id.ll_goods_list)
    SwipeMenuListView ll_goods_list;

    @Bind(R.id.ll_check_layout_fregment)
    LinearLayout ll_check_layout_fregment;

    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;

    @Bind(R.id.tv_together_account)
    TextView tv_together_account;

    @Bind(R.id.btn_go_accounts)
    Button btn_go_accounts;
    @Bind(R.id.rl_control_layout)
    RelativeLayout rl_control_layout;

    @Inject
    ShoppingCartPresenter presenter;
    /**
     * Created in initViews with the pattern 0.00, so every price shown has two decimals, e.g. 25
     * is shown as 25.00; it is null until then.
     */
    DecimalFormat priceFormat;

    /**
     * Built lazily by the first showQuantityDialog and reused afterwards; the stepper-styling
     * methods, dismissQuantityDialog and setQuantityText all dereference it, so they need that
     * call to have happened first.
     */
    private ModifyGoodsNumDialog quantityDialog;


    @Bind(R.id.net_error_view)
    NetWorkLayoutError isNetWork_false;
    @Bind(R.id.net_true_layout)
    LinearLayout isNetWork_true;
    @Bind(R.id.LinearLayout1)
    LinearLayout LinearLayout1;

    @Bind(R.id.ll_empity_layout)
    LinearLayout ll_empity_layout;
    @Bind(R.id.iv_empity_img)
    ImageView iv_empity_img;
    @Bind(R.id.tv_empity_msg)
    TextView tv_empity_msg;

    @Inject
    GoodsAdapter goodsAdapter;

    /**
     * Rows as last passed to showGoodsList, null before the first load; indices into this list are
     * the keys of checkedItems and the positions handed to the presenter.
     */
    ArrayList<ShoseShoppingCarDetail> goodsList;


    private int currentCount;
    private boolean allChecked;
    private double totalPrice = 0; // 购物车选中商品总价
    private int selectedCount = 0; // 购物车选中商品数量
    /**
     * Limit of the row whose dialog was opened last; the text watcher is installed only once and
     * reads this field, so it follows whichever row showQuantityDialog last opened.
     */
    private int maxQuantity;
    private SparseArray<Boolean> checkedItems = new SparseArray<>(); //记录商品选中状态
    private boolean editMode; //true:编辑模式 false:完成模式

    /**
     * Each of the three stepper-styling methods sets both button backgrounds together, so neither
     * button keeps a look left over from an earlier call.
     */
    @Override
    public void highlightAddButton() {
        CommonUtils.setViewBackground(quantityDialog.getAddButton(), getResources().getDrawable(R.drawable.btn_add_l_p));
        CommonUtils.setViewBackground(quantityDialog.getMinusButton(), getResources().getDrawable(R.drawable.btn_minus_l_n));
    }

    @Override
    public void highlightMinusButton() {
        CommonUtils.setViewBackground(quantityDialog.getAddButton(), getResources().getDrawable(R.drawable.btn_add_l_n));
        CommonUtils.setViewBackground(quantityDialog.getMinusButton(), getResources().getDrawable(R.drawable.btn_minus_l_p));
    }

    @Override
    public void resetQuantityButtons() {
        CommonUtils.setViewBackground(quantityDialog.getAddButton(), getResources().getDrawable(R.drawable.btn_add_l_n));
        CommonUtils.setViewBackground(quantityDialog.getMinusButton(), getResources().getDrawable(R.drawable.btn_minus_l_n));
    }

    @Override
    public void dismissQuantityDialog() {
        quantityDialog.dismiss();
    }

    @Override
    public void onNoAction() {
    }

    @Override
    public void setTotalPrice(double price) {
        totalPrice = price;
    }

    /**
     * Swipe-delete path: removes one row by its position, whereas the checkout button in edit mode
     * passes -1 instead of a position.
     */
    public void deleteGoods(int position) {
        presenter.deleteCartItems(position, goodsList, checkedItems, totalPrice);
    }

    /**
     * alpha goes to the checkout button's background Drawable, where 0 is fully transparent and
     * 255 fully opaque; initViews starts it at 127.
     */
    @Override
    public void updateSelectedCount(int selCount, int alpha) {
        selectedCount = selCount;
        tv_check_all.setText("已选(" + selCount + ")");
        if (selCount == 0) {
            tv_together_account.setVisibility(View.INVISIBLE);
        } else {
            tv_together_account.setVisibility(View.VISIBLE);
        }
        if (editMode) {
            tv_together_account.setVisibility(View.INVISIBLE);
        } else {
            tv_together_account.setVisibility(View.VISIBLE);
        }
        btn_go_accounts.getBackground().setAlpha(alpha);
    }

    @Override
    public void setCheckedItems(SparseArray<Boolean> checkedItems) {
        this.checkedItems = checkedItems;
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        // Codes 26 and 66 are handled the same way: the cart is reloaded with both the sync and
        // loading-indicator flags false.
        switch (eventMessage.code) {
            case 26:
                resetCart(false, false);
                break;
            case 66:
                resetCart(false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showGoodsList(ArrayList<ShoseShoppingCarDetail> olddata) {
        // Nothing is touched unless the fragment is attached, because getResources and the bound
        // views are used below and the load result can arrive at any time.
        if (isAdded()) {
            isNetWork_false.setVisibility(View.GONE);
            isNetWork_true.setVisibility(View.VISIBLE);
            ll_empity_layout.setVisibility(View.GONE);
            if (ll_goods_list.getVisibility() == View.GONE) {
                ll_goods_list.setVisibility(View.VISIBLE);
            }
            // Shows whatever totalPrice holds; resetCart zeroed it before the load, so straight
            // after a reload this reads ¥0.00 unless setTotalPrice was called in between.
            tv_together_account.setText("¥" + priceFormat.format(totalPrice));
            goodsList = olddata;
            goodsAdapter.setup(activity, presenter, goodsList);
            // The adapter, swipe menu and delete listener are installed only on the first load;
            // later loads just notify the adapter of the new data.
            if (ll_goods_list.getAdapter() != null) {
                goodsAdapter.notifyDataSetChanged();
            } else {
                ll_goods_list.setAdapter(goodsAdapter);
                SwipeMenuCreator creator = new SwipeMenuCreator() {
                    @Override
                    public void create(SwipeMenu menu) {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                        deleteItem.setBackground(R.color.item_shoppingcar_price_text_red);
                        deleteItem.setIcon(getResources().getDrawable(R.drawable.ico_delete));
                        // The width starts as 136, is scaled by ScreenAdapter for the screen, then
                        // converted to pixels.
                        deleteItem.setWidth(PixelUtils.toPixel(ScreenAdapter.scaleDimension(136)));
                        menu.addMenuItem(deleteItem);
                    }
                };
                ll_goods_list.setMenuCreator(creator);

                ll_goods_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                        deleteGoods(position);
                        return false;

                    }
                });
            }
            // Row taps open the goods page only outside edit mode; this listener is set again on
            // every load.
            ll_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!editMode) {
                        openGoodsWebPage(position);
                    }
                }
            });
            presenter.updateSelection(goodsList, checkedItems);
        }
    }

    /**
     * Zeroes the total and clears the selection before reloading, because checkedItems is keyed by
     * list position and positions from the old list would mark the wrong rows in the new one.
     */
    public void resetCart(boolean sync, boolean showLoading) {
        totalPrice = 0;
        checkedItems.clear();
        presenter.loadCart(sync, showLoading);
    }

    @Override
    public boolean initViews(View view) {

        // Order matters: views are bound before anything touches them, presenter and adapter are
        // null until inject runs, attach must precede the first load, and priceFormat must exist
        // before showGoodsList formats a price.
        ButterKnife.bind(this, view);
        getActivityComponent().inject(this);
        priceFormat = new DecimalFormat("0.00");
        presenter.attach(this);
        isNetWork_false.setRefreshOnClick(this);
        titlebar.setTxtTitle("购物车");
        titlebar.setTextForTxtMore("编辑");
        titlebar.setBackWidgetOnClick(null, this);
        resetCart(true, true);
        // 127 of 255 leaves the checkout button about half transparent until updateSelectedCount
        // sets another alpha.
        btn_go_accounts.getBackground().setAlpha(127);

        return false;
    }

    @Override
    public void setGoodsCount(int position, int count) {
        goodsList.get(position).setCount(count);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showCenteredToast(activity, msg);
    }

    @Override
    public void toggleGoodsChecked(int position) {
        // A position never toggled before has no entry and reads as false, so its first tap checks
        // it.
        boolean isGoodChecked = checkedItems.get(position, false);
        if (!isGoodChecked) {
            checkedItems.put(position, true);
            // 更新总价
            double curPrice = totalPrice;
            // The total moves by that row's unit price times its count, e.g. price 12.5 and count
            // 2 add 25.0 here, and unchecking the same row subtracts 25.0 again.
            totalPrice = curPrice + goodsList.get(position).getSellPrice() * goodsList.get(position).getCount();
        } else {
            checkedItems.put(position, false);
            // 更新总价
            double curPrice = totalPrice;
            totalPrice = curPrice - goodsList.get(position).getSellPrice() * goodsList.get(position).getCount();
        }
        tv_together_account.setText("¥" + priceFormat.format(totalPrice));
        goodsAdapter.notifyDataSetChanged();
        // 更新选中列表
        presenter.updateSelection(goodsList, checkedItems);
    }

    @Override
    public void openPayPage(String tempOrderId) {
        Intent intent = new Intent(activity, PayInfoActivity.class);
        intent.putExtra("TEMPORDERID", tempOrderId);
        startActivity(intent);
    }

    @Override
    public void setCheckAllState(boolean isChecked) {
        // This flag is what onClick later passes to presenter.setAllChecked when the check-all row
        // is tapped.
        allChecked = isChecked;
        if (isChecked) {
            CommonUtils.setViewBackground(iv_check_all, getResources().getDrawable(R.drawable.icon_chek_p1));
        } else {
            CommonUtils.setViewBackground(iv_check_all, getResources().getDrawable(R.drawable.icon_chek_n));
        }
    }


    /**
     * 重新加载购物车
     */
    public void reloadCart() {
        resetCart(true, true);
    }

    @Override
    public void showQuantityDialog(final int position) {
        // Both values are read from the tapped row on every call, since the dialog and its text
        // watcher outlive any single row.
        currentCount = goodsList.get(position).getCount();
        maxQuantity = goodsList.get(position).getMaxquantity();
        // Listeners that do not depend on the row are attached only when the dialog is first
        // built; outside touches and back do not cancel it, so it closes through the negative
        // layout or dismissQuantityDialog.
        if (quantityDialog == null) {
            quantityDialog = new ModifyGoodsNumDialog(activity).create();
            quantityDialog.setCanceledOnTouchOutside(false);
            quantityDialog.setCancelable(false);
            quantityDialog.getBuyNumEdit().addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    presenter.validateCountInput(s, maxQuantity);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });
            quantityDialog.getNegativeLayout().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    quantityDialog.dismiss();
                }
            });
            quantityDialog.getAddButton().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // An empty field is ignored; parseInt throws if the field is not a number when
                    // plus or minus is tapped.
                    String num = quantityDialog.getBuyNumEdit().getText().toString().trim();
                    if (TextUtils.isEmpty(num)) {
                        return;
                    }
                    presenter.refreshStepper(Integer.parseInt(num));
                }
            });
            quantityDialog.getMinusButton().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String num = quantityDialog.getBuyNumEdit().getText().toString().trim();
                    if (TextUtils.isEmpty(num)) {
                        return;
                    }
                    presenter.refreshDecrementStepper(Integer.parseInt(num));
                }
            });
        }
        // Set again on every call because it captures this call's position; if it were built once,
        // confirming would always edit the first row ever opened.
        quantityDialog.getPositiveLayout().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty field shows a toast and submits nothing; otherwise the trimmed text
                // goes to the presenter unparsed, together with the current total.
                if (quantityDialog.getBuyNumEdit().getText().toString().trim().length() <= 0) {
                    ToastUtils.showCenteredToast(activity, "请输入购买数量");
                    return;
                }
                presenter.editCount(position, goodsList, checkedItems, quantityDialog.getBuyNumEdit().getText().toString().trim(), totalPrice);
            }
        });
        // Showing is skipped when the dialog is already up or the activity is finishing, and the
        // presenter gets the row's count only after the dialog is actually shown.
        if (!quantityDialog.isShowing() && !activity.isFinishing()) {
            quantityDialog.show();
            presenter.setCountValue(goodsList.get(position).getCount());
        }
    }

    @Override
    public void setCheckoutEnabled(boolean enabled) {
        // Only clickability changes here; the button's look is handled by the alpha in
        // updateSelectedCount.
        btn_go_accounts.setClickable(enabled);
    }

    @Override
    public void buySingleGoods(int position) {
        // Steps the row's count up through the presenter, which also receives the selection and
        // total because a checked row adds price times count to the total; deleteSingleGoods does
        // the same for a step down.
        presenter.increaseCount(position, goodsList, checkedItems, totalPrice);
    }

    @Override
    public void deleteSingleGoods(int position) {
        presenter.decreaseCount(position, goodsList, checkedItems, totalPrice);
    }

    @Override
    public void setQuantityText(int count) {
        currentCount = count;
        quantityDialog.setBuyNum(count + "");
    }

    @Override
    public void openGoodsWebPage(int position) {
        // Rows with an empty or null web URL are ignored, so tapping them does nothing.
        String url = goodsList.get(position).getShoesWebUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, TbsActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @OnClick({R.id.btn_go_accounts, R.id.ll_check_layout_fregment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check_layout_fregment:// 全选
                // Check-all does nothing while the cart is empty or not yet loaded.
                if (goodsList == null || goodsList.size() <= 0) {
                    return;
                }
                presenter.setAllChecked(allChecked, checkedItems, goodsList);
                break;

            case R.id.btn_go_accounts:
                // The same button deletes every checked row in edit mode, with -1 in place of a
                // row position, and places an order otherwise.
                if (editMode) {
                    // 删除所选商品
                    presenter.deleteCartItems(-1, goodsList, checkedItems, totalPrice);
                } else {
                    // 下单
                    List<TempOrder> TempOrderList = presenter.collectCheckedOrders(goodsList, checkedItems);
                    // An order is submitted only when at least one checked row was collected;
                    // otherwise the tap has no effect.
                    if (TempOrderList != null && TempOrderList.size() > 0) {
                        TempOrderList list = new TempOrderList();
                        list.setShoes(TempOrderList);
                        presenter.submitOrder(list);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView(inflater, container, R.layout.fregment_shopping_car, true);
        return rootView2;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every view field and the presenter is detached at the same point, so the
        // view fields and the presenter link end together.
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMoreClick() {
        // The title-bar action is ignored while the cart is empty, so edit mode can only be
        // entered when rows are present.
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        } else {
            // 如果是编辑模式，点了完成之后，就切换为完成，反之同理
            if (editMode) {
                editMode = false;
                titlebar.setTextForTxtMore("编辑");
                // Leaving edit mode shows the total again only when at least one row is selected.
                if (selectedCount > 0) {
                    tv_together_account.setVisibility(View.VISIBLE);
                } else {
                    tv_together_account.setVisibility(View.INVISIBLE);
                }
                btn_go_accounts.setText("下单");
            } else {
                editMode = true;
                tv_together_account.setVisibility(View.INVISIBLE);
                btn_go_accounts.setText("删除所选");
                titlebar.setTextForTxtMore("完成");
            }
            // 更新自定义listview编辑状态
            goodsAdapter.setEditMode(editMode);
        }
    }

    @Override
    public void onRefresh() {
        // Retry from the network-error view does the same full reload, with sync and loading
        // indicator, as the first open.
        reloadCart();
    }

    @Override
    public void showEmptyCart() {
        isNetWork_true.setVisibility(View.VISIBLE);
        isNetWork_false.setVisibility(View.GONE);//网络加载错误
        ll_goods_list.setVisibility(View.GONE);
        ll_empity_layout.setVisibility(View.VISIBLE);
        setCheckAllState(false);
        // The list is cleared in place rather than replaced, so any other holder of the same list
        // reference also sees it empty.
        if (goodsList != null) {
            goodsList.clear();
        }
        // Resets the title and button labels and leaves edit mode.
        editMode = false;
        goodsAdapter.setEditMode(editMode);
        titlebar.setTextForTxtMore("编辑");
        btn_go_accounts.setText("下单");
    }

    @Override
    public void refreshGoodsList() {
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshTotalPrice() {
        tv_together_account.setText("¥" + priceFormat.format(totalPrice));
    }

    /**
     * Returns the live array, not a copy, so changes made by the caller change this fragment's
     * selection.
     */
    @Override
    public SparseArray<Boolean> getCheckedItems() {
        return checkedItems;
    }

    @Override
    public void saveCheckedState() {
        // The same call that showGoodsList and toggleGoodsChecked make after changing the list or
        // the selection.
        presenter.updateSelection(goodsList, checkedItems);
    }

}
