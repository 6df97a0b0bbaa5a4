package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/* Stand-in for the AppLovin MAX SDK (not served here, and no ad service is reached): loads a plain
 * placeholder ad, a view saying "Ad", and calls the listeners as the SDK would. */
public class MaxInterstitialAd {

    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Loads at once: the placeholder needs nothing fetched. */
    public void loadAd() {
        ready = true;
        // onAdLoaded runs before loadAd returns and onAdLoadFailed is never called, unlike the
        // SDK, which answers a load later and reports failures.
        if (listener != null) listener.onAdLoaded(new MaxAd(adUnitId, "INTER"));
    }

    /** Shows the placeholder full screen; a tap closes it and the listener hears it hidden. */
    public void showAd() {
        if (!ready) return;
        ready = false;
        MaxAd ad = new MaxAd(adUnitId, "INTER");
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = MaxAdView.placeholder(activity);
        view.setTextSize(48);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onAdHidden(ad);
        });
        dialog.show();
        if (listener != null) listener.onAdDisplayed(ad);
    }

    /** Releases the ad: it no longer shows or calls its listener. */
    public void destroy() {
        ready = false;
        listener = null;
    }
}
