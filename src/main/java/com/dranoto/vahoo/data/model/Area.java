package com.dranoto.vahoo.data.model;

/**
 * A area row of the local address database; pid is its city's id.
 */
public class Area {
    private int id;
    /**
     * The id of the City this area belongs to.
     */
    private int pid;
    private String name;

    public Area(int id, int pid, String name) {
        this.id = id;
        this.pid = pid;
        this.name = name;
    }

    public int getId() {
        return id;
    }
}
