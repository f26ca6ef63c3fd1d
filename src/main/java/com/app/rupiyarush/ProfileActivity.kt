/*
 * Shows the signed-in user's profile. onCreate binds the views, then fetchUserProfile posts the
 * stored user id as JSON and waits on a background OkHttp callback. A success reply fills the
 * name, email and two counters, and its settings object goes to setupActionButtons, which sets the
 * version label and wires the link and screen buttons. Until a success reply with settings
 * arrives, the back button is the only listener and the version label stays unset. Every view
 * change made from the callback is posted back with runOnUiThread.
 */
package com.app.rupiyarush

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import de.hdodenhof.circleimageview.CircleImageView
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

/**
 * The lateinit fields below are assigned in onCreate, so reading any of them before setContentView
 * and the findViewById calls throws.
 */
class ProfileActivity : AppCompatActivity() {

    private lateinit var sessionManager: SessionManager
    /**
     * One client per activity instance, and enqueued calls run on OkHttp's own threads rather than
     * the main thread.
     */
    private val client = OkHttpClient()

    private lateinit var ivBack: ImageView
    private lateinit var ivProfileImage: CircleImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvUserEmail: TextView
    private lateinit var tvTotalEarned: TextView
    private lateinit var tvCompletedTasks: TextView
    /**
     * Typed as View rather than TextView because only a click listener is set on it, and the same
     * holds for the other plain View fields.
     */
    private lateinit var tvRateUs: View
    private lateinit var tvContactUs: View
    private lateinit var ivInstagram: ImageView
    private lateinit var ivYoutube: ImageView
    private lateinit var ivWhatsapp: ImageView
    private lateinit var ivTelegram: ImageView

        private lateinit var tvPrivacyPolicy: View
        private lateinit var tvPromoCode: View
        private lateinit var tvTermsAndConditions :View
        private lateinit var tvAppVersion: TextView

    private lateinit var tvAnnouncement: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // Must be built before fetchUserProfile, which reads the user id from it.
        sessionManager = SessionManager(this)

