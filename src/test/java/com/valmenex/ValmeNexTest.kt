package com.valmenex

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import com.app.rupiyarush.TestSupport
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valmenex.listeners.OfferWallInitListener
import com.valmenex.models.ApiResponse
import com.valmenex.models.ResponseModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private const val APP_ID = "YOUR_PLAYTIME_APP_ID" // as MainActivity passes it
private const val USER_ID = "5"
private const val BASE = "https://sdk.valmenex.example/valmenex/"

/**
 * The ValmeNex singleton keeps its init for the whole sandbox and has no reset, so the
 * one init is made once (FirstInit) and every test reads it, whichever runs first. The
 * instrumentedPackages value only gives this class its own sandbox, so an init by another test
 * class (MainActivity makes one) cannot come first. Robolectric empties preferences before each
 * test; tests that need what init stored put it back with the SDK's PrefsEditor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.valmenex"])
class ValmeNexTest {
    init {
        TestSupport // starts the backend stand-in
    }

    /** The sandbox's one init, as MainActivity makes it, after the user started an offer on the offerwall. */
    private object FirstInit {
        val stored: Map<String, *>
        val answer: String

        init {
            get("${BASE}start?app_id=$APP_ID&user_id=$USER_ID&offer_id=vx1")
            answer = init()
            stored = prefs().all.toMap()
        }
    }

    private val alarms get() = shadowOf(TestSupport.context.getSystemService(AlarmManager::class.java))

    @Test
    fun initAnswersSuccessOnceThenAlreadyInitializing() {
        assertEquals("success", FirstInit.answer)
        assertTrue(ValmeNex.getInstance().isInitialized())
        assertEquals("already", init())
    }

    @Test
    fun openStartsTheOfferwallTheInitAnswerNames() {
        FirstInit
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ValmeNex.getInstance().open(activity)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("${BASE}offerwall?app_id=$APP_ID&user_id=$USER_ID"), started.data)
    }

    @Test
    fun actionStartArmsTheAlarmOnlyWhileAnOfferIsOngoing() {
        restore(FirstInit.stored + ("ONGOING_OFFER_COUNT" to 0))
        startAlarms()
        assertTrue(alarms.scheduledAlarms.isEmpty())

        restore(FirstInit.stored)
        assertTrue(prefs().getInt("ONGOING_OFFER_COUNT", 0) > 0)
        startAlarms()
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.scheduledAlarms.single().type)
        assertEquals(prefs().getInt("ALARM_MANAGER_SYNC_ATTEMPT_COUNT", -1), prefs().getInt("ALARM_MANAGER_COUNT", -2))
    }

    @Test
    fun aTickReArmsTheAlarmAndReportsAMinuteThenActionStopCancelsIt() {
        restore(FirstInit.stored)
        startAlarms()
        val ticks = prefs().getInt("ALARM_MANAGER_COUNT", 0)
        val minutes = minutesPlayed()

        // Robolectric registers manifest receivers only from a legacy manifest, not from this build's
        // resource apk; register the receiver as the manifest declares it.
        TestSupport.context.registerReceiver(UsageTrackingAlarmReceiver(), IntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, alarms.scheduledAlarms.size)
        assertEquals(ticks - 1, prefs().getInt("ALARM_MANAGER_COUNT", 0))
        TestSupport.waitFor("the tick's sync") { minutesPlayed() == minutes + 1 }

        val stop = Intent(TestSupport.context, UsageTrackingService::class.java).setAction("ACTION.STOP")
        Robolectric.buildService(UsageTrackingService::class.java, stop).create().startCommand(0, 2)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(0, prefs().getInt("ALARM_MANAGER_COUNT", -1))
    }

    @Test
    fun anEncryptedAnswerDecryptsToItsStatus() {
        val api = ValmeNex.getInstance().apiService
        assertEquals("1", decrypt(api.offers(JsonObject().apply {
            addProperty("app_id", APP_ID)
            addProperty("user_id", USER_ID)
        }).execute().body()!!).status)
        assertEquals("0", decrypt(api.init(JsonObject()).execute().body()!!).status)
    }

    private fun decrypt(answer: ApiResponse): ResponseModel {
        assertFalse(answer.encrypt.contains("status"))
        val plain = String(ValmeNex.getInstance().helper.cipher.decrypt(answer.encrypt))
        return Gson().fromJson(plain, ResponseModel::class.java)
    }

    /** AlarmHelper.startAlarms, then the service start it asks for, run as the system would. */
    private fun startAlarms() {
        val app = shadowOf(TestSupport.context as Application)
        app.clearStartedServices()
        AlarmHelper.startAlarms(TestSupport.context)
        Robolectric.buildService(UsageTrackingService::class.java, app.nextStartedService).create().startCommand(0, 1)
    }

    /** The minutes the stand-in counts for the started offer, as its offerwall page shows them. */
    private fun minutesPlayed(): Int =
        Regex("playing: (\\d+) min").find(get("${BASE}offerwall?app_id=$APP_ID&user_id=$USER_ID"))!!.groupValues[1].toInt()

    private fun restore(stored: Map<String, *>) = stored.forEach { (key, value) ->
        when (value) {
            is Int -> PrefsEditor(TestSupport.context).put(key, value)
            is String -> PrefsEditor(TestSupport.context).put(key, value)
        }
    }
}

private fun prefs() = TestSupport.context.getSharedPreferences(ValmeNex.getInstance().pName, Context.MODE_PRIVATE)

/** ValmeNex.init as MainActivity calls it; the listener's answer. */
private fun init(): String {
    var answer: String? = null
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    ValmeNex.getInstance().init(activity, APP_ID, USER_ID, object : OfferWallInitListener {
        override fun onInitSuccess() { answer = "success" }
        override fun onInitFailed(message: String) { answer = "failed: $message" }
        override fun onAlreadyInitializing() { answer = "already" }
    })
    TestSupport.waitFor("the init answer") { answer != null }
    return answer!!
}

private fun get(url: String): String =
    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
