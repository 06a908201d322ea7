// Stand-in for the Tencent X5 SslError (not served here): the app only passes it on.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
