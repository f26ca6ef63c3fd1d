/*
 * Hosts the app's five bottom-navigation screens as fragments that are all added once and then
 * only hidden or shown, so each keeps its state while the user switches tabs. onCreate starts the
 * third-party SDKs and an in-app update check, watches the network, builds or recovers the
 * fragments, wires the navigation bar and back handling, and then starts preloading.
 * activeFragment is the shared state that switchFragment relies on to know which fragment to hide.
 * Preloading fires three independent asynchronous requests whose results are written into
 * AppCache, and only the user-data request records the cache timestamp.
 */
package com.app.rupiyarush

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.valmenex.ValmeNex
import com.valmenex.listeners.OfferWallInitListener
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class MainActivity : AppCompatActivity(), HomeFragment.OnViewAllClickListener {
    /**
     * Passed to UnityAds.initialize as the test-mode flag; it is false, so initialization runs in
     * live mode.
     */
    private var TEST_MODE = false

    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * These instances are used only on a first launch; after recreation they are replaced by the
     * fragments the fragment manager restored, found by tag.
     */
    private var homeFragment = HomeFragment()
    private var allTasksFragment = AllTasksFragment()
    private var referFragment = ReferFragment()
    private var walletFragment = WalletFragment()

    private lateinit var appUpdateManager: AppUpdateManager

    private var profileFragment = ProfileFragment()
    /**
     * Must always point at the fragment currently shown, because switchFragment hides whatever
     * this names. Home is the start value because it is the only fragment added without hide().
     */
    private var activeFragment: Fragment = homeFragment

    private lateinit var sessionManager: SessionManager
    private val UNITY_GAME_ID = "YOUR_UNITY_GAME_ID"
    private val UNITY_TAG = "UnityAds"

    /**
     * Shared by preloadUserData and preloadBanners; its enqueue callbacks run on OkHttp background
     * threads, not the main thread.
     */
    private val client = OkHttpClient()

    /**
     * Links startUpdateFlowForResult to the matching branch in onActivityResult.
     */
    private val APP_UPDATE_REQUEST_CODE=123
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContentView(R.layout.activity_main)
        // Must be set before the OneSignal login below and before startPreloadingData, which both
        // read the user id.
        sessionManager = SessionManager(this)

        initializePlaytimeSDK()
        initializeUnityAds()
        appUpdateManager = AppUpdateManagerFactory.create(this)
        checkAppUpdate()

        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        OneSignal.Debug.alertLevel = LogLevel.NONE
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        val userId = sessionManager.getUserId()
        // -1 is the value the code treats as "no logged-in user", so only a real id is sent, as a
        // string (for example 42 becomes "42").
        if (userId != -1) {
            OneSignal.login(userId.toString())
        }

        // Runs on every onCreate, including after recreation, so the observer is registered again
        // for each new activity instance.
        observeNetworkStatus()


        // A null bundle means a first creation. Fragments are added with tags "1" to "5" in tab
        // order, and the else branch looks them up by these tags. Home is added last and left
        // visible, so it is the only fragment shown.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, profileFragment, "5").hide(profileFragment)
                add(R.id.fragment_container, walletFragment, "4").hide(walletFragment)
                add(R.id.fragment_container, referFragment, "3").hide(referFragment)
                add(R.id.fragment_container, allTasksFragment, "2").hide(allTasksFragment)
                add(R.id.fragment_container, homeFragment, "1")
            }.commit()
        } else {
            // A recreated activity gets the five fragments back from the fragment manager, under
            // their tags and with the same one shown, so those are kept instead of adding more.
            homeFragment = supportFragmentManager.findFragmentByTag("1") as HomeFragment
            allTasksFragment = supportFragmentManager.findFragmentByTag("2") as AllTasksFragment
            referFragment = supportFragmentManager.findFragmentByTag("3") as ReferFragment
            walletFragment = supportFragmentManager.findFragmentByTag("4") as WalletFragment
            profileFragment = supportFragmentManager.findFragmentByTag("5") as ProfileFragment
            // Picks the first fragment that is not hidden, in tab order. Because switchFragment
            // keeps exactly one fragment shown, this restores the tab the user was on.
            activeFragment = listOf(homeFragment, allTasksFragment, referFragment, walletFragment, profileFragment).first { !it.isHidden }
        }

        bottomNavigationView = findViewById(R.id.bottom_navigation_bar)
        // Returning true marks the item as selected, and false for an unknown id leaves the
        // selection unchanged. Setting selectedItemId in code (back handling and
        // onViewAllTasksClicked) also goes through this listener, which is how those calls switch
        // fragments.
        bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    switchFragment(homeFragment); true
                }
                R.id.nav_tasks -> {
                    switchFragment(allTasksFragment); true
                }
                R.id.nav_refer -> {
                    switchFragment(referFragment); true
                }
                R.id.nav_wallet -> {
                    switchFragment(walletFragment); true
                }
                R.id.nav_profile -> {
                    switchFragment(profileFragment); true
                }
                else -> false
            }
        }
        // Runs after the UI is set up; the requests only fill AppCache and touch no views here.
        startPreloadingData()

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back from any other tab first returns to home through the nav listener; only on
                // home does it offer to exit. The callback is tied to this activity's lifecycle.
                if (bottomNavigationView.selectedItemId != R.id.nav_home) {
                    bottomNavigationView.selectedItemId = R.id.nav_home
                } else {
                    showExitDialog()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun observeNetworkStatus() {
        NetworkManager.isNetworkAvailable().observe(this) { isAvailable ->
            if (isAvailable == false) {
                Log.e("NetworkMonitor", "Network lost! Showing NoInternetActivity.")

                val intent = Intent(this, NoInternetActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the task, so pressing back in
                // NoInternetActivity cannot return to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish() // MainActivity ko band karein
            }
        }
    }

    private fun initializeUnityAds() {
        // Both callbacks only log, and nothing else in the activity waits for initialization to
        // finish.
        UnityAds.initialize(this, UNITY_GAME_ID, TEST_MODE, object : IUnityAdsInitializationListener {

            override fun onInitializationComplete() {
                Log.d(UNITY_TAG, "Unity Ads Initialization Complete.")
            }

            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
                Log.e(UNITY_TAG, "Unity Ads Initialization Failed: [$error] $message")
            }
        })
    }
    private fun initializePlaytimeSDK() {
        val userId = SessionManager(this).getUserId().toString()
        Log.d("PlaytimeSDK", "SDK Initialization starting...")
        // init runs on each onCreate, so after recreation the SDK can report onAlreadyInitializing
        // instead of success.
        ValmeNex.getInstance().init(
            this,
            "YOUR_PLAYTIME_APP_ID", // ⭐️ Tumhari App ki ID yahan daalo
            userId,
            object : OfferWallInitListener {
                override fun onInitSuccess() {
                    Log.d("PlaytimeSDK", ">>> SDK Initialized SUCCESSFULLY <<<")
                }
                override fun onInitFailed(message: String) {
                    Log.e("PlaytimeSDK", ">>> SDK Initialization FAILED: $message <<<")
                }
                override fun onAlreadyInitializing() {
                    Log.d("PlaytimeSDK", ">>> SDK is already initializing or initialized. <<<")
                }
            }
        )
    }

    private fun switchFragment(fragment: Fragment) {
        // Hide and show happen in one transaction, so no frame shows two tabs or none.
        // activeFragment is updated right away even though commit() is asynchronous, so the next
        // switch hides the right fragment.
        supportFragmentManager.beginTransaction().hide(activeFragment).show(fragment).commit()
        activeFragment = fragment
    }

    private fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit)
        // The transparent window background lets the dialog_exit layout's own shape show instead
        // of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        val btnNo = dialog.findViewById<Button>(R.id.btnNo)
        val btnYes = dialog.findViewById<Button>(R.id.btnYes)
        btnNo.setOnClickListener { dialog.dismiss() }
        btnYes.setOnClickListener {
            dialog.dismiss()
            // Ends only this activity; any other activities left in the task are not touched.
            finish()
        }
        dialog.show()
    }

    override fun onViewAllTasksClicked() {
        // Goes through the nav bar instead of calling switchFragment directly, so the highlighted
        // item and the visible fragment stay in step.
        bottomNavigationView.selectedItemId = R.id.nav_tasks
    }
    private fun checkAppUpdate() {
        // The update check is asynchronous. An update is started only when one is available and
        // the immediate flow is allowed; a flexible-only update is ignored.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    APP_UPDATE_REQUEST_CODE
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including the user cancelling, shows only a toast, and
        // the app keeps running.
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                // Update fail ya cancel ho gaya
                Toast.makeText(this, "App update failed!", Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun startPreloadingData() {
        // A valid cache skips all three requests, even though only user data sets lastLoadTime.
        if (AppCache.isCacheValid()) {
            Log.d("Preload", "Data (डेटा) pehle se 'Cache' (कैश) mein hai. Loading (लोडिंग) skip (स्किप) ki gayi.")
            return // Data pehle se hai, loading ki zaroorat nahi
        }

        val userId = sessionManager.getUserId()
        if (userId == -1) {
            Log.e("Preload", "User ID (यूज़र आईडी) nahi mili, preloading (प्री-लोडिंग) ruki.")
            return // User logged in nahi hai, loading nahi kar sakte
        }

        Log.d("Preload", "Preloading (प्री-लोडिंग) shuru ho rahi hai...")

        // Teeno functions ko ek saath chalao
        preloadUserData(userId)
        // Each request is enqueued without waiting for the others, so the results can reach
        // AppCache in any order.
        preloadBanners()
        preloadOfferwalls()
    }

    private fun preloadUserData(userId: Int) {
        val json = JSONObject()
        json.put("user_id", userId)
        // Sends a JSON body, for example {"user_id":42} for user 42.
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("https://backend.example/app/api/get_user_data.php").post(requestBody).build()

        client.newCall(request).enqueue(object : Callback { // <- client background mein
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Preload", "User (यूज़र) Data (डेटा) preload (प्री-लोड) fail (फेल) hua: ${e.message}")
            }
            override fun onResponse(call: Call, response: Response) {
                try {
                    // The body can be read only once. An unsuccessful or empty response is ignored
                    // without logging.
                    val responseData = response.body?.string()
                    if (response.isSuccessful && !responseData.isNullOrEmpty()) {
                        val jsonObject = JSONObject(responseData)
                        // A missing "status" key throws and is only logged by the catch. Any
                        // status other than "success" logs the user out.
                        if (jsonObject.getString("status") == "success") {
                            val dataObject = jsonObject.getJSONObject("data")
                            AppCache.userJson = dataObject // Data ko 'Cache' (कैश) mein save (सेव) karo
                            Log.d("Preload", "User (यूज़र) Data (डेटा) 'Cache' (कैश) mein save (सेव) ho gaya.")
                            // Written only on a successful user-data load, so
                            // AppCache.isCacheValid does not depend on the banner or offerwall
                            // results.
                            AppCache.lastLoadTime = System.currentTimeMillis() // Timestamp bhi save karo

                        } else {
                            // Status success nahi hai to logout karke LoginActivity par jao
                            runOnUiThread {
                                // Runs inside runOnUiThread because this callback is on an OkHttp
                                // thread, and starting activities or finishing has to happen on
                                // the main thread.
                                sessionManager.logoutUser()
                                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                                finish()
                            }
                        }
                    }
                } catch (e: Exception) { Log.e("Preload", "User (यूज़र) Data (डेटा) JSON (जे-सॉन) error (एरर): ${e.message}")}
            }
        })
    }
    private fun preloadBanners() {
        // No method is set on the builder, so this is sent as a GET.
        val request = Request.Builder().url("https://backend.example/app/api/get_banners.php/").build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Preload", "Banners (बैनर्स) preload (प्री-लोड) fail (फेल) hue: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    if (response.isSuccessful && !responseData.isNullOrEmpty()) {
                        val jsonObject = JSONObject(responseData)
                        if (jsonObject.getString("status") == "success") {
                            val dataArray = jsonObject.getJSONArray("data")
                            val bannerList = mutableListOf<BannerItem>()

                            // A missing key in any item throws, and the catch then drops the whole
                            // list, leaving AppCache.banners as it was.
                            for (i in 0 until dataArray.length()) {
                                val obj = dataArray.getJSONObject(i)
                                val item = BannerItem(
                                    imageUrl = obj.getString("image_url"),
                                    actionType = obj.getString("action_type"),
                                    actionValue = obj.getString("action_value")
                                )
                                bannerList.add(item)
                            }
                            // The cached list is replaced as a whole, and only after every item
                            // has parsed.
                            AppCache.banners = bannerList // Banners ko 'Cache' mein save karo
                            Log.d("Preload", "Banners (बैनर्स) 'Cache' (कैश) mein save (सेव) ho gaye.")
                        }
                    }
                } catch (e: Exception) { Log.e("Preload", "Banners (बैनर्स) JSON (जे-सॉन) error (एरर): ${e.message}") }
            }
        })
    }
    private fun preloadOfferwalls() {
        // Retrofit on Android delivers these callbacks on the main thread, unlike the OkHttp
        // callbacks above.
        RetrofitClient.apiService.getOfferwalls().enqueue(object : retrofit2.Callback<OfferwallResponse> {
            override fun onResponse(call: retrofit2.Call<OfferwallResponse>, response: retrofit2.Response<OfferwallResponse>) {
                if (response.isSuccessful && response.body()?.status == "success") {
                    // Sirf active offerwalls rakho
                    val activeOffers = response.body()!!.data.filter { it.is_active }
                    AppCache.offerwalls = activeOffers // <-- Yahan aapke 'Cache' ko call
                    Log.d("Preload", "Offerwalls (ऑफरवॉल्स) 'Cache' (कैश) mein save (सेव) ho gaye.")
                }
            }
            // On failure the offerwall cache keeps its previous value.
            override fun onFailure(call: retrofit2.Call<OfferwallResponse>, t: Throwable) {
                Log.e("Preload", "Offerwalls (ऑफरवॉल्स) preload (प्री-लोड) fail (फेल) hue: ${t.message}")
            }
        })
    }
}
