/*
 * Contract for submitting a comment: it takes the image parts and form parameters and returns an
 * Observable of the server's response.
 */
package com.dranoto.vahoo.ui.order.comment;

import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface CommentRepository
{
    Observable<BaseEntity<Object>> submitComment(List<MultipartBody.Part> imageParts, Map<String, String> params);
}
