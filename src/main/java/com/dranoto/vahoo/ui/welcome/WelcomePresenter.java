/*
 * Holds the welcome screen's logic: checkLogin asks LocalUserStore for the saved user and reports
 * to the attached view. loadAdImage picks a cached ad image from app storage and pushes its stored
 * metadata to the view, and startCountdown yields the seconds the view counts down. A view must be
 * attached first, since both checkLogin and the metadata step call getView().
 */
package com.dranoto.vahoo.ui.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.dranoto.vahoo.utils.ImageUtils;
import com.dranoto.vahoo.data.model.AdPictureData;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import timber.log.Timber;

public class WelcomePresenter extends BasePresenter<WelcomeView> {

  private LocalUserStore userStore;

  @Inject public WelcomePresenter(LocalUserStore userStore) {
    this.userStore = userStore;
  }

  public Bitmap loadAdImage(Context context) {
    Bitmap bitmap = null;
    File dir = new File(context.getFilesDir().getPath() + "/image");
    if (dir.exists()) {
      File[] files = dir.listFiles();
      if (files != null && files.length > 0) {
        Timber.d(files.length + "-----项目本地储存files/image广告文件数据");
        // Math.random() is below 1, so with 3 files the index is 0, 1 or 2, each equally likely.
        File fileToLoad = files[(int) (Math.random() * files.length)];
        if (fileToLoad.isDirectory()
                || !fileToLoad.exists()) {
        } else {
          Timber.d(fileToLoad.getName() + "");
          loadAdFromPrefs(context,fileToLoad.getName());
          bitmap = ImageUtils.decodeFile(fileToLoad.getPath());
        }
      } else {
        // An empty image folder clears the saved datetime entry, while a missing folder leaves the
        // preferences untouched.
        context.getSharedPreferences("PictureData", Context.MODE_PRIVATE).edit().remove("datetime").commit();
      }
    }
    return bitmap;
  }

  /**
   * A negative count is clamped to 0. interval emits 0, 1, 2… each second on the main thread, each
   * mapped to start minus tick, and take keeps countVal+1 values: 3 gives 3, 2, 1, 0, and 0 gives
   * only 0.
   */
  public Observable<Integer> startCountdown(final int countdown) {
    int countVal;
    if (countdown < 0) {
      countVal = 0;
    } else {
      countVal = countdown;
    }
    final int start = countVal;
    return Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new Func1<Long, Integer>() {
              @Override
              public Integer call(Long aLong) {
                return start - aLong.intValue();
              }
            })
            .take(countVal + 1);
  }

  @Override public void detach() {
    super.detach();
  }

  /**
   * Metadata is stored as JSON keyed by the image file name; with no entry, the view's current ad
   * item stays as it was.
   */
  public void loadAdFromPrefs(Context context,String name) {
    SharedPreferences pm = context.getSharedPreferences("PictureData", Context.MODE_PRIVATE);
    String json = pm.getString(name, "");
    if (!json.equals("")) {
      Gson gson = new Gson();
      AdPictureData.AdPictureItem pictureItem = gson
              .fromJson(json, AdPictureData.AdPictureItem.class);
      getView().setAdItem(pictureItem);
    }
  }

  @Override public void attach(WelcomeView view) {
    super.attach(view);
  }


  public void checkLogin() {
    User user = userStore.loadLocalUser();
    if (user != null) {
      getView().onLoginChecked(true, user);
    } else {
      getView().onLoginChecked(false, null);
    }
  }
}
