package com.dranoto.vahoo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dranoto.vahoo.ui.base.TbsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives JPush broadcasts. Opening a notification whose extras carry a "url" shows that page in
 * TbsActivity, with this class's name as ActionType so the page knows a push opened it.
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // Only the opened-notification broadcast is handled; other broadcasts and those without
        // extras are ignored.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) || extras == null) {
            return;
        }
        String url;
        try {
            // optString gives "" for a missing url, which the empty check below drops; extras that
            // are not JSON are dropped too.
            url = new JSONObject(extras).optString("url");
        } catch (JSONException e) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Intent page = new Intent(context, TbsActivity.class);
            page.putExtra("url", url);
            page.putExtra("ActionType", JPushReceiver.class.getName());
            // A receiver's context is not an activity, so NEW_TASK is needed to start one from it.
            page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(page);
        }
    }
}
