/*
 * Builds the home screen of a rewards app: it binds the layout, starts the PubScale and MelraFen
 * offerwall SDKs, then loads offerwalls, trending tasks and user data, each from AppCache when it
 * is valid and otherwise from the backend. When the fragment is still attached, every branch of
 * offerwall loading goes on to load banners, which feed an auto-advancing ViewPager2 slider whose
 * clicks route to tabs, activities, links, tasks or offerwalls. Daily check-in runs in a fixed
 * order: fetch streak status, show the dialog, load and show a Unity interstitial, post the claim,
 * then reopen the dialog on success. Network callbacks post UI work back with runOnUiThread and
 * recheck isAdded.
 */
package com.app.rupiyarush

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.valmenex.ValmeNex
import com.pubscale.sdkone.offerwall.OfferWall
import com.pubscale.sdkone.offerwall.OfferWallConfig
import com.pubscale.sdkone.offerwall.models.OfferWallListener
import com.pubscale.sdkone.offerwall.models.Reward
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

import io.melrafen.offerwall.MelraFen

import java.io.IOException
import java.text.NumberFormat
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The host activity must implement OnViewAllClickListener, or onAttach throws. Lifecycle order
 * matters here: views are bound in onCreateView, SDK setup and data loads start in onViewCreated,
 * and the slider timer runs only between onResume and onPause.
 */
class HomeFragment : Fragment() {

