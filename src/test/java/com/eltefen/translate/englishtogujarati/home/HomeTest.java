/*
 * Drives the main home screen: a view pager of four pages under a bubble tab bar, the home cards
 * that start other screens, back handling with an exit dialog, the two scheduled reminders with
 * their notification setting, and deleting search history. Each test starts LocalServer, builds a
 * fresh visible home screen and idles the main looper so that work posted during setup has run.
 * Pages are reached through the activity's pagerAdapter, so any page's views can be searched, not
 * only the one on screen.
 */
package com.eltefen.translate.englishtogujarati.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eltefen.translate.englishtogujarati.LocalServer;
import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_default_notification.init_AlarmReceiverHanderByDeveloper;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.*;
import com.eltefen.translate.englishtogujarati.init_translate.init_ConversationActivity;
import com.eltefen.translate.englishtogujarati.init_translate.init_TranslationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import model.Question;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    ActivityController<init_MainHomeActivity> controller;
    init_MainHomeActivity home;

    @Before
    public void start() throws Exception {
        LocalServer.start();
        controller = Robolectric.buildActivity(init_MainHomeActivity.class).setup().visible();
        home = controller.get();
        // Idling runs whatever setup posted to the main looper before any assertion reads the
        // screen.
        shadowOf(getMainLooper()).idle();
    }

    View find(int id) {
        // Searching from the decor view reaches the tab bar and the pager, which belong to the
        // activity window rather than to a page.
        return home.getWindow().getDecorView().findViewById(id);
    }

    ViewPager pager() {
        return (ViewPager) find(R.id.viewpager);
    }

    View page(int index) {
        return home.pagerAdapter.getItem(index).getView();
    }

    @Test
    public void homeShowsCardsAndEachTabOpensItsPage() {
        assertEquals(View.VISIBLE, find(R.id.bubbleTabBar).getVisibility());
        assertEquals(0, pager().getCurrentItem());
        for (int card : new int[]{R.id.cv_ocr, R.id.cd_translator, R.id.cd_quiz, R.id.cd_mising_game, R.id.cd_favourite}) {
            assertEquals(View.VISIBLE, page(0).findViewById(card).getVisibility());
        }
        // Tabs and pages pair up by index: search opens page 1, fav page 2, setting page 3, and
        // home returns to page 0, so the loop ends back on the home page.
        int[] tabs = {R.id.search, R.id.fav, R.id.setting, R.id.home};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            find(tabs[i]).performClick();
            assertEquals(pages[i], pager().getCurrentItem());
            assertTrue(find(tabs[i]).isSelected());
        }
        // a keyboard that reports no subtype: the setup and language buttons still answer
        init_MainHomeActivity.keyboardEnabled = true;
        // With keyboardEnabled forced on, the setup button on page 0 must still respond, and the
        // language button on page 1 must switch its label to gu.
        page(0).findViewById(R.id.bt_setup_main).performClick();
        page(1).findViewById(R.id.iv_change).performClick();
        assertEquals("gu", ((TextView) page(1).findViewById(R.id.iv_change)).getText().toString());
    }

    /** The screens that the home cards started, in order. */
    List<String> started() {
        List<String> names = new ArrayList<>();
        // Draining the queue means each call returns only the screens started since the previous
        // call, or an empty list when none were; implicit intents have no component, so their
        // action is recorded instead.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        return names;
    }

    @Test
    public void eachHomeCardOpensItsScreen() {
        // Audio and storage permissions are granted up front, so every card is tested with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cards and screens pair by index, and each click must start exactly one screen: the one
        // at the same index.
        int[] cards = {R.id.cv_ocr, R.id.cd_daily_training, R.id.cd_translator, R.id.cd_native_conversion,
                R.id.cd_quiz, R.id.cd_mising_game, R.id.cd_favourite};
        Class<?>[] screens = {init_OcrActivity.class, init_DailyTrainingActivity.class, init_TranslationActivity.class,
                init_ConversationActivity.class, init_QuizActivity.class, init_GameActivity.class, FavouriteActivity.class};
        for (int i = 0; i < cards.length; i++) {
            page(0).findViewById(cards[i]).performClick();
            assertEquals(List.of(screens[i].getName()), started());
        }
        // Page 2 carries its own quiz card, which must open the same quiz screen.
        page(2).findViewById(R.id.cd_quiz).performClick();
        assertEquals(List.of(init_QuizActivity.class.getName()), started());
        page(0).findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Sharing goes through a chooser whose wrapped intent is a send action.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void backOnHomeShowsExitDialogAndBackOnOtherPagesGoesHome() {
        // From page 3, back must return to the home page rather than exit; only a back on page 0
        // shows the exit dialog.
        pager().setCurrentItem(3);
        home.onBackPressed();
        assertEquals(0, pager().getCurrentItem());
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit message must include the app name taken from resources.
        assertTrue(((TextView) exit.findViewById(R.id.tv_exit_msg)).getText().toString().contains(home.getString(R.string.app_name)));
        // tv_yes_continue dismisses the dialog and leaves the screen running.
        exit.findViewById(R.id.tv_yes_continue).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // A third back shows the dialog again, and tv_no_exit is the choice that finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void remindersAreScheduledAndPostTheirMessagesWhileTheSettingIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Building the home screen is expected to schedule exactly two alarms.
        assertEquals(2, alarms.size());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // Each alarm's saved intent is handed straight to the receiver, so the test does not
            // wait for the alarm time.
            new init_AlarmReceiverHanderByDeveloper().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        }
        List<String> posted = new ArrayList<>();
        // android.text is the notification's text extra, and both reminder messages must be among
        // those posted.
        shadowOf(notifications).getAllNotifications().forEach(n -> posted.add(n.extras.getString("android.text")));
        assertTrue(posted.containsAll(List.of("Set a goal that makes you want to jump out of bed in the morning.", "What hath night to do with sleep?")));

        // Unticking the setting is remembered on the next start and stops the reminder's notification.
        page(3).findViewById(R.id.cb_notification).performClick();
        // Clearing the earlier notifications makes the final isEmpty check reflect only what the
        // receiver posts after the setting is off.
        notifications.cancelAll();
        init_MainHomeActivity again = Robolectric.buildActivity(init_MainHomeActivity.class).setup().get();
        // A new home instance must read the unticked setting back, which proves it was stored and
        // not just held by the old screen.
        assertFalse(((android.widget.CheckBox) again.pagerAdapter.getItem(3).getView().findViewById(R.id.cb_notification)).isChecked());
        new init_AlarmReceiverHanderByDeveloper().onReceive(context, shadowOf(alarms.get(0).operation).getSavedIntent());
        // With the setting off, the same alarm must post nothing.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void deleteAllHistoryEmptiesTheSearchTabsHistory() {
        Question word = new Question();
        word.setPosition(1);
        // One history entry is added directly through the repository.
        WordRepository.addToHistory(word);
        page(3).findViewById(R.id.iv_history_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancel must leave the history untouched.
        assertEquals(1, WordRepository.getHistory().size());
        page(3).findViewById(R.id.iv_history_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        find(R.id.search).performClick();
        // Switching to the search tab and pausing and resuming lets that page reload its history;
        // idling runs the refresh before the empty view is checked.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertTrue(WordRepository.getHistory().isEmpty());
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.ll_emty_view).getVisibility());
    }
}
