/*
 * Drives a prize wheel screen. It loads the user's spin counts and prize list from the server,
 * asks the server to pick a prize before animating the wheel to it, and offers rewarded ads that
 * credit an extra spin once watched in full. The isSpinning flag is the lock shared by every flow:
 * each flow sets it before async work, and its success and failure branches clear it, directly or
 * through the wheel's prize listener, then call updateUi. A spin runs claimSpinReward, then the
 * wheel animation, then the prize listener, then an interstitial if one has loaded. The ad path
 * runs load, show, creditAdSpinApiCall, then fetchSpinData to refresh the counts.
 */
package com.app.rupiyarush

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.card.MaterialCardView
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

/**
 * Screen state lives in plain fields that OkHttp and ad callbacks write from their own threads,
 * with view updates posted back through runOnUiThread.
 */
class SpinWheelActivity : AppCompatActivity() {

    private lateinit var luckyWheelView: LuckyWheelView
    private lateinit var btnSpin: Button
    private lateinit var tvSpinsAvailable: TextView
    private lateinit var ivBack: ImageView
    private lateinit var sessionManager: SessionManager
    /**
     * One client is shared by all three POST calls, so they reuse its connection pool.
     */
    private val client = OkHttpClient()
    /**
     * Prize slices in server order. An item's index here is the index passed to
     * luckyWheelView.startSpinning and received back in the prize listener, so this list must
     * match what setData drew.
     */
    private var wheelItems = mutableListOf<WheelItem>()
    /**
     * Spins usable now. It is decremented locally when a claimed spin starts and replaced by the
     * server value on each fetchSpinData.
     */
    private var spinsAvailable = 0
    /**
     * Compared with adSpinsLimit to choose the button state. For example, 2 watched of 3 still
     * offers an ad, while 3 of 3 shows Come Back Tomorrow.
     */
    private var adSpinsWatched = 0 // यह सेवर से आएगा
    /**
     * The default of 3 applies only until the first successful fetch overwrites it.
     */
    private var adSpinsLimit = 3


    private val UNITY_TAG = "SpinDebug"

    /**
     * Placement names passed to UnityAds.load and UnityAds.show, so they must match placements set
     * up for the app's ad project.
     */
    private val INTERSTITIAL_PLACEMENT_ID = "Interstitial_Android"
    private val REWARDED_PLACEMENT_ID = "Rewarded_Android"


    // ✅ यह स्थिति फ्लैग यह ट्रैक करेगा कि क्या इंटरस्टीशियल ऐड लोड और लॉक्ड है
    private var isInterstitialAdReady = false

    /**
     * While true, clicks are ignored and updateUi keeps the button disabled, so a second request
     * cannot start before the first one resolves.
     */
    private var isSpinning = false

