/*
 * Robolectric tests of the dictionary's search page and favourites screen, driven through real
 * clicks and text input. openSearch runs before each test: it opens the home activity, switches to
 * search and keeps the search page view. type and rows then enter text and read back the words
 * shown. Word lookups finish on other threads, so type polls the main looper until the wanted list
 * appears.
 */
package com.eltefen.translate.englishtogujarati.dictionary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.FavouriteActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_MainHomeActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_WordDefinationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.adapters.HistoryAdapter;


@RunWith(RobolectricTestRunner.class)
public class SearchAndFavouritesTest {

    Activity home;
    View page;

    @Before
    public void openSearch() {
        home = Robolectric.buildActivity(init_MainHomeActivity.class).setup().visible().get();
        home.findViewById(R.id.search).performClick();
        // The search page is item 1 of the home pager adapter; its view is read once here and
        // reused by every helper.
        page = ((init_MainHomeActivity) home).pagerAdapter.getItem(1).getView();
    }

    /** Types text into the search box and waits until the list shows. */
    void type(String text, int list) throws Exception {
        ((EditText) page.findViewById(R.id.et_dic_word)).setText(text);
        // Polls every 150 ms for up to five seconds, idling the main looper each time. It does not
        // fail on timeout, so a list that never shows is caught by the caller's assertions.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            Thread.sleep(150);
            shadowOf(getMainLooper()).idle();
            if (page.findViewById(list).getVisibility() == View.VISIBLE) break;
        }
    }

    static List<String> rows(View screen, int list) {
        List<String> rows = new ArrayList<>();
        // Only rows the RecyclerView has laid out as children are read, so a long result yields
        // just the rows that are shown.
        RecyclerView rv = screen.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++)
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_word)).getText().toString());
        return rows;
    }

    @Test
    public void typingListsWordsInEnglishThenGujarati() throws Exception {
        type("go", R.id.rv_words);
        // The expected order comes from the app's word data, not from alphabetical sorting.
        assertEquals(List.of("good", "gold", "goal", "go"), rows(page, R.id.rv_words));
        // The test sets keyboardEnabled and an en_US input subtype before tapping iv_change, and
        // expects the button to show "gu" afterwards.
        init_MainHomeActivity.keyboardEnabled = true;
        shadowOf((InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setCurrentInputMethodSubtype(new InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeLocale("en_US").build());
        page.findViewById(R.id.iv_change).performClick();
        assertEquals("gu", ((TextView) page.findViewById(R.id.iv_change)).getText().toString());
        type("સ", R.id.rv_words);
        List<String> gujarati = rows(page, R.id.rv_words);
        assertFalse(gujarati.isEmpty());
        // Every row must start with the typed Gujarati letter, and the word itself serves as the
        // failure message.
        for (String word : gujarati) assertTrue(word, word.startsWith("સ"));
    }

    @Test
    public void rowOpensWordAndClearingShowsHistory() throws Exception {
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_emty_view).getVisibility());
        // With both permissions granted first, tapping a row starts the word screen directly, with
        // no permission request as a second started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        type("wat", R.id.rv_words);
        ((RecyclerView) page.findViewById(R.id.rv_words)).getChildAt(0).findViewById(R.id.tv_word).performClick();
        Intent word = shadowOf(home).getNextStartedActivity();
        assertNull(shadowOf(home).getNextStartedActivity()); // granted, so not asked for again
        // Building the word activity from the captured intent is expected to record "water" in the
        // search history.
        Robolectric.buildActivity(init_WordDefinationActivity.class, word).setup();
        // Clearing the box should hide the word list and show the history list under the title
        // "History".
        type("", R.id.rv_history);
        assertEquals(List.of("water"), rows(page, R.id.rv_history));
        assertEquals(View.GONE, page.findViewById(R.id.ll_emty_view).getVisibility());
        assertEquals("History", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        HistoryAdapter languages = new HistoryAdapter();
        // The map runs from position strings to language names. With "Gujarati" at "0" and
        // "English" at "1", the search default is expected at position 1.
        languages.setData(new HashMap<>(Map.of("0", "Gujarati", "1", "English")), "search");
        assertEquals(1, languages.getDefaultPosition());
    }

    @Test
    public void favouritesListHeartedWordAndOpenIt() {
        ActivityController<FavouriteActivity> favourites = Robolectric.buildActivity(FavouriteActivity.class).setup();
        View screen = favourites.get().getWindow().getDecorView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_emty_view).getVisibility());
        // The heart is tapped on a word page that WordPageTest.open has opened for "moon".
        WordPageTest.open("moon").findViewById(R.id.iv_favourite).performClick();
        // Pausing and resuming the favourites activity is what makes it list the newly hearted
        // word.
        favourites.pause().resume().visible();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("moon"), rows(screen, R.id.rv_favourite));
        ((RecyclerView) screen.findViewById(R.id.rv_favourite)).getChildAt(0).findViewById(R.id.tv_word).performClick();
        // Tapping the row is expected to start a screen whose "wordDic" extra is a Question for
        // "moon".
        assertEquals("moon", ((model.Question) shadowOf(favourites.get()).getNextStartedActivity().getSerializableExtra("wordDic")).getWord());
        favourites.get().onBackPressed();
        // Going back from favourites is expected to start the home activity, not just finish.
        assertEquals(init_MainHomeActivity.class.getName(), shadowOf(favourites.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
