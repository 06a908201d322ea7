package com.dranoto.vahoo.ui.main.foot;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.ui.base.BasePresenter;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Loads the 3D foot models for the foot tab.
 */
public class FootPresenter extends BasePresenter<FootView> {

    FootRepository repository;

    @Inject
    public FootPresenter(FootRepository repository) {
        this.repository = repository;
    }

    /**
     * type "0" loads the left model, "1" the right one. An HTTP error hands its status code on as
     * the error type, any other error its class name.
     */
    public void loadFootModel(String modelDir, final String type) {
        // The download is wrapped by the view's bindUntilDestroy before it is subscribed.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.getTri(modelDir, type)),
                new RxSubscriptions.ResultSubscriber<byte[]>(false, false) {
                    @Override
                    public void onNext2(byte[] modelData) {
                        // Any type other than "0", "1" included, is reported as the right model. A
                        // null type throws here.
                        getView().onModelDownloaded(modelData, type.equals("0"));
                    }

                    @Override
                    public void onError2(Throwable e) {
                        // For example, a 404 response gives errorType "404", and an IOException
                        // gives "IOException".
                        String errorType = e instanceof HttpException
                                ? String.valueOf(((HttpException) e).code()) : e.getClass().getSimpleName();
                        getView().onError3(e.getMessage(), errorType);
                    }
                });
    }

    /**
     * Title form of a member name: long names are cut to six characters and "...".
     */
    public String formatName(String name) {
        // A null name gives an empty title instead of throwing.
        if (name == null) {
            return "";
        }
        // For example, "abcdefghi" gives "abcdef...". Names of six characters or fewer are
        // returned unchanged. Length counts UTF-16 chars.
        return name.length() > 6 ? name.substring(0, 6) + "..." : name;
    }
}
