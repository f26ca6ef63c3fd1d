package io.melrafen.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.melrafen.offerwall.apiServices.ApiServices;
import io.melrafen.offerwall.apiServices.RetrofitInstance;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry point of the SDK. initialize asks the server for a token and the offerwall URL;
 * launchOfferWall opens MelraFenMainActivity on that URL. Listener calls are made on the UI thread.
 */
public class MelraFen {

    private static final String TAG = "MelraFen";
    private static final int ICON_SIZE_PX = 192;

    private final Activity activity;
    private final String accountId;
    private final String appId;
    private final String userId;

    private boolean available = false;
    private String offerwallUrl;

    public interface InitialisationListener {
        void onInitialisationSuccess();

        void onInitialisationError(Exception exception);
    }

    public MelraFen(Activity activity, String accountId, String appId, String userId) {
        this.activity = activity;
        this.accountId = accountId;
        this.appId = appId;
        this.userId = userId;
    }

    /**
     * Posts sdkinit. The answer is {"token": ..., "offerwallUrl": ...}; the token is saved as
     * auth_token in AppPrefs, where RetrofitInstance reads it for every later request.
     */
    public void initialize(InitialisationListener listener, boolean testMode) {
        JsonObject body = new JsonObject();
        body.addProperty("accountId", accountId);
        body.addProperty("appId", appId);
        body.addProperty("userId", userId);
        body.addProperty("testMode", testMode);

        RetrofitInstance.getRetrofitInstance().sdkInit(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new Exception("sdkinit failed: HTTP " + response.code());
                    }
                    JsonObject answer = JsonParser.parseString(response.body()).getAsJsonObject();
                    String token = answer.get("token").getAsString();
                    String url = answer.get("offerwallUrl").getAsString();

                    SharedPreferences prefs = activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                    prefs.edit().putString("auth_token", token).apply();
                    offerwallUrl = url;
                    available = true;
                } catch (Exception e) {
                    activity.runOnUiThread(() -> listener.onInitialisationError(e));
                    return;
                }
                activity.runOnUiThread(() -> {
                    listener.onInitialisationSuccess();
                    sendDeviceData();
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Exception e = t instanceof Exception ? (Exception) t : new Exception(t);
                activity.runOnUiThread(() -> listener.onInitialisationError(e));
            }
        });
    }

    public boolean isAvailable() {
        return available;
    }

    public void launchOfferWall() {
        Intent intent = new Intent(activity, MelraFenMainActivity.class);
        intent.putExtra(MelraFenMainActivity.EXTRA_OFFERWALL_URL, offerwallUrl);
        intent.putExtra(MelraFenMainActivity.EXTRA_ACCOUNT_ID, accountId);
        intent.putExtra(MelraFenMainActivity.EXTRA_APP_ID, appId);
        intent.putExtra(MelraFenMainActivity.EXTRA_USER_ID, userId);
        activity.startActivity(intent);
    }

    /**
     * Sends the user profile, the installed packages and the host app's icon, once per successful
     * initialisation. Their answers are only logged.
     */
    private void sendDeviceData() {
        Context context = activity.getApplicationContext();
        ApiServices api = RetrofitInstance.getApiInstance(context);
        MediaType json = MediaType.parse("application/json");

        JsonObject profile = new JsonObject();
        profile.addProperty("accountId", accountId);
        profile.addProperty("appId", appId);
        profile.addProperty("userId", userId);
        profile.addProperty("packageName", context.getPackageName());
        profile.addProperty("deviceBrand", Build.MANUFACTURER);
        profile.addProperty("deviceModel", Build.MODEL);
        profile.addProperty("osVersion", Build.VERSION.RELEASE);
        api.createProfile(RequestBody.create(profile.toString(), json)).enqueue(logCallback("userprofile"));

        JsonArray packageNames = new JsonArray();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            packageNames.add(info.packageName);
        }
        JsonObject packagesBody = new JsonObject();
        packagesBody.addProperty("appId", appId);
        packagesBody.addProperty("userId", userId);
        packagesBody.add("packages", packageNames);
        api.sendPackages(RequestBody.create(packagesBody.toString(), json)).enqueue(logCallback("packages"));

        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "logo.png",
                RequestBody.create(toPng(icon), MediaType.parse("image/png")));
        api.uploadAppIcon(file, RequestBody.create(appId, MediaType.parse("text/plain")))
                .enqueue(logCallback("logo"));
    }

    private static byte[] toPng(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Adaptive and vector icons have no bitmap of their own, so they are drawn onto one.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : ICON_SIZE_PX;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : ICON_SIZE_PX;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static <T> Callback<T> logCallback(String name) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                Log.i(TAG, name + ": HTTP " + response.code());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e(TAG, name + " failed: " + t.getMessage(), t);
            }
        };
    }
}
