/*
 * Holds one delivery address: recipient name and number, province, city, district, street, full
 * address text, zip, a code, an id and a default flag. It implements Serializable with a fixed
 * serialVersionUID, so it can be written with Java serialization on its own or nested, as in the
 * delivery address of an order detail.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;

/**
 * 收货地址实体类
 *
 * @ClassName: AddressEntity
 */
public class AddressEntity implements Serializable {

    /**
     * Keeping this value fixed lets addresses serialized earlier load after compatible field
     * changes; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1109402852654488374L;

    /**
     * Field names are part of the serialized form, so renaming this or any other field makes its
     * value come back null when older data is read.
     */
    private String RecName;

    private String RecAddress;

    private String RecNumber;

    private String RecProvinces;

    private String RecZip;

    private String Id;

    private String RecCode;

    private String city;

    private String district;

    private String street;

    /**
     * Defaults to false; its accessors are isDefault and setDefault rather than getIsDefault.
     */
    private boolean isDefault;




    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Id keeps its capitalized name; the getter and setter map to it directly.
     */
    public String getId() {
        return Id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getRecAddress() {
        return RecAddress;
    }

    public String getRecCode() {
        return RecCode;
    }

    public String getRecName() {
        return RecName;
    }

    public String getRecNumber() {
        return RecNumber;
    }

    public String getRecProvinces() {
        return RecProvinces;
    }

    public String getRecZip() {
        return RecZip;
    }

    public String getStreet() {
        return street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public void setRecAddress(String recAddress) {
        this.RecAddress = recAddress;
    }

    public void setRecCode(String recCode) {
        this.RecCode = recCode;
    }

    public void setRecName(String recName) {
        this.RecName = recName;
    }

    public void setRecNumber(String recNumber) {
        this.RecNumber = recNumber;
    }

    public void setRecProvinces(String recProvinces) {
        this.RecProvinces = recProvinces;
    }

    public void setRecZip(String recZip) {
        this.RecZip = recZip;
    }

    public void setStreet(String street) {
        this.street = street;
    }

}
