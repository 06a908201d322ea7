/*
 * Turns the numeric province code on an address into its name for the payment-success screen. With
 * a dictionary it converts at once and shows the address. Without one it fetches the dictionary,
 * gives it to the view for caching and calls itself again with it, so the address is shown after
 * one request. A failed request shows the address without conversion.
 */
package com.dranoto.vahoo.ui.paysuccess;

import android.util.SparseArray;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.Map;

import javax.inject.Inject;

public class PaymentSuccessPresenter extends BasePresenter<PaySuccessView> {

    @Inject
    PaymentSuccessModel model;

    @Inject
    public PaymentSuccessPresenter(PaymentSuccessModel model) {
        this.model = model;
    }

    @Override
    public void detach() {
        super.detach();
    }

    public void fillProvince(final AddressEntity addressEntity, SparseArray<String> sparseArray) {
        if (sparseArray != null) {
            try {
                // A non-numeric code or a null address is caught and logged, and a code missing
                // from the dictionary becomes null. The finally block still shows the address in
                // every case.
                String content = sparseArray.get(Integer.parseInt(addressEntity.getRecProvinces()));
                addressEntity.setRecProvinces(content);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                getView().showAddress(addressEntity);
            }
        } else {
            RxSubscriptions.subscribe2(getView().bindUntilDestroy(model.getProvinces()),
                    new RxSubscriptions.ResultSubscriber<BaseEntity<Map<Integer, String>>>(true, true) {
                        @Override
                        public void onNext2(BaseEntity<Map<Integer, String>> baseEntity) {
                            if (baseEntity.getCode() == 0) {
                                if (baseEntity.getCode() == 0) {
                                    final SparseArray<String> sparseArray1 = new SparseArray<String>();
                                    // getData must be non-null on success, since its entries are
                                    // copied directly.
                                    for (Map.Entry<Integer, String> entry : baseEntity.getData().entrySet()) {
                                        sparseArray1.put(entry.getKey(), entry.getValue());
                                    }
                                    getView().showOrderInfo(sparseArray1);
                                    // The recursive call now has a non-null dictionary, so it
                                    // takes the conversion branch and does not fetch again.
                                    fillProvince(addressEntity, sparseArray1);
                                } else {
                                    getView().showMessage(baseEntity.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError2(Throwable ex) {
                            getView().showAddress(addressEntity);

                        }
                    });
        }
    }

    @Override
    public void attach(PaySuccessView view) {
        super.attach(view);
    }
}
