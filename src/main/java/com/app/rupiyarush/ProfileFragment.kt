/*
 * Shows the signed-in user's profile and wires the screen's links. After the view is inflated and
 * its widgets are bound, every resume posts the stored user id to a profile endpoint on an OkHttp
 * worker thread. A successful JSON reply fills the name, email, earnings and task count on the UI
 * thread, then passes its settings object to setupActionButtons, which attaches the rate, contact,
 * social and navigation click handlers. The lateinit view fields are shared by these steps, so the
 * network callback relies on onViewCreated having run first, and each callback re-checks isAdded
 * because a reply can arrive after the fragment is detached.
 */
package com.app.rupiyarush

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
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

class ProfileFragment : Fragment() {

    /**
     * Created in onViewCreated and read by fetchUserProfile to get the id sent with each request.
     */
    private lateinit var sessionManager: SessionManager
    private lateinit var ivBack: ImageView
    private lateinit var ivProfileImage: CircleImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvUserEmail: TextView
    private lateinit var tvTotalEarned: TextView
    private lateinit var tvCompletedTasks: TextView
    private lateinit var ivInstagram: ImageView
    private lateinit var ivYoutube: ImageView
    private lateinit var ivWhatsapp: ImageView
    private lateinit var ivTelegram: ImageView
    private lateinit var tvAppVersion: TextView
    /**
     * The action targets are typed as plain View so that a text row or a whole card can serve as a
     * click target.
     */
    private lateinit var actionPrivacyPolicy: View
    private lateinit var actionPromoCode: View
    private lateinit var actionRateUs: View
    private lateinit var actionContactUs: View
    private lateinit var actionTermsAndConditions: View
    private lateinit var actionAnnouncement: View
    private lateinit var actionLiveChat: View
    /**
     * One client per fragment instance, and calls go through enqueue so the request never blocks
     * the main thread.
     */
    private val client = OkHttpClient()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than at field declaration because requireContext throws until the
        // fragment is attached.
        sessionManager = SessionManager(requireContext())

        // Find views on the inflated 'view'
        ivBack = view.findViewById(R.id.ivBack)
        ivProfileImage = view.findViewById(R.id.ivProfileImage)
        tvUserName = view.findViewById(R.id.tvUserName)
        tvUserEmail = view.findViewById(R.id.tvUserEmail)
        tvTotalEarned = view.findViewById(R.id.tvTotalEarned)
        tvCompletedTasks = view.findViewById(R.id.tvCompletedTasks)
        ivInstagram = view.findViewById(R.id.ivInstagram)
        ivYoutube = view.findViewById(R.id.ivYoutube)
        ivWhatsapp = view.findViewById(R.id.ivWhatsapp)
        ivTelegram = view.findViewById(R.id.ivTelegram)
        tvAppVersion = view.findViewById(R.id.tvAppVersion)
        actionPrivacyPolicy = view.findViewById(R.id.tvPrivacyPolicy)
        actionPromoCode = view.findViewById(R.id.tvPromoCode)
        actionRateUs = view.findViewById(R.id.tvRateUs)
        actionContactUs = view.findViewById(R.id.tvContactUs)
        actionTermsAndConditions = view.findViewById(R.id.tvTermsAndConditions)
        actionAnnouncement = view.findViewById(R.id.tvAnnouncement)
        actionLiveChat = view.findViewById(R.id.rlLiveChatCard)

