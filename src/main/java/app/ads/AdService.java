package app.ads;

import com.google.gson.j_2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Both endpoints post a JSON body and return j_2. Paths resolve against ApiClient.baseUrl.
 */
public interface AdService {
    @Headers("Content-Type: application/json")
    @POST("Application/getAdsSettings")
    Call<j_2> getAdsSettings(@Body RequestBody body);
    @Headers("Content-Type: application/json")
    @POST("AP/incrementAppClick")
    Call<j_2> incrementAppClick(@Body RequestBody body);
}
