package com.dravirel.app.gjdryz.utils;

/**
 * Checks for empty strings and mainland China mobile numbers.
 */
public class PhoneValidator {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for 11 digits starting with 13 to 19, e.g. "13812345678".
     */
    public static boolean isValid(String phone) {
        return !isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
