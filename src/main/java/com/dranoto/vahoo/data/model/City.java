package com.dranoto.vahoo.data.model;

/**
 * A city row of the local address database; pid is its province's id.
 */
public class City {
    private int id;
    /**
     * The id of the Provice this city belongs to.
     */
    private int pid;
    private String name;

    public City(int id, int pid, String name) {
        this.id = id;
        this.pid = pid;
        this.name = name;
    }

    public int getId() {
        return id;
    }
}
