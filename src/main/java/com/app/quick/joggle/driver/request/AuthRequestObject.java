/*
 * Wraps one AuthRequestParam in its only field, param.
 */
package com.app.quick.joggle.driver.request;

public class AuthRequestObject {

    private AuthRequestParam param;

    public void setParam(AuthRequestParam param) {
        this.param = param;
    }
}
