/*
 * Gson model for one offer. Every field is a String, including rewards, which the adapter shows
 * verbatim. JSON keys must match the @SerializedName values exactly: when a key is absent, Gson
 * leaves the field null without raising an error. toString prints every field, for logging.
 */
package io.melrafen.offerwall.apiServices;

import com.google.gson.annotations.SerializedName;

public class Tasks {
    /**
     * The key starts with a capital I, unlike the field name.
     */
    @SerializedName("Id")
    private String id;
    /**
     * The JSON key is "campaginName" exactly as written, while the field and getter use
     * campaignName.
     */
    @SerializedName("campaginName")
    private String campaignName;
    @SerializedName("logo")
    private String logo;
    /**
     * The adapter opens this link on tap; when it is null or empty, the tap only logs.
     */
    @SerializedName("taskLink")
    private String taskLink;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("rewards")
    private String rewards;
    @SerializedName("difficulty")
    private String difficulty;
    @SerializedName("packageName")
    private String packageName;

    public String getId() {
        return id;
    }

    public String getCampaignName() {
        return campaignName;
    }

    /**
     * When this is null or empty, the adapter clears the row's image.
     */
    public String getLogo() {
        return logo;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getRewards() {
        return rewards;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTaskLink(String taskLink) {
        this.taskLink = taskLink;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "Tasks{" +
                "id='" + id + '\'' +
                ", campaignName='" + campaignName + '\'' +
                ", logo='" + logo + '\'' +
                ", taskLink='" + taskLink + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", rewards='" + rewards + '\'' +
                ", difficulty='" + difficulty + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
