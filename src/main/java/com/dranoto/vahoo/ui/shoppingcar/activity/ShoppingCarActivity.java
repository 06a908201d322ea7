/*
 * Shows the shopping cart screen and acts as the view side of a presenter pair. The activity holds
 * the cart list, the per-row checked flags in checkedMap and the running totalPrice, and passes
 * them to ShoppingCartPresenter, which calls back through the ShoppingCarView methods to update
 * the list, labels, quantity dialog and totals. onCreate binds views, injects the adapter and
 * presenter, attaches the presenter and starts the first load. reloadCart always zeroes totalPrice
 * and clears checkedMap before asking the presenter to load, and showGoodsList or showEmptyCart
 * then swap the visible layout. The title bar toggles an edit mode in which the bottom button
 * deletes checked rows instead of placing an order.
 */
package com.dranoto.vahoo.ui.shoppingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.lib.core.EventBus;
import com.app.lib.event.EventMessage;
import com.app.lib.event.TaskEvent;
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
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.order.placeorder.PayInfoActivity;
import com.dranoto.vahoo.ui.shoppingcar.fragment.GoodsAdapter;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarView;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCartPresenter;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.ModifyGoodsNumDialog;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as its own listener for the title bar's back and more actions and for the retry action of
 * the network error view; onCreate registers this instance for all three.
 */
