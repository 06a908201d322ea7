package com.dranoto.vahoo.footmodel;

/**
 * Small vector helpers for the foot model view.
 */
public class VectorMath {

    /**
     * Cross product a x b, e.g. (0,0,1) x (1,0,0) = (0,1,0).
     */
    public static float[] crossProduct(float ax, float ay, float az, float bx, float by, float bz) {
        // The result is perpendicular to both inputs; swapping a and b negates it.
        return new float[]{
                ay * bz - az * by,
                az * bx - ax * bz,
                ax * by - ay * bx};
    }
}
