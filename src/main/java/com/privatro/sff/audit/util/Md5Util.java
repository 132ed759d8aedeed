/*
 * Turns a string into the lowercase hexadecimal MD5 digest of its UTF-8 bytes, and turns null into
 * null.
 */
package com.privatro.sff.audit.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String source) {
        if(source == null)
            return null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(source.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            return source;
        }
        byte[] bytes = md5.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // "0xFF &" turns a negative byte such as -1 into 255 so it prints as "ff". toHexString
            // drops leading zeros, so 0x0A gives "a" and needs a "0" prefix; each of the 16 bytes
            // then yields two characters, 32 in total.
            if(Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & bytes[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & bytes[i]));
            }
        }
        return sb.toString();
    }
}
