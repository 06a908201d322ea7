/*
 * Declares one inject overload per activity or fragment class; Java picks the overload from the
 * argument's static type at compile time. An implementing component fills in the dependencies of
 * the screen passed to it.
 */
package com.dranoto.vahoo.di.component;

import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AdressInfoModifyActivity;
import com.dranoto.vahoo.ui.address.adress_manage.AdressManageActivity;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.base.TbsFragment;
import com.dranoto.vahoo.ui.base.TbsTitleFragment;
import com.dranoto.vahoo.ui.base.WebFragment;
import com.dranoto.vahoo.ui.capture.CaptureActivity;
import com.dranoto.vahoo.ui.family.FamilyManageActivity;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.main.MainActivity;
import com.dranoto.vahoo.ui.main.foot.FootFragment;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragment;
import com.dranoto.vahoo.ui.main.personal.about.AboutVahooActivity;
import com.dranoto.vahoo.ui.main.personal.footid.MyFootIDActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.avatar.UpdateAvatarActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.nick.UpdateNickActivity;
import com.dranoto.vahoo.ui.order.comment.CommentActivity;
import com.dranoto.vahoo.ui.order.detail.OrderDetailsActivity;
import com.dranoto.vahoo.ui.order.drawback.DrawbackActivity;
import com.dranoto.vahoo.ui.order.logisticsnumber.LogisticsNumberActivity;
import com.dranoto.vahoo.ui.order.orderlist.OrderActivity;
import com.dranoto.vahoo.ui.order.placeorder.PayInfoActivity;
import com.dranoto.vahoo.ui.paysuccess.PaymentSuccessActivity;
import com.dranoto.vahoo.ui.shoplbs.LbsActivity;
import com.dranoto.vahoo.ui.shoppingcar.activity.ShoppingCarActivity;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCarFregment;
import com.dranoto.vahoo.ui.welcome.WelcomeActivity;

/**
 * activity依赖关系注入表
 */
public interface ActivityInjector {
    /**
     * Callers invoke inject(this), so the overload matches the calling screen's own class.
     */
    void inject(MainActivity activity);

    void inject(WelcomeActivity activity);

    void inject(CaptureActivity activity);

    void inject(LoginActivityEX activity);

    /**
     * WebFragment has its own entry, so it is resolved separately from the Tbs base types.
     */
    void inject(WebFragment webFragment);

    /**
     * A subclass of TbsFragment with no overload of its own resolves to this one when it passes
     * itself.
     */
    void inject(TbsFragment fragment);

    /**
     * The same fallback applies to subclasses of TbsActivity that have no entry of their own.
     */
    void inject(TbsActivity activity);

    void inject(AboutVahooActivity activity);

    void inject(UpdateAvatarActivity activity);

    void inject(AdressManageActivity activity);


    void inject(AdressInfoModifyActivity activity);

    void inject(PayInfoActivity activity);

    void inject(FootFragment fragment);

    void inject(FamilyManageActivity activity);

    void inject(MyFootIDActivity activity);

    void inject(UpdateNickActivity activity);

    void inject(ShoppingCarActivity activity);

    void inject(ShoppingCarFregment fregment);

    void inject(OrderDetailsActivity activity);

    void inject(OrderActivity activity);

    void inject(DrawbackActivity activity);

    void inject(LogisticsNumberActivity activity);

    /**
     * TbsTitleFragment has its own entry, so it never falls back to the TbsFragment overload.
     */
    void inject(TbsTitleFragment fragment);

    void inject(CommentActivity activity);

    void inject(PaymentSuccessActivity activity);

    void inject(PersonalCenterFragment fragment);

    /**
     * A new screen needs its own overload here before it can call inject(this), unless a listed
     * supertype fits it.
     */
    void inject(LbsActivity activity);

}
