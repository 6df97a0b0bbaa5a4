/*
 * Reads and writes app settings in the private "app_prefs" shared preferences file, and holds
 * static lists that several screens read. Every get and put opens the preferences through
 * MyAppApp.instance, so the application object must exist before any call. Writes use apply, which
 * updates memory at once and saves to disk in the background. Defaults depend on the key rather
 * than the caller: the language key falls back to "EN", ON_BY_DEFAULT keys to true, and every
 * other key to "" or false. Loading the class runs initPrefs once, so the language lists are
 * filled before first use.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltefen.translate.englishtogujarati.init_dictinary.MyAppApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ads.AdSettingsResponse;
import defaults.DefaultLanguages;

/**
 * The app's settings, stored in its shared preferences, and the lists the screens share: the
 * other apps of the ad settings and the conversation screen's languages.
 */
public class PrefsHelper {

    public static final String languageKey = "language";
    /**
     * KEY_LANGUAGE and KEY_APP_URL hold the same strings as languageKey and APP_LINK, so both
     * names of each pair read and write the same entry.
     */
    public static final String KEY_LANGUAGE = languageKey;
    public static final String KEY_RESTART = "restart";
    public static final String KEY_SOUND = "sound";
    public static final String KEY_API_CALLED = "api_called";
    public static final String gameSoundKey = "game_sound";
    public static final String quizSoundKey = "quiz_sound";
    public static final String notificationKey = "notification";
    public static final String prefsKeyOfflineData = "offline_data";
    public static final String AD_SETTINGS = "ad_settings";
    public static final String APP_ID = "app_id";
    public static final String APP_LINK = "app_link";
    public static final String KEY_APP_URL = APP_LINK;
    public static final String MORE_APPS = "more_apps";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String VERSION_CODE = "version_code";
    public static final String FB_ADS = "fb_ads";
    public static final String FB_BANNER = "fb_banner";
    public static final String FB_INTERSTITIAL = "fb_interstitial";
    public static final String FB_NATIVE = "fb_native";
    public static final String FB_NATIVE_BANNER = "fb_native_banner";
    public static final String FB_REWARDED = "fb_rewarded";
    public static final String GAN_ADS = "gan_ads";
    public static final String GAN_ID = "gan_id";
    public static final String GAN_BANNER = "gan_banner";
    public static final String GAN_INTERSTITIAL = "gan_interstitial";
    public static final String GAN_NATIVE = "gan_native";
    public static final String GAN_REWARDED = "gan_rewarded";
    public static final String MO_ADS = "mo_ads";
    public static final String MO_INTERSTITIAL = "mo_interstitial";

    /** Settings that are on until the user turns them off. */
    private static final List<String> ON_BY_DEFAULT = Arrays.asList(KEY_SOUND, gameSoundKey, quizSoundKey, notificationKey);

    /**
     * These lists start empty and are public and mutable, so whatever code fills them changes what
     * every screen sees.
     */
    public static List<AdSettingsResponse.AppListItem> apps = new ArrayList<>();
    public static ArrayList<String> languageNames = new ArrayList<>();
    public static HashMap<String, String[]> languageCodes = new HashMap<>();

    static {
        initPrefs();
    }

    private static SharedPreferences prefs() {
        return MyAppApp.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** Builds the conversation screen's language names and codes from the defaults. */
    public static void initPrefs() {
        // Clearing first makes a repeated call rebuild the lists instead of appending duplicates.
        languageNames.clear();
        languageCodes.clear();
        // Names and codes are paired by index, so codes needs an entry at every index of
        // languages. A name listed twice appears twice in languageNames, but the map keeps only
        // its last code.
        for (int i = 0; i < DefaultLanguages.languages.size(); i++) {
            languageNames.add(DefaultLanguages.languages.get(i));
            languageCodes.put(DefaultLanguages.languages.get(i), new String[]{DefaultLanguages.codes.get(i)});
        }
    }

    public static String getString(String key) {
        // Example: with nothing stored, getString("language") returns "EN", while
        // getString("app_id") returns "".
        return prefs().getString(key, languageKey.equals(key) ? "EN" : "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // Example: with nothing stored, getBoolean("sound") is true, while getBoolean("fb_ads") is
        // false.
        return prefs().getBoolean(key, ON_BY_DEFAULT.contains(key));
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