public class ShoppingCarActivity extends BaseActivity implements ShoppingCarView,
        CommonTitleBar.OnBackClickListener,
        CommonTitleBar.OnBackClickListener2,
        NetWorkLayoutError.RefreshListener {

    @Bind(R.id.title_bar)
    CommonTitleBar titlebar;

    @Bind(R.id.ll_goods_list)
    SwipeMenuListView ll_goods_list;


    @Bind(R.id.iv_check_all)
    ImageView iv_check_all;

    @Bind(R.id.tv_check_all)
    TextView tv_check_all;

    @Bind(R.id.ll_check_layout_fregment)
    LinearLayout ll_check_layout_fregment;

    @Bind(R.id.tv_together_account)
    TextView tv_together_account;

    @Bind(R.id.btn_go_accounts)
    Button btn_go_accounts;

    @Bind(R.id.rl_control_layout)
    RelativeLayout rl_control_layout;

    @Bind(R.id.net_error_view)
    NetWorkLayoutError isNetWork_false;

    @Bind(R.id.net_true_layout)
    LinearLayout isNetWork_true;

    @Bind(R.id.iv_neterror)
    ImageView iv_neterror;

    @Bind(R.id.LinearLayout1)
    LinearLayout LinearLayout1;

    /**
     * 空购物车的视图对象
     */
    @Bind(R.id.ll_empity_layout)
    LinearLayout ll_empity_layout;
    @Bind(R.id.iv_empity_img)
    ImageView iv_empity_img;
    @Bind(R.id.tv_empity_msg)
    TextView tv_empity_msg;

    /**
     * Holds the list from the latest showGoodsList. Row positions used by checkedMap, the adapter
     * and the presenter all index into it. It is null until the first list arrives, and
     * showEmptyCart clears it in place rather than replacing it.
     */
    ArrayList<ShoseShoppingCarDetail> goodsList;

    /**
     * Both injected fields are null until getActivityComponent().inject runs in onCreate.
     */
    @Inject
    GoodsAdapter goodsAdapter;

    @Inject
    ShoppingCartPresenter presenter;

    /**
     * True while the title bar shows its done label. It makes the bottom button delete instead of
     * order, hides the total, and stops row taps from opening the goods page.
     */
    private boolean editMode;

    /**
     * Mirrors the check-all icon as last set by setCheckAllState; a tap on the check-all row hands
     * this value to presenter.setAllChecked.
     */
    private boolean allChecked;

    /**
     * Created on the first showQuantityDialog and reused after that. setQuantityText,
     * dismissQuantityDialog and the three button-style methods dereference it, so they need that
     * first call to have happened.
     */
    private ModifyGoodsNumDialog quantityDialog;

    /**
     * Count and upper limit of the row that last opened the dialog. The text watcher reads
     * maxQuantity on every edit, so it always checks against that row's limit.
     */
    private int quantity;

    private int maxQuantity;

    /**
     * Built in onCreate with the pattern 0.00, so 12.5 shows as 12.50 and 0 shows as 0.00.
     */
    DecimalFormat priceFormat;

    /**
     * Sum of sellPrice times count over checked rows, kept incrementally. toggleGoodsChecked adds
     * or subtracts one row here, and the presenter sends new totals through setTotalPrice. Each
     * reload resets it to 0.
     */
    private double totalPrice = 0;

    /**
     * Maps a row position to its checked flag, and a missing key reads as unchecked.
     * setCheckedItems can swap in a different instance, so code should read this field each time
     * rather than keep an old reference.
     */
    private SparseArray<Boolean> checkedMap = new SparseArray<Boolean>();

    /**
     * Last count given to updateSelectedCount. Leaving edit mode reads it to decide whether the
     * total should reappear.
     */
    private int checkedCount = 0;

    private String guid;

    /**
     * 事件处理
     *
     * @param eventMessage
     */
    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        // Codes 26 and 66 both reload with both flags false. onNoAction posts a TaskEvent with the
        // same number, 26.
        switch (eventMessage.code) {
            case 26:
                reloadCart(false, false);
                break;
            case 66:
                reloadCart(false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        this.finish();
    }

    @Override
    public void refreshGoodsList() {
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGoodsList(ArrayList<ShoseShoppingCarDetail> shoesShoppingCarDetails) {
        // Hides the error and empty views and shows the list. The total is then drawn from
        // totalPrice, which reloadCart resets to 0 before each load.
        isNetWork_false.setVisibility(View.GONE);
        isNetWork_true.setVisibility(View.VISIBLE);
        ll_empity_layout.setVisibility(View.GONE);

        if (ll_goods_list.getVisibility() == View.GONE) {
            ll_goods_list.setVisibility(View.VISIBLE);
        }
        tv_together_account.setText("¥" + priceFormat.format(totalPrice));
        this.goodsList = shoesShoppingCarDetails;
        goodsAdapter.setup(this, presenter, goodsList);
        // The adapter, the swipe menu and its click handler are installed only on the first call.
        // Later calls reuse them and only notify the adapter, which setup has just pointed at the
        // new list.
        if (ll_goods_list.getAdapter() != null) {
            goodsAdapter.notifyDataSetChanged();
        } else {
            ll_goods_list.setAdapter(goodsAdapter);

            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            ShoppingCarActivity.this);
                    deleteItem.setBackground(R.color.item_shoppingcar_price_text_red);
                    deleteItem.setIcon(getResources().getDrawable(R.drawable.ico_delete));
                    deleteItem.setWidth(PixelUtils.toPixel(ScreenAdapter.scaleDimension(136)));
                    deleteItem.setTitleColor(getResources().getColor(R.color.white));
                    deleteItem.setTitleSize(18);
                    // The menu holds this single item, so the click handler below ignores index
                    // and deletes the swiped row.
                    menu.addMenuItem(deleteItem);
                }
            };
            ll_goods_list.setMenuCreator(creator);

            // listener item click event
            ll_goods_list
                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                            // 删除数据
                            deleteItem(position);
                            // Returning false lets SwipeMenuListView close the open menu after the
                            // click.
                            return false;
                        }
                    });
        }


        // Set on every call, each time replacing the previous listener. In edit mode a row tap
        // does nothing, so selecting rows never opens the web page.
        ll_goods_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!editMode) {
                    openGoodsWebPage(position);
                }
            }
        });
        // Hands the new list and the current checkedMap to the presenter once the adapter is in
        // place.
        presenter.updateSelection(shoesShoppingCarDetails, checkedMap);
    }

    @Override
    public void showEmptyCart() {

        // Keeps the network-ok container visible but swaps the list for the empty-cart layout.
        isNetWork_true.setVisibility(View.VISIBLE);
        isNetWork_false.setVisibility(View.GONE);
        ll_goods_list.setVisibility(View.GONE);
        ll_empity_layout.setVisibility(View.VISIBLE);
        // Resets the check-all icon, the editMode flag and the edit and checkout labels so an
        // emptied cart does not stay in edit or delete mode.
        setCheckAllState(false);
        editMode = false;
        goodsAdapter.setEditMode(false);
        // goodsList is still null if the first load found the cart empty, hence the check before
        // clearing.
        if (goodsList != null) {
            goodsList.clear();
        }

        titlebar.setTextForTxtMore("编辑");
        btn_go_accounts.setText("下单");
    }

    @Override
    public void setCheckedItems(SparseArray<Boolean> checkedItems) {
        // Replaces the reference itself, so later toggles and reloads work on the instance the
        // presenter supplied.
        this.checkedMap = checkedItems;
    }

    @Override
    public SparseArray<Boolean> getCheckedItems() {
        return checkedMap;
    }

    @Override
    public void updateSelectedCount(int count, int alpha) {
        // Hides the total when nothing is selected, and always in edit mode. alpha goes to the
        // button background's Drawable.setAlpha, so it ranges from 0 to 255.
        checkedCount = count;
        tv_check_all.setText("已选(" + count + ")");
        if (count == 0) {
            tv_together_account.setVisibility(View.INVISIBLE);
        } else {
            tv_together_account.setVisibility(View.VISIBLE);
        }
        if (editMode) {
            tv_together_account.setVisibility(View.INVISIBLE);
        }
        btn_go_accounts.getBackground().setAlpha(alpha);
    }

    @Override
    public void saveCheckedState() {
        presenter.updateSelection(goodsList, checkedMap);
    }

    @Override
    public void openPayPage(String tempOrderId) {
        Intent intent = new Intent(this, PayInfoActivity.class);
        // The temporary order id travels under the extra key TEMPORDERID.
        intent.putExtra("TEMPORDERID", tempOrderId);
        startActivity(intent);
    }

    @Override
    public void setCheckoutEnabled(boolean enabled) {
        // Only clickability changes here; the faded look comes from the alpha in
        // updateSelectedCount.
        btn_go_accounts.setClickable(enabled);
    }

    @Override
    public void setCheckAllState(boolean checked) {
        allChecked = checked;
        if (checked) {
            CommonUtils.setViewBackground(iv_check_all, getResources().getDrawable(R.drawable.icon_chek_p1));

        } else {
            CommonUtils.setViewBackground(iv_check_all, getResources().getDrawable(R.drawable.icon_chek_n));
        }
    }

    @Override
    public void refreshTotalPrice() {
        tv_together_account.setText("¥" + priceFormat.format(totalPrice));
    }

    @Override
    public void setQuantityText(int quantity) {
        // Needs the dialog to exist, so the presenter may call this only after showQuantityDialog
        // has created it.
        this.quantity = quantity;
        quantityDialog.setBuyNum("" + quantity);
    }

    @Override
    public void setGoodsCount(int i, int count) {
        // i is a position in goodsList. Changing the count here leaves totalPrice as it is; the
        // presenter sets the total separately.
        goodsList.get(i).setCount(count);
    }

    @OnClick({
            R.id.btn_go_accounts,
            R.id.ll_check_layout_fregment
    })
    public void onClick(View v) {
        // A tap on the check-all row is ignored while the cart is empty or not yet loaded.
        switch (v.getId()) {
            case R.id.ll_check_layout_fregment:
                if (goodsList != null && goodsList.size() > 0) {
                    presenter.setAllChecked(allChecked, checkedMap, goodsList);
                }
                break;
            case R.id.btn_go_accounts:
                // In edit mode the button deletes, passing -1 where deleteItem passes a single row
                // position.
                if (editMode) {
                    presenter.deleteCartItems(-1, goodsList, checkedMap, totalPrice);
                } else {
                    // Otherwise the checked rows are gathered into TempOrder entries and submitted
                    // only if at least one was collected; with none, the tap does nothing.
                    List<TempOrder> tempOrderList = presenter.collectCheckedOrders(goodsList, checkedMap);
                    if (tempOrderList != null && tempOrderList.size() > 0) {
                        TempOrderList temp = new TempOrderList();
                        temp.setShoes(tempOrderList);
                        presenter.submitOrder(temp);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the views exist, and inject must
        // come before presenter.attach because the presenter field is null until then. priceFormat
        // and the listeners are set before reloadCart so the first callbacks find them ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        ButterKnife.bind(this);
        getActivityComponent().inject(this);
        presenter.attach(this);
        priceFormat = new DecimalFormat("0.00");
        isNetWork_false.setRefreshOnClick(this);
        titlebar.setTxtTitle("购物车");
        titlebar.setTextForTxtMore("编辑");
        titlebar.setDrawableForImgBack(R.drawable.ico_back);
        titlebar.setBackWidgetOnClick(this, this);
        reloadCart(true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind sets every bound view field back to null.
        ButterKnife.unbind(this);
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("GUID", guid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMoreClick() {
        // Does nothing while the cart is empty or not loaded. Leaving edit mode brings back the
        // total only if checkedCount is above 0. Entering it hides the total and relabels the
        // button as delete selected and the title action as done.
        if (goodsList != null && goodsList.size() > 0) {
            if (editMode) {
                editMode = false;
                titlebar.setTextForTxtMore("编辑");
                if (checkedCount > 0) {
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
            // The adapter is told last, so rows redraw in the new mode.
            goodsAdapter.setEditMode(editMode);
        }
    }

    /**
     * Called from the swipe menu with a single row position; the bottom delete button passes -1
     * instead.
     */
    public void deleteItem(int i) {
        presenter.deleteCartItems(i, goodsList, checkedMap, totalPrice);
    }

    @Override
    public void openGoodsWebPage(int i) {
        String shoesWebUrl = goodsList.get(i).getShoesWebUrl();
        // Rows without a web URL are ignored. Otherwise TbsActivity opens with the URL in the
        // extra named url.
        if (!TextUtils.isEmpty(shoesWebUrl)) {
            Intent intent = new Intent(this, TbsActivity.class);
            intent.putExtra("url", shoesWebUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Retry from the network error view reloads with both flags true, as onCreate does.
        reloadAll();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showCenteredToast(this, message);
    }


    /**
     * 展示商品数量dialog
     *
     * @param position
     */
    @Override
    public void showQuantityDialog(final int position) {
        // Reads the row's count and limit first, so the watcher validates against this row even
        // though it was created for an earlier one.
        quantity = goodsList.get(position).getCount();
        maxQuantity = goodsList.get(position).getMaxquantity();
        // The text, cancel, add and minus listeners are attached once, when the dialog is built.
        // They read maxQuantity and the edit text on each event, so they work for whichever row is
        // open.
        if (quantityDialog == null) {
            quantityDialog = new ModifyGoodsNumDialog(this).create();
            quantityDialog.setCanceledOnTouchOutside(false);
            quantityDialog.setCancelable(false);
            quantityDialog.getBuyNumEdit().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Validates on every keystroke against the limit of the row that opened the
                    // dialog.
                    presenter.validateCountInput(s, maxQuantity);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            quantityDialog.getNegativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantityDialog.dismiss();
                }
            });

            quantityDialog.getAddButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field is ignored. parseInt throws NumberFormatException if the
                    // field is not numeric when + or - is pressed.
                    String text = quantityDialog.getBuyNumEdit().getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    presenter.refreshStepper(Integer.parseInt(text));
                }
            });

            quantityDialog.getMinusButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = quantityDialog.getBuyNumEdit().getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    presenter.refreshDecrementStepper(Integer.parseInt(text));
                }
            });
        }
        // Replaced on every call because it captures position; if it were set only once, confirm
        // would keep editing the first row that was opened.
        quantityDialog.getPositiveLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry shows a prompt instead of calling the presenter. Otherwise the
                // trimmed text goes to editCount unparsed, together with the current total.
                if (quantityDialog.getBuyNumEdit().getText().toString().trim().length() <= 0) {
                    ToastUtils.showCenteredToast(ShoppingCarActivity.this, "请输入购买数量");
                } else {
                    presenter.editCount(position, goodsList, checkedMap, quantityDialog.getBuyNumEdit().getText().toString().trim(), totalPrice);

                }

            }
        });
        // Shown only when not already visible and the activity is not finishing, because a dialog
        // cannot be shown over a finishing activity. setCountValue then seeds the dialog with the
        // row's count.
        if (!quantityDialog.isShowing() && !isFinishing()) {
            quantityDialog.show();
            presenter.setCountValue(goodsList.get(position).getCount());
        }

    }

    @Override
    public void setTotalPrice(double newTotalPrice) {
        // Only stores the value; the label changes when refreshTotalPrice runs.
        totalPrice = newTotalPrice;
    }

    @Override
    public void buySingleGoods(int position) {
        // Raises the row's count through the presenter, which gets the current total to adjust.
        presenter.increaseCount(position, goodsList, checkedMap, totalPrice);

    }

    @Override
    public void deleteSingleGoods(int position) {
        // Lowers the row's count through the presenter, which gets the current total to adjust.
        presenter.decreaseCount(position, goodsList, checkedMap, totalPrice);
    }

    @Override
    public void dismissQuantityDialog() {
        quantityDialog.dismiss();
    }

    @Override
    public void toggleGoodsChecked(int i) {
        // Example: an unchecked row with sellPrice 25.5 and count 2 adds 51.0, so a total of 10.00
        // becomes 61.00. Toggling the row again subtracts sellPrice times the count at that
        // moment.
        boolean check = checkedMap.get(i, false);
        if (check == false) {
            checkedMap.put(i, true);
            totalPrice = totalPrice + (goodsList.get(i).getSellPrice() * goodsList.get(i).getCount());
        } else {
            checkedMap.put(i, false);
            totalPrice = totalPrice - (goodsList.get(i).getSellPrice() * goodsList.get(i).getCount());
        }
        tv_together_account.setText("¥" + priceFormat.format(totalPrice));
        goodsAdapter.notifyDataSetChanged();
        // The updated map goes to the presenter only after the total label and list have been
        // refreshed.
        presenter.updateSelection(goodsList, checkedMap);
    }

    @Override
    public void highlightMinusButton() {
        // Marks minus as pressed and add as normal. Like the two methods below, it needs the
        // quantity dialog to have been created.
        CommonUtils.setViewBackground(quantityDialog.getAddButton(), getResources().getDrawable(R.drawable.btn_add_l_n));
        CommonUtils.setViewBackground(quantityDialog.getMinusButton(), getResources().getDrawable(R.drawable.btn_minus_l_p));
    }

    @Override
    public void highlightAddButton() {
        CommonUtils.setViewBackground(quantityDialog.getAddButton(), getResources().getDrawable(R.drawable.btn_add_l_p));
        CommonUtils.setViewBackground(quantityDialog.getMinusButton(), getResources().getDrawable(R.drawable.btn_minus_l_n));
    }

    @Override
    public void resetQuantityButtons() {
        CommonUtils.setViewBackground(quantityDialog.getAddButton(), getResources().getDrawable(R.drawable.btn_add_l_n));
        CommonUtils.setViewBackground(quantityDialog.getMinusButton(), getResources().getDrawable(R.drawable.btn_minus_l_n));
    }

    @Override
    public void onNoAction() {
        // Posts a TaskEvent with 26 on the app-wide EventBus instance.
        EventBus.getInstance().post(new TaskEvent(26));
    }


    public void reloadCart(boolean inBackground, boolean showEmpty) {
        // Clearing the total and the checked rows before loading means every row starts unchecked
        // after a reload. Both flags go straight to presenter.loadCart.
        totalPrice = 0;
        checkedMap.clear();
        presenter.loadCart(inBackground, showEmpty);
    }

    public void reloadAll() {
        reloadCart(true, true);
    }

}
