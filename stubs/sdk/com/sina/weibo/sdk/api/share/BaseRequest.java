// Stand-in for the Sina Weibo SDK's BaseRequest (not served here): a share request put into the
// extras of the intent that opens the Weibo app.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public abstract class BaseRequest {
    public String transaction;

    public void toBundle(Bundle bundle) {
        bundle.putString("_weibo_transaction", transaction);
    }
}
