/*
 * Shows a screen of three cards that open a quiz, daily training or word game activity, each
 * followed by an interstitial ad, plus a banner ad and an image slider of other apps. onCreateView
 * inflates the layout and hands it to setupViews, which wires the clicks and builds the slider
 * from PrefsHelper.apps after MyAppApp.loadSavedConfig; tapping a slide opens that app's store
 * page.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads2.AdsHelper;

import utils.Logger;
import utils.PrefsHelper;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.MyAppApp;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_DailyTrainingActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_GameActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_QuizActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Type;
import java.util.List;

import config.LanguageSelection;

import adapter.SliderAdapter;

public class GameQuizFragment extends BaseFragment implements View.OnClickListener, SliderAdapter.OnSliderClickListener {
    SliderView imageSlider;

    /**
     * Clicks go to this fragment's onClick, so each card id set here needs a case there.
     */
    private View setupViews(View view) {
        view.findViewById(R.id.cd_quiz).setOnClickListener(this);
        view.findViewById(R.id.cd_daily_training).setOnClickListener(this);
        view.findViewById(R.id.cd_mising_game).setOnClickListener(this);
        AdsHelper.showBanner(getLifecycleActivity(), view.findViewById(R.id.nativeBannerFraGame));
        setupSlider(view);
        return view;
    }


    @Override
    public void openAppStore(int position) {
        // The position indexes PrefsHelper.apps, so it must be below that list's size; position 0
        // links to the first app's package name.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PrefsHelper.apps.get(position).getPackageName())));
    }

    public List<Object> loadOfflineData() {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<Object> type, so Gson parses the
        // stored JSON array into a list.
        Type listType = new TypeToken<List<Object>>() {
        }.getType();
        return gson.fromJson(PrefsHelper.getString(PrefsHelper.prefsKeyOfflineData), listType);
    }

    void setupSlider(View view) {
        imageSlider = view.findViewById(R.id.imageSlider);

        // Config loading and the log line are guarded, so a failure here only prints a stack trace
        // and the slider is still built from whatever PrefsHelper.apps then holds.
        try {
            MyAppApp.loadSavedConfig();
            Logger.log("Offline Data : " + PrefsHelper.getString(PrefsHelper.prefsKeyOfflineData) + loadOfflineData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // appContext is the static context stored in BaseFragment.onCreate, which runs before
        // onCreateView.
        SliderAdapter sliderAdapter = new SliderAdapter(BaseFragment.appContext);
        sliderAdapter.setOnSliderClickListener(this);
        // An empty app list hides the slider and leaves it without an adapter; otherwise the
        // selected flag is set and the adapter attached.
        if (!(PrefsHelper.apps.size() > 0)) {
            imageSlider.setVisibility(View.GONE);
        } else {
            LanguageSelection.selected = true;
            imageSlider.setVisibility(View.VISIBLE);
            imageSlider.setSliderAdapter(sliderAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case starts the activity first, then shows the interstitial over the current
        // activity.
        switch (v.getId()) {
            case R.id.cd_quiz:
                openActivity(init_QuizActivity.class);
                showAd(getLifecycleActivity());
                break;
            case R.id.cd_daily_training:
                openActivity(init_DailyTrainingActivity.class);
                showAd(getLifecycleActivity());
                break;
            case R.id.cd_mising_game:
                openActivity(init_GameActivity.class);
                showAd(getLifecycleActivity());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setupViews(inflater.inflate(R.layout.fragment_game_quiz, container, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
