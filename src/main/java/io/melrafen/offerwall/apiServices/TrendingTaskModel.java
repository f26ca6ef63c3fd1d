package io.melrafen.offerwall.apiServices;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of sdk/trending: {"data": {"currencyIcon": ..., "tasks": [...]}}. data stays null when
 * the key is absent.
 */
public class TrendingTaskModel {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
