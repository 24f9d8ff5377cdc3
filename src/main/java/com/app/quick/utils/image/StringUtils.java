/*
 * True for null or zero length; whitespace-only text counts as not empty.
 */
package com.app.quick.utils.image;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
