package com.valmenex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Rebuilds the SDK's context and sync timer in a process that has none (for example after a
 * restart) from the ids that init stored. Does nothing if init never stored them.
 */
public final class AdsInitializer {

    public final void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE);
        if (prefs.getString("APP_ID", null) != null && prefs.getString("USER_ID", null) != null) {
            ValmeNex.getInstance().start(context.getApplicationContext());
        }
    }
}
