package com.lormetia.beautysalons;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The application Robolectric creates for the tests (picked by its name): the app's own MyApplication, pointed
 * at the replacement backend in stubs/ on 127.0.0.1, with what a phone gives it and the JVM does not.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Retrofit posts its callbacks to the main thread only on a VM that calls itself Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("api.base.url") == null) {
            try {
                System.setProperty("api.base.url", backend.BackendServer.start(0));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
        // Robolectric installs no manifest providers; Picasso.get() needs this one's context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lormetia.beautysalons.com.squareup.picasso");
    }
}
