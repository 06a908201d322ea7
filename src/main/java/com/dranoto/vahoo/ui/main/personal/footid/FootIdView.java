/*
 * View contract: lifecycle binding plus a callback that receives a base64 image string.
 */
package com.dranoto.vahoo.ui.main.personal.footid;

import com.dranoto.vahoo.ui.base.LifecycleBinder;

public interface FootIdView extends LifecycleBinder {

    void showFootIdImage(String base64);
}
