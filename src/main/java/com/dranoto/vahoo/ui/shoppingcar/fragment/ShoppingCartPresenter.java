/*
 * Presenter for a shopping-cart screen. It turns cart actions into repository calls: quantity
 * steppers, typed quantities, item and select-all checks, delete and checkout. It then pushes the
 * results to the view returned by getView(). The selection is a SparseArray<Boolean> keyed by list
 * position. The view owns it and passes it in; the presenter rebuilds it after deletes and
 * recomputes totals from it. Each server request goes through RxSubscriptions.subscribe2 wrapped
 * in the view's bindUntilDestroy. On result code 0 the presenter sets the new count or price, then
 * calls refreshTotalPrice, refreshGoodsList and saveCheckedState in that order.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import android.text.TextUtils;
import android.util.SparseArray;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.ShoppingcartDelete;
import com.dranoto.vahoo.data.model.ShoseShoppingCarDetail;
import com.dranoto.vahoo.data.model.TempOrder;
import com.dranoto.vahoo.data.model.TempOrderList;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 购物车处理核心逻辑
 */
public class ShoppingCartPresenter extends BasePresenter<ShoppingCarView> {

    /**
     * Status values handed to updateSelectedCount: STATE_NORMAL when at least one position is
     * checked, STATE_EMPTY when nothing is checked or the cart has no items.
     */
    private static final int STATE_NORMAL = 255;
    private static final int STATE_EMPTY = 127;

    /**
     * Source of every cart request; the constructor sets it, and
     * ShoppingCartPresenter_MembersInjector assigns it again from its own provider after
     * construction.
     */
    @Inject
    ShoppingCarDataSource repository;

    /**
     * Constructor used by ShoppingCartPresenter_Factory, which passes the data source from its
     * provider.
     */
    @Inject
    public ShoppingCartPresenter(ShoppingCarDataSource repository){
        this.repository = repository;
    }

    /**
     * 构建已勾选的商品项
     * @param items 全部商品项
     * @param checkedArray 点击选项记录
     * @return 构造好的订单项
     */
    public List<TempOrder> collectCheckedOrders(List<ShoseShoppingCarDetail> items, SparseArray<Boolean> checkedArray) {
        List<TempOrder> tempOrders = new ArrayList<>();
        // A null or empty items list returns an empty result without reading checkedArray.
        if (items != null && items.size() > 0) {
            // Walks the SparseArray entries rather than items, so only positions with a recorded
            // state are examined, in ascending key order; each key must be a valid index into
            // items.
            for (int i = 0; i < checkedArray.size(); i++) {
                if (checkedArray.valueAt(i)) {
                    // 如果是选中状态，将其添加到要结算的购物商品列表里面
                    ShoseShoppingCarDetail item = items.get(checkedArray.keyAt(i));
                    // For example, checkedArray {0:true, 2:false, 3:true} yields TempOrders for
                    // items 0 and 3, each carrying order-item id, shoe id, shop id and count.
                    tempOrders.add(new TempOrder(item.getOrderItemId(), item.getShoeId(), item.getShopId(), item.getCount()));
                }
            }
            if (tempOrders.size() > 0) {
            }
        }
        return tempOrders;
    }

    /**
     * 刷新增加按钮的显示
     * @param number 商品数量
     */
    public void refreshStepper(int number) {
        // Highlights add when the next value hits the 999 cap or the value is already there, e.g.
        // 998 highlights and shows 999, while 999 highlights and leaves the text unchanged.
        if (number + 1 == 999 || number == 999) {
            getView().highlightAddButton();
        } else {
            getView().resetQuantityButtons();
        }
        if (number < 999)   /**加到最大数量**/
            getView().setQuantityText(number + 1);
    }