        // Setup listeners that don't depend on network data
        ivBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the totals after the user returns from another
        // screen, and each successful reply reattaches the listeners with the latest settings.
        fetchUserProfile()
    }

    private fun fetchUserProfile() {
        // A detached fragment has no context for toasts or views, so the request is skipped.
        if (!isAdded) return
        val userId = sessionManager.getUserId()
        // A -1 from getUserId is treated as no session, and no request is sent.
        if (userId == -1) {
            Toast.makeText(context, "User not logged in.", Toast.LENGTH_SHORT).show()
            return
        }
        // The id is sent as a string, so user 42 produces {"user_id":"42"}.
        val json = JSONObject().apply { put("user_id", userId.toString()) }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://backend.example/api/get_user_profile.php")
            .post(requestBody)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp calls onFailure on a worker thread, and a Toast must be shown on the UI
                // thread; if the activity is already gone, nothing is shown.
                activity?.runOnUiThread { if (isAdded) Toast.makeText(context, "Failed to load profile.", Toast.LENGTH_SHORT).show() }
            }
            override fun onResponse(call: Call, response: Response) {
                // The body is read here, on the worker thread, before the try block.
                val responseData = response.body?.string()
                try {
                    if (!isAdded) return
                    // An empty or missing body ends the callback with no message to the user.
                    if (responseData.isNullOrEmpty()) return

                    val jsonObject = JSONObject(responseData)
                    // Any status other than "success", including a missing one, goes to the error
                    // branch.
                    if (jsonObject.optString("status") == "success") {
                        val userData = jsonObject.optJSONObject("user_data")
                        val settings = jsonObject.optJSONObject("settings")
                        activity?.runOnUiThread {
                            // The fragment can detach between posting this block and running it,
                            // so isAdded is checked again.
                            if (!isAdded) return@runOnUiThread
                            userData?.let {
                                tvUserName.text = it.optString("name", "N/A")
                                tvUserEmail.text = it.optString("email", "N/A")
                                // Locale.US grouping formats 1234567 as "1,234,567", and optInt
                                // falls back to 0 when the field is missing or not numeric.
                                tvTotalEarned.text = NumberFormat.getNumberInstance(Locale.US).format(it.optInt("total_earned", 0))
                                tvCompletedTasks.text = NumberFormat.getNumberInstance(Locale.US).format(it.optInt("tasks_completed", 0))
                            }
                            // Without a settings object, the listeners from any earlier reply stay
                            // as they were.
                            settings?.let {
                                setupActionButtons(it)
                            }
                        }
                    } else {
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            // Shows the server's message when present, otherwise the default text.
                            Toast.makeText(context, jsonObject.optString("message", "Error loading data."), Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    // Catches JSONException from parsing a malformed body and reports it on the UI
                    // thread.
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        Log.e("ProfileFragment", "JSON Parsing Error: ${e.message}")
                        Toast.makeText(context, "Error parsing data.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Runs on the UI thread after each successful fetch and replaces every listener it sets, so
     * the lambdas always capture values from the latest reply.
     */
    private fun setupActionButtons(settings: JSONObject) {
        // App Version
        try {
            // getPackageInfo can throw NameNotFoundException, and catching it here only skips the
            // version label.
            val pInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val version = pInfo?.versionName
            view?.findViewById<TextView>(R.id.tvAppVersion)?.text = "App Version: $version"
        } catch (e: Exception) {
            Log.e("ProfileFragment", "Could not get app version.", e)
        }

        // Set click listeners
        val playStoreUrl = settings.optString("playstore_link", "https://play.google.com/store/apps/details?id=${requireContext().packageName}")
        // optString uses the store page built from this app's package name only when
        // playstore_link is absent or null.
        actionRateUs.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))) }

        // Without a fallback, optString returns an empty string for a missing key, and these
        // values are passed to the bottom sheet unchanged.
        val email = settings.optString("contact_email")
        val telegram = settings.optString("contact_telegram")
        val whatsapp = settings.optString("contact_whatsapp")
        actionContactUs.setOnClickListener {
            val bottomSheet = ContactBottomSheetFragment.newInstance(email, telegram, whatsapp)
            bottomSheet.show(childFragmentManager, "ContactBottomSheetFragment")
        }

        val instagram = settings.optString("social_instagram", "")
        val youtube = settings.optString("social_youtube", "")
        val whatsappLink = settings.optString("social_whatsapp", "")
        val telegramLink = settings.optString("social_telegram", "")
        // A social link that is empty in settings makes its icon ignore taps rather than launch an
        // empty URI.
        ivInstagram.setOnClickListener { if (instagram.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(instagram))) }
        ivYoutube.setOnClickListener { if (youtube.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(youtube))) }
        ivWhatsapp.setOnClickListener { if (whatsappLink.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(whatsappLink))) }
        ivTelegram.setOnClickListener { if (telegramLink.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink))) }

        // These four screens are local activities and do not depend on any value from settings.
        actionPrivacyPolicy.setOnClickListener { startActivity(Intent(context, PrivacyPolicyActivity::class.java)) }
        actionTermsAndConditions.setOnClickListener { startActivity(Intent(context, TermsAndConditionsActivity::class.java)) }
        actionPromoCode.setOnClickListener { startActivity(Intent(context, PromoCodeActivity::class.java)) }
        actionAnnouncement.setOnClickListener { startActivity(Intent(context, AnnouncementActivity::class.java)) }

        actionLiveChat.setOnClickListener {
            val intent = Intent(requireContext(), OfferWallWebViewActivity::class.java)
            // Unlike the other links, the live chat address is fixed in code, not taken from
            // settings, and is passed to the web view activity through the "url" extra.
            intent.putExtra("url", "https://tawk.to/chat/YOUR_PROPERTY_ID/YOUR_WIDGET_ID")
            startActivity(intent)
        }
    }
}
