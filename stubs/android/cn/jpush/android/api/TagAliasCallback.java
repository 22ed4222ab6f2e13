/* Stand-in for the JPush client (outside push service), written for this build: the alias/tag result callback. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
