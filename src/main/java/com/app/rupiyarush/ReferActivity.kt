/*
 * Shows the signed-in user's referral code, reward and instructions, and lets the user copy or
 * share the code. onCreate binds the views and wires the back, copy, share and referrals-list
 * clicks. It then starts one POST for the user's referral data. The reply arrives on an OkHttp
 * background thread, so parsed values and error toasts are posted back to the main thread with
 * runOnUiThread. Copy and share read the code straight from tvReferralCode, so before the reply
 * arrives they use whatever text that view already holds.
 */
package com.app.rupiyarush

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class ReferActivity : AppCompatActivity() {

    private lateinit var sessionManager: SessionManager
    /**
     * One client per activity instance; requests are queued on it with enqueue, so onCreate
     * returns before any data arrives.
     */
    private val client = OkHttpClient()

    private lateinit var tvReferralCode: TextView
    private lateinit var tvReferralReward: TextView
    private lateinit var tvHowItWorks: TextView
    private lateinit var tvViewReferrals: TextView
    private lateinit var btnCopy: ImageView
    private lateinit var btnReferNow: FrameLayout
    private lateinit var ivBack: ImageView // Back Button ka variable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer)

        sessionManager = SessionManager(this)

        tvReferralCode = findViewById(R.id.tvReferralCode)
        tvReferralReward = findViewById(R.id.tvReferralReward)
        tvHowItWorks = findViewById(R.id.tvHowItWorks)
        tvViewReferrals = findViewById(R.id.tvViewReferrals)
        btnCopy = findViewById(R.id.btnCopy)
        btnReferNow = findViewById(R.id.btnReferNow)
        ivBack = findViewById(R.id.ivBack) // Back Button initialize karein

        // Back Button Logic
        ivBack.setOnClickListener {
            finish() // Screen band kar dega
        }

        // The fetch is started only here, so referral data loads once per activity creation and is
        // not refreshed when the screen is revisited.
        setupClickListeners()
        fetchReferralData()
    }

    private fun setupClickListeners() {
        btnCopy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val code = tvReferralCode.text.toString()
            // An empty code is skipped silently, so nothing is copied and no toast appears while
            // the view is blank.
            if (code.isNotEmpty()) {
                val clip = ClipData.newPlainText("Referral Code", code)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Referral code copied!", Toast.LENGTH_SHORT).show()
            }
        }

        btnReferNow.setOnClickListener {
            val code = tvReferralCode.text.toString()
            // Unlike copy, sharing has no empty check and puts the code into the text as it
            // stands; createChooser makes the user pick a target app each time.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Earn with me!")
                putExtra(Intent.EXTRA_TEXT, "Join me on Khajana and earn free coins! Use my referral code: $code")
            }
            startActivity(Intent.createChooser(shareIntent, "Share your referral code"))
        }

        tvViewReferrals.setOnClickListener {
            startActivity(Intent(this, ReferralStatusActivity::class.java))
        }
    }

    private fun fetchReferralData() {
        val userId = sessionManager.getUserId()
        // -1 is taken as no stored user: the method returns before building a request, with no
        // toast or other feedback.
        if (userId == -1) return

        // The body is a JSON object with one key, for example {"user_id":42}, sent as
        // application/json.
        val json = JSONObject().apply { put("user_id", userId) }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())

        val request = Request.Builder()
            .url("https://app-backend.example/khajana_app/api/get_referral_data.php")
            .post(requestBody)
            .build()

        client.newCall(request).enqueue(object : Callback {
            // Runs on a background thread for network errors such as no connection or a timeout,
            // so the toast has to be posted to the main thread.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { Toast.makeText(this@ReferActivity, "Failed to load referral data.", Toast.LENGTH_SHORT).show() }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // string() consumes the body. A null body makes JSONObject throw, and the
                    // catch below reports it.
                    val responseBody = response.body?.string()
                    val jsonResponse = JSONObject(responseBody)

                    // Any other status leaves the views unchanged with no message; only exceptions
                    // reach the toast in the catch.
                    if (jsonResponse.getString("status") == "success") {
                        // Fields sit at the root, as ReferFragment reads them. getString and getInt
                        // throw on a missing key, so one absent field skips the whole update.
                        val referralCode = jsonResponse.getString("referral_code")
                        val referralReward = jsonResponse.getInt("referral_reward_coins")
                        jsonResponse.getInt("referral_tasks_required")
                        val howItWorksText = jsonResponse.getString("how_it_works")

                        runOnUiThread {
                            tvReferralCode.text = referralCode
                            // A reward of 50 is shown as "50 Coins".
                            tvReferralReward.text = "$referralReward Coins"
                            tvHowItWorks.text = howItWorksText // Dynamic text
                        }
                    }
                } catch (e: Exception) {
                    // Parsing and missing-key errors are logged with the stack trace and shown
                    // with the same toast as a network failure.
                    Log.e("ReferralActivity", "JSON Parsing Error", e)
                    runOnUiThread { Toast.makeText(this@ReferActivity, "Failed to load referral data.", Toast.LENGTH_SHORT).show() }
                }
            }
        })
    }
}
