package utils;

import android.content.Context;
import android.content.Intent;

import com.eltefen.translate.englishtogujarati.R;

/** Links to the app on the Play Store, sent to other apps. */
public class AppLinks {

    static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void shareApp(Context context) {
        shareText(context, context.getString(R.string.app_name) + ": " + storeLink(context));
    }

    public static void inviteFriends(Context context) {
        shareText(context, "Play the spelling game of " + context.getString(R.string.app_name) + " with me: " + storeLink(context));
    }
}
