/*
 * Gson model for a payload holding a currency icon and a list of tasks. The JSON keys come from
 * @SerializedName, and either field stays null when its key is absent.
 */
package io.melrafen.offerwall.apiServices;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("currencyIcon")
    private String currencyIcon;
    @SerializedName("tasks")
    private List<Tasks> tasks;

    public String getCurrencyIcon() {
        return currencyIcon;
    }

    public List<Tasks> getTasks() {
        return tasks;
    }

    public void setCurrencyIcon(String currencyIcon) {
        this.currencyIcon = currencyIcon;
    }

    public void setTasks(List<Tasks> tasks) {
        this.tasks = tasks;
    }

    @Override
    public String toString() {
        return "Data{" +
                "currencyIcon='" + currencyIcon + '\'' +
                ", tasks=" + tasks +
                '}';
    }
}
