/* Stand-in for Tinker's loader constants, written for this build: only the flag buglyApplication passes. */
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    // dex, native library and resource patching all on (0x1 | 0x2 | 0x4).
    public static final int TINKER_ENABLE_ALL = 0x07;
}
