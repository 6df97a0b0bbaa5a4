/*
 * Robolectric tests of the remote settings path. AppInitializer fetches settings from the local
 * test server and stores them in PrefsHelper. MyAppApp.loadSavedConfig turns the saved response
 * into PrefsHelper.apps. AdsUtil.checkVersion shows an update dialog, and AdsUtil.sendRequest
 * reports a click. Replies arrive on other threads and are posted to the main looper, so the tests
 * poll with waitFor instead of asserting right away.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.eltefen.translate.englishtogujarati.LocalServer;
import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.MyAppApp;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import utils.AppInitializer;
import utils.PrefsHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    /**
     * Polls every 20 ms for up to ten seconds, idling the main looper each time so posted
     * callbacks run. Once the deadline passes, the assertion fails the test with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static String pref(String key) {
        return PrefsHelper.getString(key);
    }

    @Test
    public void fetchStoresSettingsAndSavedAppList() throws Exception {
        String url = LocalServer.start();
        AppInitializer.init(RuntimeEnvironment.getApplication());
        waitFor(() -> !pref(PrefsHelper.AD_SETTINGS).isEmpty());
        // The expected values are the ones the test server returns, so they change with its data.
        assertEquals("https://play.google.com/store/apps/developer?id=Eltefen+Apps", pref(PrefsHelper.MORE_APPS));
        assertEquals("https://eltefen.example/privacy-policy.html", pref(PrefsHelper.PRIVACY_POLICY));
        assertEquals("5", pref(PrefsHelper.VERSION_CODE));
        assertEquals("12", pref(PrefsHelper.APP_ID));
        assertEquals("ca-app-pub-0000000000000012/1000000001", pref(PrefsHelper.GAN_BANNER));
        assertEquals("IMG_16_9_APP_INSTALL#1200000000000000_3", pref(PrefsHelper.FB_NATIVE));
        assertEquals("mo-12-interstitial", pref(PrefsHelper.MO_INTERSTITIAL));
        // loadSavedConfig reads the stored settings, not the network, which is why it is called
        // only after AD_SETTINGS has been saved.
        MyAppApp.loadSavedConfig();
        assertEquals(3, PrefsHelper.apps.size());
        assertEquals("English Hindi Dictionary", PrefsHelper.apps.get(0).getName());
        // Icon paths are expected to come back prefixed with the server's base URL.
        assertEquals(url + "icons/hindi.png", PrefsHelper.apps.get(0).getIcon());
    }

    @Test
    public void failingServerLeavesDefaults() throws Exception {
        LocalServer.start();
        // The base URL is overridden after LocalServer.start because start resets it. Port 1 on
        // the loopback address refuses connections, so the fetch fails.
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // The "response" log tag marks that the failed request has been handled.
        waitFor(() -> !ShadowLog.getLogsForTag("response").isEmpty());
        assertEquals("", pref(PrefsHelper.AD_SETTINGS));
        // Even without a reply, settings such as VERSION_CODE get written, with a MORE_APPS value
        // that differs from the fetched one.
        waitFor(() -> !pref(PrefsHelper.VERSION_CODE).isEmpty());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", pref(PrefsHelper.MORE_APPS));
        assertEquals("5", pref(PrefsHelper.VERSION_CODE));
    }

    @Test
    public void updateDialogAboveVersionFive() {
        Activity activity = Robolectric.buildActivity(init_TestActivity.class).setup().get();
        // A stored version of 5 is expected to show no dialog, while 6 shows one.
        PrefsHelper.putString(PrefsHelper.VERSION_CODE, "5");
        AdsUtil.checkVersion(activity);
        assertNull(ShadowDialog.getLatestDialog());
        PrefsHelper.putString(PrefsHelper.VERSION_CODE, "6");
        AdsUtil.checkVersion(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.app_details_txt)).getText().toString()
                .contains(activity.getString(R.string.app_name)));
        // The cancel button is expected to dismiss the dialog.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sendRequestReportsClick() throws Exception {
        LocalServer.start();
        AdsUtil.sendRequest("21", "7");
        waitFor(() -> ShadowLog.getLogsForTag("request").stream().anyMatch(l -> l.msg.contains("Click counted")));
    }
}
