package com.obteria;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class DhirajNoti {

    /**
     * Decodes Base64 input and returns the bytes as UTF-8 text.
     */
    public String pushnotifacation(String substring) {
        String text =null;
        byte[] data = Base64.decode(substring, Base64.DEFAULT);

        text = new String(data, StandardCharsets.UTF_8);
        return text;
    }
}
