package com.dranoto.vahoo.data.model;

/**
 * A province row of the local address database.
 */
public class Provice {
    /**
     * The City rows of this province carry this value as their pid.
     */
    private int id;
    private String name;

    public Provice(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }
}
