package com.veltaren.yeditpdeprem.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that every screen uses. The server's address is the system property
 * "yeditpdeprem.api.url", by default a server on this machine.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = System.getProperty("yeditpdeprem.api.url", "http://127.0.0.1:8080/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
