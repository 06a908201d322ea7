/*
 * Plain data holder for a list of Provice entries, a supplier name and three int values (Acheck,
 * Pcheck, Ccheck). Setters store the given reference as is, and getters return it, with no checks
 * or copies.
 */
package com.dranoto.vahoo.data.model;

import java.util.List;

/**
 * 功能: 地址模型
 */
public class AddressData {

    /**
     * Stays null until setPrv is called; callers that read it first must handle null.
     */
    private List<Provice> prv;//省
    private String SupplierName;
    private int  Acheck;
    private int  Pcheck;
    private int  Ccheck;

    public int getAcheck() {
        return Acheck;
    }

    public int getCcheck() {
        return Ccheck;
    }

    public int getPcheck() {
        return Pcheck;
    }

    public List<Provice> getPrv() {
        return prv;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setAcheck(int acheck) {
        Acheck = acheck;
    }

    public void setCcheck(int ccheck) {
        Ccheck = ccheck;
    }

    public void setPcheck(int pcheck) {
        Pcheck = pcheck;
    }

    public void setPrv(List<Provice> prv) {
        this.prv = prv;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }
}
