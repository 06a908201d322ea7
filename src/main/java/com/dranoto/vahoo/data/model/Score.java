/*
 * Holds nine values: uu1 to uu4, each paired with an int level, plus a string uu4Des that only uu4
 * has. Every getter returns its field as stored, and nothing combines or checks the values. Unset
 * int fields read as 0 and uu4Des reads as null. ShoseHomeResume carries one Score.
 */
package com.dranoto.vahoo.data.model;

public class Score {
    /**
     * Each value and its level are separate fields, set and read independently; no setter keeps a
     * pair in step.
     */
    private int uu1;
    private int uu1Level;
    private int uu2;
    private int uu2Level;
    private int uu3;
    private int uu3Level;
    private int uu4;
    private String uu4Des;
    private int uu4Level;

    public int getUu1() {
        return uu1;
    }

    public int getUu1Level() {
        return uu1Level;
    }

    public int getUu2() {
        return uu2;
    }

    public int getUu2Level() {
        return uu2Level;
    }

    public int getUu3() {
        return uu3;
    }

    public int getUu3Level() {
        return uu3Level;
    }

    public int getUu4() {
        return uu4;
    }

    public String getUu4Des() {
        return uu4Des;
    }

    public int getUu4Level() {
        return uu4Level;
    }

    public void setUu1(int uu1) {
        this.uu1 = uu1;
    }

    public void setUu1Level(int uu1Level) {
        this.uu1Level = uu1Level;
    }

    public void setUu2(int uu2) {
        this.uu2 = uu2;
    }

    public void setUu2Level(int uu2Level) {
        this.uu2Level = uu2Level;
    }

    public void setUu3(int uu3) {
        this.uu3 = uu3;
    }

    public void setUu3Level(int uu3Level) {
        this.uu3Level = uu3Level;
    }

    public void setUu4(int uu4) {
        this.uu4 = uu4;
    }

    public void setUu4Des(String uu4Des) {
        this.uu4Des = uu4Des;
    }

    public void setUu4Level(int uu4Level) {
        this.uu4Level = uu4Level;
    }


}
