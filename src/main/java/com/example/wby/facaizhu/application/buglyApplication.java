/*
 * Application entry point that hands the real work to BaseApplication, named by string, through
 * Tinker's default loader with all patch types enabled and load verification off.
 */
package com.example.wby.facaizhu.application;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class buglyApplication extends TinkerApplication {
    public buglyApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.example.wby.facaizhu.application.BaseApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
