package com.app.rupiyarush

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/** What the job tests share: the backend stand-in, a stored session, and waiting for answers. */
object TestSupport {
    init {
        Backend.start()
    }

    val context: android.content.Context get() = RuntimeEnvironment.getApplication()

    /** Logs [userId] in the way LoginActivity does, and starts from an empty cache. */
    fun loggedIn(userId: Int) {
        SessionManager(context).saveUserId(userId)
        AppCache.clearCache()
    }

    /** Runs the paused main looper until [done] holds, while OkHttp's answers arrive. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Lays [view] out at a fixed size, as a screen would, so its children exist. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }

    /** Taps [view] as a finger does: a down and an up at its centre, sent to its window's decor view. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rows that a list shows. */
    fun rowsOf(rv: RecyclerView): List<View> {
        layOut(rv)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The user's balance as the stand-in holds it. */
    fun coins(userId: Int): Int =
        post("https://backend.example/khajana_app/api/get_user_coins.php", """{"user_id":$userId}""").getInt("total_coins")

    /** Asks the stand-in directly, to check what it now holds. */
    fun post(url: String, json: String): JSONObject {
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use {
            return JSONObject(it.body!!.string())
        }
    }
}
