/*
 * Builds the home screen: feature cards that open the OCR, translation, conversation, quiz, game,
 * training and favourites screens, share and more-apps buttons, a keyboard setup button, a native
 * ad and an app slider. onCreateView inflates the layout and passes it to setupViews, which wires
 * every click to onClick, animates the setup button and ties scrolling to the host activity's tab
 * bar. The setup button is held in a static field and shown only while
 * init_MainHomeActivity.keyboardEnabled is false, a check repeated in onViewCreated. Several cards
 * first call BaseFragment.requestStoragePermission, and onRequestPermissionsResult accepts only
 * request code 100.
 */
package app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.ads2.AdsHelper;

import utils.AppLinks;
import utils.PrefsHelper;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.MyAppApp;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.FavouriteActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_DailyTrainingActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_GameActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_MainHomeActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_OcrActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_QuizActivity;
import com.eltefen.translate.englishtogujarati.init_translate.init_ConversationActivity;
import com.eltefen.translate.englishtogujarati.init_translate.init_TranslationActivity;
import com.smarteist.autoimageslider.SliderView;

import adapter.SliderAdapter;

public class HomeFragment extends BaseFragment implements View.OnClickListener, SliderAdapter.OnSliderClickListener {
    SliderView imageSlider;
    /**
     * Static, so it refers to the button of the last view built by any HomeFragment; setupViews
     * must assign it before animateSetupButton or onViewCreated reads it.
     */
    public static CardView setupButton;
    NestedScrollView scrollView;
    /**
     * Loaded in animateSetupButton and reused in onViewCreated, which runs after onCreateView.
     */
    Animation zoomAnimation;
    ImageView shareButton;

    @Override
    public void openAppStore(int position) {
        // The position indexes PrefsHelper.apps; position 2, for example, opens the store page for
        // the third app's package.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PrefsHelper.apps.get(position).getPackageName())));
    }

    int pageIndex = 1;


    String getCurrentLocale() {
        // Gives the locale of the current keyboard subtype, such as "en_US"; onClick compares it
        // with en_GB and en_US, so the empty string from a keyboard without a subtype counts as
        // non-English.
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodSubtype subtype = imm.getCurrentInputMethodSubtype();
        // A keyboard that reports no subtype has no locale.
        String lang = subtype == null ? "" : subtype.getLocale();
        return lang;
    }


