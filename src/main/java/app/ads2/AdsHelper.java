/*
 * Wraps the AppLovin MAX SDK to show three ad formats from any Activity: a shared interstitial, an
 * inline banner and a native ad. The interstitial and banner live in static fields, so all screens
 * share the latest instance. The ad unit ids are public static strings read each time a loader or
 * view is created, so any change must happen before the next load. Interstitials follow a cycle:
 * loadInterstitial builds and loads, showInterstitial shows the ad if it is ready or otherwise
 * reloads, and dismissing the ad starts the next load. Native ads are per instance: showNativeAd
 * sets up a loader and listener, loadNativeAd inflates the bound view, and each successful load
 * replaces the container's content.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.eltefen.translate.englishtogujarati.R;

/**
 * Also receives revenue callbacks for the native loader it creates, through onAdRevenuePaid.
 */
public class AdsHelper implements MaxAdRevenueListener {

    /**
     * Mutable on purpose: MaxInterstitialAd, MaxAdView and MaxNativeAdLoader copy the id when they
     * are constructed, so an instance that already exists keeps the old id.
     */
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    /**
     * Set by showNativeAd and used by loadNativeAd and the load callback, so loadNativeAd needs
     * showNativeAd to have run first on the same instance.
     */
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The most recently shown native ad. It stays null until the first successful load, and the
     * next load destroys it.
     */
    private MaxAd nativeAd;
    /**
     * Shared by loadInterstitial, showInterstitial and the hide callback. After any reload it
     * points to the newest instance.
     */
    public static MaxInterstitialAd interstitialAd;
    public static MaxAdView bannerAd;

    /**
     * Context for the native loader, the inflated native view and the failure toast. The static
     * methods take their own Activity instead.
     */
    Activity activity;

