package com.dranoto.vahoo.data.model;

/**
 * Holds a brand's icon, id, name and an integer count, filled either through setters or through
 * the three-argument constructor.
 */
public class BrandEx {
    private String brand_icon;
    private String brand_id;
    private String brand_name;
    private int count;

    public BrandEx() {
    }

    /**
     * Parameters come in the order name, id, count, not the order the fields are declared.
     * brand_icon stays null and must be set separately.
     */
    public BrandEx(String brand_name, String brand_id, int count) {
        this.brand_name = brand_name;
        this.brand_id = brand_id;
        this.count = count;
    }


    public String getBrand_icon() {
        return brand_icon;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }


    public int getCount() {
        return count;
    }

    public void setBrand_icon(String brand_icon) {
        this.brand_icon = brand_icon;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
