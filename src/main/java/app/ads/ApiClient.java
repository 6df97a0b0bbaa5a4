/*
 * Builds the Retrofit client for AdService. createService makes a new Retrofit instance on every
 * call and reads baseUrl each time, so a change to baseUrl affects only later calls.
 */
package app.ads;

import api.ApiService;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import app.gsonconverter.GsonConverterFactory;

public class ApiClient {

    public static String baseUrl = ApiService.BASE_URL;
    static AdService createService() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(AdService.class);
    }
}