    @SuppressLint("NewApi")
    public View setupViews(View view) {
        setupSlider(view);
        view.findViewById(R.id.cv_ocr).setOnClickListener(this);
        view.findViewById(R.id.cd_daily_training).setOnClickListener(this);
        view.findViewById(R.id.cd_translator).setOnClickListener(this);
        view.findViewById(R.id.cd_native_conversion).setOnClickListener(this);
        view.findViewById(R.id.cd_quiz).setOnClickListener(this);
        view.findViewById(R.id.cd_mising_game).setOnClickListener(this);
        view.findViewById(R.id.cd_favourite).setOnClickListener(this);
        view.findViewById(R.id.bt_setup_main).setOnClickListener(this);
        view.findViewById(R.id.cd_more_app).setOnClickListener(this);
        shareButton = view.findViewById(R.id.iv_share);
        // Looked up after the click wiring and must be set before animateSetupButton, two lines
        // down, reads it.
        setupButton = view.findViewById(R.id.bt_setup_main);
        shareButton.setOnClickListener(this);
        animateSetupButton();
        // Each view build creates a new AdsHelper for the host activity and loads a native ad into
        // the nativeAdsHome container.
        new AdsHelper(getLifecycleActivity()).showNativeAd(view.findViewById(R.id.nativeAdsHome));
        scrollView = view.findViewById(R.id.sv_scrollview);
        // Shows the tab bar when scrolling up or resting, hides it when scrolling down
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Negative scroll offsets are ignored, so they never toggle the tab bar.
                if (oldScrollY >= 0 && scrollY >= 0) {
                    if (oldScrollY > scrollY) {
                        // Each branch returns when the bar already has the wanted visibility, so
                        // visibility is set only on a change; scrolling from 300 to 120 shows a
                        // hidden bar, and from 120 to 300 hides a shown one.
                        if (((init_MainHomeActivity) getLifecycleActivity()).bubbleTabBar.getVisibility() == View.VISIBLE) {
                            return;
                        } else {
                            ((init_MainHomeActivity) getLifecycleActivity()).bubbleTabBar.setVisibility(View.VISIBLE);
                        }
                    } else if (oldScrollY < scrollY) {
                        if (((init_MainHomeActivity) getLifecycleActivity()).bubbleTabBar.getVisibility() == View.GONE) {
                            return;
                        } else {
                            ((init_MainHomeActivity) getLifecycleActivity()).bubbleTabBar.setVisibility(View.GONE);
                        }
                    } else {
                        // Equal old and new offsets also leave the bar visible.
                        if (((init_MainHomeActivity) getLifecycleActivity()).bubbleTabBar.getVisibility() == View.VISIBLE) {
                            return;
                        } else {
                            ((init_MainHomeActivity) getLifecycleActivity()).bubbleTabBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        return view;
    }

    void animateSetupButton() {
        // Assigned before the check so onViewCreated can attach the same animation later.
        zoomAnimation = AnimationUtils.loadAnimation(getLifecycleActivity(), R.anim.zoom_in);

        // When the keyboard is already enabled the button is hidden and gets no animation.
        if (init_MainHomeActivity.keyboardEnabled) {
            setupButton.setVisibility(View.GONE);
        } else {
            setupButton.setVisibility(View.VISIBLE);
            setupButton.setAnimation(zoomAnimation);
        }


    }


    void setupSlider(View view) {
        imageSlider = view.findViewById(R.id.imageSlider);

        try {
            // Config loading is guarded, so a failure only prints its stack trace and the slider
            // uses whatever PrefsHelper.apps then holds.
            MyAppApp.loadSavedConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SliderAdapter sliderAdapter = new SliderAdapter(BaseFragment.appContext);
        sliderAdapter.setOnSliderClickListener(this);
        // An empty app list hides the slider and leaves it without an adapter.
        if (!(PrefsHelper.apps.size() > 0)) {
            imageSlider.setVisibility(View.GONE);
        } else {
            imageSlider.setVisibility(View.VISIBLE);
            imageSlider.setSliderAdapter(sliderAdapter);
        }
    }

    void showKeyboard(Activity activity) {
        // The focused view is passed to showSoftInput with SHOW_IMPLICIT, marking the request as
        // not coming from an explicit user action.
        View v = activity.getCurrentFocus();
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        input.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Runs the permission check, then shares the app.
            case R.id.iv_share:
                requestStoragePermission();
                AppLinks.shareApp(getLifecycleActivity());
                break;
            case R.id.cv_ocr:
                // requestPermissions returns at once, so the OCR screen opens without waiting for
                // the user's answer; the same holds for the quiz and the other cards that ask
                // first.
                requestStoragePermission();
                openActivity(init_OcrActivity.class);
                showAd(getLifecycleActivity());
                break;
            case R.id.cd_daily_training:
                // Cards without a permission step just open their activity and then show the
                // interstitial.
                openActivity(init_DailyTrainingActivity.class);
                showAd(getLifecycleActivity());
                break;
            case R.id.cd_translator:
                openActivity(init_TranslationActivity.class);
                showAd(getLifecycleActivity());
                break;
            case R.id.cd_native_conversion:
                // Without WRITE_EXTERNAL_STORAGE, the permissions are asked for first.
                if (ContextCompat.checkSelfPermission(appContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                }
                openActivity(init_ConversationActivity.class);
                showAd(getLifecycleActivity());
                break;
            case R.id.cd_quiz:
                requestStoragePermission();
                openActivity(init_QuizActivity.class);
                showAd(getLifecycleActivity());

                break;
            case R.id.cd_mising_game:
                openActivity(init_GameActivity.class);
                showAd(getLifecycleActivity());
                break;
            case R.id.bt_setup:
                if (ContextCompat.checkSelfPermission(appContext.getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED)
                    getLifecycleActivity().startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                else {
                    requestStoragePermission();
                }
                getLifecycleActivity().startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                break;
            case R.id.bt_setup_main:
                // With the saved language "EN" and the keyboard enabled, an en_US or en_GB subtype
                // shows the keyboard and any other subtype opens the system input method picker;
                // with the keyboard not enabled, the input method settings screen opens for result
                // with request code 0.
                if (PrefsHelper.getString(PrefsHelper.languageKey).equalsIgnoreCase("EN")) {
                    if (init_MainHomeActivity.keyboardEnabled) {
                        if (getCurrentLocale().equalsIgnoreCase("en_GB") ||
                                getCurrentLocale().equalsIgnoreCase("en_US")) {
                            showKeyboard(getLifecycleActivity());
                        } else {
                            InputMethodManager imeManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imeManager.showInputMethodPicker();
                        }
                    } else {
                        getLifecycleActivity().startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                    }
                } else {
                    // With any other saved language, an English subtype opens the picker, while
                    // any other locale, including the empty one from a keyboard without a subtype,
                    // stores "EN" as the language and shows the keyboard.
                    if (getCurrentLocale().equalsIgnoreCase("en_GB") ||
                            getCurrentLocale().equalsIgnoreCase("en_US")) {
                        InputMethodManager imeManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imeManager.showInputMethodPicker();
                    } else {
                        PrefsHelper.putString(PrefsHelper.languageKey, "EN");
                        showKeyboard(getLifecycleActivity());
                    }
                }
                break;
            // May ask for the permissions, then always opens FavouriteActivity.
            case R.id.cd_favourite:
                if (ContextCompat.checkSelfPermission(appContext.getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                }
                // No interstitial follows this card, unlike the activity cards above.
                openActivity(FavouriteActivity.class);
                break;
            case R.id.cd_more_app:
                AppLinks.openMoreApps(getLifecycleActivity());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        return setupViews(inflater.inflate(R.layout.fragment_home, container, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Only request code 100 is expected here.
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode)
        {
            case 100:
                // The length check skips the read when grantResults is empty, as when the request
                // is interrupted.
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
            default:
                // Any request code other than 100 reaching this method ends in an
                // IllegalStateException.
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("strat","strat");
        // Repeats the visibility check from animateSetupButton once the view exists; any exception
        // here is only printed and does not stop the view from showing.
        try {
            if (init_MainHomeActivity.keyboardEnabled) {
                setupButton.setVisibility(View.GONE);
            } else {

                setupButton.setVisibility(View.VISIBLE);
                setupButton.setAnimation(zoomAnimation);
                Log.w("try","try");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
