package com.dravinex.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit service for a base URL. The Java system property "api.base.url", when set,
 * takes the place of the base URL that the caller names (it points the app at another server).
 */
public class ApiServiceFactory {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    public static ApiService create(String baseUrl) {
        String url = System.getProperty(BASE_URL_PROPERTY, baseUrl);
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