    /**
     * 减少商品数量数据层
     */
    public void decreaseCount( final int position, final ArrayList<ShoseShoppingCarDetail> goodslist, final SparseArray<Boolean> sparseArray, final double totalPrice) {
        int count = goodslist.get(position).getCount();
        // The requested count is one below the stored count; when it would fall under 1 nothing is
        // sent, so a count of 1 makes this call do nothing.
        final int num = --count;
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId",goodslist.get(position).getShopId());
        params.put("skuId",goodslist.get(position).getOrderItemId());
        params.put("count",""+num);
        if (num >= 1) {
            // The list count changes only after the server answers with code 0, through
            // setGoodsCount.
            RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.updateCartItem(params)),
                    new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                        @Override
                        public void onNext2(BaseEntity<String> entity) {
                            if (entity.getCode() == 0) {
                                getView().onNoAction();
                                getView().setGoodsCount(position, num);
                                // 如果被减少数量的项目是选中的，那么设置一下价格
                                if (sparseArray.get(position, false)) {
                                    // One unit was removed, so a checked item lowers the total by
                                    // one sell price; totalPrice is the value passed in when the
                                    // request started, not when the reply arrives.
                                    double price = totalPrice - goodslist.get(position).getSellPrice();
                                    getView().setTotalPrice(price);
                                }
                                // 刷新一下总价和数量
                                getView().refreshTotalPrice();
                                getView().refreshGoodsList();
                                getView().saveCheckedState();
                            }else{
                                getView().showToast(entity.getMsg());
                            }
                        }
                        @Override
                        public void onError2(Throwable e) {
                            getView().showToast(e.getMessage());
                        }
                    });
        }

    }

    /**
     * 增加商品数量数据层
     */
    public void increaseCount(final int position, final List<ShoseShoppingCarDetail> goodslist, final SparseArray<Boolean> sparseArray, final double totalPrice) {
        int count = goodslist.get(position).getCount();
        final int num = ++count;
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId",goodslist.get(position).getShopId());
        params.put("skuId",goodslist.get(position).getOrderItemId());
        params.put("count",""+num);
        // The ceiling is the item's own getMaxquantity; going past it shows the allowed range
        // instead of calling the server.
        if(num <= goodslist.get(position).getMaxquantity()){
            RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.updateCartItem(params)),
                    new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                        @Override
                        public void onNext2(BaseEntity<String> entity) {
                            Timber.d(""+entity.getCode());
                            if (entity.getCode() == 0) {
                                getView().onNoAction();
                                getView().setGoodsCount(position, num);
                                // 如果被增加数量的项目是选中的，那么也将总价增加对应的数量
                                if (sparseArray.get(position, false)) {
                                    // A checked item raises the passed-in total by one unit's sell
                                    // price.
                                    double price = totalPrice + goodslist.get(position).getSellPrice();
                                    getView().setTotalPrice(price);
                                }
                                // 刷新一下总价和数量
                                getView().refreshTotalPrice();
                                getView().refreshGoodsList();
                                getView().saveCheckedState();
                            }else{
                                getView().showToast(entity.getMsg());
                            }
                        }
                        @Override
                        public void onError2(Throwable e) {
                            getView().showToast(e.getMessage());
                        }
                    });
        }else{
            getView().showToast("一次购买数量在1~" + goodslist.get(position).getMaxquantity() + "双之间");
        }
    }

    /**
     *  通过弹窗输入商品的修改数量
     */
    public void editCount(final int position, final List<ShoseShoppingCarDetail> goodslist, final SparseArray<Boolean> checkedarray, String num, final double totalPrice) {
        int quanlity = 1;
        // Null, empty or zero input becomes a quantity of 1 and the dialog text is reset to 1; any
        // other string is parsed as the new count.
        if (num == null || num.length() == 0 || num.equals("0") || Integer.parseInt(num) == 0) {
            quanlity = 1;
            getView().setQuantityText(quanlity);
        } else {
            quanlity = Integer.parseInt(num);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", goodslist.get(position).getShopId());
        params.put("skuId", goodslist.get(position).getOrderItemId());
        params.put("count", quanlity + "");

        // Final copy so the anonymous subscriber can read the chosen quantity.
        final int quanlity0 = quanlity;
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.updateCartItem(params)),
                new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                    @Override
                    public void onNext2(BaseEntity<String> entity) {
                        if (entity.getCode() == 0) {
                            getView().onNoAction();
                            double price = 0.0;
                            if (checkedarray.get(position, false)) {
                                // For a checked item the old line total (price × current count) is
                                // removed before setGoodsCount runs.
                                price = totalPrice - goodslist.get(position).getSellPrice() * goodslist.get(position).getCount();
                            }
                            getView().setGoodsCount(position, quanlity0);
                            if (checkedarray.get(position, false)) {
                                // getCount() is read again after setGoodsCount; if the view has
                                // updated that item, total 300 with price 100 and count 2→5 gives
                                // 300−200+500 = 600.
                                price = price + goodslist.get(position).getSellPrice() * goodslist.get(position).getCount();
                                getView().setTotalPrice(price);
                            }
                            // 刷新一下总价和数量
                            getView().refreshTotalPrice();
                            getView().refreshGoodsList();
                            getView().saveCheckedState();
                            // The dialog is dismissed on success, on a failing code and on error
                            // alike.
                            getView().dismissQuantityDialog();/**隐藏输入对话框**/
                        }else{
                            getView().showToast(entity.getMsg());
                            getView().dismissQuantityDialog();/**隐藏输入对话框**/
                        }
                    }
                    @Override
                    public void onError2(Throwable e) {
                        getView().showToast(e.getMessage());
                        getView().dismissQuantityDialog();/**隐藏输入对话框**/
                    }
                });

    }

    /**
     * 点击结算，提交订单
     */
    public void submitOrder(final TempOrderList tempOrder){
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.submitOrder(tempOrder)),
                new RxSubscriptions.ResultSubscriber<BaseEntity<Map<String, String>>>(false, false) {
                    @Override
                    public void onNext2( BaseEntity<Map<String, String>> entity) {
                        if(entity.getCode() == 0){
                            // The new order's id is read from the "id" key of the response map and
                            // passed to openPayPage.
                            String id = entity.getData().get("id");
                            getView().openPayPage(id);
                        }else{
                            getView().showToast(entity.getMsg());
                        }
                    }
                    @Override
                    public void onError2(Throwable e) {
                        // Errors show a fixed message rather than the exception text.
                        getView().showToast("订单生产失败");
                    }
                });
    }

    /**
     * 用户输入限制
     * @param text inputString
     * @param goodsCount 输入最大限制
     */
    public void validateCountInput(CharSequence text, int goodsCount) {
        // 1、首先根据输入的字符串得到现在的值
        int count = 0;
        // Input above goodsCount is clamped: a range warning is shown, the text is rewritten to
        // goodsCount, and that value is used.
        if (text != null && !TextUtils.isEmpty(text.toString()) && text.length() >= 0 && Integer.parseInt(text.toString().trim()) > goodsCount) {
            // 用户输入的数量大于最大值
            getView().showToast("一次购买数量在1~" + goodsCount + "双之间");
            getView().setQuantityText(goodsCount);
            count = goodsCount;
        } else if (text != null && !TextUtils.isEmpty(text.toString()) && text.length() != 0 && !text.toString().trim().equals("0") && Integer.parseInt(text.toString().trim()) != 0) {
            // A non-empty, non-zero value within the limit is taken as typed, after trimming.
            count = Integer.parseInt(text.toString().trim());
        } else if (text == null || TextUtils.isEmpty(text.toString()) || text.length() == 0 || text.toString().trim().equals("0") || Integer.parseInt(text.toString().trim()) == 0) {
            // Null, empty or zero input counts as 0.
            count = 0;
        }
        // Counts of 0 or 1 highlight minus, the limit highlights add, and anything else resets;
        // e.g. with limit 10, "15" becomes 10 and highlights add, while "" highlights minus.
        if (count == 1 || count == 0) {
            // 如果数值为1或0
            getView().highlightMinusButton();
        } else if (count == goodsCount) {
            // 如果用户输入的数值等于最大限制
            getView().highlightAddButton();
        } else {
            getView().resetQuantityButtons();
        }
    }

    /**
     * 根据选中状态刷新全选和结算按钮
     */
    public void updateSelection(ArrayList<ShoseShoppingCarDetail> goods, SparseArray<Boolean> sparseArray) {
        // The selected count is the number of checked positions, not the number of units.
        List<TempOrder> orders  = collectCheckedOrders(goods, sparseArray);
        if (orders != null && orders.size() > 0) {
            // 临时订单的个数
            int amount = orders.size();
            // 如果要购买的总数量和购物车中的总数量相等，那么就设置全选
            if (orders.size() == goods.size()) {
                getView().setCheckAllState(true);
            } else {
                getView().setCheckAllState(false);
            }
            getView().setCheckoutEnabled(true);// 设置按钮可用的状态
            getView().updateSelectedCount(amount, STATE_NORMAL);
        } else {
            // 没有选中的商品时，设置成空的状态
            getView().setCheckAllState(false);
            getView().setCheckoutEnabled(false);
            getView().updateSelectedCount(0, STATE_EMPTY);
        }
        // Runs after the branches above, so an empty or null cart always ends showing the empty
        // view with STATE_EMPTY.
        if (goods == null || goods.size() <= 0) {
            getView().showEmptyCart();
            // 显示购物车是空的
            getView().updateSelectedCount(0, STATE_EMPTY);
        }
    }

    /**
     * isChecked is the check-all state before the click; the view is set to its inverse, and every
     * position from 0 to size−1 receives the new state.
     */
    public void setAllChecked( boolean isChecked, SparseArray<Boolean> checkedarray,ArrayList<ShoseShoppingCarDetail> shopcaritemsList) {
        getView().setCheckAllState(!isChecked);// 切换全选状态
        // 如果全选是选中状态的话，要将所有的条目都设置为选中，如果是没有选中的话，就要将所有的条目都设置为未选中
        checkedarray.clear();
        double price = 0.0;
        if (!isChecked) {
            // 如果当前项目未选中，则全部选中，并且设置价格
            for (int i = 0; i < shopcaritemsList.size(); i++) {
                // The total is the sum of price × count over all items, e.g. 50×2 plus 30×1 gives
                // 130; unchecking everything leaves it at 0.
                price += shopcaritemsList.get(i).getSellPrice() * shopcaritemsList.get(i).getCount();
                // 将已选中的商品添加到被点击的list形成 一一对应的关系
                checkedarray.put(i, true);
            }
        } else {
            for (int i = 0; i < shopcaritemsList.size(); i++) {
                checkedarray.put(i, false);
            }
        }
        // 设置点击记录
        getView().setCheckedItems(checkedarray);
        getView().setTotalPrice(price);
        getView().refreshTotalPrice();
        getView().refreshGoodsList();
        getView().saveCheckedState();
    }

    public void loadCart( final boolean showLoading,final boolean cache) {
        // showLoading and cache are forwarded to the subscriber together with true.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.loadCart()),new RxSubscriptions.ResultSubscriber<BaseEntity<ArrayList<ShoseShoppingCarDetail>>>(showLoading,cache,true){
            @Override
            public void onNext2(BaseEntity<ArrayList<ShoseShoppingCarDetail>> entity) {
                // Code 0 with a non-empty list shows the goods; any other outcome shows the empty
                // cart, and the server message is toasted only when a response object exists.
                if (entity!= null && entity.getCode() == 0) {
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        // 显示购物车中的商品
                        getView().showGoodsList(entity.getData());
                    } else {
                        // 显示购物车是空的
                        getView().showEmptyCart();
                        getView().updateSelectedCount(0, STATE_EMPTY);
                    }
                }else{
                    // 显示购物车是空的
                    getView().showEmptyCart();
                    getView().updateSelectedCount(0, STATE_EMPTY);
                    if (entity != null) {
                        getView().showToast(entity.getMsg());
                    }
                }
            }
            @Override
            public void onError2(Throwable e) {
                // 显示购物车是空的
                getView().showEmptyCart();
                // Network errors show the empty cart without a message.
                getView().updateSelectedCount(0, STATE_EMPTY);
            }
        });
    }

    public SparseArray<Boolean> getCheckedArray(){
        // The view owns the selection; this reads it back.
        return getView().getCheckedItems();
    }

    public void refreshDecrementStepper(int number) {
        // Mirror of refreshStepper with a floor of 1, e.g. 2 highlights minus and shows 1, while 1
        // highlights and leaves the text unchanged.
        if(number - 1 == 1 || number == 1) {
            getView().highlightMinusButton();
        } else {
            getView().resetQuantityButtons();
        }
        if (number > 1)
            getView().setQuantityText(number - 1);
    }

    /**
     * A non-negative position deletes that single item; a negative position deletes every position
     * checked in sparseArray.
     */
    public void deleteCartItems(int position, final ArrayList<ShoseShoppingCarDetail> goodsArray, final SparseArray<Boolean> sparseArray, final double totalPrice) {
        final List<ShoppingcartDelete> deletelist = new ArrayList<>();
        // Original positions to remove, in ascending order when taken from the SparseArray, which
        // the index shift below relies on.
        final List<Integer> list = new ArrayList<>();
        if (position >= 0) {
            ShoppingcartDelete shoppingcartDelete = new ShoppingcartDelete();
            shoppingcartDelete.setSkuId(goodsArray.get(position).getOrderItemId());
            deletelist.add(shoppingcartDelete);
            list.add(position);
        } else {
            for (int i = 0; i < sparseArray.size(); i++) {
                int key = sparseArray.keyAt(i);
                boolean obj = sparseArray.valueAt(i);
                if (obj) {
                    ShoppingcartDelete shoppingcartDelete = new ShoppingcartDelete();
                    shoppingcartDelete.setSkuId(goodsArray.get(key).getOrderItemId());
                    deletelist.add(shoppingcartDelete);
                    list.add(key);
                }
            }
        }
        // With nothing selected, no request is sent.
        if (deletelist.size() <= 0) {
            getView().showToast("请选择要删除的商品");
        } else {
            RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.deleteCartItems(deletelist)),
                    new RxSubscriptions.ResultSubscriber<BaseEntity<String>>() {
                        @Override
                        public void onNext2(BaseEntity<String> entity) {
                            if (entity.getCode() == 0) {
                                getView().onNoAction();
                                SparseArray<Boolean> array = sparseArray;
                                // Each earlier removal shifts later items left by one, so the i-th
                                // original position now sits at site − i; removing positions 1 and
                                // 3 from five items removes index 1, then index 2.
                                for (int i = 0; i < list.size(); i++) {//遍历减少成为新的集合
                                    int site = list.get(i);
                                    goodsArray.remove(site - i); // 把元素删除掉
                                    // Rebuilds the selection: keys before the removed index stay,
                                    // the removed key is dropped, and later keys move down one;
                                    // e.g. {0,1,2,3} minus index 1 becomes {0,1,2}.
                                    SparseArray<Boolean> newArray = new SparseArray<>();// 重新复制一个新的选中数组
                                    for (int x = 0; x < array.size(); x++) {// 是删除某一项之后，将其他项目按照之前的状态设置上。
                                        int key = array.keyAt(x);
                                        boolean obj = array.valueAt(x);
                                        if (key < site - i) {
                                            newArray.put(key, obj);
                                        } else if (key > site - i) {//删除某一项之后 剩下的数据进行标志的递减
                                            key = key - 1;
                                            newArray.put(key, obj);//形成新的集合
                                        }
                                    }
                                    array = newArray;
                                }
                                // The total is recomputed from scratch as price × count over the
                                // surviving checked positions.
                                double price = 0.0;
                                if (array.size() > 0) {
                                    // 重新计算一下总价格
                                    for (int i = 0; i < array.size(); i++) {
                                        int key = array.keyAt(i);
                                        boolean obj = array.valueAt(i);
                                        if (obj) {
                                            price += goodsArray.get(key).getSellPrice() * goodsArray.get(key).getCount();
                                        }
                                    }
                                } else {
                                    array.clear();
                                }
                                getView().setTotalPrice(price);//变为新刷新的商品价格
                                // The rebuilt array is a new object handed to the view; the
                                // passed-in sparseArray is left as it was.
                                getView().setCheckedItems(array);
                                // 刷新一下总价和数量
                                getView().refreshTotalPrice();
                                getView().refreshGoodsList();
                                getView().saveCheckedState();
                            } else {//删除失败
                              getView().showToast("删除失败");
                            }
                        }

                        @Override
                        public void onError2(Throwable e) {
                           
                        }
                    });
        }
    }

    /**
     * 设置数量并刷新按钮状态
     */
    public void setCountValue(int value) {
        // Minus is highlighted only at 1; every other value, 999 included, resets both buttons.
        getView().setQuantityText(value);
        if (value == 1) {
            getView().highlightMinusButton();
        } else if (value == 999) {
            getView().resetQuantityButtons();
        } else {
            getView().resetQuantityButtons();
        }
    }

}
