/*
 * The interface the presenter uses to submit the form fields and photo parts, returning one
 * Observable of the server's response.
 */
package com.dranoto.vahoo.ui.order.drawback;

import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface DrawbackRepository {
    Observable<BaseEntity<String>> submitRefund(List< MultipartBody.Part > parts, Map<String,String> params);
}
