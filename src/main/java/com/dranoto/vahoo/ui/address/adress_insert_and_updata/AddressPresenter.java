/*
 * Serializes an address field map to JSON, sends it through the repository's add or update
 * observable, and reports the outcome to the attached view. Each request goes through the view's
 * bindUntilDestroy before subscribing, so the view must be attached before either method is
 * called. A response code of 0 counts as success and any other code shows a failure toast.
 */
package com.dranoto.vahoo.ui.address.adress_insert_and_updata;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.Map;

import javax.inject.Inject;

import app.log.ApiLogger;

public class AddressPresenter extends BasePresenter<AddressView> {

    private AddressRepository repository;

    @Inject
    public AddressPresenter(AddressRepository repository){
        this.repository = repository;
    }

    public void addAddress(Map<String,String> info){

        // Gson writes the map as one JSON object, e.g. {"RecName":"x","code":"1"}; by Gson's
        // default settings, entries with null values are left out.
        String params = new com.google.gson.Gson().toJson(info);

        ApiLogger.log(params);

        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.addAddress(params)), new RxSubscriptions.ResultSubscriber<BaseEntity<Map<String, String>>>() {
            @Override
            public void onNext2(BaseEntity<Map<String, String>> data) {
                if (data.getCode() == 0){
                    getView().showMessage("添加成功");
                    // The new record's id is read from the "newId" key of the response data, and
                    // the message argument is passed empty.
                    getView().onAddressAdded(data.getData().get("newId"),"");
                }else
                    getView().showMessage("添加失败");
            }

            @Override
            public void onError2(Throwable e) {

            }
        });
    }

    public void updateAddress(Map<String,String> info){
        String params = new com.google.gson.Gson().toJson(info);
        // Same flow as addAddress, but it calls the update endpoint and tells the view
        // onAddressUpdated.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.updateAddress(params)), new RxSubscriptions.ResultSubscriber<BaseEntity<Map<String, String>>>() {
            @Override
            public void onNext2(BaseEntity<Map<String, String>> data) {
                if (data.getCode() == 0){
                    getView().showMessage("修改成功");
                    getView().onAddressUpdated();
                }else
                    getView().showMessage("添加失败");
            }

            @Override
            public void onError2(Throwable e) {

            }
        });
    }


}
