/*
 * EventBus message carrying an int type; signing out from the review dialog posts type 2.
 */
package com.app.quick.model;

public class LoginEvent {

    private final int type;

    public LoginEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
