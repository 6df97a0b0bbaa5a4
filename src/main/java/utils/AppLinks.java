/*
 * Static helpers that start external activities from any context. The more-apps and privacy links
 * are read from stored settings, and the share texts end with the app's store page built from its
 * package name. Every start adds FLAG_ACTIVITY_NEW_TASK, so a context that is not an activity,
 * such as the application, can launch them.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eltefen.translate.englishtogujarati.R;

/** The app's links: more apps and privacy policy (from the ad settings), and sharing the app. */
public class AppLinks {

    public static void openMoreApps(Context context) {
        open(context, PrefsHelper.getString(PrefsHelper.MORE_APPS));
    }

    public static void openPrivacyPolicy(Context context) {
        open(context, PrefsHelper.getString(PrefsHelper.PRIVACY_POLICY));
    }

    public static void shareApp(Context context) {
        shareText(context, context.getString(R.string.app_name) + ": " + storeLink(context));
    }

    public static void inviteFriends(Context context) {
        shareText(context, "Play the spelling game of " + context.getString(R.string.app_name) + " with me: " + storeLink(context));
    }

    static String storeLink(Context context) {
        // Built from the running package name, so the link follows whatever package the app is
        // installed under.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks for a sharing app each time instead of using a remembered default.
        context.startActivity(Intent.createChooser(send, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void open(Context context, String url) {
        // Android resolves the view intent to whichever app handles the stored link's scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
