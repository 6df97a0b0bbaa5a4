/*
 * Holds the base addresses and Retrofit interfaces for the two translate services. google() and
 * yandex() build a fresh Retrofit with the Gson converter on every call. A change to GOOGLE_URL or
 * YANDEX_URL therefore takes effect on the next call, and nothing is kept between requests.
 */
package api;

import com.google.gson.JsonElement;

import app.gsonconverter.GsonConverterFactory;
import model.YandexResponse;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's servers: the ad-settings server (BASE_URL, used by ApiClient) and the Google and
 * Yandex translate services. Each base URL is a setting, so a run can point it elsewhere.
 */
public class ApiService {

    public static String BASE_URL = "https://api.eltefen.example/";
    public static String GOOGLE_URL = "https://translate.googleapis.com/";
    public static String YANDEX_URL = "https://translate.yandex.net/";

    /**
     * client and dt are fixed in the path, while sl, tl and q come from the call's three
     * arguments.
     */
    public interface GoogleTranslate {
        /** Replies with a nested array whose first element lists [translated, original] pairs. */
        @GET("translate_a/single?client=gtx&dt=t")
        Call<JsonElement> translate(@Query("sl") String from, @Query("tl") String to, @Query("q") String text);
    }

    public interface YandexTranslate {
        /**
         * The key, the language pair and the text are sent as query parameters, and the Gson
         * converter turns the reply into YandexResponse.
         */
        @GET("api/v1.5/tr.json/translate")
        Call<YandexResponse> translate(@Query("key") String key, @Query("lang") String lang, @Query("text") String text);
    }

    public static GoogleTranslate google() {
        return retrofit(GOOGLE_URL).create(GoogleTranslate.class);
    }

    public static YandexTranslate yandex() {
        return retrofit(YANDEX_URL).create(YandexTranslate.class);
    }

    /**
     * Retrofit rejects a baseUrl that does not end in "/", so any replacement value for the URL
     * fields must keep the trailing slash.
     */
    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
