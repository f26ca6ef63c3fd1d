package com.app.rupiyarush

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

import java.io.IOException
import java.text.NumberFormat
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

class WithdrawActivity : AppCompatActivity() {

    // UI Components (यूआई घटक)
    private lateinit var ivBack: ImageView
    private lateinit var tvCurrentCoins: TextView
    private lateinit var spinnerWithdrawMethod: Spinner
    private lateinit var tvPaymentIdLabel: TextView
    private lateinit var etPaymentId: EditText
    private lateinit var etCoins: EditText
    private lateinit var tvTotalCash: TextView
    private lateinit var btnWithdraw: Button

    // Data (डेटा)
    private val client = OkHttpClient() // OkHttp क्लाइंट (ओकेएचटीटीपी क्लाइंट)
    private lateinit var sessionManager: SessionManager // सेशन मैनेजर
    private var withdrawRates = mutableListOf<WithdrawalRate>() // निकासी दरें
    private var withdrawMethods = mutableListOf<WithdrawalMethod>() // निकासी विधियाँ
    private var selectedMethod: WithdrawalMethod? = null // चयनित विधि
    private var selectedRate: WithdrawalRate? = null // चयनित दर

    // Unity Ads Setup (यूनिटी एड्स सेटअप)
    private val UNITY_TAG = "WithdrawActivity" // यूनिटी टैग
    private val INTERSTITIAL_PLACEMENT_ID = "withdraw_succes" // इंटरस्टिशियल प्लेसमेंट ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState) // सुपर क्लास का onCreate मेथड
        setContentView(R.layout.activity_withdraw) // सामग्री दृश्य सेट करें

        sessionManager = SessionManager(this) // सेशन मैनेजर इनिशियलाइज़ करें

        // Find Views (व्यूज़ ढूंढें)
        ivBack = findViewById(R.id.ivBack)
        tvCurrentCoins = findViewById(R.id.tvCurrentCoins)
        spinnerWithdrawMethod = findViewById(R.id.spinnerWithdrawMethod)
        tvPaymentIdLabel = findViewById(R.id.tvPaymentIdLabel)
        etPaymentId = findViewById(R.id.etPaymentId)
        etCoins = findViewById(R.id.etCoins)
        tvTotalCash = findViewById(R.id.tvTotalCash)
        btnWithdraw = findViewById(R.id.btnWithdraw)

        ivBack.setOnClickListener { finish() } // वापस बटन क्लिक
        btnWithdraw.isEnabled = false // प्रारंभ में अक्षम

