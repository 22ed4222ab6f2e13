/*
 * Read-only holder for two reply keys; each getter returns null when its key is missing.
 */
package com.example.wby.facaizhu.bean;

/**
 * Reply to resetting the login password. end is "ok" on success; message is shown otherwise.
 */
public class password_reset_bean {

    private String end;
    private String message;

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }
}
