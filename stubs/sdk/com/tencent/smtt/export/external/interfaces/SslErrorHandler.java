// Stand-in for the Tencent X5 SslErrorHandler (not served here): answers the system handler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    /**
     * X5's handler also has proceed(); this stub offers only cancel().
     */
    void cancel();
}
