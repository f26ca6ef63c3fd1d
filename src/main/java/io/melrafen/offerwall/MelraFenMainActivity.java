/*
 * Hosts an offerwall in a web view. onCreate reads the URL and three ids from the launching
 * intent. It loads the URL when a network is active; otherwise it shows a no-internet layout whose
 * retry button runs the same load. With the same ids it calls two Retrofit endpoints: one reports
 * whether usage access is granted, through the usage-access dialog's listener, and one fetches
 * trending offers that appear in a bottom sheet when the list is non-empty. The web view's
 * visibility is set only in loadOfferWall and showNoInternet, and the loading indicators only in
 * showLoading.
 */
package io.melrafen.offerwall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import io.melrafen.offerwall.adapters.TrendingTaskBottomSheetAdapter;
import io.melrafen.offerwall.apiServices.Data;
import io.melrafen.offerwall.apiServices.RetrofitInstance;
import io.melrafen.offerwall.apiServices.TrendingTaskModel;
import io.melrafen.offerwall.databinding.ActivityMelraFenMainBinding;
import io.melrafen.offerwall.ui.bottomsheets.PermissionBottomSheet;
import io.melrafen.offerwall.ui.dialog.DialogExit;
import io.melrafen.offerwall.ui.dialog.DialogUsageAccess;
import io.melrafen.offerwall.utils.PermissionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The offerwall screen: the offerwall URL from sdkinit in a web view, the usage-access dialog when
 * that access is missing, and the trending offers in a bottom sheet.
 */
public class MelraFenMainActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in onCreate. A missing extra reads as null, and Gson's addProperty
     * stores a null string as a JSON null in the request bodies.
     */
    public static final String EXTRA_OFFERWALL_URL = "offerwallUrl";
    public static final String EXTRA_ACCOUNT_ID = "accountId";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_USER_ID = "userId";

    private static final String TAG = "MelraFenMainActivity";

    private ActivityMelraFenMainBinding binding;
    /**
     * Set once in onCreate from the intent and reused by the retry button and both API requests.
     */
    private String offerwallUrl, accountId, appId, userId;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMelraFenMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        offerwallUrl = getIntent().getStringExtra(EXTRA_OFFERWALL_URL);
        accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        appId = getIntent().getStringExtra(EXTRA_APP_ID);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);

        // Both settings are applied before the first loadUrl in loadOfferWall, so the first page
        // load already has them.
        binding.melrafenWebView.getSettings().setJavaScriptEnabled(true);
        binding.melrafenWebView.getSettings().setDomStorageEnabled(true);
        // The client drives the loading indicators from page start and finish, and hands
        // main-frame errors to the same no-internet layout that the offline check uses.
        binding.melrafenWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showLoading(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page counts as offline, not a failed image or script in it.
                if (request.isForMainFrame()) {
                    showNoInternet();
                }
            }
        });

        // Retry re-checks connectivity before reloading, so a tap while still offline just keeps
        // the no-internet layout.
        binding.idBtnRetry.setOnClickListener(view -> loadOfferWall());

        // The page load starts before the dialog is shown and before the trending request, so the
        // page loads behind the dialog.
        loadOfferWall();

        // The dialog and its report run only when usage access is missing; when access is already
        // granted, onCreate makes no updateAppPermission call.
        if (!PermissionUtils.hasUsageAccessPermission(this)) {
            DialogUsageAccess dialogUsageAccess = new DialogUsageAccess(this, this);
            // Called as soon as the settings screen opens, so the access is checked again here.
            dialogUsageAccess.setUsageAccessListener(this::updateAppPermission);
            dialogUsageAccess.show();
        }

        loadTrendingOffers();
    }

    private void loadOfferWall() {
        // Loading is shown at once rather than waiting for onPageStarted, so the indicator also
        // covers the gap before the page starts.
        if (isNetworkAvailable()) {
            binding.layoutNoInternet.setVisibility(View.GONE);
            binding.melrafenWebView.setVisibility(View.VISIBLE);
            showLoading(true);
            binding.melrafenWebView.loadUrl(offerwallUrl);
        } else {
            showNoInternet();
        }
    }

    /**
     * Also hides the loading indicators, because a page error can arrive while a load started by
     * loadOfferWall still has them visible.
     */
    private void showNoInternet() {
        showLoading(false);
        binding.melrafenWebView.setVisibility(View.GONE);
        binding.layoutNoInternet.setVisibility(View.VISIBLE);
    }

    private void showLoading(boolean loading) {
        // The progress bar and the animation follow the one flag, and no other code in this class
        // sets their visibility, so they always show and hide together.
        int visibility = loading ? View.VISIBLE : View.GONE;
        binding.progressbar.setVisibility(visibility);
        binding.loadingAnimation.setVisibility(visibility);
    }

    /**
     * Uses the NetworkInfo API. No active network gives null and therefore false; a network that
     * exists but is not connected also gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Re-reads the access state at call time rather than taking a result from the dialog, so the
     * body carries whatever is granted at that moment, true or false. The answer is only logged; a
     * failure is not retried and the user is not told.
     */
    private void updateAppPermission() {
        JsonObject body = new JsonObject();
        body.addProperty("appId", appId);
        body.addProperty("userId", userId);
        body.addProperty("usageAccess", PermissionUtils.hasUsageAccessPermission(this));
        RetrofitInstance.getApiInstance(this).updateAppPermission(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "appPermission: HTTP " + response.code());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "appPermission failed: " + t.getMessage(), t);
            }
        });
    }

    /**
     * Posts the three ids. A 2xx answer with a data object goes to showTrendingOffers; any other
     * answer, or a network failure, is only logged and no sheet appears.
     */
    private void loadTrendingOffers() {
        JsonObject body = new JsonObject();
        body.addProperty("accountId", accountId);
        body.addProperty("appId", appId);
        body.addProperty("userId", userId);
        RetrofitInstance.getApiInstance(this).getTrendingOffers(body).enqueue(new Callback<TrendingTaskModel>() {
            @Override
            public void onResponse(Call<TrendingTaskModel> call, Response<TrendingTaskModel> response) {
                TrendingTaskModel model = response.body();
                if (!response.isSuccessful() || model == null || model.getData() == null) {
                    Log.e(TAG, "sdk/trending: HTTP " + response.code());
                    return;
                }
                // runOnUiThread runs the lambda at once when already on the main thread and posts
                // it otherwise.
                runOnUiThread(() -> showTrendingOffers(model.getData()));
            }

            @Override
            public void onFailure(Call<TrendingTaskModel> call, Throwable t) {
                Log.e(TAG, "sdk/trending failed: " + t.getMessage(), t);
            }
        });
    }

    /**
     * The answer can arrive after the activity is finishing or after its state was saved, and
     * showing a fragment then throws IllegalStateException, so the sheet is skipped rather than
     * deferred. A missing or empty task list also shows nothing.
     */
    private void showTrendingOffers(Data data) {
        if (data.getTasks() == null || data.getTasks().isEmpty()
                || isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        PermissionBottomSheet bottomSheet = new PermissionBottomSheet();
        // showNow runs the transaction at once, so the sheet's views exist before setAdapter.
        bottomSheet.showNow(getSupportFragmentManager(), "PermissionBottomSheet");
        // The adapter takes the task list and the currency icon from the same Data object.
        bottomSheet.setAdapter(new TrendingTaskBottomSheetAdapter(this, data.getTasks(), data.getCurrencyIcon()));
    }

    /**
     * Back does not call super, so the activity never closes directly from here; the exit dialog
     * is shown instead.
     */
    @Override
    public void onBackPressed() {
        new DialogExit(this, this).show();
    }
}
