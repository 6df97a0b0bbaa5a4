/*
 * Stores the running Application in a static field from onCreate on, so static helpers can reach a
 * context. loadSavedConfig turns the ad-settings JSON stored under PrefsHelper.AD_SETTINGS back
 * into an AdSettingsResponse and publishes its app list. playSound plays a one-off sound resource
 * when the matching sound setting allows it.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.google.gson.Gson;

import app.ads.AdSettingsResponse;
import utils.PrefsHelper;

/**
 * The application: keeps itself for the settings, reloads the saved ad settings and plays the
 * game's and the quiz's sounds.
 */
public class MyAppApp extends Application {

    public static MyAppApp instance;
    /** 1 while the spelling game runs, 0 while the quiz runs: where "play again" leads. */
    public static int currentGame = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Fills PrefsHelper.apps with the app list of the ad settings that were saved last. */
    public static void loadSavedConfig() {
        AdSettingsResponse saved = new Gson().fromJson(PrefsHelper.getString(PrefsHelper.AD_SETTINGS), AdSettingsResponse.class);
        // Gson gives null when no string is stored, and any level of the stored data may be
        // absent. In either case the app list already in PrefsHelper.apps is kept.
        if (saved != null && saved.getData() != null && saved.getData().getCustomAdsAppList() != null) {
            PrefsHelper.apps = saved.getData().getCustomAdsAppList();
        }
    }

    /** Plays a sound of the game or the quiz while that sound setting is on. */
    public static void playSound(Context context, int sound, String action, String screen) {
        // Any screen value other than "game", including null, uses the quiz sound setting.
        String key = "game".equals(screen) ? PrefsHelper.gameSoundKey : PrefsHelper.quizSoundKey;
        if ("play".equals(action) && PrefsHelper.getBoolean(key)) {
            MediaPlayer player = MediaPlayer.create(context, sound);
            if (player != null) {
                // Each sound gets its own player, released when it finishes so finished players do
                // not pile up.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
    }
}