        // UI elements linked
        ivBack = findViewById(R.id.ivBack)
        ivProfileImage = findViewById(R.id.ivProfileImage)
        tvUserName = findViewById(R.id.tvUserName)
        tvUserEmail = findViewById(R.id.tvUserEmail)
        tvTotalEarned = findViewById(R.id.tvTotalEarned)
        tvCompletedTasks = findViewById(R.id.tvCompletedTasks)
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy)
        tvPromoCode = findViewById(R.id.tvPromoCode)
        tvRateUs = findViewById(R.id.tvRateUs)
        tvContactUs = findViewById(R.id.tvContactUs)
        tvTermsAndConditions = findViewById(R.id.tvTermsAndConditions)

        tvAnnouncement = findViewById(R.id.tvAnnouncement)

        ivInstagram = findViewById(R.id.ivInstagram)
        ivYoutube = findViewById(R.id.ivYoutube)
        ivWhatsapp = findViewById(R.id.ivWhatsapp)
        ivTelegram = findViewById(R.id.ivTelegram)
        tvAppVersion = findViewById(R.id.tvAppVersion)

        // Set here rather than in setupActionButtons, so going back still works when the profile
        // request fails.
        ivBack.setOnClickListener { finish() }
        fetchUserProfile()
    }

    private fun fetchUserProfile() {
        val userId = sessionManager.getUserId()
        // The code treats -1 as no stored user. No request is sent and the views keep their layout
        // defaults.
        if (userId == -1) {
            Toast.makeText(this, "User not logged in.", Toast.LENGTH_SHORT).show()
            return
        }

        val json = JSONObject().apply { put("user_id", userId) }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://backend.example/khajana_app/api/get_user_profile.php")
            .post(requestBody)
            .build()

        // enqueue returns at once and the callbacks below run off the main thread, which is why
        // each view update and Toast is wrapped in runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            // Reached for transport errors such as no connection or a timeout. An HTTP error
            // status still reaches onResponse and is judged by its JSON body.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toast.makeText(this@ProfileActivity, "Failed to load profile.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A body that is not valid JSON makes this throw, and the catch below turns
                    // that into a log entry and a Toast.
                    val responseJson = JSONObject(response.body?.string())

                    // Any status other than the exact string success, including a missing field,
                    // takes the else branch and shows the server's message or the fallback text.
                    if (responseJson.optString("status") == "success") {
                        val userData = responseJson.optJSONObject("user_data")
                        val settings = responseJson.optJSONObject("settings")

                        // userData and settings are checked separately, so one reply can fill the
                        // counters without wiring the buttons, or the reverse.
                        runOnUiThread {
                            if (userData != null) {
                                tvUserName.text = userData.optString("name", "N/A")
                                tvUserEmail.text = userData.optString("email", "N/A")
                                // optInt gives 0 when the key is missing or its value can't be
                                // read as a number. A numeric string such as "250" is converted.
                                val totalEarned = userData.optInt("total_earned", 0)
                                val tasksCompleted = userData.optInt("tasks_completed", 0)
                                // Locale.US groups thousands with commas whatever the device
                                // locale. For example, 1234567 becomes "1,234,567".
                                tvTotalEarned.text = NumberFormat.getNumberInstance(Locale.US).format(totalEarned)
                                tvCompletedTasks.text = NumberFormat.getNumberInstance(Locale.US).format(tasksCompleted)
                            }
                            if (settings != null) {
                                setupActionButtons(settings)
                            }
                        }
                    } else {
                        runOnUiThread {
                            Toast.makeText(this@ProfileActivity, responseJson.optString("message", "Error loading data."), Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        Log.e("ProfileActivity", "JSON Parsing Error: ${e.message}")
                        Toast.makeText(this@ProfileActivity, "Error loading data.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Runs on the main thread inside the success branch. It is called once per fetch, and calling
     * it again would replace each listener.
     */
    private fun setupActionButtons(settings: JSONObject) {
        // Flags 0 asks for no extra package data, since only versionName is read.
        val packageInfo =packageManager.getPackageInfo(packageName,0)
        val versionName=packageInfo.versionName
        tvAppVersion.text="App Version: $versionName"



        // Each link value is read once here and captured by its listener. A tap opens the URL from
        // this reply, or the fallback when the key is absent.
        val playstoreLink = settings.optString("playstore_link", "https://play.google.com/store/apps/details?id=com.example.khajana2")
        tvRateUs.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playstoreLink)))
        }

        val contactWhatsapp = settings.optString("contact_whatsapp", "https://wa.me/919876543210")
        val contactEmail = settings.optString("contact_email", "mailto:support@example.com")
        val contactTelegram = settings.optString("contact_telegram", "https://t.me/example_channel")

        // Contact us always opens the WhatsApp link; email and Telegram contacts are read but unused.
        tvContactUs.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(contactWhatsapp))
            startActivity(intent)
        }

        val instagram = settings.optString("social_instagram", "https://www.instagram.com/your_handle")
        val youtube = settings.optString("social_youtube", "https://www.youtube.com/your_channel")
        val whatsapp = settings.optString("social_whatsapp", "https://wa.me/919876543210")
        val telegram = settings.optString("social_telegram", "https://t.me/your_channel")

        // All four social buttons follow the same pattern: an ACTION_VIEW intent on the URI string
        // read from settings.
        ivInstagram.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(instagram))) }
        ivYoutube.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(youtube))) }
        ivWhatsapp.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(whatsapp))) }
        ivTelegram.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(telegram))) }
        // The remaining buttons open screens inside the app and take nothing from settings. They
        // are still wired only after a successful reply.
        tvPrivacyPolicy.setOnClickListener {
startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }

            tvTermsAndConditions.setOnClickListener {
                startActivity(Intent(this,TermsAndConditionsActivity::class.java))
            }
        tvPromoCode.setOnClickListener {
            startActivity(Intent(this,PromoCodeActivity::class.java))
        }

        tvAnnouncement.setOnClickListener {
            val intent = Intent(this, AnnouncementActivity::class.java)
            startActivity(intent)
        }

    }
}
