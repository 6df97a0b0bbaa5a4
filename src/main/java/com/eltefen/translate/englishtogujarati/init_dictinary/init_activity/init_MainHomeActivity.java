/*
 * Hosts the main screen: a ViewPager of four fragments driven by a BubbleTabBar, an exit dialog,
 * two scheduled reminder alarms, and a check on whether the app's own keyboard is enabled.
 * onCreate builds the tabs and pager, schedules the alarms, initialises preferences and the app,
 * and then records keyboardEnabled. keyboardEnabled is a static field that chooses the pager's
 * starting page and is refreshed on pause and resume. Every adInterval page changes, an
 * interstitial ad is shown. Back navigation returns to the first page from the other pages and
 * offers the exit dialog from the first.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.DebugLog;
import app.ads2.AdsHelper;
import app.backpress.BackPressListener;
import app.fragment.GameQuizFragment;
import app.fragment.HomeFragment;
import app.fragment.SearchFragment;
import app.fragment.SettingFragment;
import app.ui.adapters.FragmentAdapter;

import utils.AppInitializer;
import utils.Logger;
import utils.PrefsHelper;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_default_notification.init_AlarmReceiverHanderByDeveloper;
import com.fxn.BubbleTabBar;
import com.fxn.OnBubbleClickListener;

import config.LanguageSelection;

import base.BaseActivity;

import alarm.AlarmScheduler;

public class init_MainHomeActivity extends BaseActivity {

    ViewPager viewPager;
    /**
     * Static, so the count survives recreated instances of this activity within the process. For
     * example, with an adInterval of 5, every fifth page selection shows an ad and the count
     * resets to 0.
     */
    public static int pageChangeCount = 0;
    public FragmentAdapter pagerAdapter;
    public SearchFragment mainFragment;
    /**
     * Read by setupPager to choose the starting page. Because setupTabs runs before the assignment
     * in onCreate, the first instance starts from false, and later ones start from the value left
     * by an earlier check.
     */
    public static boolean keyboardEnabled = false;

    private void setupPager(ViewPager viewPager) {

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        // The order of addFragment calls fixes the page indices 0 to 3 that the tab switch and
        // onBackPressed rely on.
        pagerAdapter.addFragment(new HomeFragment());
        pagerAdapter.addFragment(new SearchFragment());
        pagerAdapter.addFragment(new GameQuizFragment());
        pagerAdapter.addFragment(new SettingFragment());

        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers the other three pages, so none of the four fragments is torn down
        // when the user swipes away.
        viewPager.setOffscreenPageLimit(4);

        if (!keyboardEnabled) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }

    }

    public BubbleTabBar bubbleTabBar;

    private void setupTabs() {

        // The language preference is forced to "EN" each time the tabs are set up.
        PrefsHelper.putString(PrefsHelper.KEY_LANGUAGE, "EN");

        viewPager = findViewById(R.id.viewpager);
        bubbleTabBar = findViewById(R.id.bubbleTabBar);
        bubbleTabBar.addBubbleListener(new OnBubbleClickListener() {

            @Override
            public void onBubbleClick(int id) {

                switch (id) {

                    case R.id.home:
                        viewPager.setCurrentItem(0);
                        break;

                    case R.id.search:
                        // The search tab shows the tab bar again if it had been hidden before
                        // switching to page 1.
                        if (bubbleTabBar.getVisibility() == View.GONE) {
                            bubbleTabBar.setVisibility(View.VISIBLE);
                        }
                        viewPager.setCurrentItem(1);
                        break;

                    case R.id.fav:
                        // The fav tab selects page 2, which holds GameQuizFragment.
                        viewPager.setCurrentItem(2);
                        break;

                    case R.id.setting:
                        viewPager.setCurrentItem(3);
                        break;
                }
            }
        });

        bubbleTabBar.setupBubbleTabBar(viewPager);
        setupPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                pageChangeCount++;

                if (pageChangeCount == LanguageSelection.adInterval) {
                    pageChangeCount = 0;
                    AdsHelper.showInterstitial(init_MainHomeActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public boolean isKeyboardEnabled() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The whole list of enabled input methods becomes one string, so each piece below is
        // matched anywhere in that text, not within one entry.
        String lastActiveKeyboard = imm.getEnabledInputMethodList().toString();

        // Checks whether this app's own keyboard is among the enabled input methods
        if (lastActiveKeyboard.contains("settings") && lastActiveKeyboard.contains("init_latin")
                && lastActiveKeyboard.contains("init_inputmethod") && lastActiveKeyboard.contains("simplekeyboard")
                && lastActiveKeyboard.contains("init_keyboard_view")
                && lastActiveKeyboard.contains("englishtogujarati")
                && lastActiveKeyboard.contains("dictionary")) {
            return true;
        } else {
            return false;
        }
    }

    void scheduleAlarms() {

        // Two reminders with different messages are scheduled through AlarmScheduler every time
        // this activity is created.
        AlarmScheduler.schedule(init_MainHomeActivity.this, init_AlarmReceiverHanderByDeveloper.class, 10, 1, "Set a goal that makes you want to jump out of bed in the morning.");
        AlarmScheduler.schedule(init_MainHomeActivity.this, init_AlarmReceiverHanderByDeveloper.class, 22, 1, "What hath night to do with sleep?");
    }

    public void showExitDialog(final Activity activity) {
        // The dialog uses a full-screen, no-title theme with a transparent window background, so
        // only the exit_dialog layout is visible.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.exit_dialog);

        TextView exitmsg = dialog.findViewById(R.id.tv_exit_msg);
        exitmsg.setText(LanguageSelection.exitPrefix + getResources().getString(R.string.app_name) + " App?");
        dialog.findViewById(R.id.exit_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView no_text = dialog.findViewById(R.id.tv_no_exit);
        no_text.setText(LanguageSelection.noText);
        // The "no" label closes the whole app through finishAffinity, while the "yes" label and
        // exit_ad only dismiss the dialog.
        no_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });

        TextView yes_text = dialog.findViewById(R.id.tv_yes_continue);
        yes_text.setText(LanguageSelection.yesText);
        yes_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RelativeLayout buttonLayout = dialog.findViewById(R.id.iv_share_app);
        // The iv_share_app layout opens the URL stored under KEY_APP_URL with an ACTION_VIEW
        // intent.
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(PrefsHelper.getString(PrefsHelper.KEY_APP_URL)));
                startActivity(i);
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // On the search page, the fragment handles back first. If it reports the event as not
        // handled, the tab bar returns and the pager goes home. If the fragment is not a
        // BackPressListener, nothing happens. Pages 2 and 3 return home, and page 0 shows the exit
        // dialog.
        if (viewPager.getCurrentItem() == 1) {
            Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());

            if (fragment != null && fragment instanceof BackPressListener) {
                if (!((BackPressListener) fragment).onBackPressed()) {
                    Logger.log("OnBackPressedListener : else");
                    bubbleTabBar.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(0);
                }
            }
        } else if (viewPager.getCurrentItem() == 2) {
            viewPager.setCurrentItem(0);
        } else if (viewPager.getCurrentItem() == 3) {
            viewPager.setCurrentItem(0);
        } else {
            showExitDialog(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_view);
        initActivity(init_MainHomeActivity.this);

        DebugLog.logDebug("APICALL", "API CALL SUCCESSFULLY : " + PrefsHelper.getBoolean(PrefsHelper.KEY_API_CALLED));

        setupTabs();
        scheduleAlarms();
        PrefsHelper.initPrefs();
        AppInitializer.init(getApplicationContext());
        // Set after setupTabs, so this value takes effect for page selection only in a later
        // instance.
        keyboardEnabled = isKeyboardEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onPause() {
        super.onPause();
        keyboardEnabled = isKeyboardEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the keyboard enabled and KEY_RESTART at "1", this activity is relaunched after 100
        // ms. Otherwise the pager goes home and HomeFragment's static setup button is shown, and
        // any exception from that static view is only printed.
        keyboardEnabled = isKeyboardEnabled();

        if (keyboardEnabled) {

            Log.e("check", "check....." + PrefsHelper.getString(PrefsHelper.KEY_RESTART));

            if (PrefsHelper.getString(PrefsHelper.KEY_RESTART).equalsIgnoreCase("1")) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before relaunching, so the new instance's onResume
                        // does not schedule another relaunch.
                        PrefsHelper.putString(PrefsHelper.KEY_RESTART, "0");
                        launchActivity(init_MainHomeActivity.class);
                    }
                }, 100);

                Log.e("check", "check....." + keyboardEnabled);
            }
        } else {
            viewPager.setCurrentItem(0);
            try {
                HomeFragment.setupButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("check", "check.....a" + keyboardEnabled);
        }
    }

    /**
     * Slides the view up from one view-height below to its place over 400 ms, and fillAfter keeps
     * it at the end position. A view that has not been laid out yet has height 0 and so does not
     * visibly move.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                view.getHeight(),  // fromYDelta
                0);                // toYDelta
        animate.setDuration(400);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
}
