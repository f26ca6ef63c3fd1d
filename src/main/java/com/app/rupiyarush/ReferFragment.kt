/*
 * Fragment form of the referral screen: it uses the same layout and adds direct-share buttons for
 * three apps and a loading dialog. onViewCreated binds views and wires clicks. onResume calls
 * fetchReferralData, so the data is requested again each time the fragment comes back to the
 * foreground. The network callbacks run off the main thread and check isAdded before using the
 * context, because the fragment may be detached by the time a reply arrives. Success replies are
 * read with opt getters into a ReferralData and drawn by updateUI.
 */
package com.app.rupiyarush

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class ReferFragment : Fragment() {

    private lateinit var sessionManager: SessionManager
    private val client = OkHttpClient()

    private lateinit var tvReferralCode: TextView
    private lateinit var tvReferralReward: TextView
    private lateinit var tvHowItWorks: TextView
    private lateinit var tvViewReferrals: TextView
    private lateinit var btnCopy: ImageView
    private lateinit var btnReferNow: FrameLayout
    private lateinit var ivBack: ImageView
    private lateinit var ivShareWhatsapp: ImageView
    private lateinit var ivShareInstagram: ImageView
    private lateinit var ivShareTelegram: ImageView


    /**
     * Inflates the same activity_refer layout as ReferActivity, so every id looked up in
     * onViewCreated, including the three share icons, must exist there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_refer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvReferralCode = view.findViewById(R.id.tvReferralCode)
        tvReferralReward = view.findViewById(R.id.tvReferralReward)
        tvHowItWorks = view.findViewById(R.id.tvHowItWorks)
        btnCopy = view.findViewById(R.id.btnCopy)
        btnReferNow = view.findViewById(R.id.btnReferNow)
        tvViewReferrals = view.findViewById(R.id.tvViewReferrals)
        ivBack = view.findViewById(R.id.ivBack)
        ivShareWhatsapp = view.findViewById(R.id.ivShareWhatsapp)
        ivShareInstagram = view.findViewById(R.id.ivShareInstagram)
        ivShareTelegram = view.findViewById(R.id.ivShareTelegram)

        // Must be set before onResume runs fetchReferralData, which reads the user id from it.
        sessionManager = SessionManager(requireContext())
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from ReferralStatusActivity, and shows
        // the loading dialog again each time.
        fetchReferralData()
    }

    private fun setupClickListeners() {
        ivBack.setOnClickListener {
            // Goes through the host activity's back dispatcher so any registered back callbacks
            // run; with no activity, the click does nothing.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        btnCopy.setOnClickListener { copyReferralCode() }
        btnReferNow.setOnClickListener { shareReferralCode() }

        tvViewReferrals.setOnClickListener {
            startActivity(Intent(context, ReferralStatusActivity::class.java))
        }

        ivShareWhatsapp.setOnClickListener {
            shareToApp("com.whatsapp")
        }
        ivShareInstagram.setOnClickListener {
            shareToApp("com.instagram.android")
        }
        ivShareTelegram.setOnClickListener {
            shareToApp("org.telegram.messenger")
        }
    }

    private fun fetchReferralData() {
        // Guards the requireContext call below, which throws when the fragment is not attached.
        if (!isAdded) return
        LoadingDialog.show(requireContext())
        val userId = sessionManager.getUserId()
        // The dialog was already shown, so this early exit has to hide it; -1 means no stored
        // user, and no request is sent.
        if (userId == -1) {
            if (isAdded) LoadingDialog.hide(requireContext())
            return
        }

        val json = JSONObject().apply { put("user_id", userId) }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://app-backend.example/khajana_app/api/get_referral_data.php").post(requestBody).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // isAdded is checked before posting and again inside the runnable, because the
                // fragment can detach between the two.
                if (isAdded) activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    LoadingDialog.hide(requireContext())
                    Toast.makeText(context, "Failed to load referral data.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The dialog is hidden first for every reply, whether or not it parses, so none of
                // the later branches needs to hide it.
                if (isAdded) activity?.runOnUiThread { if (isAdded) LoadingDialog.hide(requireContext()) }
                try {
                    val responseBody = response.body?.string()
                    // An empty or missing body, or a detached fragment, ends here with no message.
                    if (isAdded && !responseBody.isNullOrEmpty()) {
                        val jsonResponse = JSONObject(responseBody)

                        // On success, each field has a default, so missing keys never throw; a
                        // reply without referral_reward_coins renders as "Earn 0 Coins".
                        if (jsonResponse.getString("status") == "success") {

                            // "data" object ko dhoondho nahi, balki seedha root se data uthao
                            val referralData = ReferralData(
                                jsonResponse.optString("referral_code", "N/A"),
                                jsonResponse.optInt("total_referrals", 0),
                                jsonResponse.optInt("referral_reward_coins", 0),
                                jsonResponse.optInt("referral_tasks_required", 0),
                                jsonResponse.optString("how_it_works", "N/A")
                            )

                            activity?.runOnUiThread { updateUI(referralData) }
                        } else {
                            // Falls back to "Error loading data." when the reply has no message
                            // key.
                            val message = jsonResponse.optString("message", "Error loading data.")
                            activity?.runOnUiThread { if (isAdded) Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
                        }
                    }
                } catch (e: Exception) {
                    // Catches malformed JSON, a missing status key or a failed body read; the log
                    // and toast happen only while the fragment is still attached.
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        Log.e("ReferralAPI", "JSON Parsing Error: ${e.message}", e)
                        Toast.makeText(context, "Error parsing data.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    private fun updateUI(data: ReferralData) {
        tvReferralCode.text = data.referralCode
        // A reward of 50 is shown as "Earn 50 Coins"; the how-it-works sentence is built here from
        // rewardCoins with fixed wording.
        tvReferralReward.text = "Earn ${data.rewardCoins} Coins"
        tvHowItWorks.text = "Invite your friends to use this app. When they earn offerwall tasks 1999 coins, you will earn ${data.rewardCoins} Coins."
    }

    private fun copyReferralCode() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies whatever the code view shows, with no empty check, and always shows the toast.
        val clip = ClipData.newPlainText("Referral Code", tvReferralCode.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "Referral code copied!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Creates the professional sales message for sharing.
     * @return The formatted referral message string.
     */
    private fun getProfessionalReferralMessage(): String {
        // trimIndent removes the shared indentation and the blank first and last lines; the code
        // is read from the view at call time, so it matches what is on screen.
        return """
        Hey! I'm earning real rewards on Rupiya Rush! 💸

        You can too! Download the app, enter my referral code, and get a special bonus!

        👉 My Referral Code: ${tvReferralCode.text}

        📱 Download the app now:
        https://app-backend.example
        """.trimIndent()
    }

    /**
     * Opens the standard share dialog with the professional message.
     */
    private fun shareReferralCode() {
        val message = getProfessionalReferralMessage()
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        // createChooser shows the picker every time, even if the user has set a default app for
        // text/plain.
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    /**
     * Opens a specific app (WhatsApp, Telegram, or Instagram) with the professional message.
     * @param packageName The package name of the app to share to.
     */
    private fun shareToApp(packageName: String) {
        val message = getProfessionalReferralMessage()
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }

        try {
            // Check if the app is installed
            context?.packageManager?.getPackageInfo(packageName, 0)
            shareIntent.setPackage(packageName) // Set the specific app
            // With the package set, only that app can receive the intent; if it cannot,
            // startActivity throws and the same toast appears.
            startActivity(shareIntent)
        } catch (e: Exception) {
            // App is not installed
            Toast.makeText(context, "This app is not installed.", Toast.LENGTH_SHORT).show()
        }
    }
}
