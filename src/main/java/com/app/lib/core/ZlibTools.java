/*
 * Loads the native "zlib" library when the class initializes, before its native method runs.
 */
package com.app.lib.core;

public class ZlibTools {
    /* * 动态库加载 */
    static{
       System.loadLibrary("zlib");
    }

    /**
     * 解压缩
     */
    public static native boolean uncompress(byte[] input, byte[] output, long inputLength);
}
