package com.example.wby.facaizhu.bean;

/**
 * Reply to the crash report. code is "success" when the server stored the report.
 */
public class crash_bean {

    private String code;

    public String getCode() {
        return code;
    }
}
