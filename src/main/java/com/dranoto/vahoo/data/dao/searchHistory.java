package com.dranoto.vahoo.data.dao;

/**
 * Entity mapped to table "SEARCH_HISTORY".
 * A search keyword the user entered.
 */
public class searchHistory {

    /**
     * Null until inserted; searchHistoryDao writes the row id back.
     */
    private Long id;
    private String keyword;

    /**
     * The only constructor, which readEntity uses with column 0 as id and column 1 as keyword.
     */
    public searchHistory(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
