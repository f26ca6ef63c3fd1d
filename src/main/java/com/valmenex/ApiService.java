package com.valmenex;

import com.google.gson.JsonObject;
import com.valmenex.models.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to https://sdk.valmenex.example/. Each body is {"app_id", "user_id"}.
 */
public interface ApiService {
    @POST("valmenex/init")
    Call<ApiResponse> init(@Body JsonObject requestBody);

    @POST("valmenex/offers")
    Call<ApiResponse> offers(@Body JsonObject requestBody);

    /**
     * Reports one more minute of play for the user's ongoing offers.
     */
    @POST("valmenex/sync")
    Call<ApiResponse> sync(@Body JsonObject requestBody);
}
