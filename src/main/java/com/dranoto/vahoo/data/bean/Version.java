package com.dranoto.vahoo.data.bean;

import java.io.Serializable;

/**
 * The latest app version the server offers: its version code and the APK's download URL.
 */
public class Version implements Serializable {
    /**
     * Serializable, so a Version can be put into an Intent or Bundle.
     */
    private int VersionCode;
    private String Url;

    public int getVersionCode() {
        return VersionCode;
    }

    public String getUrl() {
        return Url;
    }
}
