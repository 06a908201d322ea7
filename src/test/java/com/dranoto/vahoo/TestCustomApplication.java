package com.dranoto.vahoo;

/**
 * The application Robolectric starts for the tests (it picks a Test-prefixed class beside the
 * manifest's): the app's own start, with Bugly's crash handler, which ends the process on any
 * uncaught exception and would end the test JVM with it, handed back to the JVM's.
 */
public class TestCustomApplication extends CustomApplication {

    @Override
    public void onCreate() {
        // Keep the JVM's handler from before super.onCreate, so it can be put back after Bugly
        // installs its own.
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }
}
