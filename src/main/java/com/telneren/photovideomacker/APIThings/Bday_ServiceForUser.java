/*
 * Declares the backend's POST endpoints for Retrofit, all form-url-encoded, so each @Field becomes
 * a body parameter. Every method also takes a header map that the caller fills per request, and
 * returns an unexecuted Call typed to its Gson response class.
 */
package com.telneren.photovideomacker.APIThings;

import com.telneren.photovideomacker.model.Model_Login;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Bday_ServiceForUser {
    /**
     * Only this endpoint adds a fixed Accept header; page and ids are posted as plain strings, the
     * same type in which Bday_VideoResponse returns ids and next_page.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("videos-by-category")
    Call<Bday_VideoResponse> getCat_Video(@HeaderMap Map<String, String> headers, @Field("appid") String appid,
                                      @Field("page") String page, @Field("cid") String cid, @Field("ids") String ids);

    @FormUrlEncoded
    @POST("categories")
    Call<Bday_CategoryImage> get_all_Category(@HeaderMap Map<String, String> headers, @Field("appid") String appid);

    @FormUrlEncoded
    @POST("get-update")
    Call<Bday_DialgueImage> get_all_mydialgue(@HeaderMap Map<String, String> headers, @Field("appid") String appid);

    /**
     * The form field name comes from the annotation, not from the parameter, so the body carries
     * the key "secrateKey".
     */
    @FormUrlEncoded
    @POST("login")
    Call<Model_Login> login_api(@HeaderMap Map<String, String> headers, @Field("secrateKey") String secretKey);

    @FormUrlEncoded
    @POST("video")
    Call<Bday_OptionsResponse> getCat_Video_ooptions(@HeaderMap Map<String, String> headers, @Field("id") String cid, @Field("appid") String appid);

}
