/*
 * Opens the word definition screen for a dictionary word and checks what it shows and does: the
 * translation and example, history, the favourite heart, suggestion rows, speech, a Wikipedia
 * search and sharing the word card as an image. Every test goes through open, which starts the
 * repository, finds the word's id and passes it in a Question extra named wordDic, as a search row
 * would. Screens started from the page are read back from the activity shadow's queue of started
 * intents rather than launched.
 */
package com.eltefen.translate.englishtogujarati.dictionary;

import static org.junit.Assert.*;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.WordRepository;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_WordDefinationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import model.Question;

@RunWith(RobolectricTestRunner.class)
public class WordPageTest {

    /** The word page of word, as a search row opens it. */
    public static Activity open(String word) {
        new WordRepository(RuntimeEnvironment.getApplication()).start();
        Question q = new Question();
        q.setWord(word);
        // The id is the first key of a one-result English prefix search, which relies on the exact
        // word sorting first, as the go search in WordRepositoryTest shows; a word with no match
        // leaves the map empty and next() throws NoSuchElementException.
        q.setPosition(Integer.parseInt(WordRepository.searchEnglish(word, 1).keySet().iterator().next()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), init_WordDefinationActivity.class).putExtra("wordDic", q);
        // visible() attaches the window, so clicks and drawables behave as they would on a screen
        // that is shown.
        return Robolectric.buildActivity(init_WordDefinationActivity.class, intent).setup().visible().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTranslationAndAddsToHistory() {
        Activity page = open("water");
        assertEquals("water", text(page, R.id.tv_word));
        assertEquals("પાણી", text(page, R.id.tv_trans_word));
        assertEquals("Please give me a glass of water.", text(page, R.id.tv_exam_word));
        // Opening the page is enough to record the word, and history values are the words
        // themselves.
        assertTrue(WordRepository.getHistory().containsValue("water"));
    }

    @Test
    public void heartTogglesFavourite() {
        Activity page = open("moon");
        ImageView heart = page.findViewById(R.id.iv_favourite);
        heart.performClick();
        assertTrue(WordRepository.getFavourites().containsValue("moon"));
        // The drawable's source resource proves the heart switched to the filled icon, not only
        // that the favourites changed.
        assertEquals(R.drawable.fav_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertFalse(WordRepository.getFavourites().containsValue("moon"));
    }

    @Test
    public void suggestionOpensItsWord() {
        Activity page = open("boat");
        RecyclerView list = page.findViewById(R.id.rv_suggestion_word);
        // Row 1 is expected to hold book, and tapping it must start a new definition screen for
        // that word.
        View book = list.getChildAt(1);
        assertEquals("book", ((TextView) book.findViewById(R.id.tv_suggetion)).getText().toString());
        book.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The started intent is replayed into a fresh screen to prove it carries the suggested
        // word and not the page's own.
        Activity opened = Robolectric.buildActivity(init_WordDefinationActivity.class, next).setup().get();
        assertEquals("book", text(opened, R.id.tv_word));
    }

    @Test
    public void speaksAndOpensWikipedia() {
        Activity page = open("hello");
        // The page's speech engine is the last one created, and what it speaks is the word's
        // pronunciation rather than its spelling.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("heh-loh", speech.getLastSpokenText()); // on opening
        // Clearing first means the next assertion can pass only if the click spoke again.
        speech.clearLastSpokenText();
        page.findViewById(R.id.ll_speak).performClick();
        assertEquals("heh-loh", speech.getLastSpokenText());
        page.findViewById(R.id.iv_search).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://en.wikipedia.org/wiki/hello", web.getDataString());
        // back from Wikipedia, Speak still speaks
        getInstrumentation().callActivityOnPause(page);
        // Pausing and then resuming mirrors coming back from the browser, and the speaker must
        // still work after that cycle.
        getInstrumentation().callActivityOnResume(page);
        speech.clearLastSpokenText();
        page.findViewById(R.id.ll_speak).performClick();
        assertEquals("heh-loh", speech.getLastSpokenText());
    }

    @Test
    public void sharesTheWordCardAsImage() throws Exception {
        // Storage permission is granted before the page opens, so the share path runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = open("friend");
        page.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The chooser wraps the real send intent, whose stream extra is the saved card image.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(page.getPackageName() + ".fileprovider", image.getAuthority());
        // read() returns -1 only at the end of the stream, so a value of 0 or more proves the
        // image holds at least one byte.
        assertTrue(page.getContentResolver().openInputStream(image).read() >= 0);
    }
}
