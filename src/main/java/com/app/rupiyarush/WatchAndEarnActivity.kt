/*
 * Runs a rewarded-video screen. On open it posts the user id to the server and reads today's watch
 * count, the daily limit and the per-video reward, then enables the watch button only while the
 * count is below the limit. A tap loads a Unity Ads rewarded placement and shows it once it has
 * loaded. A fully completed view sends a claim request, and a successful claim starts a 30-second
 * countdown on the button that ends by fetching the status again. The isAdLoading flag and the
 * button's enabled state together gate this chain, and most ad and claim failure branches clear
 * both so the user can retry.
 */
package com.app.rupiyarush

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

class WatchAndEarnActivity : AppCompatActivity() {

    private lateinit var sessionManager: SessionManager
    private lateinit var ivBack: ImageView
    private lateinit var tvRewardInfo: TextView
    private lateinit var tvProgressInfo: TextView
    private lateinit var btnWatchVideo: Button

    /**
     * One client instance is shared by both the status request and the claim request.
     */
    private val client = OkHttpClient()
    /**
     * Kept so onDestroy can cancel a countdown that is still running; it stays null until the
     * first successful claim.
     */
    private var cooldownTimer: CountDownTimer? = null
    /**
     * Set when a tap starts loading an ad. Cleared by an ad load or show failure, a skip, a failed
     * claim, or the end of the cooldown.
     */
    private var isAdLoading = false

    // Lottie Animation ke liye
    private lateinit var lottieAnimationView: LottieAnimationView

    // Unity Ads ke liye zaroori hai
    private val UNITY_TAG = "WatchAndEarnActivity"
    /**
     * The same id is passed to both UnityAds.load and UnityAds.show, so the ad that is shown is
     * the one that was loaded.
     */
    private val REWARDED_PLACEMENT_ID = "watch_and_earn"

