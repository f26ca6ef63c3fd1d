package com.valmenex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes one value into the SDK's preferences file (ValmeNex.getPName()). apply() updates the
 * in-memory copy at once, so a read right after sees the value.
 */
public final class PrefsEditor {
    private final SharedPreferences.Editor editor;

    public PrefsEditor(Context context) {
        editor = context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).edit();
    }

    public final void put(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public final void put(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public final void put(String key, String value) {
        editor.putString(key, value).apply();
    }
}
