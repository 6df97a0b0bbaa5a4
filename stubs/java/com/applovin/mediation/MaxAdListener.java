package com.applovin.mediation;

/* Stand-in for the AppLovin MAX SDK (not served here, and no ad service is reached): loads a plain
 * placeholder ad, a view saying "Ad", and calls the listeners as the SDK would. */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
