package com.app.quick.driver.utils;

/**
 * Accepts exactly 11 digits beginning with 1; null gives false.
 */
public class Validator {

    public static boolean isValidatedPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
