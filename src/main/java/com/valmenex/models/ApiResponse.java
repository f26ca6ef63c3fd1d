package com.valmenex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Every ValmeNex server answer: {"encrypt": "<base64 AES text>"}; the plain text is a
 * ResponseModel in JSON.
 */
public class ApiResponse {
    @SerializedName("encrypt")
    private String encrypt;

    public String getEncrypt() {
        return encrypt;
    }
}
