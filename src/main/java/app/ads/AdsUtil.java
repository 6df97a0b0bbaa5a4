/*
 * Fetches ad settings from the server, caches the raw JSON in PrefsHelper and unpacks it into
 * separate pref keys that other code reads. fetchAdSettings posts the package and publisherId
 * through ApiClient. A reply whose status is not "0" is stored under AD_SETTINGS and applySettings
 * copies its flags, ids and links into prefs, while failures fall back to saveDefaultSettings.
 * checkVersion and openPlayStore later read those stored values to offer an update and open the
 * stored app link. sendRequest reports a click without using the reply.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import utils.PrefsHelper;

import com.eltefen.translate.englishtogujarati.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsUtil {
    /**
     * Sent as publisher_id in every settings request. It is public and mutable, so a change made
     * before fetchAdSettings alters which settings are requested.
     */
    public static String publisherId = "29";
    /**
     * Opens whatever APP_LINK holds, as written by applySettings or saveDefaultSettings. The
     * new-task flag lets this start from a Context that is not an Activity.
     */
    public static void openPlayStore(Context context) {
        String url = PrefsHelper.getString(PrefsHelper.APP_LINK);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * True only when some network is connected and no VPN-like interface is found. Cases:
     * connected with a tun interface gives false, nothing connected gives false, and connected
     * with no such interface gives true. isNetworkConnected may run twice per call.
     */
    public static boolean isInternetAvailable(Context context){
        if (isNetworkConnected(context) && isVpnActive()) {
            return false;
        } else {
            if (!isNetworkConnected(context)) {
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * Returns true as soon as a name checked in the loop contains "tun", "ppp" or "pptp". A
     * SocketException is printed and gives false.
     */
    public static boolean isVpnActive() {
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            String iface = "";
            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.isUp())
                    iface = networkInterface.getName();
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        return false;
    }
    /**
     * Shows the update dialog when VERSION_CODE parses to a number above 5. For example, "7" shows
     * it and "5" does not. "null" or empty text throws NumberFormatException, which is caught, so
     * no dialog appears.
     */
    public static void checkVersion(Activity activity) {
        String versionCode = PrefsHelper.getString(PrefsHelper.VERSION_CODE);
        try {
            DebugLog.logDebug("check_version",versionCode + "::"+5 +" :: "+(5 < Integer.parseInt(versionCode)));
            if (5 < Integer.parseInt(versionCode)) {
                showUpdateDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A ConnectivityManager that is absent, or a null network array, gives false. Otherwise one
     * network in CONNECTED state is enough.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            @SuppressLint("MissingPermission")
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null)
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
        }
        return false;
    }
    /**
     * Does nothing when isInternetAvailable is false, leaving cached settings as they are. The
     * request runs asynchronously, so this returns before either callback fires.
     */
    public static void fetchAdSettings(Context context) {
        try {
            DebugLog.logDebug("APICALL","API CALL SUCCESSFULLY");
            if (isInternetAvailable(context)) {
                // A JSONException from put is caught by the outer handler, and then no request is
                // sent.
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("package","com.eltefen.translate.englishtogujarati");
                jsonObject.put("publisher_id",publisherId);
                @SuppressLint("WrongConstant") RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                ApiClient.createService().getAdsSettings(body).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            DebugLog.logDebug("APICALL","::"+response.body().toString());

                            JSONObject jsonObject    = new JSONObject(response.body().toString());
                            String status = jsonObject.getString("status");
                            // A status of "0" returns before anything is stored, leaving any
                            // earlier AD_SETTINGS and its unpacked prefs untouched.
                            if (status.equals("0")) {
                                return;
                            }
                            PrefsHelper.putString(PrefsHelper.AD_SETTINGS, response.body().toString());
                            applySettings();
                        } catch (Exception e) {
                            // An exception in the first block, such as from a null body or a reply
                            // with no status key, is only printed, and control falls through to
                            // the second block.
                            try {
                                 e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                PrefsHelper.putString(PrefsHelper.AD_SETTINGS, "");
                                saveDefaultSettings();
                                return;
                            }
                        }
                        // Reached whenever the first block did not return. After a good first pass
                        // it stores and applies the same body again; after an exception it tries
                        // once more, and if that fails it clears AD_SETTINGS and writes defaults.
                        // Example: a null body throws in both blocks, so AD_SETTINGS becomes empty
                        // and saveDefaultSettings fills in its values.
                        try {
                            PrefsHelper.putString(PrefsHelper.AD_SETTINGS, response.body().toString());
                            applySettings();
                        }catch (Exception ex) {
                            ex.printStackTrace();
                            PrefsHelper.putString(PrefsHelper.AD_SETTINGS, "");
                            saveDefaultSettings();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d("response",""+t.getLocalizedMessage());
                        // Settings saved by an earlier fetch are kept; defaults fill in when none are.
                        saveDefaultSettings();
                    }
                });
                // Runs right after enqueue, before any reply arrives.
                DebugLog.logRequest("request", jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes fixed defaults when AD_SETTINGS is empty or "0", as the callers leave it when no
     * settings could be fetched. Stored settings whose status is "1" are kept.
     */
    public static void saveDefaultSettings() {
        String adObject = PrefsHelper.getString(PrefsHelper.AD_SETTINGS);
        try {
            JSONObject jsonObject = new JSONObject(adObject);
            String status = jsonObject.getString("status");
            if (status.equals("1")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Text that failed to parse, or whose status was not "1", reaches this check. Any
        // non-empty value other than "0" writes nothing.
        if (TextUtils.isEmpty(adObject) || adObject.equals("0")) {
            DebugLog.logDebug("data","Entry");
            PrefsHelper.putBoolean(PrefsHelper.GAN_ADS, true);
            PrefsHelper.putBoolean(PrefsHelper.FB_ADS, true);
            PrefsHelper.putBoolean(PrefsHelper.MO_ADS, true);
            // GAN Defaults
            PrefsHelper.putString(PrefsHelper.GAN_ID, "0");
            PrefsHelper.putString(PrefsHelper.GAN_INTERSTITIAL, "0");
            PrefsHelper.putString(PrefsHelper.GAN_BANNER, "0");
            PrefsHelper.putString(PrefsHelper.GAN_REWARDED, "0");
            PrefsHelper.putString(PrefsHelper.GAN_NATIVE, "0");
            // FB Defaults
            PrefsHelper.putString(PrefsHelper.FB_INTERSTITIAL, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
            PrefsHelper.putString(PrefsHelper.FB_BANNER, "YOUR_FB_BANNER_PLACEMENT_ID");
            PrefsHelper.putString(PrefsHelper.FB_REWARDED, "0");
            PrefsHelper.putString(PrefsHelper.FB_NATIVE_BANNER, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
            PrefsHelper.putString(PrefsHelper.FB_NATIVE, "YOUR_FB_NATIVE_PLACEMENT_ID");
            // MO Defaults
            PrefsHelper.putString(PrefsHelper.MO_INTERSTITIAL, "YOUR_MO_INTERSTITIAL_AD_UNIT_ID");
            PrefsHelper.putString(PrefsHelper.MORE_APPS, "https://play.google.com/store/apps/developer?id=Sample+Studio");
            // Equal to the threshold in checkVersion, so defaults alone never show the update
            // dialog.
            PrefsHelper.putString(PrefsHelper.VERSION_CODE, "5");
            PrefsHelper.putString(PrefsHelper.PRIVACY_POLICY, "https://blog.example/2019/07/bible-privacy-policy.html?m=1");
            // The raw keys "EXIT_STATUS" and "FORCE_UPDATE" are also written by applySettings, and
            // both places must use the same text.
            PrefsHelper.putBoolean("EXIT_STATUS", true);
            PrefsHelper.putBoolean("FORCE_UPDATE", true);
            PrefsHelper.putString(PrefsHelper.APP_LINK, "https://play.google.com/store/apps/developer?id="+"com.eltefen.translate.englishtogujarati");
        }

    }

    /**
     * The reply and any failure are only logged. If a put throws, the request still goes out,
     * without the fields that were not added.
     */
    public static void sendRequest(String app_id, String request_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id",app_id);
            jsonObject.put("request_id",request_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        @SuppressLint("WrongConstant") RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Log.e("request","::"+body.toString());
        ApiClient.createService().incrementAppClick(body).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e("request","::"+response.body());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("request","::"+t.getLocalizedMessage());
            }
        });

    }

    public static void applySettings() {
        DebugLog.logDebug("CUSTOMADS","::OFFER");
        String adObject = PrefsHelper.getString(PrefsHelper.AD_SETTINGS);
        DebugLog.logDebug("CUSTOMADS","::OFFER"+adObject);
        try {
            JSONObject jsonObject = new JSONObject(adObject);
            String status = jsonObject.getString("status");
            if (status.equals("0")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above, for example from empty or malformed text, is only printed, and
        // Gson still parses the same text. Empty text makes fromJson return null, so getData
        // throws; fetchAdSettings catches that and falls back to defaults.
        Gson gson = new Gson();
        AdSettingsResponse adSettingsResponse = gson.fromJson(adObject, AdSettingsResponse.class);
        AdSettingsResponse.Data dataModel = adSettingsResponse.getData();

        PrefsHelper.putBoolean(PrefsHelper.GAN_ADS, dataModel.getGanAds());
        PrefsHelper.putBoolean(PrefsHelper.FB_ADS, dataModel.getFbAds());
        PrefsHelper.putBoolean(PrefsHelper.MO_ADS, dataModel.getMoAds());

        // Concatenating with "" turns values into text: app_id 0 gives "0", and a missing version
        // code gives "null", which checkVersion cannot parse.
        PrefsHelper.putString(PrefsHelper.APP_ID, ""+dataModel.getAppId());
        PrefsHelper.putString(PrefsHelper.VERSION_CODE, ""+dataModel.getVersionCode());
        PrefsHelper.putString(PrefsHelper.MORE_APPS, ""+dataModel.getMoreApps());
        PrefsHelper.putString(PrefsHelper.PRIVACY_POLICY, ""+dataModel.getPrivacyPolicy());
        PrefsHelper.putBoolean("EXIT_STATUS", dataModel.getAppExitStatus());
        PrefsHelper.putBoolean("FORCE_UPDATE", dataModel.getAppIsLive());
        // Passed without concatenation, so a missing link reaches putString as null.
        PrefsHelper.putString(PrefsHelper.APP_LINK, dataModel.getLink());

        DebugLog.logDebug("version","::"+dataModel.getVersionCode()+" :: "+PrefsHelper.getString(PrefsHelper.VERSION_CODE));

        // Each network flag is read back right after being written above, so it matches dataModel.
        // When a flag is false, every id for that network is set to "0"; when it is true, the ids
        // are copied even if null.
        if (PrefsHelper.getBoolean(PrefsHelper.GAN_ADS)) {
            PrefsHelper.putString(PrefsHelper.GAN_ID, dataModel.getGanId());
            PrefsHelper.putString(PrefsHelper.GAN_INTERSTITIAL, dataModel.getGanInterstitialAds());
            PrefsHelper.putString(PrefsHelper.GAN_BANNER, dataModel.getGanBannerAds());
            PrefsHelper.putString(PrefsHelper.GAN_REWARDED, dataModel.getGanRewardedAds());
            PrefsHelper.putString(PrefsHelper.GAN_NATIVE, dataModel.getGanNativeAds());
        } else {
            PrefsHelper.putString(PrefsHelper.GAN_ID, "0");
            PrefsHelper.putString(PrefsHelper.GAN_INTERSTITIAL, "0");
            PrefsHelper.putString(PrefsHelper.GAN_BANNER, "0");
            PrefsHelper.putString(PrefsHelper.GAN_REWARDED, "0");
            PrefsHelper.putString(PrefsHelper.GAN_NATIVE, "0");
        }

        if (PrefsHelper.getBoolean(PrefsHelper.FB_ADS)) {
            PrefsHelper.putString(PrefsHelper.FB_INTERSTITIAL, dataModel.getFbInterstitialAds());
            PrefsHelper.putString(PrefsHelper.FB_BANNER, dataModel.getFbBannerAds());
            PrefsHelper.putString(PrefsHelper.FB_NATIVE_BANNER, dataModel.getFbNativeBanner());
            PrefsHelper.putString(PrefsHelper.FB_NATIVE, dataModel.getFbNativeAds());
            PrefsHelper.putString(PrefsHelper.FB_REWARDED, dataModel.getFbRewardedAds());
        } else {
            PrefsHelper.putString(PrefsHelper.FB_INTERSTITIAL, "0");
            PrefsHelper.putString(PrefsHelper.FB_BANNER, "0");
            PrefsHelper.putString(PrefsHelper.FB_NATIVE_BANNER, "0");
            PrefsHelper.putString(PrefsHelper.FB_NATIVE, "0");
            PrefsHelper.putString(PrefsHelper.FB_REWARDED, "0");
        }

        // MO contributes only an interstitial id to prefs.
        if (PrefsHelper.getBoolean(PrefsHelper.MO_ADS)) {
            PrefsHelper.putString(PrefsHelper.MO_INTERSTITIAL, dataModel.getMoInterstitialAds());
        } else {
            PrefsHelper.putString(PrefsHelper.MO_INTERSTITIAL, "0");
        }

    }



    /**
     * The dialog is not cancelable, so a back press or an outside touch leaves it open; only the
     * close image and the cancel button dismiss it. The update button opens the stored link and
     * leaves the dialog showing. The layout must hold all four view ids, or a later call on a null
     * view throws.
     */
    public static void showUpdateDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dailog_app_update);
        Button cancel_button = dialog.findViewById(R.id.cancel_button);
        ImageView close_img = dialog.findViewById(R.id.close_img);
        TextView app_details_txt = dialog.findViewById(R.id.app_details_txt);
        Button update_bttn = dialog.findViewById(R.id.update_bttn);
        app_details_txt.setText("Dear Users, \n" + (activity.getString(R.string.app_name)) + " Added Some more words in daily Uses !!");
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        update_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(activity);
            }
        });
        dialog.show();
    }

}
