/*
 * Presents a bottom share sheet whose targets depend on which of Weibo, WeChat and QQ are
 * installed, and shares a screenshot of the current activity. The first show() call builds the
 * sheet, the ShareHelper and the item list. Each later show() that opens the sheet captures the
 * window again into shareBitmap. A grid click reaches onShareItemSelected, which sends the bitmap
 * straight to WeChat or Weibo. For the QQ targets it runs SaveImageTask, which writes the bitmap
 * to a cache file and hands that file's path to QQ. The context must be a BaseActivity.
 */
package com.dranoto.vahoo.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.log.ApiLogger;
import com.app.lib.util.ImageUtils;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.MyDialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.PermissionHelper;
import com.dranoto.vahoo.data.share.AppConstants;
import com.dranoto.vahoo.data.share.ShareHelper;
import com.dranoto.vahoo.data.model.ShareEnity;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.base.ShareAdapter;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class ShareDialog {
	/**
	 * Created in the first show() call, so getShareHelper() returns null before then.
	 */
	ShareHelper shareHelper;
	Context context;
	BaseActivity activity;
	Bitmap shareBitmap;
	DialogPlus dialog;
	List<ShareEnity> shareItems;
	String shareText, shareTitle, cachePath;
	/**
	 * Number of targets found when the sheet was built. When it is zero, later show() calls show a
	 * toast instead of opening the sheet.
	 */
	private int shareCount;

	public ShareDialog(Context context, String shareTitle) {
		this.context = context;
		// This cast throws ClassCastException unless the context is a BaseActivity.
		this.activity = (BaseActivity) context;
		this.shareTitle = shareTitle;
		shareItems = new ArrayList<>();
		// Base directory for the QQ image cache. SaveImageTask appends the folder name directly to
		// it.
		cachePath = PixelUtils.getStoragePath(this.activity, AppConstants.appDirName);
	}

	public ShareHelper getShareHelper() {
		return shareHelper;
	}

	/**
	 * Dismisses the sheet first, then acts on the label of the clicked item. For the two QQ labels
	 * the image is written to disk, and the share happens later in SaveImageTask. The WeChat,
	 * Moments and Weibo labels share shareBitmap directly. If shareBitmap is null, any label, the
	 * QQ ones included, also ends in the not-ready toast.
	 */
	public void onShareItemSelected(int position) {
		shareText = shareItems.get(position).getShareText();
		dialog.dismiss();
		if (shareText.equals("QQ好友") || shareText.equals("QQ空间")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				PermissionHelper ph = new PermissionHelper(context);
				// When the permission is missing, this call only makes the request; no image is
				// saved and no QQ share starts.
				if (ph.isPermissionMissing(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					ph.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1313);
				} else {
					saveShareImage();
				}
			} else {
				saveShareImage();
			}
		}
		if (shareBitmap != null) {
			if (shareText.equals("微信")) {
				shareHelper.shareImageToWeChat(activity, shareBitmap, false);
			} else if (shareText.equals("朋友圈")) {
				// Moments sharing needs timeline support in the installed WeChat; otherwise a
				// toast tells the user.
				if (shareHelper.isWeChatTimelineSupported()) {
					shareHelper.shareImageToWeChat(activity, shareBitmap, true);
				} else {
					ToastUtils.showCenteredToast(activity, "您的微信版本不支持朋友圈分享");
				}
			} else if (shareText.equals("微博")) {
				shareHelper.registerWeibo(activity);
				shareHelper.shareToWeibo(activity, null, shareBitmap);
			}
		} else {
			ToastUtils.showCenteredToast(activity, "图片没有准备好，请稍后重试");
		}
	}


	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void show() {
		// Setup runs once; later calls reuse the built dialog, item list and count.
		if (dialog == null) {
			shareHelper = new ShareHelper();
			View view = ScreenAdapter.inflateScaled(
					context,
					R.layout.pop_more_share_detail);
			dialog = MyDialogPlus.newDialog(context)
					.setContentHolder(new ViewHolder(view))
					.setCancelable(true)
					.setGravity(Gravity.BOTTOM)
					.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss(DialogPlus dialog) {

						}
					})
					.setOutMostMargin(0, 0, 0, 0)
					.setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
					.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
					.create();
			final GridView gridView = (GridView) view
					.findViewById(R.id.share_gridView);
			LinearLayout dismiss = (LinearLayout) view
					.findViewById(R.id.ll_dismiss_share);
			dismiss.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Items are added in a fixed order: Weibo, WeChat, Moments, QQ friends, QZone. With
			// all three apps installed the grid holds five entries, and a missing app drops its
			// entries.
			shareItems.clear();
			shareHelper.initTencent(activity);
			shareHelper.registerWeibo(activity);
			shareHelper.registerWeChat((Context) activity);
			if (shareHelper.isWeiboInstalled()) {
				ShareEnity item0 = new ShareEnity("微博",
						R.drawable.share_wb);
				shareItems.add(item0);
			}
			if (shareHelper.isWeChatInstalled()) {
				ShareEnity item1 = new ShareEnity("微信",
						R.drawable.share_wx);
				shareItems.add(item1);
				ShareEnity item2 = new ShareEnity("朋友圈",
						R.drawable.share_wf);
				shareItems.add(item2);
			}

			if (shareHelper.isQqInstalled(activity)) {
				ShareEnity item3 = new ShareEnity("QQ好友",
						R.drawable.share_qq);
				shareItems.add(item3);
				ShareEnity item4 = new ShareEnity("QQ空间",
						R.drawable.share_qzone);
				shareItems.add(item4);
			}
			// With no targets the method returns after the dialog already exists, leaving
			// shareCount at zero. Each later call therefore skips setup and reaches the toast in
			// the else branch below.
			if (shareItems.size() <= 0) {
				ToastUtils.showCenteredToast(
						activity, "您还未安装微博、微信和qq，无法分享");
				return;
			}
			shareCount = shareItems.size();
			ShareAdapter adapter = new ShareAdapter(shareItems, activity);
			gridView.setAdapter(adapter);

			// throttleFirst passes the first click and drops further clicks for one second, so a
			// double tap triggers only one share.
			RxAdapterView.itemClicks(gridView)
					.throttleFirst(1, TimeUnit.SECONDS)
					.subscribe(new Subscriber<Integer>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onNext(Integer position) {
							onShareItemSelected(position);
						}
					});

			final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
			// Consumes every touch on the root view. It dismisses only when a finger lifts above
			// the top of the content layout, which is the area above the sheet.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int top = layout.getTop();
					int ey = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (ey < top)
							dialog.dismiss();
					}
					return true;
				}
			});
		}
		if (!dialog.isShowing()) {
			// The screenshot is taken before the sheet opens, so the sheet does not appear in it.
			if (shareCount > 0) {
				Window window = activity.getWindow();
				View decor = window.getDecorView();
				Bitmap b = ImageUtils.captureView(decor);
				Rect frame = new Rect();
				decor.getWindowVisibleDisplayFrame(frame);
				// The visible frame's top is the status bar height, and the bitmap is cropped
				// below it. For example, a 1080x1920 decor with frame.top 63 yields a 1080x1857
				// image starting at y 63.
				int statusBarHeight = frame.top;
				shareBitmap = Bitmap.createBitmap(b, 0, statusBarHeight, decor.getWidth(),
						decor.getHeight() - statusBarHeight);
				dialog.show();
			} else {
				ToastUtils.showCenteredToast(
						activity, "您还未安装微博、微信和qq，无法分享");

			}
		}
	}

	/**
	 * Runs SaveImageTask with the current label and cache path; the task writes a file only for
	 * the QQ labels.
	 */
	public void saveShareImage() {
		new SaveImageTask().execute(shareText, cachePath);
	}

	/**
	 * Writes shareBitmap to a PNG in the cacheshare folder on a background thread, then starts the
	 * QQ or QZone share on the main thread with that file's path.
	 */
	class SaveImageTask extends AsyncTask<String, Integer, String> {
		long createTime;
		String shareType;

		SaveImageTask() {
			// The creation time in milliseconds names the file, and onPostExecute rebuilds the
			// same path from it.
			createTime = System.currentTimeMillis();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				shareType = params[0];
				String cachePath = params[1];
				if (shareType.equals("QQ好友") || shareType.equals("QQ空间")) {
					// Files already in the folder are deleted so only the newest image remains;
					// the folder is created if it does not exist.
					File cacheShare = new File(cachePath + "cacheshare");
					if (cacheShare.exists()) {
						File[] childPics = cacheShare.listFiles();
						if (childPics != null && childPics.length > 0) {
							for (int i = 0; i < childPics.length; i++) {
								childPics[i].delete();
							}
						}
					} else {
						cacheShare.mkdir();
					}
					File cachePic = new File(cacheShare.getPath() + "/" + createTime);
					FileOutputStream out = new FileOutputStream(cachePic);
					// The quality value of 100 has no effect for PNG, which is lossless.
					shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					out.close();
				}

			} catch (IOException e) {
				// Any exception, including one caused by a null shareBitmap, is logged and
				// reported as fail.
				ApiLogger.logError(e, "saveImagesByThread");
				return "fail";
			} catch (Exception e) {
				ApiLogger.logError(e, "saveImagesByThread");
				return "fail";
			}

			return "success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ApiLogger.logInfo("SaveImageTask-----" + result);
			// The result string is only logged; the share call is made on either outcome. The path
			// is rebuilt from getStoragePath plus the folder name and createTime, so it matches
			// the file written in doInBackground.
			if (shareType.equals("QQ好友")) {
				shareHelper.shareToQq(activity, "哇吼", shareTitle, AppConstants.shareUrl,
						PixelUtils.getStoragePath(activity, AppConstants.appDirName) + "cacheshare/" + createTime, new ShareListener());

			} else if (shareType.equals("QQ空间")) {
				shareHelper.shareToQzone(activity, "哇吼", shareTitle, AppConstants.shareUrl,
						PixelUtils.getStoragePath(activity, AppConstants.appDirName) + "cacheshare/" + createTime, new ShareListener());

			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Shows one toast for each QQ or QZone callback: success, error or cancel.
	 */
	class ShareListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			ToastUtils.showCenteredToast(activity, "分享成功");
		}

		@Override
		public void onError(UiError arg0) {
			ToastUtils.showCenteredToast(activity, "分享失败.");
		}

		@Override
		public void onCancel() {
			ToastUtils.showCenteredToast(activity, "分享取消.");
		}

	}

}
