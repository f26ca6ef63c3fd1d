/*
 * Declares the SDK's HTTP calls as Retrofit methods, with paths relative to the base URL set in
 * RetrofitInstance. sdkInit returns a raw String, which needs the scalars converter.
 * getTrendingOffers is parsed into TrendingTaskModel.
 */
package io.melrafen.offerwall.apiServices;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiServices {
    @POST("sdkinit")
    Call<String> sdkInit(@Body JsonObject requestBody);

    @POST("sdk/trending")
    Call<TrendingTaskModel> getTrendingOffers(@Body JsonObject requestBody);

    @POST("packages")
    Call<ResponseBody> sendPackages(@Body RequestBody requestBody);

    @POST("userprofile")
    Call<ResponseBody> createProfile(@Body RequestBody requestBody);

    /**
     * Sends the file part together with a text part named appId in one multipart request.
     */
    @Multipart
    @POST("logo")
    Call<JsonObject> uploadAppIcon(@Part MultipartBody.Part file, @Part("appId") RequestBody appId);

    @PATCH("sdk/appPermission")
    Call<JsonObject> updateAppPermission(@Body JsonObject requestBody);

}
