package com.vellavik.caishen.base;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A server reply, read by Gson: {"success": boolean, "msg": text, "decrypt": payload}. The payload
 * travels as standard Base64 of its UTF-8 text, which is JSON for objects, lists, numbers and maps,
 * or plain text for a String payload.
 */
public class BeanServerReturn {

    private static final Gson GSON = new Gson();

    private boolean success;
    private String msg;
    private String decrypt;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Never null: "" when the reply has no message.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    /**
     * The decoded payload text, "" when there is none.
     */
    public String getDecrypt() {
        if (decrypt == null || decrypt.isEmpty()) {
            return "";
        }
        return new String(Base64.decode(decrypt, Base64.DEFAULT), Charset.forName("UTF-8"));
    }

    /**
     * The payload parsed by Gson into clazz (primitive classes such as int.class come back boxed);
     * String.class gives the decoded text unchanged. An empty payload gives null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getDecryptObject(Class<T> clazz) {
        String text = getDecrypt();
        if (clazz == String.class) {
            return (T) text;
        }
        return GSON.fromJson(text, clazz);
    }

    /**
     * The payload, a JSON array, as a list of clazz; never null, empty when there is no payload.
     */
    public <T> List<T> getDecryptList(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        String text = getDecrypt();
        if (text.trim().isEmpty()) {
            return list;
        }
        for (JsonElement element : new JsonParser().parse(text).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
