/*
 * EventBus message whose type is the request code of the granted permission.
 */
package com.app.quick.model;

public class PermissionsEvent {

    private final int type;

    public PermissionsEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
