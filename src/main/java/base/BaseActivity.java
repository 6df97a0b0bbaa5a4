/*
 * Every screen that extends this class runs initActivity from onCreate. That call points the
 * static context at the screen and makes sure the static WordRepository exists with its database
 * open. The helper is created once from the application context and reused by later screens, and
 * start opens the database only if it is not open yet. The launch and open methods are thin
 * wrappers over startActivity, with this screen as the starting context.
 */
package base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.WordRepository;

/**
 * Base of every screen: keeps the current screen as the shared context, opens the dictionary
 * database and starts other screens.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Replaced on each onCreate, so it always refers to the screen created last.
     */
    public static Context context;
    public static WordRepository dbHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
    }

    public void initActivity(Activity activity) {
        context = activity;
        // Building the helper from the application context keeps it independent of the screen that
        // happened to create it.
        if (dbHelper == null) {
            dbHelper = new WordRepository(activity.getApplicationContext());
        }
        dbHelper.start();
    }

    public void launchActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    public void openActivity(Class<?> activity) {
        launchActivity(activity);
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /** The offline notice: a dialog saying that the screen needs an internet connection. */
    public void showNoInternet(Activity activity) {
        // The ok button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_internet_title)
                .setMessage(R.string.no_internet_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
