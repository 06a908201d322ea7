/*
 * Loads, orders and deletes the user's addresses through AddressRepository and pushes the results
 * to an AddressManageView. loadProvinces fetches the code-to-name province table, hands it to the
 * view and then calls loadAddresses. loadAddresses swaps each address's province code for its name
 * and reorders the list so the default comes first. The reordered list is kept in the addresses
 * field, and deleteAddress removes an entry by index from that same list, so the positions passed
 * in must match the list last shown. Every request goes through getView(), and the activity
 * attaches itself before any load.
 */
package com.dranoto.vahoo.ui.address.adress_manage;

import android.util.SparseArray;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AddressManagePresenter extends BasePresenter<AddressManageView> {

    /**
     * The ordered list last sent to showAddresses, which the adapter also holds; deleteAddress
     * edits it in place.
     */
    List<AddressEntity> addresses;
    private AddressRepository repository;
    /**
     * Keeps its value between loads, so the fallback to the first address applies only while it is
     * still null.
     */
    private  AddressEntity selectedAddress;

    @Inject
    public AddressManagePresenter(AddressRepository repository) {

        this.repository = repository;
    }
    // 调整adapter顺序
    private List<AddressEntity>  reorderAddresses(List<AddressEntity> listAddress,String selectedId,int position){
        if(listAddress==null)
            listAddress=addresses;
        List<AddressEntity>listAddress2=new ArrayList<>();
        if(position!=-1)
           listAddress.remove(position);
        int defaultPosition = 0;
        for (int i=0;i<listAddress.size();i++){
            if(listAddress.get(i).getId().equals(selectedId)){
                listAddress.get(i).setDefault(true);
                defaultPosition=i;
            }else{
                listAddress.get(i).setDefault(false);
            }
        }
        if(listAddress.size()>0) {
            listAddress2.add(listAddress.get(defaultPosition));
            for (int i = 0; i < listAddress.size(); i++) {
                if(defaultPosition!=i)
                    listAddress2.add(listAddress.get(i));
            }
        }
        return listAddress2;
    }
    @Override
    public void detach() {

        super.detach();
    }

    @Override
    public void attach(AddressManageView view) {

        super.attach(view);
    }
    public void deleteAddress(String id,final int position){
        // On a code of 0 the reply names the new default under "defaultAdd"; the cached list loses
        // the deleted row and is reordered around that id. Example: [A,B,C] with position 0 and
        // new default B gives [B,C].
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.removeAddress(id)), new RxSubscriptions.ResultSubscriber<BaseEntity<Map<String, String>>>() {
            @Override
            public void onNext2( BaseEntity<Map<String, String>> entity) {
                if(entity.getCode()==0){
                    String addressId=entity.getData().get("defaultAdd");
                    addresses=reorderAddresses(null,addressId,position);
                    getView().showAddresses(addresses);
                    getView().showToast("删除成功");
                }
                else
                    getView().showError("删除失败");
            }

            @Override
            public void onError2( Throwable e) {
                getView().showError(e.getMessage());
            }

        });
    }
    public void loadAddresses(boolean hasShowLoading,boolean hasCache,boolean hasErrorRetry,final SparseArray<String> provinces) {
        // The three flags are passed straight to the subscriber to control loading display,
        // caching and error retry for this request.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.fetchAddresses()), new RxSubscriptions.ResultSubscriber<BaseEntity<ArrayList<AddressEntity>>>(hasShowLoading,hasCache,hasErrorRetry) {
            @Override
            public void onNext2( BaseEntity<ArrayList<AddressEntity>> entity) {
                    if(entity.getCode()==0){
                        List<AddressEntity> addresses=entity.getData();
                        if(addresses!=null&&addresses.size()>0) {
                            for (int i = 0; i < addresses.size(); i++) {
                                // Each province field must hold an int code; a code missing from
                                // the table becomes an empty string.
                                String provincesName=provinces.get(Integer.parseInt(addresses.get(i).getRecProvinces()),"");
                                addresses.get(i).setRecProvinces(provincesName);
                                // If several entries are flagged default, the last one wins.
                                if(addresses.get(i).isDefault()){
                                   selectedAddress=addresses.get(i);
                                }
                            }
                            if(selectedAddress==null) {
                                selectedAddress = addresses.get(0);
                            }
                            // Position -1 reorders without removing anything, so the chosen
                            // address leads the list.
                            AddressManagePresenter.this.addresses = reorderAddresses(addresses,selectedAddress.getId(),-1);
                            getView().showAddresses(AddressManagePresenter.this.addresses);
                        }
                        else
                            getView().showAddresses(new ArrayList<AddressEntity>());
                    }else{
                        // A non-zero code shows the empty state, while a successful reply with no
                        // data shows an empty list instead.
                        getView().showEmptyState();
                    }
            }

            @Override
            public void onError2(Throwable e) {
                getView().showEmptyState();
                getView().showError(e.getMessage());
            }
        });
    }
    public void loadProvinces() {
        // Shows loading and allows error retry, with no caching; a non-zero code leaves the view
        // unchanged.
        RxSubscriptions.subscribe2(getView().bindUntilDestroy(repository.fetchProvinces()),  new RxSubscriptions.ResultSubscriber<BaseEntity<Map<Integer, String>>>(true,false,true) {
            @Override
            public void onNext2( BaseEntity<Map<Integer, String>> entity) {
                SparseArray<String> provinces=new SparseArray<>();
                if(entity.getCode()==0) {
                    // Copies the map into a SparseArray keyed by province code, the form
                    // loadAddresses looks names up in.
                    Iterator iter = entity.getData().entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) iter.next();
                        provinces.put(entry.getKey(), entry.getValue());
                    }
                    getView().showProvinces(provinces);
                    // Addresses are fetched only after the provinces, since their codes need the
                    // table to be translated.
                    loadAddresses(false,true,false,provinces);
                }
            }

            @Override
            public void onError2( Throwable e) {
            }
        });
    }

}
