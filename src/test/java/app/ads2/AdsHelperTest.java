/*
 * Robolectric tests that AdsHelper puts a native ad and a banner into given containers. They also
 * check that an interstitial is loaded on the first showInterstitial call and shown as a dialog on
 * the second. Each test gets a fresh test activity, and containers are added to its content so ad
 * views have a window to attach to.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {

    private final Activity activity = Robolectric.buildActivity(init_TestActivity.class).setup().get();

    private ViewGroup container() {
        FrameLayout container = new FrameLayout(activity);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        activity.addContentView(container, new ViewGroup.LayoutParams(-1, -2));
        return container;
    }

    @Test
    public void nativeAndBannerContainersGetTheirAds() {
        ViewGroup nativeBox = container(), bannerBox = container();
        AdsHelper.showNativeBanner(activity, nativeBox);
        AdsHelper.showBanner(activity, bannerBox);
        // Idling the main looper lets any posted work finish before the containers are checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(nativeBox.getChildAt(0) instanceof MaxNativeAdView);
        assertEquals("Ad", ((TextView) nativeBox.findViewById(R.id.title_text_view)).getText().toString());
        assertSame(AdsHelper.bannerAd, bannerBox.getChildAt(0));
        assertEquals("Ad", ((TextView) AdsHelper.bannerAd.getChildAt(0)).getText().toString());
    }

    @Test
    public void interstitialLoadedFirstShownNextTime() {
        // interstitialAd is static, so it is reset to keep an ad loaded by an earlier test from
        // being shown on the first call.
        AdsHelper.interstitialAd = null;
        AdsHelper.showInterstitial(activity);
        assertTrue(AdsHelper.interstitialAd.isReady());
        assertNull(ShadowDialog.getLatestDialog());
        AdsHelper.showInterstitial(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
