/*
 * Decrypts the encrypted field of each ApiResponse with the helper's cipher and reads the
 * resulting text as a ResponseModel, whose status is compared to "1".
 */
package com.valmenex;

import com.google.gson.Gson;
import com.valmenex.models.ApiResponse;
import com.valmenex.models.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiResponseCallback implements Callback {
    public final EncryptionHelper helper;

    public ApiResponseCallback(EncryptionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        call.isCanceled();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ApiResponse body = (ApiResponse) response.body();
        try {
            // The decoded status is checked but its result is not used.
            new Gson().fromJson(new String(helper.cipher.decrypt(body.getEncrypt())), ResponseModel.class).getStatus().equals("1");
        } catch (Exception e) {
            // A failed decrypt, a JSON parse error or a missing status is only printed here, so it
            // does not propagate out of onResponse.
            e.printStackTrace();
        }
    }
}
