/*
 * Read-only holder for the token-check reply; getEnd returns the raw end value, or null when the
 * key is absent.
 */
package com.example.wby.facaizhu.bean;

/**
 * Reply to the token check. Only end "error" means the stored token is no longer valid; any other
 * value, or none, counts as valid.
 */
public class indate_bean {

    private String end;

    public String getEnd() {
        return end;
    }
}
