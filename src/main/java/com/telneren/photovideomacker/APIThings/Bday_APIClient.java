/*
 * Builds Retrofit service proxies for the app's form-encoded backend calls. Both factory methods
 * assemble the same OkHttp client, with 60-second connect and read timeouts and the logging
 * interceptor, and differ only in base URL: getAds reads MBitApp.getKotlinAuther_API() and
 * getInterface reads Globle.apiurl. Each call builds a fresh client and Retrofit instance and
 * overwrites the static retrofit field, so that field holds whichever base URL was requested last.
 * Gson parses the responses into the classes named in Bday_ServiceForUser.
 */
package com.telneren.photovideomacker.APIThings;

import com.telneren.photovideomacker.BuildConfig;
import com.telneren.photovideomacker.extra.MBitApp;
import com.telneren.photovideomacker.others.Globle;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Bday_APIClient {
    /**
     * Reassigned on every factory call and never reused, so a reader of this field gets the
     * instance from the most recent call.
     */
    public static Retrofit retrofit = null;

    public static Bday_ServiceForUser getAds() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Bodies and auth headers are only logged in debug builds
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).addInterceptor(logging)
                .build();

        // Retrofit rejects a base URL whose path does not end in "/", and the relative endpoint
        // paths in Bday_ServiceForUser are resolved against it.
        retrofit = new Retrofit.Builder()
                .baseUrl(MBitApp.getKotlinAuther_API())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // Each method of the returned proxy yields a Call that sends nothing until it is executed
        // or enqueued.
        return retrofit.create(Bday_ServiceForUser.class);
    }

    /**
     * Same client setup as getAds, with the base URL that Globle.apiurl holds.
     */
    public static Bday_ServiceForUser getInterface() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Bodies and auth headers are only logged in debug builds
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).addInterceptor(logging)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(Globle.apiurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
                return  retrofit.create(Bday_ServiceForUser.class);

    }

}
