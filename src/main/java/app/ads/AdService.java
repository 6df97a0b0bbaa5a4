package app.ads;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Both endpoints post a JSON body and return JsonElement. Paths resolve against ApiClient.baseUrl.
 */
public interface AdService {
    @Headers("Content-Type: application/json")
    @POST("Application/getAdsSettings")
    Call<JsonElement> getAdsSettings(@Body RequestBody body);
    @Headers("Content-Type: application/json")
    @POST("AP/incrementAppClick")
    Call<JsonElement> incrementAppClick(@Body RequestBody body);
}