    // Claim request mein bheje jaane wale coins
    private val REWARD_COINS = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_and_earn)

        sessionManager = SessionManager(this)

        // UI Views ko initialize karo
        ivBack = findViewById(R.id.ivBack)
        tvRewardInfo = findViewById(R.id.tvRewardInfo)
        tvProgressInfo = findViewById(R.id.tvProgressInfo)
        btnWatchVideo = findViewById(R.id.btnWatchVideo)

        // Lottie Animation ko initialize aur control karo
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        // The animation takes the place of the static icon: the Lottie view is made visible and
        // ivMainIcon is hidden.
        lottieAnimationView.visibility = android.view.View.VISIBLE
        findViewById<android.widget.ImageView>(R.id.ivMainIcon).visibility = android.view.View.GONE

        // Click Listeners
        ivBack.setOnClickListener { finish() }
        btnWatchVideo.setOnClickListener {
            // A second guard besides the disabled button; taps are ignored while an ad load, show,
            // claim or cooldown is in progress.
            if (isAdLoading) return@setOnClickListener
            loadAndShowRewardedAd()
        }

        // --- Page load hote hi server se status fetch karo ---
        fetchStatus(true) // true matlab loader dikhao
    }

    // --- 1. Server se Status Fetch Karo ---
    private fun fetchStatus(showLoader: Boolean) {
        // Within this class, showLoader is false only when called from the cooldown's onFinish, so
        // that refresh happens without a dialog.
        if(showLoader) LoadingDialog.show(this) // Loader dikhao agar true hai

        val userId = sessionManager.getUserId()
        // A user id of -1 stops the request here. The loader, if it was shown, is hidden first so
        // it does not stay on screen.
        if (userId == -1) {
            if(showLoader) LoadingDialog.hide(this)
            return
        }

        val json = JSONObject().apply { put("user_id", userId) }
        val mediaType = "application/json".toMediaType()
        val requestBody = json.toString().toRequestBody(mediaType)

        val request = Request.Builder()
            .url("https://api.rewards.example/app/api/get_watch_earn_status.php")
            .post(requestBody)
            .build()

        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // which is why every view or toast change below goes through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    if(showLoader) LoadingDialog.hide(this@WatchAndEarnActivity)
                    Toast.makeText(this@WatchAndEarnActivity, "Failed to connect to server.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The loader is hidden before parsing, so it closes whether the parse succeeds or
                // throws.
                if(showLoader) runOnUiThread { LoadingDialog.hide(this@WatchAndEarnActivity) }
                try {
                    val responseBody = response.body?.string()
                    // A missing or malformed body, or a missing key in a later getString or
                    // getInt, throws, and the catch below handles it with a toast.
                    val jsonResponse = JSONObject(responseBody)

                    if (jsonResponse.getString("status") == "success") {
                        val videosWatchedToday = jsonResponse.getInt("videos_watched_today")
                        // Server se aa rahi daily limit
                        val dailyVideoLimit = jsonResponse.getInt("daily_video_limit")
                        // Server se aa raha reward
                        val rewardCoins = jsonResponse.getInt("video_reward_coins")

                        runOnUiThread {
                            // UI Update 1: Reward Text
                            tvRewardInfo.text = "Earn ${rewardCoins} Coins per Video"
                            // UI Update 2: Progress Text
                            tvProgressInfo.text = "Today's Videos Watched: $videosWatchedToday / $dailyVideoLimit"

                            // --- UI Update 3: Button Ko Lock Karo ---
                            if (videosWatchedToday < dailyVideoLimit) {
                                // With 3 watched and a limit of 5 the button is enabled; at 5 of 5
                                // the else branch disables it. This is also where the button text
                                // is restored after the cooldown overwrote it.
                                btnWatchVideo.text = "WATCH VIDEO"
                                btnWatchVideo.isEnabled = true // Users button dabane ke liye enable karo
                            } else {
                                btnWatchVideo.text = "Daily Limit Reached!"
                                btnWatchVideo.isEnabled = false // Users button nahi dabane ke liye disable karo
                            }
                        }
                    } else {
                        // Agar server ne failure bola
                        val message = jsonResponse.getString("message")
                        // Shows the server's own failure message; the button state is left
                        // untouched.
                        runOnUiThread {
                            Toast.makeText(this@WatchAndEarnActivity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    // UNITY_TAG is also used as the log tag for network errors, not only for ad
                    // events.
                    Log.e(UNITY_TAG, "Error parsing get status response", e)
                    runOnUiThread { Toast.makeText(this@WatchAndEarnActivity, "Error loading data.", Toast.LENGTH_SHORT).show() }
                }
            }
        })
    }

    // --- 2. Unity Ads Logic ---
    private fun loadAndShowRewardedAd() {
        // The flag, the disabled button and the loader are all set before the load starts, so a
        // second tap cannot start another load.
        isAdLoading = true
        btnWatchVideo.isEnabled = false
        LoadingDialog.show(this)

        // Step 1: 'Show Listener' banao (load hone ke baad use hoga)
        val showListener = object : IUnityAdsShowListener {
            // A show failure resets the flag and the button so the user can try again.
            override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
                Log.e(UNITY_TAG, "Unity Ad Show Failed: [$error] $message")
                runOnUiThread {
                    LoadingDialog.hide(this@WatchAndEarnActivity)
                    Toast.makeText(this@WatchAndEarnActivity, "Ad show failed. Try again.", Toast.LENGTH_SHORT).show()
                    isAdLoading = false
                    btnWatchVideo.isEnabled = true
                }
            }

            override fun onUnityAdsShowStart(placementId: String?) {
                Log.d(UNITY_TAG, "Unity Ad Started.")
            }

            override fun onUnityAdsShowClick(placementId: String?) {
                Log.d(UNITY_TAG, "Unity Ad Clicked.")
            }

            // Only the COMPLETED and SKIPPED states are handled; other states only produce the log
            // line.
            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                Log.d(UNITY_TAG, "Unity Ad Completed. State (स्टेट): $state")

                // The loader was already hidden when the ad loaded. The flag stays set and the
                // button stays disabled until the claim request finishes.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    // SUCCESS: Ad poora dekha gaya!
                    runOnUiThread {
                        Log.d(UNITY_TAG, "Reward (इनाम) 'User' (यूज़र) ko de rahe hain...")
                        // DB mein coins add karne ka function call karo
                        claimVideoRewardApiCall()
                    }

                } else if (state == UnityAds.UnityAdsShowCompletionState.SKIPPED) {
                    // FAILED: Ad skip kiya gaya
                    runOnUiThread {
                        LoadingDialog.hide(this@WatchAndEarnActivity)
                        Toast.makeText(this@WatchAndEarnActivity, "Watch the full video to get the reward.", Toast.LENGTH_LONG).show()
                        isAdLoading = false
                        btnWatchVideo.isEnabled = true // Button waapas enable karo
                    }
                }
            }
        } // showListener yahan khatm hota hai.
        // Step 2: Ab Ad Load Karne ka Request bhejo.
        UnityAds.load(REWARDED_PLACEMENT_ID, object : IUnityAdsLoadListener {

            // Jab Ad LOAD ho jaye
            override fun onUnityAdsAdLoaded(placementId: String?) {
                Log.d(UNITY_TAG, "Rewarded Ad LOADED. Ab 'ad' (ऐड) 'show' (दिखाने) kar rahe hain...")
                // The loader is hidden before show is called so the dialog does not sit on top of
                // the ad.
                LoadingDialog.hide(this@WatchAndEarnActivity)

                // Ab 'showListener' ke saath ad dikhao
                UnityAds.show(this@WatchAndEarnActivity, REWARDED_PLACEMENT_ID, UnityAdsShowOptions(), showListener)
            }

            // Jab Ad LOAD na ho paye (No fill, ya error)
            override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError, message: String) {
                // Covers both no-fill and error cases; the UI is reset exactly as in a show
                // failure.
                Log.e(UNITY_TAG, "Rewarded Ad Load FAILED: [$error] $message")
                runOnUiThread {
                    LoadingDialog.hide(this@WatchAndEarnActivity)
                    Toast.makeText(this@WatchAndEarnActivity, "Ad not available. Try again later.", Toast.LENGTH_SHORT).show()
                    isAdLoading = false
                    btnWatchVideo.isEnabled = true
                }
            }
        }) // load yahan khatm hota hai.
    } // loadAndShowRewardedAd yahan khatm hota hai.

    // --- 3. DB Call: Coins Claim Karo ---
    private fun claimVideoRewardApiCall() {
        val userId = sessionManager.getUserId()
        // Without a user id the claim is dropped and no UI state is changed.
        if (userId == -1) return

        // Sends the user id together with the constant REWARD_COINS (50) as the claimed amount.
        val json = JSONObject().apply {
            put("user_id", userId)
            put("reward_coins", REWARD_COINS)
        }
        val mediaType = "application/json".toMediaType()
        val requestBody = json.toString().toRequestBody(mediaType)

        val request = Request.Builder()
            .url("https://api.rewards.example/app/api/claim_video_reward.php")
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(UNITY_TAG, "Claim reward failed.", e)
                runOnUiThread {
                    Toast.makeText(this@WatchAndEarnActivity, "Failed to connect to server.", Toast.LENGTH_SHORT).show()
                    isAdLoading = false
                    btnWatchVideo.isEnabled = true
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseBody = response.body?.string()
                    val jsonResponse = JSONObject(responseBody)
                    // The message is read before the status check so it is toasted on both success
                    // and failure. A missing key throws and is handled by the catch below.
                    val message = jsonResponse.getString("message")

                    runOnUiThread {
                        Toast.makeText(this@WatchAndEarnActivity, message, Toast.LENGTH_SHORT).show()

                        // On success the flag stays set and the button stays disabled through the
                        // cooldown; any other status resets both for a retry.
                        if (jsonResponse.getString("status") == "success") {
                            // Reward mil gaya. Timer shuru karo.
                            startCooldownTimer()
                        } else {
                            // Koi error
                            isAdLoading = false
                            btnWatchVideo.isEnabled = true
                        }
                    }
                } catch (e: Exception) {
                    Log.e(UNITY_TAG, "Error parsing reward response", e)
                    runOnUiThread {
                        Toast.makeText(this@WatchAndEarnActivity, "Error loading data.", Toast.LENGTH_SHORT).show()
                        isAdLoading = false
                        btnWatchVideo.isEnabled = true
                    }
                }
            }
        })
    }

    // --- 4. Cooldown Timer (Button Lock Karne Ke Liye) ---
    private fun startCooldownTimer() {
        // Keeps the button locked for the whole countdown, even though it was already disabled
        // when the ad started loading.
        btnWatchVideo.isEnabled = false
        val cooldownTime = 30000L // 30 seconds

        // Ticks every 1000 ms over 30000 ms. For example, with 12400 ms left, integer division
        // gives 12 and the button reads "Next Ad in 12s".
        cooldownTimer = object : CountDownTimer(cooldownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                btnWatchVideo.text = String.format(Locale.getDefault(), "Next Ad in %ds", seconds)
            }

            override fun onFinish() {
                // Only the flag is cleared here. fetchStatus then sets the button text and enables
                // the button only if today's count is still below the limit.
                isAdLoading = false
                // Server se naya status fetch karo (taki button reset ho jaye)
                fetchStatus(false)                // false matlab loader na dikhao (seamlessly update karo)
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from updating the button after the activity has been
        // destroyed.
        cooldownTimer?.cancel()
    }
}
