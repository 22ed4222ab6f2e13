/*
 * Holds only the message field of the reply; getMessage returns null if that key is missing.
 */
package com.example.wby.facaizhu.bean;

/**
 * Fallback reading of an SMS-code reply that could not be handled as MsgBean; only the message
 * text is shown.
 */
public class message_error_bean {

    private String message;

    public String getMessage() {
        return message;
    }
}
