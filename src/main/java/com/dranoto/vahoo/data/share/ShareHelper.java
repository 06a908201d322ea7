/*
 * Sends shares to QQ and Qzone through the Tencent SDK, to Weibo through its share API, and to
 * WeChat through IWXAPI. Each SDK handle stays null until its setup method runs (initTencent,
 * registerWeibo, registerWeChat). The share, install-check and result methods for that SDK use the
 * handle directly, so setup must come first. Requests carry the current time in milliseconds as
 * their transaction; QQ results return through onQqActivityResult and Weibo responses through
 * handleWeiboResponse.
 */
package com.dranoto.vahoo.data.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class ShareHelper {

	/**
	 * The same id is used both to create and to register the WeChat API.
	 */
	public static String wechatAppId =  "YOUR_WECHAT_APP_ID";

	private Tencent tencentApi;
	private IWeiboShareAPI weiboApi;
	private IWXAPI wxApi;

	private String weiboAppKey = "YOUR_WEIBO_APP_KEY";
	private String qqAppId = "YOUR_QQ_APP_ID";
	/**
	 * Thumbnail edge in pixels; both sides are set to 150, so a 600x300 image becomes a stretched
	 * 150x150 thumbnail.
	 */
	private int thumbSize = 150;

	/**
	 * Looks up the QQ package, and a NameNotFoundException means it is not installed; it uses only
	 * the PackageManager, so it works before initTencent.
	 */
	public boolean isQqInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getApplicationInfo("com.tencent.mobileqq",
					PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	private void sendWeiboImage(Activity activity, Bitmap bitmap) {
		WeiboMessage weiboMessage = new WeiboMessage();
		ImageObject im = new ImageObject();
		im.setImageObject(bitmap);
		weiboMessage.mediaObject = im;
		SendMessageToWeiboRequest wbreq = new SendMessageToWeiboRequest();
		wbreq.transaction = String.valueOf(System.currentTimeMillis());
		wbreq.message = weiboMessage;
		weiboApi.sendRequest(activity, wbreq);
	}

	private void sendWeiboTextAndImage(Activity activity, String content,
			Bitmap bitmap) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.text = content;
		weiboMessage.textObject = textObject;

		ImageObject im = new ImageObject();
		im.setImageObject(bitmap);

		weiboMessage.imageObject = im;
		SendMultiMessageToWeiboRequest wbreq = new SendMultiMessageToWeiboRequest();
		wbreq.transaction = String.valueOf(System.currentTimeMillis());
		wbreq.multiMessage = weiboMessage;
		weiboApi.sendRequest(activity, wbreq);
	}

	/**
	 * The host activity forwards its onActivityResult here, and it is passed unchanged to the
	 * Tencent SDK; initTencent must have run first.
	 */
	public void onQqActivityResult(int requestCode, int resultCode, Intent data) {
		tencentApi.onActivityResult(requestCode, resultCode, data);
	}

	public void registerWeibo(Activity activity) {
		weiboApi = WeiboShareSDK.createWeiboAPI(activity, weiboAppKey);
		weiboApi.registerApp();
	}

	public void shareToQq(Activity activity, String title, String desc,
			String shareUrl, String picUrl, IUiListener listener) {
		Bundle bundle = new Bundle();
		// req_type and cflag are fixed integers passed to the SDK as they are; the local picture
		// path goes under imageLocalUrl.
		bundle.putInt("req_type", 5);
		bundle.putString("title", title);
		// TextUtils.isEmpty treats null and "" alike, so a blank description leaves the summary
		// key out instead of sending an empty value.
		if (!TextUtils.isEmpty(desc)) {
			bundle.putString("summary", desc);
		}
		bundle.putString("targetUrl", shareUrl);
		bundle.putString("imageLocalUrl", picUrl);
		bundle.putInt("cflag", 2);

		tencentApi.shareToQQ(activity, bundle, listener);
	}

	public void shareToQzone(Activity activity, String title, String desc,
			String shareUrl, String picUrl, IUiListener listener) {

		Bundle bundle = new Bundle();
		// Qzone uses a different req_type and takes images as a list, so picUrl is wrapped in a
		// one-element list; a null picUrl becomes a list holding null.
		bundle.putInt("req_type", 1);
		bundle.putString("title", title);
		if (!TextUtils.isEmpty(desc)) {
			bundle.putString("summary", desc);
		}
		bundle.putString("targetUrl", shareUrl);
		ArrayList<String> imageUrls = new ArrayList<>();
		imageUrls.add(picUrl);
		bundle.putStringArrayList("imageUrl", imageUrls);
		tencentApi.shareToQzone(activity, bundle, listener);
	}

	public void registerWeChat(Context context) {
		wxApi = WXAPIFactory.createWXAPI(context, wechatAppId, false);
		wxApi.registerApp(wechatAppId);
	}

	public void handleWeiboResponse(IWeiboHandler.Response response, Intent intent) {
		weiboApi.handleWeiboResponse(intent, response);
	}

	public void initTencent(Context context) {
		tencentApi = Tencent.createInstance(qqAppId, context);
	}

	public boolean isWeChatInstalled() {
		return wxApi.isWXAppInstalled();
	}

	/**
	 * Returns false when the installed WeChat reports an API level below
	 * TIMELINE_SUPPORTED_VERSION; registerWeChat must run first.
	 */
	public boolean isWeChatTimelineSupported() {
		return wxApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
	}

	public boolean isWeiboInstalled() {
		return weiboApi.isWeiboAppInstalled();
	}

	/**
	 * The full bitmap is the shared image and a scaled copy becomes the PNG thumbnail; the
	 * original is not recycled. timeline selects the timeline scene, otherwise a chat session.
	 */
	public boolean shareImageToWeChat(Context context, Bitmap bitmap,
			boolean timeline) {
		boolean shared = false;
		WXImageObject imageObject = new WXImageObject(bitmap);
		WXMediaMessage mediaMessage = new WXMediaMessage();
		mediaMessage.mediaObject = imageObject;
		mediaMessage.title = "smsmsm";
		mediaMessage.thumbData = BitmapUtils.toPngBytes(
				Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true),
				false);

		if (mediaMessage.thumbData != null) {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = mediaMessage;
			req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
			wxApi.sendReq(req);
			// true only means the request was handed to WeChat, not that the user finished
			// sharing.
			shared = true;
		}

		return shared;
	}

	public boolean shareToWeibo(Activity activity, String textContent,
			Bitmap bitmap) {
		boolean isShared = false;
		// If the Weibo app does not report API support, nothing is sent and false is returned.
		if (weiboApi.isWeiboAppSupportAPI()) {
			int supportApi = weiboApi.getWeiboAppSupportAPI();

			// Text and image go together only when the app's API level is at least
			// WEIBO_MULTI_MESSAGE_SUPPORTED_VERSION and the text is non-empty; for example, level
			// 10350 with text "hi" sends the image alone and drops the text.
			if (supportApi >= WEIBO_MULTI_MESSAGE_SUPPORTED_VERSION
					&& !TextUtils.isEmpty(textContent)) {
				sendWeiboTextAndImage(activity, textContent, bitmap);
			} else {
				sendWeiboImage(activity, bitmap);
			}
			isShared = true;
		}
		return isShared;
	}

	/* 微信客户端支持朋友圈分享所需的最低API版本 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	/* 微博支持多消息支持的版本 */
	private static final int WEIBO_MULTI_MESSAGE_SUPPORTED_VERSION = 10351;

}
