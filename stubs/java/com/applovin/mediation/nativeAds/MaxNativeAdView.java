package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/* Stand-in for the AppLovin MAX SDK (not served here, and no ad service is reached): loads a plain
 * placeholder ad, a view saying "Ad", and calls the listeners as the SDK would. */
public class MaxNativeAdView extends FrameLayout {

    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Activity activity) {
        super(activity);
        this.binder = binder;
        LayoutInflater.from(activity).inflate(binder.layoutId, this, true);
    }

    /** Fills the bound views with the placeholder ad's texts. */
    void render() {
        // Only the title, body and call-to-action are set; the SDK also fills bound icon, media
        // and advertiser views.
        setText(binder.titleId, "Ad");
        setText(binder.bodyId, "Placeholder ad");
        setText(binder.callToActionId, "Open");
    }

    private void setText(int id, String text) {
        if (findViewById(id) instanceof TextView) ((TextView) findViewById(id)).setText(text);
    }
}
