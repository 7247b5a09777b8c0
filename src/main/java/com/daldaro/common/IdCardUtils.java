package com.daldaro.common;

import java.util.regex.Pattern;

/**
 * Checks the form of a resident identity card number: 15 digits, or 17 digits and a digit or X.
 */
public class IdCardUtils {

    /**
     * Only length and characters are checked, and a lower-case x is accepted. There is no date or
     * checksum test.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static boolean isValidFormat(String number) {
        return number != null && ID_CARD.matcher(number.trim()).matches();
    }
}
