package com.applovin.mediation;

/* Stand-in for the AppLovin MAX SDK (not served here, and no ad service is reached): loads a plain
 * placeholder ad, a view saying "Ad", and calls the listeners as the SDK would. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
