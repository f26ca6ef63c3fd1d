/*
 * Builds Retrofit access to ApiServices. getApiInstance caches one service on top of one cached
 * Retrofit. Its OkHttp client sets 40-second connect, write and read timeouts and adds JSON,
 * bearer-token and device headers to each request. The auth token is read from SharedPreferences
 * on every request, so a token saved later is used without rebuilding. The no-arg
 * getRetrofitInstance builds a new service on each call, with no custom client or headers.
 */
package io.melrafen.offerwall.apiServices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitInstance {
    private static Retrofit retrofit;
    private static ApiServices api;
    public static ApiServices getApiInstance(Context context) {
        // The first caller's Context is captured by the interceptor and kept for all later
        // requests; contexts passed later are ignored.
        if (api == null) {
            api = getRetrofitInstance(context).create(ApiServices.class);
        }
        return api;
    }

    // Helper method to retrieve the authToken from SharedPreferences
    private static String getAuthToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        return prefs.getString("auth_token", "");  // Default to an empty string if not found
    }
    public static ApiServices getRetrofitInstance(){
        ApiServices apiServices;
        apiServices = new Retrofit.Builder()
                .baseUrl("https://ow-api.melrafen.io/api/v1/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServices.class);
        return apiServices;
    }

    public static Retrofit getRetrofitInstance(Context context) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(40, TimeUnit.SECONDS)
                    .writeTimeout(40, TimeUnit.SECONDS)
                    .readTimeout(40, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder()
                                    .header("Content-Type", "application/json")
                                    .header("Accept", "application/json")
                                    .header("Authorization", "Bearer " + getAuthToken(context))
                                    .header("Device-Type", "android")
                                    .header("Device-Version", Build.VERSION.RELEASE);

                        Request request = builder.build();
                        return chain.proceed(request);
                    })
                    .build();

            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl("https://ow-api.melrafen.io/api/v1/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
