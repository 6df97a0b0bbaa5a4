package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/* Stand-in for the AppLovin MAX SDK (not served here, and no ad service is reached): loads a plain
 * placeholder ad, a view saying "Ad", and calls the listeners as the SDK would. */
public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Activity activity;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    /**
     * The listener is ignored, so onAdRevenuePaid is never called here, unlike the SDK, which
     * reports paid ads to it.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** Renders the placeholder into the view and hands it on once the main thread is free. */
    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            view.render();
            if (listener != null) listener.onNativeAdLoaded(view, new MaxAd(adUnitId, "NATIVE"));
        });
    }

    public void destroy(MaxAd ad) {
    }
}