    /**
     * Views and listeners are wired before fetchSpinData, because the response handler writes to
     * luckyWheelView and tvSpinsAvailable, and the prize listener must exist before any spin can
     * finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spin_wheel)
        sessionManager = SessionManager(this)
        luckyWheelView = findViewById(R.id.luckyWheelView)
        btnSpin = findViewById(R.id.btnSpin)
        ivBack = findViewById(R.id.ivBack)
        // The counter text sits inside the stats card, so it is looked up through the card's view.
        val statsCard = findViewById<MaterialCardView>(R.id.cardSpinsAvailable)
        tvSpinsAvailable = statsCard.findViewById(R.id.tvSpinsAvailable)

        ivBack.setOnClickListener { finish() }

        btnSpin.setOnClickListener {
            if (isSpinning) return@setOnClickListener // विंडो को स्पिन करते समय हमेशा 'disable' (अक्षम) रखें

            // A free spin is used first. The ad path is offered only when no spins remain and the
            // ad count is under its limit; otherwise the click does nothing, matching the disabled
            // button.
            if (spinsAvailable > 0) {
                // Loading starts now so the interstitial has the whole network call and animation
                // to finish before showInterstitialAdIfReady checks the flag.
                loadInterstitialAd() // पहले प्री-लोड करें

                // सर्वर से इनाम मांगें, फिर व्हील घुमाएं
                claimSpinReward()

            } else if (adSpinsWatched < adSpinsLimit) {
                // एक 'Rewarded Ad' (रिवॉर्ड ऐड) का 'request' (अनुरोध) करें
                loadAndShowRewardedAd()
            }
        }

        setupWheelResultListener()
        fetchSpinData()
    }

    /**
     * Posts user_id and, on success, replaces the counts and prize list, then redraws the wheel
     * and button. A user id of -1 stops before any request. A status other than success leaves
     * existing state as it was, with no message. A missing key or a bad color lands in the catch
     * and shows a toast.
     */
    private fun fetchSpinData() {
        LoadingDialog.show(this)
        val userId = sessionManager.getUserId()
        if (userId == -1) { LoadingDialog.hide(this); return }

        val json = JSONObject()
        json.put("user_id", userId)
        val body = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://api.example/app/api/get_spin_wheel_data.php").post(body).build()

        client.newCall(request).enqueue(object : Callback {
            // A network failure only hides the dialog, so counts and wheel keep their previous
            // values.
            override fun onFailure(call: Call, e: IOException) { runOnUiThread { LoadingDialog.hide(this@SpinWheelActivity) } }

            override fun onResponse(call: Call, response: Response) {
                // The dialog is hidden before parsing, so it closes whatever the body contains.
                runOnUiThread { LoadingDialog.hide(this@SpinWheelActivity) }
                try {
                    // Reads the whole body as one string; malformed JSON throws and falls into the
                    // catch.
                    val jsonResponse = JSONObject(response.body?.string())
                    if (jsonResponse.getString("status") == "success") {
                        // These fields are written on the OkHttp thread, and the view code that
                        // reads them runs afterwards in the runOnUiThread block below.
                        spinsAvailable = jsonResponse.getInt("spins_available")
                        adSpinsWatched = jsonResponse.getInt("ad_spins_watched") // सेवर से वॉच की गई संख्या
                        adSpinsLimit = jsonResponse.getInt("ad_spins_limit")

                        val prizesArray = jsonResponse.getJSONArray("prizes")
                        // Cleared before refilling, so a repeated fetch, such as the one after an
                        // ad credit, does not append duplicate slices.
                        wheelItems.clear()
                        for (i in 0 until prizesArray.length()) {
                            val prizeObj = prizesArray.getJSONObject(i)
                            wheelItems.add(WheelItem(
                                text = prizeObj.getString("prize_name"),
                                color = Color.parseColor(prizeObj.getString("color_code"))
                            ))
                        }
                        runOnUiThread {
                            luckyWheelView.setData(wheelItems)
                            updateUi()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SpinWheelError", "Error parsing spin data", e)
                    runOnUiThread { Toast.makeText(this@SpinWheelActivity, "Error loading data.", Toast.LENGTH_SHORT).show() }
                }
            }
        })
    }
    /**
     * Derives the button label and enabled state from the flag and counts in a fixed order. For
     * example, spinsAvailable 0, adSpinsWatched 1 and adSpinsLimit 3 give Watch Ad (+1 Spin),
     * enabled; with 3 watched it gives Come Back Tomorrow, disabled. While spinning only the
     * enabled state changes, so the previous label stays.
     */
    private fun updateUi() {
        tvSpinsAvailable.text = "Spins Available: $spinsAvailable"

        if (isSpinning) {
            btnSpin.isEnabled = false // जब स्पिन कर रहे हों, तो हमेशा disable (अक्षम)
        } else if (spinsAvailable > 0) {
            btnSpin.text = "SPIN"
            btnSpin.isEnabled = true
        } else if (adSpinsWatched < adSpinsLimit) {
            btnSpin.text = "Watch Ad (+1 Spin)"
            btnSpin.isEnabled = true
        } else {
            btnSpin.text = "Come Back Tomorrow"
            btnSpin.isEnabled = false
        }
    }
    /**
     * Asks the server to choose and record a prize before any animation, then spins the wheel to
     * the slice whose name matches prize_won. On a match, isSpinning stays true until the wheel's
     * prize listener clears it; every other outcome clears it here.
     */
    private fun claimSpinReward() {
        if (isSpinning) return
        // Set before the request so a second tap during the call is rejected by the check above
        // and by the click handler.
        isSpinning = true
        updateUi() // अभी disable (अक्षम) करें
        LoadingDialog.show(this)

        val userId = sessionManager.getUserId()
        val json = JSONObject()
        json.put("user_id", userId)

        val body = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://api.example/app/api/claim_spin_reward.php").post(body).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { LoadingDialog.hide(this@SpinWheelActivity); isSpinning = false; updateUi() }
            }

            override fun onResponse(call: Call, response: Response) {
                runOnUiThread { LoadingDialog.hide(this@SpinWheelActivity) }
                try {
                    val jsonResponse = JSONObject(response.body?.string())
                    if (jsonResponse.getString("status") == "success") {
                        val prizeWon = jsonResponse.getString("prize_won")

                        // ✅ यह जांच लें कि सेवर ने कौन सा इनाम चुना है
                        val prizeIndex = wheelItems.indexOfFirst { it.text == prizeWon }

                        runOnUiThread {
                            if (prizeIndex != -1) {
                                // Decremented locally rather than refetched; the server value
                                // replaces it on the next fetchSpinData.
                                spinsAvailable--
                                updateUi() // स्पिन लेबल को तुरंत अपडेट करें
                                luckyWheelView.startSpinning(prizeIndex) // विंडो को एनिमेट करें
                            } else {
                                // With no matching slice there is nothing to animate, so the lock
                                // is released and the count left unchanged.
                                isSpinning = false
                                updateUi()
                            }
                        }
                    } else {
                        // A non-success reply's message is shown as-is. A reply without a message
                        // throws into the catch, which still releases the lock.
                        val message = jsonResponse.getString("message")
                        runOnUiThread {
                            Toast.makeText(this@SpinWheelActivity, message, Toast.LENGTH_SHORT).show()
                            isSpinning = false
                            updateUi()
                        }
                    }
                } catch (e: Exception) { runOnUiThread { isSpinning = false; updateUi() } }
            }
        })
    }

    /**
     * Skips reloading while a loaded interstitial is waiting, so repeated spins do not request a
     * new ad each time. The flag returns to false only after a show completes or fails, or a load
     * fails.
     */
    private fun loadInterstitialAd() {
        if (isInterstitialAdReady) {
            Log.d(UNITY_TAG, "Interstitial ad pehle (first) (पहले) se 'ready' (रेडी) hai. Naya (New) (नया) 'load' (लोड) nahi kar rahe.")
            return
        }
        Log.d(UNITY_TAG, "Naya (New) (नया) 'Interstitial Ad' (इंटरस्टीशियल ऐड) 'load' (लोड) karna shuru (start) (शुरू) kiya...")
        UnityAds.load(INTERSTITIAL_PLACEMENT_ID, interstitialLoadListener)
    }

    private fun showInterstitialAdIfReady() {
        Log.d(UNITY_TAG, "Spin complete. 'Interstitial Ad' (इंटरस्टीशियल ऐड) 'show' (दिखाने) ka 'request' (अनुरोध) kiya ja raha hai...")
        // Shows only once the load listener has set the flag; otherwise this spin goes without an
        // ad and the next loadInterstitialAd call loads one.
        if (!isInterstitialAdReady) {
            Log.e(UNITY_TAG, "Interstitial Ad 'ready' (रेडी) nahi tha. 'Show' (दिखाने) 'request' (अनुरोध) 'skip' (स्किप) kiya.")
            return
        }
        val showListener = object : IUnityAdsShowListener {
            override fun onUnityAdsShowStart(placementId: String?) { Log.d(UNITY_TAG, "Interstitial: Show Start") }
            override fun onUnityAdsShowClick(placementId: String?) { Log.d(UNITY_TAG, "Interstitial: Show Click") }
            override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
                Log.e(UNITY_TAG, "Interstitial: Show Failure: $message")
                isInterstitialAdReady = false
            }
            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                Log.d(UNITY_TAG, "Interstitial: Show Complete. State (स्टेट): $state")
                // Reset after showing so the next spin loads a fresh ad.
                isInterstitialAdReady = false
            }
        }
        UnityAds.show(this@SpinWheelActivity, INTERSTITIAL_PLACEMENT_ID, UnityAdsShowOptions(), showListener)
    }

    // यह श्रोता (listener) ऑब्जेक्ट इंटरस्टीशियल लोड का 'handle' (हैंडल) करता है
    private val interstitialLoadListener = object : IUnityAdsLoadListener {
        // Declared as a property so every loadInterstitialAd call reuses one listener; it only
        // sets the ready flag that showInterstitialAdIfReady reads.
        override fun onUnityAdsAdLoaded(placementId: String?) {
            Log.d(UNITY_TAG, "Interstitial Ad LOADED ($placementId) aur 'show' (दिखाने) ke liye 'ready' (रेडी) hai.")
            isInterstitialAdReady = true // ✅ इसे ready (तैयार) के रूप में मार्क करें
        }
        override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError, message: String) {
            Log.e(UNITY_TAG, "Interstitial Ad LOAD 'Failed' (फेल): [$error] $message")
            isInterstitialAdReady = false
        }
    }


    /**
     * The wheel fires this when its animation stops. winningIndex indexes wheelItems, so the list
     * must stay unchanged between startSpinning and this call. Releasing the lock here, not in
     * claimSpinReward, keeps the button disabled for the whole animation.
     */
    private fun setupWheelResultListener() {

        luckyWheelView.setOnPrizeSelectedListener { winningIndex ->
            val userWon = wheelItems[winningIndex]
            Toast.makeText(this, "Congratulations! You won: ${userWon.text}", Toast.LENGTH_LONG).show()
            isSpinning = false
            updateUi()
            // The interstitial comes after the win toast and the button refresh, so a failed ad
            // cannot leave the screen locked.
            showInterstitialAdIfReady()
        }
    }

    // रिवॉर्ड ऐड दिखाएं; पूरा देखने पर 'creditAdSpin' (क्रेडिट एड स्पिन) को कॉल (call) करें
    private fun loadAndShowRewardedAd() {
        // Uses the same lock as a paid spin, so an ad and a spin cannot overlap.
        if (isSpinning) return
        isSpinning = true
        btnSpin.isEnabled = false
        LoadingDialog.show(this)

        // YAHAN PAR aapka Unity Ads 'load' (लोड) karega aur 'show' (दिखाने) karega.

        val showListener = object : IUnityAdsShowListener {
            override fun onUnityAdsShowStart(placementId: String?) { Log.d(UNITY_TAG, "Rewarded: Show Start") }
            override fun onUnityAdsShowClick(placementId: String?) { Log.d(UNITY_TAG, "Rewarded: Show Click") }
            // Only COMPLETED leads to a server call for the extra spin. SKIPPED shows a hint, and
            // any other state just releases the lock.
            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                Log.d(UNITY_TAG, "Rewarded: Show Complete. State (स्टेट): $state")

                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    Log.d(UNITY_TAG, "Reward (इनाम) 'User' (यूज़र) ko de rahe hain...")
                    // The dialog was hidden when the ad loaded. creditAdSpinApiCall shows it again
                    // for the server call and releases the lock when that call ends.
                    creditAdSpinApiCall() // सर्वर पर '+1 स्पिन' क्रेडिट करें
                } else if (state == UnityAds.UnityAdsShowCompletionState.SKIPPED) {
                    runOnUiThread {
                        LoadingDialog.hide(this@SpinWheelActivity)
                        Toast.makeText(this@SpinWheelActivity, "Watch the full video to get +1 Spin.", Toast.LENGTH_LONG).show()
                        isSpinning = false
                        updateUi()
                    }
                } else {
                    runOnUiThread { LoadingDialog.hide(this@SpinWheelActivity); isSpinning = false; updateUi() }
                }
            }
            override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
                Log.e(UNITY_TAG, "Rewarded: Show Failure: $message")
                runOnUiThread {
                    LoadingDialog.hide(this@SpinWheelActivity)
                    Toast.makeText(this@SpinWheelActivity, "Ad show failed. Try again.", Toast.LENGTH_SHORT).show()
                    isSpinning = false
                    updateUi()
                }
            }
        }

        val loadListener = object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {
                Log.d(UNITY_TAG, "Rewarded Ad LOADED. Ab 'ad' (ऐड) 'show' (दिखाने) kar rahe hain...")
                // The dialog covers only the load and is closed before the full-screen ad opens.
                LoadingDialog.hide(this@SpinWheelActivity) // अब ad लोड हो गया है
                UnityAds.show(this@SpinWheelActivity, REWARDED_PLACEMENT_ID, UnityAdsShowOptions(), showListener)
            }
            override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError, message: String) {
                Log.e(UNITY_TAG, "Rewarded Ad Load FAILED: [$error] $message")
                runOnUiThread {
                    LoadingDialog.hide(this@SpinWheelActivity)
                    Toast.makeText(this@SpinWheelActivity, "Ad not available. Try again later.", Toast.LENGTH_SHORT).show()
                    isSpinning = false
                    updateUi()
                }
            }
        }

        // A fresh load starts on every tap, and the ad is shown only from this load's success
        // callback.
        UnityAds.load(REWARDED_PLACEMENT_ID, loadListener) // <-- 'Ad' (एड) को load (लोड) करना शुरू (start) करें
    }


    // सर्वर पर '+1 स्पिन' क्रेडिट करने के लिए 'API' (एपीआई) 'call' (कॉल)
    private fun creditAdSpinApiCall() {
        // Reports the watched ad so the server can credit one spin. Local counts are not changed
        // here; fetchSpinData reloads them on success.
        LoadingDialog.show(this)
        val userId = sessionManager.getUserId()
        val json = JSONObject()
        json.put("user_id", userId)

        val body = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://api.example/app/api/credit_ad_spin.php").post(body).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    LoadingDialog.hide(this@SpinWheelActivity)
                    isSpinning = false
                    updateUi()
                }
            }
            override fun onResponse(call: Call, response: Response) {
                runOnUiThread { LoadingDialog.hide(this@SpinWheelActivity) }
                try {
                    val jsonResponse = JSONObject(response.body?.string())
                    if (jsonResponse.getString("status") == "success") {
                        // A fresh fetch brings both spinsAvailable and adSpinsWatched from the
                        // server, so after success the button can move from Watch Ad to SPIN.
                        fetchSpinData() // <-- UI को तुरंत "+1 Spin" दिखाएं
                    }
                    // The message toast appears for both success and failure replies. If message
                    // is absent, the catch shows a generic error instead.
                    val message = jsonResponse.getString("message")
                    runOnUiThread { Toast.makeText(this@SpinWheelActivity, message, Toast.LENGTH_SHORT).show() }
                } catch (e: Exception) { runOnUiThread { Toast.makeText(this@SpinWheelActivity, "Error loading data.", Toast.LENGTH_SHORT).show() } }
                finally {
                    // Runs whatever the reply, including parse errors, so the lock is always
                    // released once the call returns.
                    runOnUiThread { isSpinning = false; updateUi() }
                }
            }
        })
    }
}
