package com.valmenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmenex.listeners.OfferWallInitListener;
import com.valmenex.models.ApiResponse;
import com.valmenex.models.ResponseModel;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SDK entry point. init asks the server for the offerwall URL and the user's ongoing offers,
 * then starts the sync timer and the usage-tracking alarm chain.
 */
public class ValmeNex {
    private static final String PREFS_NAME = "valmenex_sdk";
    private static final String BASE_URL = "https://sdk.valmenex.example/";
    private static ValmeNex instance;

    private final EncryptionHelper helper = new EncryptionHelper();
    private volatile Context context;
    private volatile Timer timer;
    private ApiService apiService;
    private boolean initializing;
    private boolean initialized;
    private volatile String offerwallUrl;

    private ValmeNex() {
    }

    public static synchronized ValmeNex getInstance() {
        if (instance == null) {
            instance = new ValmeNex();
        }
        return instance;
    }

    /**
     * Answers onAlreadyInitializing at once while an init runs or after one succeeded; otherwise
     * onInitSuccess or onInitFailed later on the main thread (after a failure init may be called
     * again).
     */
    public final synchronized void init(Activity activity, String appId, String userId, OfferWallInitListener listener) {
        if (initializing || initialized) {
            listener.onAlreadyInitializing();
            return;
        }
        initializing = true;
        Context appContext = activity.getApplicationContext();
        new PrefsEditor(appContext).put("APP_ID", appId);
        new PrefsEditor(appContext).put("USER_ID", userId);
        Handler handler = new Handler(Looper.getMainLooper());
        getApiService().init(requestBody(appContext)).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ResponseModel model;
                try {
                    model = decrypt(response.body());
                } catch (Exception e) {
                    failed(handler, listener, "HTTP " + response.code() + ": " + e);
                    return;
                }
                if (!"1".equals(model.getStatus())) {
                    failed(handler, listener, model.getMessage());
                    return;
                }
                offerwallUrl = model.getOfferwallUrl();
                new PrefsEditor(appContext).put("ONGOING_OFFER_COUNT", model.getOngoingOffers());
                new PrefsEditor(appContext).put("ALARM_MANAGER_SYNC_ATTEMPT_COUNT", model.getSyncAttempts());
                start(appContext);
                synchronized (ValmeNex.this) {
                    initialized = true;
                    initializing = false;
                }
                handler.post(() -> {
                    AlarmHelper.startAlarms(appContext);
                    listener.onInitSuccess();
                });
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                failed(handler, listener, String.valueOf(throwable));
            }
        });
    }

    private void failed(Handler handler, OfferWallInitListener listener, String message) {
        synchronized (this) {
            initializing = false;
        }
        String text = message != null ? message : "ValmeNex init failed";
        handler.post(() -> listener.onInitFailed(text));
    }

    public final synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Opens the offerwall page named by the init answer in the browser.
     */
    public final void open(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offerwallUrl)));
    }

    /**
     * The SDK's preferences file name; a constant, so valid before init and in a fresh process.
     */
    public final String getPName() {
        return PREFS_NAME;
    }

    public final Context getContext() {
        return context;
    }

    public final Timer getTimer() {
        return timer;
    }

    final EncryptionHelper getHelper() {
        return helper;
    }

    /**
     * Keeps the application context and starts the sync timer once. Called by init and, in a
     * fresh process, by AdsInitializer.
     */
    final synchronized void start(Context appContext) {
        context = appContext;
        if (timer == null) {
            timer = new Timer("ValmeNexSync", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    syncOffers();
                }
            }, 60 * 1000, 60 * 1000);
        }
    }

    /**
     * The timer's sync, once a minute: refreshes the ongoing offer count and the alarm ticks
     * between checks, and starts the alarm chain when an offer has begun since the last check.
     * IS_SYNC_IN_PROGRESS is set while it runs.
     */
    private void syncOffers() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        new PrefsEditor(context).put("IS_SYNC_IN_PROGRESS", true);
        try {
            ResponseModel model = decrypt(getApiService().offers(requestBody(context)).execute().body());
            if ("1".equals(model.getStatus())) {
                int before = prefs.getInt("ONGOING_OFFER_COUNT", 0);
                new PrefsEditor(context).put("ONGOING_OFFER_COUNT", model.getOngoingOffers());
                new PrefsEditor(context).put("ALARM_MANAGER_SYNC_ATTEMPT_COUNT", model.getSyncAttempts());
                if (before == 0 && model.getOngoingOffers() > 0) {
                    AlarmHelper.startAlarms(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new PrefsEditor(context).put("IS_SYNC_IN_PROGRESS", false);
        new PrefsEditor(context).put("TIMER_SYNC_ATTEMPT", 0);
    }

    final synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * {"app_id", "user_id"} as init stored them.
     */
    static JsonObject requestBody(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        JsonObject body = new JsonObject();
        body.addProperty("app_id", prefs.getString("APP_ID", ""));
        body.addProperty("user_id", prefs.getString("USER_ID", ""));
        return body;
    }

    private ResponseModel decrypt(ApiResponse response) throws Exception {
        return new Gson().fromJson(new String(helper.cipher.decrypt(response.getEncrypt())), ResponseModel.class);
    }
}
