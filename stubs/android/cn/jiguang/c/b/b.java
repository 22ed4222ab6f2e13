/* Stand-in for an internal class of the JPush core SDK (outside push service), written for this build:
   the state check that cn/jiguang/c/d/j.java calls; with no push connection it is never set. */
package cn.jiguang.c.b;

public class b {
    public static boolean c() {
        return false;
    }
}
