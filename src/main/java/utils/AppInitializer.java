/*
 * Single entry point for launch-time work; init only starts the ad-settings fetch through AdsUtil
 * with the given context.
 */
package utils;

import android.content.Context;

import app.ads.AdsUtil;

/** Starts at launch what nothing else starts: the fetch of the remote ad settings. */
public class AppInitializer {

    public static void init(Context context) {
        AdsUtil.fetchAdSettings(context);
    }
}
