/*
 * Receives a login reply parsed by Gson: the token fields ("access_token", "token_type" and
 * "expires_at") plus four base parts, three main base values and three masking URLs, all as
 * strings. Each field is bound to its snake_case JSON key by @SerializedName and marked @Expose.
 * The Java names are camel case, so renaming a field keeps the mapping, but changing an annotation
 * string breaks it. The getters and setters pass values through unchanged, and keys absent from
 * the reply stay null.
 */
package com.telneren.photovideomacker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelLogin {

    /**
     * The token is stored as received, and no method here joins it with tokenType, so any header
     * built from it has to combine the two elsewhere.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("base_01")
    @Expose
    private String base01;
    @SerializedName("base_02")
    @Expose
    private String base02;
    @SerializedName("base_03")
    @Expose
    private String base03;
    @SerializedName("base_04")
    @Expose
    private String base04;
    /**
     * "expires_at" stays a String, so this class does no date parsing and no expiry check.
     */
    @SerializedName("expires_at")
    @Expose
    private String expiresAt;
    /**
     * The key "main_base_Ads" has a capital A while the other keys are lower case. The annotation
     * must match the JSON exactly, because Gson compares key names case-sensitively.
     */
    @SerializedName("main_base_Ads")
    @Expose
    private String mainBaseAds;
    @SerializedName("main_base_image")
    @Expose
    private String mainBaseImage;
    @SerializedName("main_base_video")
    @Expose
    private String mainBaseVideo;
    @SerializedName("masking_effects_url")
    @Expose
    private String maskingEffectsUrl;
    @SerializedName("masking_image_url")
    @Expose
    private String maskingImageUrl;
    @SerializedName("masking_video_url")
    @Expose
    private String maskingVideoUrl;
    @SerializedName("token_type")
    @Expose
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getBase01() {
        return base01;
    }

    public String getBase02() {
        return base02;
    }

    public String getBase03() {
        return base03;
    }

    public String getBase04() {
        return base04;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getMainBaseAds() {
        return mainBaseAds;
    }

    public String getMainBaseImage() {
        return mainBaseImage;
    }

    public String getMainBaseVideo() {
        return mainBaseVideo;
    }

    public String getMaskingEffectsUrl() {
        return maskingEffectsUrl;
    }

    public String getMaskingImageUrl() {
        return maskingImageUrl;
    }

    public String getMaskingVideoUrl() {
        return maskingVideoUrl;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBase01(String base01) {
        this.base01 = base01;
    }

    public void setBase02(String base02) {
        this.base02 = base02;
    }

    public void setBase03(String base03) {
        this.base03 = base03;
    }

    public void setBase04(String base04) {
        this.base04 = base04;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setMainBaseAds(String mainBaseAds) {
        this.mainBaseAds = mainBaseAds;
    }

    public void setMainBaseImage(String mainBaseImage) {
        this.mainBaseImage = mainBaseImage;
    }

    public void setMainBaseVideo(String mainBaseVideo) {
        this.mainBaseVideo = mainBaseVideo;
    }

    public void setMaskingEffectsUrl(String maskingEffectsUrl) {
        this.maskingEffectsUrl = maskingEffectsUrl;
    }

    public void setMaskingImageUrl(String maskingImageUrl) {
        this.maskingImageUrl = maskingImageUrl;
    }

    public void setMaskingVideoUrl(String maskingVideoUrl) {
        this.maskingVideoUrl = maskingVideoUrl;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
