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

    /** Offers the app's link to the apps that share text. */
    public static void shareApp(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, PrefsHelper.getString(PrefsHelper.APP_LINK));
        context.startActivity(Intent.createChooser(send, context.getString(R.string.app_name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
