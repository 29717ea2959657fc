/*
 * Decodes a Base64 string using the DEFAULT flags and reads the resulting bytes as UTF-8 text.
 */
package com.obteria;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class DhirajNoti {

    public String decodeBase64(String encoded) {
        byte[] data = Base64.decode(encoded, Base64.DEFAULT);
        return new String(data, StandardCharsets.UTF_8);
    }
}
