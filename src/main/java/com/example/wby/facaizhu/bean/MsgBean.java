/*
 * Plain holder of the SMS-code reply, with no setters, so both fields come only from parsing.
 */
package com.example.wby.facaizhu.bean;

/**
 * Reply to sending or checking an SMS code. end is "ok" on success; message is the text to show.
 */
public class MsgBean {

    private String end;
    private String message;

    public String getEnd() {
        return end;
    }

    public String getMessage() {
        return message;
    }
}
