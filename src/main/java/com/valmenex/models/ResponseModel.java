package com.valmenex.models;

import com.google.gson.annotations.SerializedName;

/**
 * The decrypted answer. status "1" is success; init also names the offerwall URL, and init and
 * offers give the ongoing offer count and the number of alarm ticks between offer checks.
 */
public class ResponseModel {
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("offerwall_url")
    private String offerwallUrl;

    @SerializedName("ongoing_offers")
    private int ongoingOffers;

    @SerializedName("sync_attempts")
    private int syncAttempts;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOfferwallUrl() {
        return offerwallUrl;
    }

    public int getOngoingOffers() {
        return ongoingOffers;
    }

    public int getSyncAttempts() {
        return syncAttempts;
    }
}
