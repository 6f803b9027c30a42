/*
 * Wraps one private SharedPreferences file with typed get and put calls. Every write goes through
 * apply, so it is queued and saved in the background rather than on the calling thread. putObject
 * and getObject stack Java serialization and Base64 on top of the string calls, so an object
 * shares the same key space as plain strings and can be read with getString.
 */
package com.xy.NetKao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's stored settings, in one SharedPreferences file. Objects are kept as Base64 text of
 * their Java serialization, so they must be Serializable.
 */
public class SPUtils {

    private static final String FILE_NAME = "NetKao";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Never null: a missing key gives "".
     */
    public static String getString(Context context, String key) {
        String value = sp(context).getString(key, "");
        return value == null ? "" : value;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
            putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A failure, such as an object that is not Serializable, is only printed: nothing is
            // stored and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Null when the key is absent or its value cannot be read back.
     */
    public static Object getObject(Context context, String key) {
        String value = getString(context, key);
        // An empty string means the key was never set or was removed, since getString turns a
        // missing key into "".
        if (value.isEmpty()) return null;
        try {
            // A string that is not valid Base64 or not a serialized object throws here and falls
            // to the catch, which gives null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works for plain values and stored objects alike, since both live under the same key.
     */
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