        fetchWithdrawalOptions() // विकल्प लाएं
        fetchUserCoins() // उपयोगकर्ता के सिक्के लाएं
        setupClickListeners() // क्लिक लिसनर सेट करें
    }

    private fun setupClickListeners() {
        etCoins.setOnClickListener { showCoinSelectionDialog() } // सिक्के का चयन डायलॉग दिखाएं
        btnWithdraw.setOnClickListener { submitWithdrawalRequest() } // अनुरोध सबमिट करें
    }

    private fun fetchUserCoins() {
        LoadingDialog.show(this) // लोडिंग दिखाएं
        val userId = sessionManager.getUserId() // उपयोगकर्ता ID प्राप्त करें
        if (userId == -1) { LoadingDialog.hide(this); Toast.makeText(this, "User not logged in.", Toast.LENGTH_SHORT).show(); return } // यदि उपयोगकर्ता लॉग इन नहीं है, तो त्रुटि दिखाएं

        val requestBody = JSONObject().apply { put("user_id", userId) }.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://backend.example/khajana_app/api/get_user_coins.php").post(requestBody).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { LoadingDialog.hide(this@WithdrawActivity); Log.e("WithdrawActivity", "Failed to fetch user coins.", e) } // विफलता लॉग
            }
            override fun onResponse(call: Call, response: Response) {
                runOnUiThread { LoadingDialog.hide(this@WithdrawActivity) } // लोडिंग छिपाएं
                try {
                    val responseBody = response.body?.string()
                    if (!responseBody.isNullOrEmpty()) {
                        val jsonResponse = JSONObject(responseBody)
                        if (jsonResponse.optString("status") == "success") {
                            val totalCoins = jsonResponse.optInt("total_coins", 0) // कुल सिक्के प्राप्त करें
                            runOnUiThread { tvCurrentCoins.text = "${NumberFormat.getNumberInstance(Locale.US).format(totalCoins)} Coins" } // UI अपडेट करें
                        }
                    }
                } catch (e: Exception) { Log.e("WithdrawActivity", "JSON Parsing Error: ${e.message}") } // JSON पार्सिंग त्रुटि लॉग
            }
        })
    }

    private fun fetchWithdrawalOptions() {
        LoadingDialog.show(this) // लोडिंग दिखाएं
        val request = Request.Builder().url("https://backend.example/khajana_app/api/get_withdraw_options.php").build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { LoadingDialog.hide(this@WithdrawActivity); Toast.makeText(this@WithdrawActivity, "Failed to load options.", Toast.LENGTH_SHORT).show() } // विफलता टोस्ट
            }
            override fun onResponse(call: Call, response: Response) {
                runOnUiThread { LoadingDialog.hide(this@WithdrawActivity) } // लोडिंग छिपाएं
                try {
                    val responseBody = response.body?.string()
                    if (!responseBody.isNullOrEmpty()) {
                        val jsonResponse = JSONObject(responseBody)
                        if (jsonResponse.optString("status") == "success") {
                            val ratesArray = jsonResponse.optJSONArray("rates") // दरें सरणी प्राप्त करें
                            val methodsArray = jsonResponse.optJSONArray("methods") // विधियाँ सरणी प्राप्त करें

                            runOnUiThread { // the lists are read on the UI thread, so they change there too
                                withdrawRates.clear() // निकासी दरें साफ़ करें
                                ratesArray?.let { for (i in 0 until it.length()) { val obj = it.optJSONObject(i); if (obj != null) { withdrawRates.add(WithdrawalRate(obj.optInt("coins", 0), obj.optDouble("cash", 0.0))) } } } // दरें जोड़ें

                                withdrawMethods.clear() // निकासी विधियाँ साफ़ करें
                                methodsArray?.let { for (i in 0 until it.length()) { val obj = it.optJSONObject(i); if (obj != null) { withdrawMethods.add(WithdrawalMethod(obj.optString("name", "N/A"), obj.optString("hint", "Enter Payment ID"), obj.optBoolean("active", false))) } } } // विधियाँ जोड़ें

                                setupMethodSpinner(); btnWithdraw.isEnabled = true // UI अपडेट करें
                            }
                        } else {
                            runOnUiThread { Toast.makeText(this@WithdrawActivity, "Failed to fetch options.", Toast.LENGTH_SHORT).show() } // त्रुटि टोस्ट
                        }
                    }
                } catch (e: Exception) { Log.e("Withdrawal", "JSON Parsing Error", e); runOnUiThread { Toast.makeText(this@WithdrawActivity, "Failed to fetch options.", Toast.LENGTH_SHORT).show() } } // JSON पार्सिंग त्रुटि लॉग
            }
        })
    }

    private fun setupMethodSpinner() {
        val methodNames = withdrawMethods.map { it.name } // विधि के नाम प्राप्त करें
        val adapter = ArrayAdapter(this, R.layout.spinner_item_text, methodNames) // एडाप्टर बनाएं
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) // ड्रॉपडाउन संसाधन सेट करें
        spinnerWithdrawMethod.adapter = adapter // स्पिनर में एडाप्टर सेट करें

        spinnerWithdrawMethod.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedMethod = withdrawMethods[position] // चयनित विधि सेट करें
                etPaymentId.hint = selectedMethod?.hint ?: "Enter Payment ID" // पेमेंट ID हिंट सेट करें
                tvPaymentIdLabel.text = selectedMethod?.hint?.replace("Enter your", "2. Your", true) ?: "2. Your Payment ID" // लेबल सेट करें
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    private fun showCoinSelectionDialog() {
        val dialog = Dialog(this) // डायलॉग बनाएं
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) // शीर्षक हटाएं
        dialog.setContentView(R.layout.dialog_coin_selection) // सामग्री दृश्य सेट करें
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // पृष्ठभूमि पारदर्शी
        dialog.setCancelable(true) // रद्द करने योग्य

        val rvCoinOptions = dialog.findViewById<RecyclerView>(R.id.rvCoinOptions) // RecyclerView ढूंढें
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel) // रद्द करें बटन ढूंढें

        rvCoinOptions.layoutManager = LinearLayoutManager(this) // लेआउट मैनेजर सेट करें
        rvCoinOptions.adapter = CoinOptionAdapter(withdrawRates) { rate -> // एडाप्टर सेट करें
            selectedRate = rate // चयनित दर सेट करें
            etCoins.setText("${NumberFormat.getNumberInstance(Locale.US).format(rate.coins)} Coins") // सिक्के दिखाएं
            tvTotalCash.text = "₹ ${String.format("%.2f", rate.cash)}" // नकद दिखाएं
            dialog.dismiss() // डायलॉग बंद करें
        }
        btnCancel.setOnClickListener { dialog.dismiss() } // रद्द करें बटन क्लिक
        dialog.show() // डायलॉग दिखाएं
    }

    private fun submitWithdrawalRequest() {
        if (selectedRate == null) { Toast.makeText(this, "Please select a coin amount.", Toast.LENGTH_SHORT).show(); return } // यदि दर चयनित नहीं है, तो त्रुटि दिखाएं
        val paymentId = etPaymentId.text.toString().trim() // पेमेंट ID प्राप्त करें
        if (paymentId.isEmpty()) { Toast.makeText(this, "Please enter your payment ID.", Toast.LENGTH_SHORT).show(); return } // यदि पेमेंट ID खाली है, तो त्रुटि दिखाएं

        val currentUserCoins = tvCurrentCoins.text.toString().replace(" Coins", "").replace(",", "").toIntOrNull() ?: 0 // वर्तमान उपयोगकर्ता के सिक्के
        if (selectedRate!!.coins > currentUserCoins) { Toast.makeText(this, "You do not have enough coins.", Toast.LENGTH_SHORT).show(); return } // यदि सिक्के अपर्याप्त हैं, तो त्रुटि दिखाएं

        LoadingDialog.show(this) // लोडिंग दिखाएं
        val userId = sessionManager.getUserId() // उपयोगकर्ता ID प्राप्त करें
        if (userId == -1) { LoadingDialog.hide(this); return } // यदि उपयोगकर्ता लॉग इन नहीं है, तो लोडिंग छिपाएं और वापस जाएँ

        val requestData = JSONObject().apply {
            put("user_id", userId) // उपयोगकर्ता ID
            put("amount_coins", selectedRate!!.coins) // सिक्कों की राशि
            put("amount_cash", selectedRate!!.cash) // नकद राशि
            put("method", selectedMethod?.name) // विधि
            put("payment_id", paymentId) // पेमेंट ID
        }.toString().toRequestBody("application/json".toMediaType())

        val request = Request.Builder().url("https://backend.example/khajana_app/api/submit_withdraw_request.php").post(requestData).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { LoadingDialog.hide(this@WithdrawActivity); Toast.makeText(this@WithdrawActivity, "Failed to submit request.", Toast.LENGTH_SHORT).show() } // विफलता टोस्ट
            }
            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseBody = response.body?.string()
                    if (!responseBody.isNullOrEmpty()) {
                        val json = JSONObject(responseBody)
                        val message = json.optString("message", "Request submitted.")
                        runOnUiThread { // UI थ्रेड में अपडेट करें
                            Toast.makeText(this@WithdrawActivity, message, Toast.LENGTH_LONG).show() // टोस्ट दिखाएं
                            if (json.optString("status") == "success") {
                                loadAndShowInterstitialAd() // सफलता पर विज्ञापन लोड करके दिखाएं
                            } else {
                                LoadingDialog.hide(this@WithdrawActivity) // लोडिंग छिपाएं
                            }
                        }
                    } else runOnUiThread { LoadingDialog.hide(this@WithdrawActivity) }
                } catch (e: Exception) {
                    Log.e("Withdrawal", "JSON Parsing Error", e) // JSON पार्सिंग त्रुटि लॉग
                    runOnUiThread { LoadingDialog.hide(this@WithdrawActivity) } // लोडिंग छिपाएं
                }
            }
        })
    }

    // --- Unity Ad Logic (यूनिटी विज्ञापन लॉजिक) ---
    private fun loadAndShowInterstitialAd() {
        Log.d(UNITY_TAG, "Withdraw 'success' (सफलता). Interstitial Ad 'load-then-show' (लोड-फिर-दिखाओ) 'request' (अनुरोध) kiya gaya...")

        val showListener = object : IUnityAdsShowListener { // दिखाने के लिए लिसनर
            override fun onUnityAdsShowStart(placementId: String?) {
                Log.d(UNITY_TAG, "Interstitial Ad Shuru (Start) (शुरू) hua.")
            }
            override fun onUnityAdsShowClick(placementId: String?) {
                Log.d(UNITY_TAG, "Interstitial Ad 'Click' (क्लिक) hua.")
            }
            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                Log.d(UNITY_TAG, "Interstitial Ad 'Complete' (पूरा) / 'Closed' (बंद). State (स्टेट): $state")
                // एड पूरा होने पर पिछली स्क्रीन पर वापस जाएं
                finish()
            }
            override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
                Log.e(UNITY_TAG, "Interstitial Ad 'Show' (दिखाने) 'Failed' (फेल): [$error] $message")
                // फेल होने पर भी पिछली स्क्रीन पर वापस जाएं
                finish()
            }
        }

        val loadListener = object : IUnityAdsLoadListener { // लोड करने के लिए लिसनर
            override fun onUnityAdsAdLoaded(placementId: String?) {
                Log.d(UNITY_TAG, "Interstitial Ad Load (लोड) ho gaya. Ab 'show' (दिखाने) kar rahe hain...")
                LoadingDialog.hide(this@WithdrawActivity) // लोडिंग छिपाएं
                // लोड होने पर एड दिखाएं
                UnityAds.show(this@WithdrawActivity, INTERSTITIAL_PLACEMENT_ID, UnityAdsShowOptions(), showListener)
            }
            override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError, message: String) {
                Log.e(UNITY_TAG, "Interstitial Ad Load (लोड) 'Failed' (फेल): [$error] $message")
                LoadingDialog.hide(this@WithdrawActivity) // लोडिंग छिपाएं
                // फेल होने पर भी पिछली स्क्रीन पर वापस जाएं
                finish()
            }
        }
        // एड लोड करने का अनुरोध करें
        UnityAds.load(INTERSTITIAL_PLACEMENT_ID, loadListener)
    }
}
