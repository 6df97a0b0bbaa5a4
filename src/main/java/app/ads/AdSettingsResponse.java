/*
 * Gson model of the ad-settings JSON, which AdsUtil stores as a raw string and later parses with
 * Gson in applySettings. The top level carries a status, a message and a data object. Data holds
 * per-network flags and ad ids, app links and a list of AppListItem entries. Keys missing from the
 * JSON leave fields at their Java defaults: null for strings and lists, false for booleans, 0 for
 * ints. There are no setters, so values come only from deserialization.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdSettingsResponse {
    /**
     * Only this top-level field has a getter. applySettings calls into it directly, so a reply
     * without a data key makes that method throw when it reads the flags.
     */
    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    /**
     * Kept as a String. AdsUtil reads the same key through JSONObject.getString and compares it
     * with "0" and "1", so the reply's status text decides whether settings are stored or defaults
     * kept.
     */
    @SerializedName("status")
    private String status;

    public Data getData() {
        return data;
    }

    /**
     * The output starts with a label that differs from this class's name, so search logs for that
     * label.
     */
    @Override
    public String toString() {
        return
                "init_AdModelResponce{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Being static, it needs no enclosing instance. Each field binds to the exact key in its
     * SerializedName, and fields without a getter are read only by toString.
     */
    public static class Data {
        /**
         * app_fcm has no getter, so nothing outside toString reads it.
         */
        @SerializedName("app_fcm")
        private String appFcm;
        @SerializedName("app_link")
        private String appLink;
        @SerializedName("app_icon")
        private String appIcon;
        /**
         * The GAN id fields are copied to prefs only when GAN_ADS is true; otherwise applySettings
         * stores "0" for each of them.
         */
        @SerializedName("GAN_banner_ads")
        private String ganBannerAds;
        @SerializedName("app_more_apps")
        private String appMoreApps;
        @SerializedName("FB_banner_ads")
        private String fbBannerAds;
        @SerializedName("app_package")
        private String appPackage;
        @SerializedName("FB_id")
        private String fbId;
        @SerializedName("GAN_native_banner")
        private String ganNativeBanner;
        /**
         * A missing FB_ADS key leaves false here, and applySettings then writes "0" for every FB
         * id.
         */
        @SerializedName("FB_ADS")
        private boolean fbAds;
        @SerializedName("mapp_id")
        private int mappId;
        /**
         * Text, not a number. applySettings stores it in VERSION_CODE and checkVersion parses it
         * as an int, so a non-numeric value shows no update dialog.
         */
        @SerializedName("app_version_code")
        private String appVersionCode;
        @SerializedName("FB_interstitial_ads")
        private String fbInterstitialAds;
        @SerializedName("MO_ADS")
        private boolean moAds;
        /**
         * The Java name is spelled normally, but the JSON key keeps "rewareded". Changing the
         * annotation value to the usual spelling would stop this value from binding.
         */
        @SerializedName("FB_rewareded_ads")
        private String fbRewardedAds;
        @SerializedName("MO_rewareded_ads")
        private String moRewardedAds;
        @SerializedName("app_data")
        private String appData;
        @SerializedName("app_web_view")
        private boolean appWebView;
        /**
         * An int, so an absent key gives 0, which applySettings stores as the text "0" in APP_ID.
         */
        @SerializedName("app_id")
        private int appId;
        @SerializedName("GAN_rewareded_ads")
        private String ganRewardedAds;
        @SerializedName("MO_native_banner")
        private String moNativeBanner;
        /**
         * applySettings stores this flag under the FORCE_UPDATE pref key.
         */
        @SerializedName("app_is_live")
        private boolean appIsLive;
        @SerializedName("MO_native_ads")
        private String moNativeAds;
        @SerializedName("FB_native_ads")
        private String fbNativeAds;
        @SerializedName("GAN_native_ads")
        private String ganNativeAds;
        @SerializedName("GAN_id")
        private String ganId;
        @SerializedName("FB_native_banner")
        private String fbNativeBanner;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list instead.
         */
        @SerializedName("custom_ads_app_list")
        private List<AppListItem> customAdsAppList;
        @SerializedName("app_name")
        private String appName;
        @SerializedName("GAN_interstitial_ads")
        private String ganInterstitialAds;
        /**
         * applySettings prefixes this with "" before storing, so a null becomes the text "null".
         */
        @SerializedName("app_privacy_policy")
        private String appPrivacyPolicy;
        @SerializedName("app_banner")
        private String appBanner;
        @SerializedName("GAN_ADS")
        private boolean ganAds;
        @SerializedName("MO_id")
        private String moId;
        @SerializedName("MO_banner_ads")
        private String moBannerAds;
        /**
         * Stored by applySettings under the raw pref key "EXIT_STATUS".
         */
        @SerializedName("app_exit_status")
        private boolean appExitStatus;
        @SerializedName("MO_interstitial_ads")
        private String moInterstitialAds;
        @SerializedName("app_description")
        private String appDescription;
        /**
         * A boolean separate from the String status of the enclosing response; AdsUtil checks only
         * the outer one.
         */
        @SerializedName("status")
        private boolean status;

        public int getAppId() {
            return appId;
        }

        /**
         * applySettings passes this to APP_LINK without string concatenation, so a missing link
         * stays null rather than becoming "null".
         */
        public String getLink() {
            return appLink;
        }

        public String getMoreApps() {
            return appMoreApps;
        }

        public String getPrivacyPolicy() {
            return appPrivacyPolicy;
        }

        /**
         * Returns the raw text; checkVersion parses it and compares it with its fixed threshold.
         */
        public String getVersionCode() {
            return appVersionCode;
        }

        /**
         * Returns the parsed list itself, so changes made by a caller show up in this object.
         */
        public List<AppListItem> getCustomAdsAppList() {
            return customAdsAppList;
        }

        public String getFbBannerAds() {
            return fbBannerAds;
        }

        public String getFbInterstitialAds() {
            return fbInterstitialAds;
        }

        public String getFbNativeAds() {
            return fbNativeAds;
        }

        public String getFbNativeBanner() {
            return fbNativeBanner;
        }

        public String getFbRewardedAds() {
            return fbRewardedAds;
        }

        public String getGanBannerAds() {
            return ganBannerAds;
        }

        public String getGanId() {
            return ganId;
        }

        public String getGanInterstitialAds() {
            return ganInterstitialAds;
        }

        public String getGanNativeAds() {
            return ganNativeAds;
        }

        public String getGanRewardedAds() {
            return ganRewardedAds;
        }



        /**
         * Only the MO interstitial id has a getter; the MO banner, native and rewarded ids are not
         * unpacked by applySettings.
         */
        public String getMoInterstitialAds() {
            return moInterstitialAds;
        }

        public boolean getAppExitStatus() {
            return appExitStatus;
        }

        public boolean getAppIsLive() {
            return appIsLive;
        }


        public boolean getFbAds() {
            return fbAds;
        }

        /**
         * Prints the upper-case prefixed keys with a lowercase first letter, for example
         * gAN_banner_ads, so the printed names do not match the raw JSON keys exactly.
         */
        @Override
        public String toString() {
            return
                    "Data{" +
                            "app_fcm = '" + appFcm + '\'' +
                            ",app_link = '" + appLink + '\'' +
                            ",app_icon = '" + appIcon + '\'' +
                            ",gAN_banner_ads = '" + ganBannerAds + '\'' +
                            ",app_more_apps = '" + appMoreApps + '\'' +
                            ",fB_banner_ads = '" + fbBannerAds + '\'' +
                            ",app_package = '" + appPackage + '\'' +
                            ",fB_id = '" + fbId + '\'' +
                            ",gAN_native_banner = '" + ganNativeBanner + '\'' +
                            ",fB_ADS = '" + fbAds + '\'' +
                            ",mapp_id = '" + mappId + '\'' +
                            ",app_version_code = '" + appVersionCode + '\'' +
                            ",fB_interstitial_ads = '" + fbInterstitialAds + '\'' +
                            ",mO_ADS = '" + moAds + '\'' +
                            ",fB_rewareded_ads = '" + fbRewardedAds + '\'' +
                            ",mO_rewareded_ads = '" + moRewardedAds + '\'' +
                            ",app_data = '" + appData + '\'' +
                            ",app_web_view = '" + appWebView + '\'' +
                            ",app_id = '" + appId + '\'' +
                            ",gAN_rewareded_ads = '" + ganRewardedAds + '\'' +
                            ",mO_native_banner = '" + moNativeBanner + '\'' +
                            ",app_is_live = '" + appIsLive + '\'' +
                            ",mO_native_ads = '" + moNativeAds + '\'' +
                            ",fB_native_ads = '" + fbNativeAds + '\'' +
                            ",gAN_native_ads = '" + ganNativeAds + '\'' +
                            ",gAN_id = '" + ganId + '\'' +
                            ",fB_native_banner = '" + fbNativeBanner + '\'' +
                            ",custom_ads_app_list = '" + customAdsAppList + '\'' +
                            ",app_name = '" + appName + '\'' +
                            ",gAN_interstitial_ads = '" + ganInterstitialAds + '\'' +
                            ",app_privacy_policy = '" + appPrivacyPolicy + '\'' +
                            ",app_banner = '" + appBanner + '\'' +
                            ",gAN_ADS = '" + ganAds + '\'' +
                            ",mO_id = '" + moId + '\'' +
                            ",mO_banner_ads = '" + moBannerAds + '\'' +
                            ",app_exit_status = '" + appExitStatus + '\'' +
                            ",mO_interstitial_ads = '" + moInterstitialAds + '\'' +
                            ",app_description = '" + appDescription + '\'' +
                            ",status = '" + status + '\'' +
                            "}";
        }

        public boolean getGanAds() {
            return ganAds;
        }



        public boolean getMoAds() {
            return moAds;
        }
    }
    /**
     * Each element of custom_ads_app_list is read into this type. As an inner class, creating one
     * in code needs an enclosing AdSettingsResponse.
     */
    public class AppListItem {
        @SerializedName("app_fcm")
        private String fcm;

        @SerializedName("app_link")
        private String link;

        @SerializedName("app_icon")
        private String icon;

        @SerializedName("app_is_live")
        private boolean isLive;

        @SerializedName("app_package")
        private String packageName;

        @SerializedName("app_name")
        private String name;

        /**
         * app_is_features, app_status and app_web_view have no getters and appear only in
         * toString.
         */
        @SerializedName("app_is_features")
        private boolean isFeatures;

        @SerializedName("app_privacy_policy")
        private String privacyPolicy;

        @SerializedName("app_status")
        private boolean appStatus;

        @SerializedName("app_banner")
        private String banner;

        @SerializedName("app_web_view")
        private boolean webView;

        @SerializedName("app_data")
        private String appData;

        @SerializedName("app_type")
        private String type;

        @SerializedName("app_id")
        private int id;

        @SerializedName("app_description")
        private String description;

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * 0 when app_id is absent from the element.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Labelled with a name other than this class's, like the other toString methods here.
         */
        @Override
        public String toString() {
            return
                    "CustomAdsAppListItem{" +
                            "app_fcm = '" + fcm + '\'' +
                            ",app_link = '" + link + '\'' +
                            ",app_icon = '" + icon + '\'' +
                            ",app_is_live = '" + isLive + '\'' +
                            ",app_package = '" + packageName + '\'' +
                            ",app_name = '" + name + '\'' +
                            ",app_is_features = '" + isFeatures + '\'' +
                            ",app_privacy_policy = '" + privacyPolicy + '\'' +
                            ",app_status = '" + appStatus + '\'' +
                            ",app_banner = '" + banner + '\'' +
                            ",app_web_view = '" + webView + '\'' +
                            ",app_data = '" + appData + '\'' +
                            ",app_id = '" + id + '\'' +
                            ",app_description = '" + description + '\'' +
                            "}";
        }
    }
}