    /**
     * Callback the View All link uses to hand navigation over to the host activity instead of this
     * fragment.
     */
    interface OnViewAllClickListener {
        fun onViewAllTasksClicked()
    }
    /**
     * Assigned from the host context in onAttach; the View All click calls it with a safe call.
     */
    private var listener: OnViewAllClickListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnViewAllClickListener) {
            listener = context
        } else {
            // Failing at attach time means a host without the interface crashes immediately
            // instead of silently ignoring View All taps.
            throw RuntimeException("$context must implement OnViewAllClickListener")
        }
    }

    /**
     * Created only when a logged-in uid exists (see initializeMelrafenSDK), so it stays null
     * otherwise; handleOfferwallClick checks it before launching.
     */
    private var melrafen: MelraFen? = null
    /**
     * Backing list handed to SliderAdapter; fetchBanners clears and refills it in place, and
     * setupSlider then builds a new adapter over the same list.
     */
    private val bannerList = ArrayList<BannerItem>()
    private lateinit var viewPager2: ViewPager2
    /**
     * Null until banners first arrive; sliderRunnable does not advance while it is null.
     */
    private var sliderAdapter: SliderAdapter? = null
    private lateinit var sessionManager: SessionManager
    private lateinit var tvUserName: TextView
    private lateinit var llTrendingTasksContainer: LinearLayout
    private lateinit var tvUserPoints: TextView
    private lateinit var cardDailyChecking: MaterialCardView
    private lateinit var cardSpinWheel: MaterialCardView
    private lateinit var cardWatchAndEarn: MaterialCardView
    private lateinit var cardSpecialBonus: MaterialCardView
    private lateinit var tvViewAllTasks: TextView
    private lateinit var ivUserProfile: ImageView
    private lateinit var llWallet: LinearLayout
    private lateinit var rvOfferwalls: RecyclerView
    private lateinit var ivAnnouncementBell: ImageView
    private lateinit var headerTrendingTasks: View
    private lateinit var btnEnterCode: Button
    /**
     * Active offerwalls from the last load. handleOfferwallClick searches it by name for web
     * offerwalls, so it stays empty until fetchOfferwalls finishes.
     */
    private var offerwallList: List<OfferwallItem> = emptyList()
    private lateinit var offerwallAdapter: OfferwallAdapter
    /**
     * A single OkHttp client shared by the user data, banner, daily status and claim requests.
     */
    private val client = OkHttpClient()
    /**
     * Bound to the main looper so the slider runnable can touch viewPager2 directly.
     */
    private val sliderHandler = Handler(Looper.getMainLooper())
    /**
     * Advances the slider one page every 3000 ms and reposts itself, forming one chain of posts
     * that onPause cuts with removeCallbacks.
     */
    private val sliderRunnable = object : Runnable {
        override fun run() {
            // Skips the page change while there is no adapter or no banners, but still reposts
            // below, so the timer keeps ticking until banners appear.
            if (sliderAdapter != null && viewPager2.adapter != null && sliderAdapter!!.itemCount > 0) {
                // Wraps to the first page after the last, e.g. with 4 banners page 3 goes to (3 +
                // 1) % 4 = 0.
                val nextItem = (viewPager2.currentItem + 1) % sliderAdapter!!.itemCount
                viewPager2.setCurrentItem(nextItem, true)
            }
            sliderHandler.postDelayed(this, 3000)
        }
    }

    private val UNITY_TAG = "UnityAds"
    /**
     * The same placement id goes to both UnityAds.load and UnityAds.show, so the ad that is shown
     * is the one that was loaded.
     */
    private val INTERSTITIAL_PLACEMENT_ID = "daily_checking"

    /**
     * Only inflates and binds views. Every lateinit view field is assigned here, so no method that
     * touches them may run before this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Created here so the user id is readable by the SDK setup and fetches that run in
        // onViewCreated.
        sessionManager = SessionManager(requireContext())
        tvUserName = view.findViewById(R.id.tvUserName)
        tvUserPoints = view.findViewById(R.id.tvUserPoints)
        viewPager2 = view.findViewById(R.id.viewPagerImageSlider)
        cardDailyChecking = view.findViewById(R.id.cardDailyChecking)
        cardSpinWheel = view.findViewById(R.id.cardSpinWheel)
        cardWatchAndEarn = view.findViewById(R.id.cardWatchAndEarn)
        cardSpecialBonus = view.findViewById(R.id.cardSpecialBonus)
        llTrendingTasksContainer = view.findViewById(R.id.llTrendingTasksContainer)
        tvViewAllTasks = view.findViewById(R.id.tvViewAllTasks)
        ivUserProfile = view.findViewById(R.id.ivUserProfile)
        llWallet = view.findViewById(R.id.llWallet)
        rvOfferwalls = view.findViewById(R.id.rvOfferwalls)
        ivAnnouncementBell = view.findViewById(R.id.ivAnnouncementBell)
        headerTrendingTasks = view.findViewById(R.id.headerTrendingTasks)
        btnEnterCode = view.findViewById(R.id.btnEnterCode)
        return view
    }

    /**
     * Order matters: the MelraFen instance must exist before an offerwall tap can launch it, and
     * offerwallAdapter must be set up before fetchOfferwalls calls updateData on a cache hit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializePubScaleSDK()
        initializeMelrafenSDK()

        setupOfferwallRecyclerView()

        fetchAllHomeData() // Yahi ek function sab kuch fetch karega

        setupClickListeners()
    }

    /**
     * On first display this silent refresh follows the non-silent load from onViewCreated, so two
     * user data requests go out; later resumes send only this one.
     */
    override fun onResume() {
        super.onResume()
        // Har baar screen par aate hi user data refresh karein, chahe cache hi kyon na ho.
        fetchUserData(isSilent = true)
        // Paired with removeCallbacks in onPause, so each resume starts a fresh 3-second chain.
        sliderHandler.postDelayed(sliderRunnable, 3000)
    }

    override fun onPause() {
        super.onPause()
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    /**
     * Starts three independent asynchronous loads that do not wait for each other; banners are not
     * started here but from inside fetchOfferwalls.
     */
    private fun fetchAllHomeData() {
        fetchOfferwalls()    // 1. Offerwalls load karein
        fetchTrendingTasks() // 2. Trending Tasks load karein
        fetchUserData()      // 3. User data load karein (checks cache first)
    }

    private fun initializePubScaleSDK() {
        // Passes the session user id as the PubScale unique id. There is no logged-in check here,
        // so -1 is passed when no user is signed in, unlike the MelraFen setup below.
        val pubScaleConfig = OfferWallConfig.Builder(requireContext(), "YOUR_PUBSCALE_APP_ID")
            .setUniqueId(sessionManager.getUserId().toString())
            .setSandboxEnabled(false)
            .build()
        OfferWall.init(pubScaleConfig, null)
    }

    private fun initializeMelrafenSDK() {
        val uid = sessionManager.getUserId().toString()
        // A uid of -1 means no logged-in user. isAdded is checked because requireActivity throws
        // on a detached fragment.
        if (uid != "-1" && isAdded) {
            melrafen = MelraFen(requireActivity(), "YOUR_MELRAFEN_ACCOUNT_ID", "YOUR_MELRAFEN_APP_ID", uid)
            // Success and error are only logged; availability is checked again through isAvailable
            // when the wall is launched.
            melrafen?.initialize(object : MelraFen.InitialisationListener {
                override fun onInitialisationSuccess() {
                    Log.i("MelrafenSDK", "Melrafen Initialization Success")
                }
                override fun onInitialisationError(exception: Exception) {
                    Log.e("MelrafenSDK", "Melrafen Initialization Error: ${exception.message}")
                }
            }, false)
        }
    }

    private fun setupOfferwallRecyclerView() {
        // Starts empty and is filled later by fetchOfferwalls. A tap passes the item's name into
        // the same router that OFFERWALL banners use.
        offerwallAdapter = OfferwallAdapter(emptyList()) { clickedOfferwall ->
            handleOfferwallClick(clickedOfferwall.name)
        }
        rvOfferwalls.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvOfferwalls.adapter = offerwallAdapter
    }

    private fun launchPubscaleOfferwall() {
        // Launch is skipped silently for a uid of -1; handleOfferwallClick already shows the login
        // toast before reaching here.
        if (sessionManager.getUserId().toString() == "-1") return

        val offerWallListener = object : OfferWallListener {
            override fun onRewardClaimed(reward: Reward) {
                // The reward clears AppCache and runs a silent refresh, so the balance is read
                // from the server and the stale cached user JSON is not reused.
                activity?.runOnUiThread {
                    Toast.makeText(requireContext(), "बधाई हो! आपको ${reward.amount} पॉइंट्स मिले।", Toast.LENGTH_LONG).show()
                    AppCache.clearCache()
                    fetchUserData(isSilent = true)
                }
            }
            override fun onOfferWallShowed() {}
            override fun onOfferWallClosed() {}
            override fun onFailed(message: String) {}
        }
        OfferWall.launch(requireActivity(), offerWallListener)
    }

    /**
     * Cache hit reuses AppCache.offerwalls with no request. Miss fetches, keeps only entries with
     * is_active set, stores them in AppCache, then loads banners. Banners are also loaded after a
     * non-success reply or a failure, so a broken offerwall endpoint does not stop the slider from
     * loading.
     */
    private fun fetchOfferwalls() {
        if (!isAdded) return

        // Check Cache
        if (AppCache.isCacheValid() && AppCache.offerwalls != null) {
            Log.d("HomeFragment", "Offerwalls (ऑफरवॉल्स) 'Cache' (कैश) se load (लोड) ho rahe hain...")
            offerwallList = AppCache.offerwalls!!
            offerwallAdapter.updateData(offerwallList)
            fetchBanners() // Load (लोड) banners
            return
        }

        Log.d("HomeFragment", "Offerwalls (ऑफरवॉल्स) Network (नेटवर्क) se load (लोड) ho rahe hain...")
        // The loading dialog is shown only on the network path; the cache path above returns
        // without it.
        LoadingDialog.show(requireContext())

        RetrofitClient.apiService.getOfferwalls().enqueue(object : Callback<OfferwallResponse> {
            override fun onResponse(call: Call<OfferwallResponse>, response: Response<OfferwallResponse>) {
                // The dialog is hidden before the result is checked, so success and error replies
                // both clear it.
                if (isAdded) LoadingDialog.hide(requireContext())

                if (isAdded && response.isSuccessful && response.body()?.status == "success") {
                    // The non-null body is guaranteed by the status check just above. Only active
                    // entries reach the cache and the adapter.
                    val loadedList = response.body()!!.data.filter { it.is_active }

                    // Save (सेव) globally
                    AppCache.offerwalls = loadedList

                    offerwallList = loadedList
                    offerwallAdapter.updateData(offerwallList)
                    fetchBanners()
                } else {
                    fetchBanners()
                }
            }
            override fun onFailure(call: Call<OfferwallResponse>, t: Throwable) {
                if (isAdded) LoadingDialog.hide(requireContext())
                if (isAdded) fetchBanners()
            }
        })
    }

    /**
     * Non-silent calls use the cached user JSON when it is valid. Silent calls always go to the
     * network and never show the loading dialog. On success, the reply's data object replaces
     * AppCache.userJson and resets lastLoadTime.
     */
    private fun fetchUserData(isSilent: Boolean = false) {
        if (!isAdded) return

        // The isSilent flag bypasses the cache even when it is valid, which is how onResume and
        // the reward paths force fresh points.
        if (AppCache.isCacheValid() && AppCache.userJson != null && !isSilent) {
            Log.d("HomeFragment", "User (यूज़र) Data (डेटा) 'Cache' (कैश) se load (लोड) ho raha hai...")
            parseAndDisplayUserData(AppCache.userJson!!)
            return
        }

        Log.d("HomeFragment", "User (यूज़र) Data (डेटा) Network (नेटवर्क) se load (लोड) ho raha hai... (Silent (साइलेंट): $isSilent)")

        // Sirf tab dikhao jab background me na ho
        if (!isSilent) {
            LoadingDialog.show(requireContext())
        }

        val userId = sessionManager.getUserId()
        // A user id of -1 returns before any request; the dialog shown just above is hidden again
        // for non-silent calls.
        if (userId == -1) {
            if (isAdded && !isSilent) LoadingDialog.hide(requireContext())
            return
        }

        val jsonBody = JSONObject().apply { put("user_id", userId) }
        val requestBody = jsonBody.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://backend.example/app/api/get_user_data.php").post(requestBody).build()

        // Both callbacks run off the main thread, so the loading dialog is hidden through
        // runOnUiThread with a second isAdded check inside.
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                if (isAdded) activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    if (!isSilent) LoadingDialog.hide(requireContext())
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                if (isAdded) activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    if (!isSilent) LoadingDialog.hide(requireContext())
                }

                // When the fragment is detached, the body is closed unread to release the
                // connection; otherwise it is parsed on the callback thread.
                if (isAdded) {
                    try {
                        // The body is read once; a null or empty body is ignored without any
                        // message.
                        val responseBody = response.body?.string()
                        if (!responseBody.isNullOrEmpty()) {
                            val jsonResponse = JSONObject(responseBody)
                            // A non-success status ends the session only on non-silent calls: a
                            // toast, logout, cache clear, LoginActivity, then finish. Silent
                            // refreshes ignore it.
                            if (jsonResponse.getString("status") == "success") {
                                val userData = jsonResponse.getJSONObject("data")
                                AppCache.userJson = userData
                                AppCache.lastLoadTime = System.currentTimeMillis()
                                // Runs on the OkHttp thread; parseAndDisplayUserData posts its own
                                // view updates to the UI thread.
                                parseAndDisplayUserData(userData)
                            } else if (!isSilent) {
                                activity?.runOnUiThread {
                                    if (!isAdded) return@runOnUiThread
                                    Toast.makeText(requireContext(), "Session expired. Please login again.", Toast.LENGTH_SHORT).show()
                                    sessionManager.logoutUser()
                                    AppCache.clearCache()
                                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                                    activity?.finish()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("UserDataError", "JSON Parsing Error", e)
                    }
                } else response.close()
            }
        })
    }

    /**
     * Used for both cached and fresh JSON. A status of banned, in any letter case, shows the
     * blocking dialog instead of the name and points. A missing key or a wrong type throws, and
     * the catch clears every cached list, not just the user data.
     */
    private fun parseAndDisplayUserData(userData: JSONObject) {
        try {
            val status = userData.getString("status")
            if (status.equals("banned", ignoreCase = true)) {
                activity?.runOnUiThread { showBannedDialog() }
            } else {
                val userName = userData.getString("name")
                val userPoints = userData.getInt("points")
                activity?.runOnUiThread {
                    tvUserName.text = userName
                    // Points are grouped in the US style regardless of device locale, e.g. 1234567
                    // is shown as 1,234,567.
                    tvUserPoints.text = NumberFormat.getNumberInstance(Locale.US).format(userPoints)
                }
            }
        } catch (e: Exception) {
            Log.e("UserDataError", "Cached JSON (कैश्ड जे-सॉन) parsing (पार्सिंग) error (एरर)", e)
            AppCache.clearCache() // Kharab cache ko clear (क्लियर) karo
        }
    }

    private fun showBannedDialog() {
        // Returns without showing anything when there is no activity or it is finishing, which
        // avoids creating a dialog on a dead window.
        if (!isAdded || activity == null || requireActivity().isFinishing) return
        // Not cancelable, so Logout is the only way out of the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle("Account Blocked")
            .setMessage("Your account has been banned due to policy violations. Please contact support for more information.")
            .setCancelable(false)
            .setPositiveButton("Logout") { dialog, _ ->
                dialog.dismiss()
                sessionManager.logoutUser()
                AppCache.clearCache()
                val intent = Intent(requireContext(), LoginActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back from the
                    // login screen cannot return here.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
                activity?.finish()
            }.create().show()
    }

    /**
     * A cache hit refills bannerList from AppCache.banners and shows or hides the slider at once.
     * The network path parses image_url, action_type and action_value for each entry, caches a
     * copy and updates the slider on the UI thread. A non-success status or an empty body leaves
     * the slider as it was.
     */
    private fun fetchBanners() {
        if (!isAdded) return

        if (AppCache.isCacheValid() && AppCache.banners != null) {
            Log.d("HomeFragment", "Banners (बैनर्स) 'Cache' (कैश) se load (लोड) ho rahe hain...")
            bannerList.clear()
            bannerList.addAll(AppCache.banners!!)
            if (bannerList.isNotEmpty()) {
                viewPager2.visibility = View.VISIBLE
                setupSlider()
            } else {
                viewPager2.visibility = View.GONE
            }
            return
        }

        Log.d("HomeFragment", "Banners (बैनर्स) Network (नेटवर्क) se load (लोड) ho rahe hain...")
        // Shown only for the network path; both callbacks hide it again.
        LoadingDialog.show(requireContext())

        val request = Request.Builder().url("https://backend.example/app/api/get_banners.php/").build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                if (isAdded) activity?.runOnUiThread { if (isAdded) LoadingDialog.hide(requireContext()) }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                if (isAdded) activity?.runOnUiThread { if (isAdded) LoadingDialog.hide(requireContext()) }

                if (isAdded) {
                    try {
                        val responseBody = response.body?.string()
                        if (!responseBody.isNullOrEmpty()) {
                            val jsonResponse = JSONObject(responseBody)
                            if (jsonResponse.getString("status") == "success") {
                                val dataArray = jsonResponse.getJSONArray("data")
                                bannerList.clear()
                                for (i in 0 until dataArray.length()) {
                                    val obj = dataArray.getJSONObject(i)
                                    // A missing key in any entry throws into the catch below,
                                    // after the entries before it have already been added.
                                    bannerList.add(BannerItem(obj.getString("image_url"), obj.getString("action_type"), obj.getString("action_value")))
                                }

                                // A copy is cached, so later clear() calls on bannerList do not
                                // empty the cached list.
                                AppCache.banners = ArrayList(bannerList) // Save (सेव) globally

                                activity?.runOnUiThread {
                                    // Zero banners hides the pager entirely instead of showing an
                                    // empty slider.
                                    if (bannerList.isNotEmpty()) {
                                        viewPager2.visibility = View.VISIBLE
                                        setupSlider()
                                    } else {
                                        viewPager2.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("BannerError", "JSON Parsing Error", e)
                    }
                } else response.close()
            }
        })
    }

    /**
     * Builds a new adapter over bannerList on each call and routes clicks by action type: SCREEN
     * picks a tab or an activity by name, URL opens a viewer, TASK opens check-in, spin or task
     * details, and OFFERWALL goes to handleOfferwallClick. Unknown types or screen names only show
     * a toast.
     */
    private fun setupSlider() {
        sliderAdapter = SliderAdapter(bannerList) { clickedBanner ->
            Log.d("BannerClick", "Type: ${clickedBanner.actionType}, Value: ${clickedBanner.actionValue}")
            // Matching ignores case, e.g. action_type screen with action_value Wallet becomes
            // SCREEN and wallet and selects the wallet tab.
            when (clickedBanner.actionType.uppercase(Locale.getDefault())) {

                "SCREEN" -> {
                    // The tab cases set selectedItemId on the host's bottom navigation; if the
                    // host is not MainActivity, the safe cast turns them into no-ops.
                    when (clickedBanner.actionValue.lowercase(Locale.getDefault())) {
                        "wallet" -> (activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)?.selectedItemId = R.id.nav_wallet

                        "tasks" -> (activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)?.selectedItemId = R.id.nav_tasks
                        "refer" -> (activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)?.selectedItemId = R.id.nav_refer
                        "profile" -> (activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)?.selectedItemId = R.id.nav_profile

                        "spin" -> startActivity(Intent(requireContext(), SpinWheelActivity::class.java))
                        "watch" -> startActivity(Intent(requireContext(), WatchAndEarnActivity::class.java))
                        "promo" -> startActivity(Intent(requireContext(), PromoCodeActivity::class.java))
                        "special" -> startActivity(Intent(requireContext(), SpecialBonusActivity::class.java))
                        "bonus" -> startActivity(Intent(requireContext(), SpecialBonusActivity::class.java))

                        "daily" -> showDailyCheckingDialog()

                        "announcements" -> startActivity(Intent(requireContext(), AnnouncementActivity::class.java))

                        else -> Toast.makeText(requireContext(), "Unknown screen: ${clickedBanner.actionValue}", Toast.LENGTH_SHORT).show()
                    }
                }

                "URL" -> {
                    // When no app can handle the intent, the exception from startActivity is
                    // caught and reported as a toast.
                    try {

                        var url = clickedBanner.actionValue
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://$url"
                        }
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), "Could not open link", Toast.LENGTH_SHORT).show()
                    }
                }

                "TASK" -> {
                    // Values other than daily_reward and spin_wheel are treated as task ids and
                    // passed unchanged as the TASK_ID string extra.
                    val taskIdentifier = clickedBanner.actionValue

                    // Hum dekhenge ki taskIdentifier koi specific keyword hai ya nahi

                    when (taskIdentifier.lowercase(Locale.getDefault())) {
                        // Agar API se action_value 'daily_reward' hai
                        "daily_reward" -> {
                            showDailyCheckingDialog()
                        }
                        // Agar API se action_value 'spin_wheel' hai
                        "spin_wheel" -> {
                            val intent = Intent(requireContext(), SpinWheelActivity::class.java)
                            startActivity(intent)
                        }
                        // Baaki Normal Tasks ke liye default case
                        else -> {
                            // The try keeps a failed start of TaskDetailsActivity from crashing
                            // the banner click; it is reported as an unknown task.
                            try {
                                val intent = Intent(requireContext(), TaskDetailsActivity::class.java)
                                intent.putExtra("TASK_ID", taskIdentifier)
                                startActivity(intent)
                            } catch (e: Exception) {
                                Toast.makeText(requireContext(), "Unknown task: $taskIdentifier", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                "OFFERWALL" -> {
                    // Common function 'handleOfferwallClick' har offerwall ko sambhalta hai.
                    handleOfferwallClick(clickedBanner.actionValue)
                }
                else -> {
                    Toast.makeText(
                        requireContext(),
                        "Invalid banner action: ${clickedBanner.actionType}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
        viewPager2.adapter = sliderAdapter
    }

    /**
     * Shared router for offerwall list items and OFFERWALL banners, matching names regardless of
     * case. melrafen, playtime and pubscale go to their SDKs; any other name is looked up in
     * offerwallList and opened in OfferWallWebViewActivity.
     */
    private fun handleOfferwallClick(offerwallName: String) {

        val uid = sessionManager.getUserId().toString()

        // Check karein ki user logged in hai ya nahi
        if (uid == "-1") {
            Toast.makeText(requireContext(), "Please log in to continue.", Toast.LENGTH_SHORT).show()
            return
        }

        when (offerwallName.lowercase(Locale.getDefault())) {
            // --- Special Cases for SDK Offerwalls ---
            "melrafen" -> {
                // --- Melrafen Launch Logic ---
                if (melrafen != null && melrafen?.isAvailable() == true) {
                    melrafen?.launchOfferWall()
                } else {
                    Log.e("MelrafenSDK", "Melrafen is not available or not initialized.")
                    Toast.makeText(requireContext(), "Melrafen is not ready yet. Please try again.", Toast.LENGTH_SHORT).show()
                }
                return
            }
            "playtime" -> {
                // --- Playtime Launch Logic ---
                if (ValmeNex.getInstance().isInitialized()) {
                    ValmeNex.getInstance().open(requireActivity())
                } else {
                    Toast.makeText(requireContext(), "Playtime is not ready yet.", Toast.LENGTH_SHORT).show()
                }
                return
            }
            "pubscale" -> {
                // --- Pubscale Launch Logic ---
                launchPubscaleOfferwall()
                return
            }

            // --- Generic Cases for WebView Offerwalls ---
            else -> {
                var url: String?

                // Pehle woh offerwall dhoondein API se mili list se

                val offerwall = offerwallList.find { it.name.equals(offerwallName, ignoreCase = true) }

                // Agar API me mila, to uska URL use karein
                if (offerwall?.webviewUrl != null && !offerwall.webviewUrl.isNullOrEmpty()) {
                    url = offerwall.webviewUrl

                    // Every [USER_ID] placeholder, in any letter case, is replaced by the uid,
                    // e.g. a template ending in uid=[USER_ID] with uid 42 ends in uid=42.
                    url = url.replace("[USER_ID]", uid, ignoreCase = true)

                    val intent = Intent(requireContext(), OfferWallWebViewActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                } else {

                    Toast.makeText(requireContext(), "Offerwall '$offerwallName' not found.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * Wires the fixed cards and header views. Tab switches go through MainActivity's bottom
     * navigation, as SCREEN banners do, and View All goes through the listener from onAttach.
     */
    private fun setupClickListeners() {

        // Daily Checking Card
        cardDailyChecking.setOnClickListener {

            showDailyCheckingDialog()
        }

        // Spin Wheel Card
        cardSpinWheel.setOnClickListener {
            startActivity(Intent(requireContext(), SpinWheelActivity::class.java))
        }

        // Watch & Earn Card
        cardWatchAndEarn.setOnClickListener {

            startActivity(Intent(requireContext(), WatchAndEarnActivity::class.java))
        }

        // Special Bonus Card
        cardSpecialBonus.setOnClickListener {
            startActivity(Intent(requireContext(), SpecialBonusActivity::class.java))
        }

        // Announcement Bell
        ivAnnouncementBell.setOnClickListener {

            // Uses the nullable context rather than requireContext, unlike the other listeners
            // here.
            startActivity(Intent(context, AnnouncementActivity::class.java))
        }

        // View All Tasks Link
        tvViewAllTasks.setOnClickListener {
            // Ask the host activity to show all tasks
            listener?.onViewAllTasksClicked()
        }

        // Wallet Section
        llWallet.setOnClickListener {
            // Switch to Wallet tab
            (activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)?.selectedItemId = R.id.nav_wallet
        }

        // Profile Image
        ivUserProfile.setOnClickListener {
            // Switch to Profile tab
            (activity as? MainActivity)?.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)?.selectedItemId = R.id.nav_profile
        }

        // Opens the same activity as a SCREEN banner with the value promo.
        btnEnterCode.setOnClickListener {
                    // PromoCodeActivity kholein
                    startActivity(Intent(requireContext(), PromoCodeActivity::class.java))
        }
    }

    /**
     * Hides the header and the container up front, so an error, a failure, a null body or an empty
     * list leaves the section hidden; only a non-empty list shows it. A user id of -1 returns
     * before any request.
     */
    private fun fetchTrendingTasks() {
        if (!isAdded) return
        LoadingDialog.show(requireContext())
        headerTrendingTasks.visibility = View.GONE
        llTrendingTasksContainer.visibility = View.GONE
        val userId = sessionManager.getUserId().toString()
        if (userId == "-1") {
            LoadingDialog.hide(requireContext());
            return
        }
        // Retrofit delivers these callbacks on the main thread, which is why the views are changed
        // here without runOnUiThread.
        RetrofitClient.apiService.getTrendingTasks(userId = userId).enqueue(object : Callback<TasksResponse> {
            override fun onResponse(call: Call<TasksResponse>, response: Response<TasksResponse>) {
                if (isAdded) LoadingDialog.hide(requireContext())
                if (isAdded && response.isSuccessful) {
                    val tasks = response.body()?.tasks
                    if (tasks.isNullOrEmpty()) {
                        headerTrendingTasks.visibility = View.GONE; llTrendingTasksContainer.visibility = View.GONE
                    } else {
                        headerTrendingTasks.visibility = View.VISIBLE; llTrendingTasksContainer.visibility = View.VISIBLE; displayTrendingTasks(tasks)
                    }
                }
            }
            override fun onFailure(call: Call<TasksResponse>, t: Throwable) {
                if (isAdded) LoadingDialog.hide(requireContext())
            }
        })
    }
    /**
     * Rebuilds the container from scratch; removeAllViews first keeps repeated loads from stacking
     * duplicate rows.
     */
    private fun displayTrendingTasks(tasks: List<Task>) {
        llTrendingTasksContainer.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        for (task in tasks) {
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // explicitly at the end of the loop.
            val taskView = inflater.inflate(R.layout.list_item_custom_task, llTrendingTasksContainer, false)
            val ivTaskIcon = taskView.findViewById<ImageView>(R.id.ivTaskIcon)
            val tvTaskTitle = taskView.findViewById<TextView>(R.id.tvTaskTitle)
            val tvTaskDescription = taskView.findViewById<TextView>(R.id.tvTaskDescription)
            val btnEarn = taskView.findViewById<Button>(R.id.btnEarn)
            tvTaskTitle.text = task.title
            tvTaskDescription.text = task.description
            // Shows the raw point value, e.g. points 50 gives EARN UPTO 50.
            btnEarn.text = "EARN UPTO ${task.points}"
            // The placeholder stays until Glide loads the icon URL.
            Glide.with(requireContext()).load(task.icon).placeholder(R.drawable.llllll).into(ivTaskIcon)
            taskView.setOnClickListener {
                val intent = Intent(requireContext(), TaskDetailsActivity::class.java)
                // The id is passed as a string under TASK_ID, the same key and type that TASK
                // banners use.
                intent.putExtra("TASK_ID", task.id.toString())
                startActivity(intent)
            }
            llTrendingTasksContainer.addView(taskView)
        }
    }

    // === Daily Check-in Dialogs ===
    private fun showDailyCheckingDialog() {
        // Builds the dialog first but shows it only after a successful status reply. Not
        // cancelable, so it closes only through ivClose or a successful claim, which then opens a
        // new one.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_daily_checking)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        val btnClaim = dialog.findViewById<Button>(R.id.btnClaim)
        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
        // Seven fixed day slots; the rewards array fills them by index.
        val dayViews = listOf(dialog.findViewById<View>(R.id.day1), dialog.findViewById<View>(R.id.day2), dialog.findViewById<View>(R.id.day3), dialog.findViewById<View>(R.id.day4), dialog.findViewById<View>(R.id.day5), dialog.findViewById<View>(R.id.day6), dialog.findViewById<View>(R.id.day7))
        LoadingDialog.show(requireContext())
        val userId = sessionManager.getUserId()
        // With a user id of -1 the dialog is built but never shown, and the loading dialog is
        // hidden again.
        if (userId == -1) {
            if (isAdded) {
                LoadingDialog.hide(requireContext())
            }
            return
        }

        val jsonBody = JSONObject().apply {
            put("user_id", userId)
        }
        val requestBody = jsonBody.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://backend.example/app/api/get_daily_checking_status.php/").post(requestBody).build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                // A network failure only hides the loader and shows a toast; the dialog is never
                // shown.
                if (isAdded) activity?.runOnUiThread { if (!isAdded) return@runOnUiThread; LoadingDialog.hide(requireContext()); Toast.makeText(requireContext(), "Network error.", Toast.LENGTH_SHORT).show() }
            }
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                if(isAdded) {
                    try {
                        val responseBody = response.body?.string()
                        if (responseBody != null) {
                            val jsonResponse = JSONObject(responseBody)
                            if (jsonResponse.getString("status") == "success") {
                                // These three keys drive the day states and the claim button; a
                                // missing one throws into the catch below, which hides the loader.
                                val canClaimToday = jsonResponse.getBoolean("can_claim_today")
                                val currentStreak = jsonResponse.getInt("current_streak")
                                val rewardsArray = jsonResponse.getJSONArray("rewards")
                                activity?.runOnUiThread {
                                    if (!isAdded) return@runOnUiThread
                                    for (i in 0 until rewardsArray.length()) {
                                        val dayView = dayViews[i]
                                        val rewardItem = rewardsArray.getJSONObject(i)
                                        val tvDayNumber = dayView.findViewById<TextView>(R.id.tvDayNumber)
                                        val tvCoinAmount = dayView.findViewById<TextView>(R.id.tvCoinAmount)
                                        val ivClaimedCheck = dayView.findViewById<ImageView>(R.id.ivClaimedCheck)
                                        tvDayNumber.text = "Day ${rewardItem.getInt("day_number")}"
                                        tvCoinAmount.text = rewardItem.getInt("coins").toString()
                                        // With current_streak 3: indexes 0 to 2 get
                                        // day_bg_claimed_today plus a check; index 3 gets
                                        // day_bg_claimed when can_claim_today is true, or
                                        // day_bg_today when it is false; indexes 4 to 6 get
                                        // item_bg_locked.
                                        when {
                                            i < currentStreak -> { dayView.setBackgroundResource(R.drawable.day_bg_claimed_today); ivClaimedCheck.visibility = View.VISIBLE }
                                            i == currentStreak && canClaimToday -> { dayView.setBackgroundResource(R.drawable.day_bg_claimed); ivClaimedCheck.visibility = View.GONE }
                                            i == currentStreak && !canClaimToday -> { dayView.setBackgroundResource(R.drawable.day_bg_today); ivClaimedCheck.visibility = View.GONE }
                                            else -> { dayView.setBackgroundResource(R.drawable.item_bg_locked); ivClaimedCheck.visibility = View.GONE }
                                        }
                                    }
                                    // The claim first shows the loader and runs the interstitial;
                                    // the claim request goes out only after the ad finishes or
                                    // fails.
                                    if (canClaimToday) {
                                        btnClaim.text = "Claim Reward"; btnClaim.isEnabled = true
                                        btnClaim.setOnClickListener {
                                            LoadingDialog.show(requireContext())
                                            showInterstitialAd(dialog)
                                        }
                                    } else { btnClaim.text = "Claimed for Today"; btnClaim.isEnabled = false }
                                    // The loader is hidden just before the dialog appears, so the
                                    // two never show together here.
                                    LoadingDialog.hide(requireContext())
                                    dialog.show()
                                }
                            } else { activity?.runOnUiThread { if (isAdded) LoadingDialog.hide(requireContext()) } }
                        }
                    } catch (e: Exception) {
                        activity?.runOnUiThread { if (isAdded) LoadingDialog.hide(requireContext()) }
                        Log.e("DialogError", "JSON Parsing Error", e)
                    }
                } else response.close()
            }
        })
    }

    /**
     * Load then show: UnityAds.load runs on the placement, and only a loaded ad is shown. Load
     * failure, show failure, show completion and a detached fragment each end in
     * claimRewardApiCall, so the reward does not depend on the ad being watched. The completion
     * state is only logged, so a skipped ad still claims.
     */
    private fun showInterstitialAd(dialog: Dialog) {
        Log.d(UNITY_TAG, "Daily Check-in: Interstitial Ad 'load-then-show' (लोड-फिर-दिखाओ) 'request' (अनुरोध) kiya gaya...")

        val showListener = object : IUnityAdsShowListener {
            override fun onUnityAdsShowStart(placementId: String?) { Log.d(UNITY_TAG, "Interstitial Ad Shuru (Start) (शुरू) hua.") }
            override fun onUnityAdsShowClick(placementId: String?) { Log.d(UNITY_TAG, "Interstitial Ad 'Click' (क्लिक) hua.") }

            override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
                Log.e(UNITY_TAG, "Interstitial Ad 'Show' (दिखाने) 'Failed' (फेल): [$error] $message")
                claimRewardApiCall(dialog)
            }

            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                Log.d(UNITY_TAG, "Interstitial Ad 'Complete' (पूरा) / 'Closed' (बंद). State (स्टेट): $state")
                claimRewardApiCall(dialog)
            }
        }

        val loadListener = object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {
                Log.d(UNITY_TAG, "Interstitial Ad Load (लोड) ho gaya. Ab 'show' (दिखाने) kar rahe hain...")

                // The loader is hidden before the ad is shown so it does not stay over the ad.
                if (isAdded) {
                    LoadingDialog.hide(requireContext())
                }

                if (isAdded) {
                    UnityAds.show(requireActivity(), INTERSTITIAL_PLACEMENT_ID, UnityAdsShowOptions(), showListener)
                }
            }

            // A load failure goes straight to the claim, so an empty ad inventory does not block
            // the reward.
            override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError, message: String) {
                Log.e(UNITY_TAG, "Interstitial Ad Load (लोड) 'Failed' (फेल): [$error] $message")

                if (isAdded) {
                    LoadingDialog.hide(requireContext())
                }

                claimRewardApiCall(dialog)
            }
        }

        // A detached fragment skips the ad but still sends the claim.
        if (isAdded) {
            UnityAds.load(INTERSTITIAL_PLACEMENT_ID, loadListener)
        } else {
            // Agar fragment chala gaya hai toh ad load nahi karenge
            claimRewardApiCall(dialog)
        }
    }

    /**
     * Posts the user id to the claim endpoint and shows the server's message whatever the status.
     * On success it clears AppCache, writes new_total_coins into the points view, dismisses the
     * old dialog and calls showDailyCheckingDialog again, so the reopened dialog reflects the
     * updated streak from the server.
     */
    private fun claimRewardApiCall(dialog: Dialog) {
        // Also called once the fragment has left its activity; the claim is still sent then.
        if (isAdded) LoadingDialog.show(requireContext())
        val userId = sessionManager.getUserId()
        // A user id of -1 stops the claim before any request.
        if (userId == -1) {
            if(isAdded) LoadingDialog.hide(requireContext())
            return
        }

        val jsonBody = JSONObject().apply { put("user_id", userId) }
        val requestBody = jsonBody.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://backend.example/app/api/claim_daily_reward.php/").post(requestBody).build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                if (isAdded) activity?.runOnUiThread { if (!isAdded) return@runOnUiThread; LoadingDialog.hide(requireContext()); Toast.makeText(requireContext(), "Network error.", Toast.LENGTH_SHORT).show() }
            }
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // The loader is hidden before parsing, so it clears on success, error and parse
                // failure alike.
                if(isAdded) activity?.runOnUiThread { if (isAdded) LoadingDialog.hide(requireContext()) }
                if (isAdded) {
                    try {
                        val responseBody = response.body?.string()
                        if (responseBody != null) {
                            val jsonResponse = JSONObject(responseBody)
                            // The message is read before the status; if it is missing, parsing
                            // throws into the catch and no toast appears.
                            val message = jsonResponse.getString("message")
                            activity?.runOnUiThread {
                                if (!isAdded) return@runOnUiThread
                                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                                if (jsonResponse.getString("status") == "success") {
                                    val newTotalCoins = jsonResponse.getInt("new_total_coins")
                                    AppCache.clearCache()
                                    // Clearing AppCache forces the next load to refetch, while the
                                    // new total from this reply is shown at once with US grouping,
                                    // e.g. 2500 becomes 2,500.
                                    tvUserPoints.text = NumberFormat.getNumberInstance(Locale.US).format(newTotalCoins)
                                    dialog.dismiss()
                                    showDailyCheckingDialog()
                                }
                            }
                        }
                    } catch (e: Exception) { Log.e("ClaimRewardError", "JSON Parsing Error", e) }
                } else response.close()
            }
        })
    }
}
