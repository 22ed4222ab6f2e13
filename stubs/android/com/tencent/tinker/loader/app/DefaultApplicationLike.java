/* Stand-in for Tinker's application delegate base, written for this build: keeps the application it serves;
   the lifecycle callbacks do nothing unless a subclass overrides them. */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;

public class DefaultApplicationLike {
    private final Application application;

    /**
     * Only the application is kept and every other argument is dropped, whereas Tinker's delegate
     * keeps the flags, start times, result intent and arrays and hands them back through its
     * getters.
     */
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent, Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }
}
