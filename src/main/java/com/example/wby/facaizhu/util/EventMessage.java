/*
 * A value pair created by whoever sends the SMS code and read by subscribers through its two
 * getters. It has no setters, so neither field changes after construction.
 */
package com.example.wby.facaizhu.util;

/**
 * EventBus payload posted after an SMS code was sent. The message text tells the receiving
 * screen whether the event is meant for it; phone is the number the code went to.
 */
public class EventMessage {

    private String message;
    private String phone;

    public EventMessage(String message, String phone) {
        this.message = message;
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }
}
