/*
 * Picks the upload endpoint for a comment from whether any images are attached, then hands the
 * call to the API service.
 */
package com.dranoto.vahoo.ui.order.comment;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class CommentRepositoryImpl implements CommentRepository
{

    ApiService dataStore;

    public CommentRepositoryImpl(ApiService dataStore) {
        this.dataStore = dataStore;
    }


    @Override
    public Observable<BaseEntity<Object>> submitComment(List<MultipartBody.Part> imageParts,
                                                        Map<String, String> params) {
        // A null or empty list uses the plain endpoint with only the parameters, as for a comment
        // with no photos.
        if (imageParts != null && imageParts.size() > 0) {

            return dataStore.addUserAppraisalWithImages(imageParts, params);
        }
        return dataStore.addUserAppraisal(params);
    }
}
