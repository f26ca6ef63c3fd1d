package com.app.rupiyarush

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the logged-in user's id in SharedPreferences. -1 means nobody is logged in.
 */
class SessionManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREF_NAME = "user_session"
        private const val KEY_USER_ID = "user_id"
    }

    fun saveUserId(userId: Int) {
        prefs.edit().putInt(KEY_USER_ID, userId).apply()
    }

    fun getUserId(): Int = prefs.getInt(KEY_USER_ID, -1)

    fun logoutUser() {
        prefs.edit().clear().apply()
    }
}
