/* Stand-in for Tinker's application shell, written for this build: loads no patch; it creates the delegate
   named by string in attachBaseContext and passes it the base context and onCreate. */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.SystemClock;

public abstract class TinkerApplication extends Application {
    private final int tinkerFlags;
    private final String delegateClassName;
    private final boolean tinkerLoadVerifyFlag;
    private DefaultApplicationLike applicationLike;

    /**
     * loaderClassName is ignored here, while Tinker's shell uses that class to load the patch
     * before it creates the delegate.
     */
    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName, boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startElapsedTime = SystemClock.elapsedRealtime();
        long startMillisTime = System.currentTimeMillis();
        try {
            Class<?> delegateClass = Class.forName(delegateClassName, false, getClassLoader());
            applicationLike = (DefaultApplicationLike) delegateClass.getConstructor(Application.class, int.class, boolean.class,
                    long.class, long.class, Intent.class, Resources[].class, ClassLoader[].class, AssetManager[].class)
                    .newInstance(this, tinkerFlags, tinkerLoadVerifyFlag, startElapsedTime, startMillisTime, new Intent(),
                            new Resources[1], new ClassLoader[1], new AssetManager[1]);
        } catch (Exception e) {
            throw new RuntimeException("createDelegate failed: " + delegateClassName, e);
        }
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }
}
