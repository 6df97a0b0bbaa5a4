package app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads2.AdsHelper;

import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.WordRepository;

/**
 * Base for the app's fragments: on creation it opens the dictionary database, stores the context
 * statically and records the screen height.
 */
public class BaseFragment extends Fragment {


    private String tag = "InitBaseActivity";
    public static Context appContext;
    public WordRepository wordRepository;
    int screenHeight;
    int permissionRequestCode = 100;

    /**
     * A permission request is made only when RECORD_AUDIO or WRITE_EXTERNAL_STORAGE is not granted
     * and the rationale is not due for both.
     */
    void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getLifecycleActivity(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getLifecycleActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getLifecycleActivity(),
                    Manifest.permission.RECORD_AUDIO) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(getLifecycleActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Rationale can be shown; no request is made.

            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(getLifecycleActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        permissionRequestCode);

                // permissionRequestCode is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            }
        }
    }

    /** Asks for the permissions as requestStoragePermission does, then starts the intent. */
    public void startIntentWithPermissions(Intent intent) {
        requestStoragePermission();
        // Runs on every path, so the launch never waits for the permission result.
        startActivity(intent);
    }


    public void openActivity(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        intent.putExtra("from", "view");
        startActivity(intent);
    }

    /**
     * Each fragment instance creates and starts its own WordRepository from onCreate.
     */
    void initWordRepository() {
        wordRepository = new WordRepository(getContext());
        wordRepository.start();
    }

    /** The activity that hosts this fragment. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void showAd(Activity activity){
        AdsHelper.showInterstitial(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWordRepository();
        // Static, so it holds the context of whichever fragment was created last.
        appContext = getContext();
        Display display = getLifecycleActivity().getWindowManager().getDefaultDisplay();
        // Default display height in pixels, read once at creation.
        screenHeight = display.getHeight();
    }
}