    public AdsHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call destroys the previous interstitial, builds a new one, then starts loading.
     */
    public static void loadInterstitial(Activity activity) {
        // The old instance is destroyed before its only reference here is overwritten, so nothing
        // is left to release it later.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new MaxInterstitialAd(interstitialAdUnitId, activity);


        // The callbacks only log, except onAdHidden. Readiness is checked by polling isReady in
        // showInterstitial, not by tracking onAdLoaded.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                Log.e("Applovin", "ADS SID LOADED");
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.e("Applovin", "ADS SID onAdLoadFailed" + error.getCode() + " :: " + error.getMessage());
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {
                Log.e("Applovin", "ADS SID onAdDisplayed");
            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {
                Log.e("Applovin", "ADS SID onAdClicked");
            }

            // On dismissal this reloads through the static field, not through the captured
            // instance. If loadInterstitial ran in between, the newest interstitial is the one
            // reloaded.
            @Override
            public void onAdHidden(final MaxAd maxAd) {
                // Pre-load the next ad

                interstitialAd.loadAd();
                Log.e("Applovin", "ADS SID onAdHidden");

            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
                Log.e("Applovin", "ADS SID onAdDisplayFailed" + error.getMessage() + " :: " + error.getCode());
            }
        });
        // Loading is asynchronous, so isReady stays false until onAdLoaded fires. A
        // showInterstitial call made before then triggers another load instead of a show.
        interstitialAd.loadAd();
    }


    /**
     * Each call creates a new banner and appends it to adContainer without removing earlier
     * children.
     */
    @SuppressLint("ResourceAsColor")
    public static void showBanner(Activity activity, ViewGroup adContainer) {
        // The container is made visible before any ad loads. The failure callbacks below do not
        // hide it again.
        adContainer.setVisibility(View.VISIBLE);
        // Create a MaxAdView instance
        bannerAd = new MaxAdView(bannerAdUnitId, activity);

        // The height comes from a dimension resource already converted to pixels, and the width
        // fills the parent.
        int bannerHeightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeightPx));
        bannerAd.setBackgroundColor(Color.TRANSPARENT);
        adContainer.addView(bannerAd);

        bannerAd.loadAd();

        // The callbacks here only write to the log and change no views or fields.
        bannerAd.setListener(new MaxAdViewAdListener() {

            @Override
            public void onAdExpanded(final MaxAd maxAd) {}
            @Override
            public void onAdCollapsed(final MaxAd maxAd) {
                Log.e("ApplovinBanner", "ADS BANNER onAdCollapsed" + maxAd);

            }
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                Log.e("ApplovinBanner", "ADS BANNER onAdLoadFailed" + maxAd);

            }
            @Override
            public void onAdDisplayed(final MaxAd maxAd) {

            }
            @Override
            public void onAdHidden(final MaxAd maxAd) {
                Log.e("ApplovinBanner", "ADS BANNER onAdDisplayFailed" + maxAd.getAdUnitId() + " :: " + maxAd.getFormat());


            }
            @Override
            public void onAdClicked(final MaxAd maxAd) {}
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.e("ApplovinBanner", "ADS BANNER onAdLoadFailed" + error.getMessage() + " :: " + error.getCode());
            }
            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
                Log.e("ApplovinBanner", "ADS BANNER onAdDisplayFailed" + error.getMessage() + " :: " + error.getCode());

            }
        });

    }

    /**
     * Precondition: nativeAdLoader must be set. Each call inflates a fresh MaxNativeAdView for the
     * loader to fill.
     */
    private void loadNativeAd() {
        MaxNativeAdView nativeAdView = createNativeAdView();
        nativeAdLoader.loadAd(nativeAdView);
    }

    /**
     * When no ad is ready, this call shows nothing and calls loadInterstitial, which destroys the
     * current instance even if its load is still pending. For example, a tap right after startup
     * restarts the load, and only a later call can show the ad.
     */
    public static void showInterstitial(Activity context) {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            loadInterstitial(context);
        }
    }

    /** The native ad of a screen: a placeholder native ad loaded into its container. */
    public static void showNativeBanner(Activity activity, ViewGroup container) {
        // A fresh helper per call means the loader and the tracked nativeAd belong to this
        // container alone. A later call on the same container does not destroy the ad tracked by
        // an earlier helper.
        new AdsHelper(activity).showNativeAd(container);
    }

    /**
     * Each call replaces nativeAdLoader with a new loader that reads nativeAdUnitId at this
     * moment.
     */
    public void showNativeAd(ViewGroup nativeAdLayout) {
        nativeAdLoader = new MaxNativeAdLoader(nativeAdUnitId, activity);
        // Revenue events go to this instance's onAdRevenuePaid.
        nativeAdLoader.setRevenueListener(this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                // The previous ad is released through the current loader before the new one is
                // kept. On the first load nativeAd is null and nothing is destroyed.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                // Clearing first leaves the container holding only the newest ad view, even after
                // repeated loads.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                // On failure the SDK error is shown to the user as a short toast and also logged.
                // The container keeps whatever it held before.
                Toast.makeText(activity, "Max Ads Integration Status ::: " + error, Toast.LENGTH_SHORT).show();

                Log.e("MAXAds", "onNativeAdLoadFailed :: " + error);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                super.onNativeAdClicked(ad);

            }
        });
        // The load starts only after both listeners are attached, so the result reaches the
        // callbacks above.
        loadNativeAd();
    }

    /**
     * Called for ads from the native loader, which registers this object; the body does nothing
     * with the event.
     */
    @Override
    public void onAdRevenuePaid(final MaxAd ad) {

    }

    /**
     * Binds the view ids of R.layout.max_native to the SDK's native slots. The options slot uses
     * an id from the Google adapter's R class, so the layout must contain that id. Each call
     * inflates a new view.
     */
    public MaxNativeAdView createNativeAdView() {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(com.applovin.mediation.adapters.google.R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        return new MaxNativeAdView(binder, activity);
    }

}
