/*
 * Turns a string's MD5 digest into 32 lowercase hex characters in two ways, both encoding the
 * input with the platform default charset. md5 returns an empty string on failure, while md5Hex
 * returns null.
 */
package com.syvilor.chat.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具类
 *
 */

public class Md5Utils {


    public static String md5(String parm) {
        String result = "";
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.
                    getInstance("MD5");
            byte[] cipherData = messageDigest.
                    digest(parm.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte cipher : cipherData) {
                // Masking with 0xff turns a negative byte into 0–255, and single-digit results get
                // a leading zero. For example, byte 10 gives "a" and is written "0a", and byte -1
                // gives "ff".
                String toHexStr = Integer.toHexString(cipher & 0xff);
                stringBuffer.append(toHexStr.length() == 1 ?
                        "0" + toHexStr : toHexStr);
            }
            result = stringBuffer.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Still empty if MD5 was unavailable.
        return result;
    }

    private static char HEX_DIGITS[] = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Hex(String message) {
        try {
            byte[] b = message.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(b);
            b = md.digest();

            int len = b.length;
            char str[] = new char[len * 2];
            int k = 0;
            for (int i = 0; i < len; i++) {
                byte byte0 = b[i];
                // Writes the high nibble, then the low one. The shift runs before the mask, so for
                // byte -86 (0xAA) the shift gives 0x0FFFFFFA, masking gives 10, and the result is
                // "aa".
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught.
        return null;
    }

}
