package com.applovin.mediation;

/* Stand-in for the AppLovin MAX SDK (not served here, and no ad service is reached): loads a plain
 * placeholder ad, a view saying "Ad", and calls the listeners as the SDK would. */
public class MaxAd {

    private final String adUnitId;
    private final String format;

    public MaxAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getFormat() {
        return format;
    }
}
