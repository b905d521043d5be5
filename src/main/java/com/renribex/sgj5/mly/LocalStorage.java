/*
 * Static helpers over one private SharedPreferences file, named by FILE_NAME, that store and read
 * values by key. The Java class of the value or default passed in decides which typed setter or
 * getter is used, and each write is committed synchronously.
 */
package com.renribex.sgj5.mly;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class LocalStorage {
    public static final String FILE_NAME = "sgclient_version";

    /**
     * 存储
     *
     * @param context
     * @param key
     * @param object
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Anything that is not a Boolean, Float, Integer or Long is cast to String, so a Double
        // throws ClassCastException. A null value reaches putString, which SharedPreferences
        // treats as removing the key.
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, (String) object);
        }

        // commit writes before it returns, so the caller blocks on disk. Its success result is
        // ignored here.
        editor.commit();
    }


    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default decides the getter; get(ctx, "v", 0) uses getInt and returns an Integer. If
        // the stored value has another type, SharedPreferences throws ClassCastException. A null
        // default, or one of any other type, returns null without reading.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }

        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // SharedPreferences requires that the returned map not be modified.
        return sp.getAll();
    }


    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in this file only; other preference files are untouched.
        editor.clear();
        editor.commit();
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }
}
