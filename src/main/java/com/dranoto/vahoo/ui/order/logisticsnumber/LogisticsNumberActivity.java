/*
 * Collects a courier company and a tracking number for one order and submits them through the
 * injected presenter. onCreate binds views, attaches the presenter, takes the order JSON from
 * saved state or the launching intent, parses it with Gson and asks the presenter for companies,
 * which arrive through setCompanyList. OnShowLogisticsCompany shows those names in a drop-down
 * popup, and picking one fills the company text and sets companySelected. The title bar's
 * right-hand action, onMoreClick, checks both inputs and sends a request map built from the order
 * id, the current time and the entered values.
 */
package com.dranoto.vahoo.ui.order.logisticsnumber;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.common.lang.text.util.StringUtils;
import com.google.gson.Gson;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.widget.AnimatorPopWindow;
import com.dranoto.vahoo.widget.CommonTitleBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 类描述：物流码
 */
public class LogisticsNumberActivity extends BaseActivity implements LogisticsNumberView, CommonTitleBar.OnBackClickListener, CommonTitleBar.OnBackClickListener2 {

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.tv_logistics_company)
    TextView tv_logistics_company;
    @Bind(R.id.ed_logistics_number)
    EditText edLogistics_number;
    @Inject
    LogisticsNumberPresenter presenter;
    /**
     * Null until the first show with a non-empty list; after that the same popup is reused for
     * every later toggle.
     */
    AnimatorPopWindow companyPopup;
    /**
     * The raw JSON is kept so onSaveInstanceState can write it back under the same "ORDER" key
     * that onCreate reads.
     */
    String orderJson;
    List<String> companyNames;
    Orders order;
    boolean companySelected;
    @Bind(R.id.tv_logistics_company_more)
    ImageView tv_logistics_company_more;

    //显示物流公司
    public void OnShowLogisticsCompany(View view) {
        // Three cases: with no names loaded only a toast appears, an open popup is closed, and
        // otherwise the popup is built if needed and shown under the clicked view.
        if (companyNames == null || companyNames.size() == 0) {

            ToastUtils.showCenteredToast(this, "暂无物流公司");

        } else if (companyPopup != null && companyPopup.isShowing()) {

            companyPopup.dismiss();

        } else {

            // The arrow switches to its down image while the list is open; the dismiss listener
            // below sets it back, so it resets however the popup closes.
            tv_logistics_company_more.setImageResource(R.drawable.select_userfoot_down);

            // Built only once, so the adapter holds the list present at the first show and the
            // popup width is fixed from the clicked view's width at that moment.
            if (companyPopup == null) {

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_dropdown_item, companyNames);

                LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_logistics_company, null);

                ScreenAdapter.adaptView(ll);
                companyPopup = new AnimatorPopWindow(ll, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                companyPopup.setOutsideTouchable(true);
                companyPopup.setFocusable(true);
                companyPopup.setAnimationStyle(0);
                companyPopup.setBackgroundDrawable(new BitmapDrawable());
                companyPopup.setListener(new AnimatorPopWindow.AnimatorPopWindowListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd() {

                    }
                });

                ListView lvSize = (ListView) ll.findViewById(R.id.lv_logistics_companyList);
                lvSize.setAdapter(adapter);

                lvSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The company text is taken from the list at the clicked position, and
                        // that displayed text is what onMoreClick later sends as the courier.
                        tv_logistics_company.setText(companyNames.get(position));
                        // Only a pick from the list sets this flag; the submit (onMoreClick) refuses
                        // to send until it is true.
                        companySelected = true;
                        companyPopup.dismiss();
                    }
                });

                companyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        tv_logistics_company_more.setImageResource(R.drawable.select_userfoot_right);
                    }
                });

            }

            companyPopup.showAsDropDown(view);
        }
    }

    @Override
    public void setCompanyList(List<String> companyNames) {
        // Only stores the list; a null or empty list makes OnShowLogisticsCompany show a toast
        // instead of the popup.
        this.companyNames = companyNames;
    }

    @Override
    public void hideKeyboardAndFinish() {

        // The keyboard is hidden through the number field's window token before finishing, so it
        // does not stay open over the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(edLogistics_number.getWindowToken(), 0);
        }

        finish();
    }

    @Override
    public void showToast(String message) {
        // showToast and showErrorToast look the same to the user; both show a centered toast.
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void showErrorToast(String message) {
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logistics_number);
        ButterKnife.bind(this);
        // Injection comes before attach, and both after ButterKnife.bind, so the presenter exists
        // and the views are set before it can call back.
        getActivityComponent().inject(this);
        presenter.attach(this);

        titleBar.setDrawableForImgBack(R.drawable.ico_back);
        titleBar.setTxtTitle(getString(R.string.logistics_number_activity_title));
        titleBar.setTextForTxtMore("提交");

        // Passing this twice registers both the back handler, onBackClick, and the right-hand
        // action handler, onMoreClick.
        titleBar.setBackWidgetOnClick(this, this);

        if (savedInstanceState != null && StringUtils.isEmpty(savedInstanceState.getString("ORDER"))) {
            this.orderJson = savedInstanceState.getString("ORDER");
        } else {
            this.orderJson = getIntent().getStringExtra("ORDER");
        }

        Gson gson = new Gson();
        // The order must parse from the JSON, because the submit (onMoreClick) reads its order id
        // without a null check.
        this.order = gson.fromJson(orderJson, Orders.class);

        // Companies are requested last, once the order is parsed; the result comes back through
        // setCompanyList.
        presenter.loadLogisticsCompanies();
    }

    @Override
    protected void onDestroy() {

        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putString("ORDER", orderJson);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onMoreClick() {

        // The company is checked before the number, so with both missing only the company toast
        // appears.
        if (companySelected == false) {

            ToastUtils.showCenteredToast(this, "请选择物流公司");

        } else if (StringUtils.isEmpty(edLogistics_number.getText().toString())) {

            ToastUtils.showCenteredToast(this, "物流单号不能为空");

        } else {

            Date moment = new Date();
            // The dispatch time is written as year-month-day, a slash, then the 24-hour hour and
            // minute, in the device's default locale and time zone.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd/HH:mm");
            String dispatchTime = dateFormat.format(moment);

            // The courier value is the company text shown after a pick, and the tracking number is
            // the field text as typed, without trimming.
            Map<String, String> requestData = new HashMap<>();
            requestData.put("orderId", order.getOrderId());
            requestData.put("sentBack", dispatchTime);
            requestData.put("courier", tv_logistics_company.getText().toString());
            requestData.put("shipmentTrackingNo", edLogistics_number.getText().toString());
            requestData.put("customerMemo", "");

            presenter.commitLogisticsNumber(requestData);

            // Unlike hideKeyboardAndFinish, this only hides the keyboard and leaves the activity
            // open after the request is handed to the presenter.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(edLogistics_number.getWindowToken(), 0);
            }
        }

    }
}
