/*
 * Holds one row of SHOSE_ID_LIST as plain fields with getters and setters; ShoseIdListDao copies
 * values between these fields and the table's columns.
 */
package com.dranoto.vahoo.data.dao;

/**
 * Entity mapped to table "SHOSE_ID_LIST".
 */
public class ShoseIdList {

    /**
     * Stays null until the row is inserted, after which the DAO writes the assigned row id back
     * here.
     */
    private Long id;
    private String ShoseId;
    private String FatherTagId;
    private String TagId;
    private Integer SortPosition;

    public ShoseIdList() {
    }

    public ShoseIdList(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow column order, matching how ShoseIdListDao.readEntity passes them. Every
     * field is boxed, so null stands for SQL NULL.
     */
    public ShoseIdList(Long id, String ShoseId, String FatherTagId, String TagId, Integer SortPosition) {
        this.id = id;
        this.ShoseId = ShoseId;
        this.FatherTagId = FatherTagId;
        this.TagId = TagId;
        this.SortPosition = SortPosition;
    }

    public String getShoseId() {
        return ShoseId;
    }

    public void setShoseId(String ShoseId) {
        this.ShoseId = ShoseId;
    }

    public String getFatherTagId() {
        return FatherTagId;
    }

    public void setFatherTagId(String FatherTagId) {
        this.FatherTagId = FatherTagId;
    }

    public String getTagId() {
        return TagId;
    }

    public void setTagId(String TagId) {
        this.TagId = TagId;
    }

    public Integer getSortPosition() {
        return SortPosition;
    }

    public void setSortPosition(Integer SortPosition) {
        this.SortPosition = SortPosition;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
