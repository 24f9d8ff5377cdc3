/*
 * Common envelope of server replies. HttpTool treats code "0" as success and shows msg otherwise.
 */
package com.app.quick.joggle.object;

public class BaseResponseObject {

    public static final String SUCCESS = "0";

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
