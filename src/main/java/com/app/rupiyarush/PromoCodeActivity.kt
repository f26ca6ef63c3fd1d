/*
 * Lets a logged-in user redeem a promo code against a backend and then shows the outcome in a
 * pop-up, with an optional channel link opened from a card. On start it posts the user id to a
 * profile endpoint only to read the channel link, and claiming posts the id and code to a claim
 * endpoint. A successful claim does not show its result right away: it loads and shows a Unity
 * interstitial, and the result pop-up appears only after the ad closes, fails to show or fails to
 * load. A failed or unreadable claim shows the pop-up at once. While a claim is in flight the
 * redeem button stays disabled and the loading dialog stays up, and each exit path re-enables the
 * button.
 */
package com.app.rupiyarush

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class PromoCodeActivity : AppCompatActivity() {

    private lateinit var ivBack: ImageView
    private lateinit var etPromoCode: EditText
    private lateinit var btnRedeem: Button
    private lateinit var tvStatusMessage: TextView
    private lateinit var cardJoinWhatsapp: View
    private lateinit var sessionManager: SessionManager
    private val client = OkHttpClient()
    /**
     * Written from two places: the profile response on start and the claim response on success.
     * The card's click handler reads it each time it runs, so the most recent write wins.
     */
    private var whatsappUrl: String? = null

    // Interstitial Ads ke liye Unity Tag aur Placement ID
    private val UNITY_TAG = "PromoCodeActivity"
    /**
     * The same placement id is passed to both UnityAds.load and UnityAds.show, so the ad that gets
     * shown is the one that was loaded.
     */
    private val INTERSTITIAL_PLACEMENT_ID = "promo_code"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_code)

        sessionManager = SessionManager(this)

        ivBack = findViewById(R.id.ivBack)
        val tilPromoCode: com.google.android.material.textfield.TextInputLayout = findViewById(R.id.tilPromoCode)
        // Throws if the TextInputLayout in the layout holds no EditText.
        etPromoCode = tilPromoCode.editText!!
        btnRedeem = findViewById(R.id.btnRedeem)
        tvStatusMessage = findViewById(R.id.tvStatusMessage)
        cardJoinWhatsapp = findViewById(R.id.cardJoinWhatsapp)

        ivBack.setOnClickListener { finish() }
        btnRedeem.setOnClickListener { claimPromoCode() }

        cardJoinWhatsapp.setOnClickListener {
            // A null link (profile not yet loaded or request failed) and an empty link (key
            // missing from the server JSON) both lead to the "not available" toast.
            if (!whatsappUrl.isNullOrEmpty()) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl))
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, "Could not open link.", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Channel link not available.", Toast.LENGTH_SHORT).show()
            }
        }

        fetchInitialData()
    }

    /**
     * Fetches the profile only to read the channel link. The result is never shown directly, so
     * every failure here is silent.
     */
    private fun fetchInitialData() {
        LoadingDialog.show(this)
        val userId = sessionManager.getUserId()
        // -1 is the id value this class treats as "no user". The dialog shown just above is hidden
        // here so it does not stay on screen.
        if (userId == -1) {
            LoadingDialog.hide(this)
            return
        }

        // user_id is sent as a string here, while claimPromoCode sends it as a number.
        val json = JSONObject().apply { put("user_id", userId.toString()) }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://backend.example/api/get_user_profile.php")
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                // On a network failure only the dialog is hidden. whatsappUrl stays null, so the
                // card shows the "not available" toast.
                runOnUiThread { LoadingDialog.hide(this@PromoCodeActivity)}
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                runOnUiThread { LoadingDialog.hide(this@PromoCodeActivity) }
                try {
                    // A null body or non-JSON text throws here. The throw is caught below and only
                    // logged.
                    val jsonResponse = JSONObject(response.body?.string())
                    if (jsonResponse.optString("status") == "success") {
                        val settings = jsonResponse.optJSONObject("settings")
                        // optString returns "" for a missing key, which the card handler treats
                        // the same as no link.
                        settings?.let { whatsappUrl = it.optString("promo_whatsapp") }
                    }
                } catch (e: Exception) {
                    Log.e("PromoCodeActivity", "Error parsing initial data", e)
                }
            }
        })
    }

    /**
     * Validates the input, then posts the claim. Leading and trailing spaces are trimmed, so "
     * ABC " is sent as "ABC" and an all-space entry is rejected.
     */
    private fun claimPromoCode() {
        val userId = sessionManager.getUserId()
        if (userId == -1) {
            Toast.makeText(this, "User not logged in.", Toast.LENGTH_SHORT).show()
            return
        }
        val promoCode = etPromoCode.text.toString().trim()
        if (promoCode.isEmpty()) {
            Toast.makeText(this, "Please enter a promo code.", Toast.LENGTH_SHORT).show()
            return
        }

        LoadingDialog.show(this)
        // Blocks repeat taps until the request finishes. Each failure branch below and each ad
        // callback sets it back to true.
        btnRedeem.isEnabled = false

        val json = JSONObject().apply {
            put("user_id", userId)
            put("promo_code", promoCode)
        }

        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://backend.example/api/claim_promo_code.php")
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                runOnUiThread {
                    LoadingDialog.hide(this@PromoCodeActivity)
                    btnRedeem.isEnabled = true
                    showStatusPopup("error", "Network error. Please try again.")
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                try {
                    // A whitespace-only body trims to "", so it takes the empty-response branch
                    // instead of reaching the JSON parser.
                    val responseString = response.body?.string()?.trim()
                    if (responseString.isNullOrEmpty()) {
                        runOnUiThread {
                            LoadingDialog.hide(this@PromoCodeActivity)
                            btnRedeem.isEnabled = true
                            showStatusPopup("error", "Received empty response from server.")
                        }
                        return
                    }

                    val jsonResponse = JSONObject(responseString)
                    // A body without these keys, for example {}, yields status "error" and message
                    // "Unknown error.", which leads to the error pop-up.
                    val status = jsonResponse.optString("status", "error")
                    val message = jsonResponse.optString("message", "Unknown error.")

                    // The match ignores case, so "SUCCESS" also counts. On success, neither the
                    // dialog nor the button is reset here; the ad flow does that later.
                    if (status.equals("success", ignoreCase = true)) {
                        // The link from the claim response replaces the one fetched on start. If
                        // the key is absent, the value becomes "".
                        this@PromoCodeActivity.whatsappUrl = jsonResponse.optString("whatsapp_link")


                        runOnUiThread {
                            // Success hone par, load-then-show ko call karein
                            loadAndShowInterstitialAd(status, message)
                        }
                    } else {
                        runOnUiThread {
                            LoadingDialog.hide(this@PromoCodeActivity)
                            btnRedeem.isEnabled = true
                            showStatusPopup(status, message)
                        }
                    }
                } catch (e: Exception) {
                    // This also catches any exception thrown while parsing the body, so a
                    // malformed success reply still re-enables the button.
                    runOnUiThread {
                        LoadingDialog.hide(this@PromoCodeActivity)
                        Log.e("PromoCodeActivity", "JSON Parsing Error: ${e.message}")
                        btnRedeem.isEnabled = true
                        showStatusPopup("error", "Error processing response.")
                    }
                }
            }
        })
    }

    /**
     * Runs only after a successful claim. The status and message are captured so that whichever ad
     * outcome happens first can show the server's result. The three paths that show the result
     * are: the ad fails to load, the ad fails to show, or the ad completes.
     */
    private fun loadAndShowInterstitialAd(status: String, serverMessage: String) {
        Log.d(UNITY_TAG, "Promo Code 'success' (सफलता). Interstitial Ad 'load-then-show' (लोड-फिर-दिखाओ) 'request' (अनुरोध) kiya gaya...")

        val showListener = object : IUnityAdsShowListener {
            override fun onUnityAdsShowStart(placementId: String) {
                Log.d(UNITY_TAG, "Interstitial Ad Shuru (Start) (शुरू) hua.")
            }
            override fun onUnityAdsShowClick(placementId: String) {
                Log.d(UNITY_TAG, "Interstitial Ad 'Click' (क्लिक) hua.")
            }
            override fun onUnityAdsShowFailure(
                placementId: String,
                error: UnityAds.UnityAdsShowError,
                message: String?
            ) {
                Log.e(UNITY_TAG, "Interstitial Ad 'Show' (दिखाने) 'Failed' (फेल): [$error] $message")
                // Ad fail hone par bhi, user ko uska result dikhayein
                this@PromoCodeActivity.runOnUiThread {
                    btnRedeem.isEnabled = true
                    // If showing fails, the claim result is still shown, so the user is not left
                    // without an answer.
                    showStatusPopup(status, serverMessage)
                }
            }

            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                Log.d(UNITY_TAG, "Interstitial Ad 'Complete' (पूरा) / 'Closed' (बंद). State (स्टेट): $state")
                // Ad bandh hone ke baad, user ko uska asli result dikhayein
                this@PromoCodeActivity.runOnUiThread {
                    // The result pop-up is opened only after the ad closes, so it appears on top
                    // of the activity and not under the ad.
                    btnRedeem.isEnabled = true
                    showStatusPopup(status, serverMessage)
                }
            }
        }

        val loadListener = object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                Log.d(UNITY_TAG, "Interstitial Ad Load (लोड) ho gaya. Ab 'show' (दिखाने) kar rahe hain...")

                // The loading dialog is hidden before the ad is shown, so it does not sit over the
                // interstitial.
                LoadingDialog.hide(this@PromoCodeActivity)

                UnityAds.show(this@PromoCodeActivity, INTERSTITIAL_PLACEMENT_ID, UnityAdsShowOptions(), showListener)
            }

            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                Log.e(UNITY_TAG, "Interstitial Ad Load (लोड) 'Failed' (फेल): [$error] $message")
                // This call to hide runs outside the runOnUiThread block below, on whatever thread
                // the load listener is invoked on.
                LoadingDialog.hide(this@PromoCodeActivity)

                this@PromoCodeActivity.runOnUiThread {
                    btnRedeem.isEnabled = true
                    showStatusPopup(status, serverMessage)
                }
            }
        }

        // Nothing else happens until the load listener fires. Until then, the loading dialog from
        // claimPromoCode stays up.
        UnityAds.load(INTERSTITIAL_PLACEMENT_ID, loadListener)
    }


    /**
     * Builds a new dialog on every call from the popup_status layout. Every caller runs it through
     * runOnUiThread or from a UI callback.
     */
    private fun showStatusPopup(status: String, message: String) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.popup_status, null)
        builder.setView(dialogView)

        val animationView = dialogView.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
        val tvPopupMessage = dialogView.findViewById<TextView>(R.id.tvPopupMessage)
        val btnClosePopup = dialogView.findViewById<Button>(R.id.btnClosePopup)

        // Only a case-insensitive "success" gets the success animation. Any other status,
        // including the "error" default, gets the error animation and the "Oops!" prefix.
        if (status.equals("success", ignoreCase = true)) {
            animationView.setAnimation(R.raw.success)
            tvPopupMessage.text = "Congratulations!\n$message"
        } else {
            animationView.setAnimation(R.raw.error)
            tvPopupMessage.text = "Oops!\n$message"
        }

        val dialog = builder.create()
        // Makes the window background transparent, so only the inflated layout's own background is
        // visible.
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        btnClosePopup.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
