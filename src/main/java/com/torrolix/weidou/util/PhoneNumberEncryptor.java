package com.torrolix.weidou.util;

/**
 * Masks a phone number for display, like EmailEncryptor does for email addresses.
 */
public class PhoneNumberEncryptor {

    /**
     * Keeps a leading "+country code" group and the last four digits and replaces every other
     * digit with '*'; spaces stay. "+33 6 12 34 56 78" gives "+33 * ** ** 56 78". A number with
     * four digits or fewer (after the country code) is returned unchanged.
     */
    public static String encryptPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        int start = 0;
        if (phoneNumber.startsWith("+")) {
            int space = phoneNumber.indexOf(' ');
            start = space == -1 ? 0 : space;
        }
        int digits = 0;
        for (int i = start; i < phoneNumber.length(); i++) {
            if (Character.isDigit(phoneNumber.charAt(i))) {
                digits++;
            }
        }
        int toMask = digits - 4;
        StringBuilder out = new StringBuilder(phoneNumber.substring(0, start));
        for (int i = start; i < phoneNumber.length(); i++) {
            char c = phoneNumber.charAt(i);
            if (Character.isDigit(c) && toMask > 0) {
                out.append('*');
                toMask--;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
