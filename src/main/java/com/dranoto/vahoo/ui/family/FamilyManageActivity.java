/*
 * Lists the current user's family members, lets one be deleted by swiping, and opens a detail
 * screen on tap. onCreate binds the views, injects the presenter and restores or reads the user
 * and foot entity. It then attaches itself as the presenter's view and sets up the title bar and
 * listeners before any load. Setup must come first because onFamilyListLoaded fills the adapter
 * that setupListeners creates. The presenter answers through the FamilyView callbacks, which
 * refill or shrink the adapter or show an error. Event bus messages 46 and 47 trigger a reload.
 */
package com.dranoto.vahoo.ui.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.event.Event;
import com.app.lib.event.EventMessage;
import com.app.lib.core.EventBus;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ToastUtils;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.main.personal.info.FamilyInfoActivity;
import com.dranoto.vahoo.ui.main.personal.info.UserInfoActivity;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

public class FamilyManageActivity extends BaseActivity implements FamilyContract.FamilyView {

    @Bind(R.id.title_bar) CommonTitleBar mTitleBar;
    @Bind(R.id.family_list_view) SwipeMenuListView mListView;
    @Bind(R.id.net_error_view) NetWorkLayoutError netErrorView;

    @Inject FamilyPresenter presenter;

    private FamilyListAdapter adapter;
    private User user;
    private UserFootEntity userFootEntity;

    /**
     * showView and hideView only switch between VISIBLE and GONE; an INVISIBLE view is left as it
     * is.
     */
    private void showView(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The network and data error cases share one error view and differ only in message and icon.
     * Both hide the list.
     */
    private void showNetworkError() {
        netErrorView.setIsNetWorkFalseMsg(getString(R.string.net_error_msg));
        netErrorView.setIvNeterror(R.drawable.neterror);
        showErrorView();
    }

    private void showErrorView() {
        showView(netErrorView);
        hideView(mListView);
    }

    private void showDataError() {
        netErrorView.setIsNetWorkFalseMsg(getString(R.string.data_error_msg));
        netErrorView.setIvNeterror(R.drawable.exception_icon);
        showErrorView();
    }

    /**
     * Shows the list and hides the error view before asking the presenter, so a retry after an
     * error clears the error view.
     */
    private void loadData() {
        showView(mListView);
        hideView(netErrorView);
        presenter.loadFamilies(user, userFootEntity);
    }

    private void setupTitleBar() {
        showView(mTitleBar);
        mTitleBar.setTxtTitle(getString(R.string.family_member));
        mTitleBar.setDrawableForImgBack(R.drawable.ico_back);
        mTitleBar.setBackWidgetOnClick(new CommonTitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        }, null);
    }

    private void setupListeners() {
        netErrorView.setRefreshOnClick(new NetWorkLayoutError.RefreshListener() {
            @Override public void onRefresh() {
                // A retry without network only shows a toast and leaves the error view up.
                if (getCustomApplication().isNetworkAvailable()) {
                    loadData();
                } else {
                    ToastUtils.showCenteredLongToast(FamilyManageActivity.this, R.string.netWork_exception);
                }
            }
        });

        adapter = new FamilyListAdapter(this);
        mListView.setAdapter(adapter);

        // Each row gets a single swipe item, a 90dp delete button, so a valid menu click always
        // has index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(FamilyManageActivity.this);
                deleteItem.setBackground(R.color.swep_btn_delete);
                deleteItem.setWidth(PixelUtils.dpToPx(FamilyManageActivity.this, 90.0F));
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitleSize(18);
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // 删除家庭成员
                        if (position == 0) {
                            ToastUtils.showCenteredToast(FamilyManageActivity.this, "不能删除自己");
                        } else {
                            ArrayList<Integer> positions = new ArrayList<>();
                            positions.add(position);
                            presenter.removeMembers(adapter.getItems(), positions);
                        }
                        break;
                }
                return false;
            }
        });

        // Taps are throttled to the first one per second, so a quick double tap opens only one
        // screen. Position 0 opens the current user's info. Other positions pass the tapped
        // FamilyEntity as a Serializable extra.
        com.jakewharton.rxbinding.widget.RxAdapterView.itemClicks(mListView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Integer>() {
        	public void onItemClick(Integer position) {
        		if (position == 0) {
        			startActivity(new Intent(FamilyManageActivity.this, UserInfoActivity.class).putExtra(
        					"USER", getCustomApplication().getCurrentUser()));
        		} else {
        			startActivity(new Intent(FamilyManageActivity.this, FamilyInfoActivity.class).putExtra(
        					"FamilyEntity", (Serializable) adapter.getItems().get(position)));
        		}
        	}

            @Override
            public void call(Integer position) {
            	onItemClick(position);
            }
        });
    }

    /**
     * Code 0 replaces the list with the data error view. Code 1 only shows a toast and keeps the
     * list. Any other code is ignored.
     */
    @Override public void onError(int code) {
        switch (code) {
            case 0:
                showDataError();
                break;
            case 1:
                ToastUtils.showCenteredToast(FamilyManageActivity.this, getString(R.string.delete_error));
                break;
        }
    }

    /**
     * Events 46 and 47 re-read the foot entity from the application before reloading. The user
     * stays as captured in onCreate.
     */
    @Override public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        switch (event.code) {
            case 46:
            case 47:
                userFootEntity = getCustomApplication().getFootEntity();
                presenter.loadFamilies(user, userFootEntity);
                break;
        }
    }

    @Override
    public void onFamilyDeleted(ArrayList<FamilyEntity> deletedFamilies, ArrayList<String> deletedFamilyIds) {
        // After the rows are removed, a count of one or zero sets MainActivity.shopCarEnabled to
        // false. Event 54, carrying the deleted ids, is then posted.
        adapter.removeAll(deletedFamilies);
        if (adapter.getCount() <= 1) MainActivity.shopCarEnabled = false;
        EventBus.getInstance().post(new Event(54, deletedFamilyIds));
    }

    /**
     * clear does not notify the list but addAll does, so the list redraws once with the new
     * contents.
     */
    @Override public void onFamilyListLoaded(List<FamilyEntity> families) {
        adapter.clear();
        adapter.addAll(families);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list);
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        // Saved state restores the user and foot entity stored by onSaveInstanceState under "user"
        // and "footInUse"; otherwise both come from the application.
        if (savedInstanceState != null) {
            user = (User) savedInstanceState.getSerializable("user");
            userFootEntity = (UserFootEntity) savedInstanceState.getSerializable("footInUse");
        } else {
            user = getCustomApplication().getCurrentUser();
            userFootEntity = getCustomApplication().getFootEntity();
        }
        // The presenter must be attached before loadData calls it.
        presenter.attach(this);

        setupTitleBar();
        setupListeners();

        // Without network the list is not requested; the error view's retry button loads it later.
        if (getCustomApplication().isNetworkAvailable()) {
            loadData();
        } else {
            showNetworkError();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("user", user);
        outState.putSerializable("footInUse", userFootEntity);
    }
}
