/* Stand-in for com.zhy:autolayout (outside UI library), written for this build (the class name is
   spelled as in the original). The original's scaling is not used here because the layouts use dp,
   so its settings have nothing to act on. */
package com.zhy.autolayout.config;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** In the original: scale against the full device size, status and navigation bars included. */
    public void useDeviceSize() {
    }
}
