/*
 * Robolectric tests that drive the conversation and translate screens through their real views
 * against LocalServer, which is started before each test. Translation results reach the views
 * later, so waitFor keeps draining the main looper until a condition holds. send types a text,
 * taps send and returns the text of every chat bubble. Some tests set the system properties
 * stubserver.google.down or stubserver.yandex.down, then check the translation that still arrives
 * and the toasts shown. googleUp clears both properties after every test.
 */
package com.eltefen.translate.englishtogujarati.init_translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.translate.englishtogujarati.LocalServer;
import com.eltefen.translate.englishtogujarati.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @Before
    public void server() throws Exception {
        LocalServer.start();
    }

    /**
     * System properties are JVM-wide, so a value set by one test would carry into later tests;
     * clearing both here resets them whatever the test set.
     */
    @After
    public void googleUp() {
        System.clearProperty("stubserver.google.down");
        System.clearProperty("stubserver.yandex.down");
    }

    /**
     * Polls up to 100 times, and each round drains the main looper's queued tasks and then sleeps
     * 50 ms, so the wait lasts about 5 s at most. Draining lets work posted back from other
     * threads reach the views. On timeout it returns quietly and leaves the next assertion to
     * report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Sends text from the conversation screen; returns the bubbles' texts, one a line. */
    static String send(Activity screen, String text) throws InterruptedException {
        ListView chat = screen.findViewById(R.id.list_chat_view);
        // The count is taken before the tap, so the wait ends as soon as the list holds more
        // bubbles than before.
        int before = chat.getAdapter().getCount();
        ((EditText) screen.findViewById(R.id.text_keyboard_input)).setText(text);
        screen.findViewById(R.id.image_send).performClick();
        waitFor(() -> chat.getAdapter().getCount() > before);
        StringBuilder bubbles = new StringBuilder();
        // Every bubble from the start is read, so earlier exchanges stay in the result; bubbles
        // "a" and "b" give "a\nb\n".
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            bubbles.append(((ChatMessage) chat.getAdapter().getItem(i)).getText()).append('\n');
        }
        return bubbles.toString();
    }

    @Test
    public void conversationTranslatesBothWays() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are ready.
        Activity screen = Robolectric.buildActivity(init_ConversationActivity.class).setup().get();
        // An empty send adds no bubble, so the wait runs its full five seconds; only the toast is
        // checked.
        send(screen, "");
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        assertEquals("good morning\nસારું સવાર\n", send(screen, "good morning"));
        // After a swap the direction is Gujarati to English, and the two earlier bubbles stay
        // above the new pair.
        screen.findViewById(R.id.image_swap).performClick();
        assertEquals("good morning\nસારું સવાર\nસવાર\nmorning\n", send(screen, "સવાર"));
        screen.findViewById(R.id.image_swap).performClick();
        // Only the tail is compared, because the list already holds four earlier bubbles.
        assertTrue(send(screen, "Good morning. Big red apple").endsWith("\nસારું સવાર. મોટું લાલ સફરજન\n"));
        // a tapped bubble is spoken; the engine reports the start on its own thread
        ShadowTextToSpeech.addLanguageAvailability(new Locale("gu"));
        // The activity's engine is the last one created. Calling its init listener with SUCCESS by
        // hand marks it ready before a bubble is tapped.
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ((ListView) screen.findViewById(R.id.list_chat_view)).performItemClick(null, 1, 1);
        // Tapping position 1, the first translation bubble, is expected to open a dialog, and the
        // dialog is expected to close once speech starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        List<Throwable> errors = new ArrayList<>();
        // onStart is called on a new thread, as the engine would call it. An exception thrown
        // there is collected rather than lost, and join makes sure the list is complete before it
        // is checked.
        Thread engine = new Thread(() -> voice.getUtteranceProgressListener().onStart("UniqueID"));
        engine.setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        engine.start();
        engine.join();
        // Runs whatever the listener posted to the main thread, so that work is done before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), errors);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void yandexAnswersWhenGoogleFails() throws Exception {
        // The property is set before the activity is built, so it holds from the first send on.
        System.setProperty("stubserver.google.down", "true");
        Activity screen = Robolectric.buildActivity(init_ConversationActivity.class).setup().get();
        // The reply still arrives, and the next line checks that the failure toast was shown as
        // well.
        assertEquals("hello world\nનમસ્તે દુનિયા\n", send(screen, "hello world"));
        assertEquals("Check Internet ...", ShadowToast.getTextOfLatestToast());
        System.setProperty("stubserver.google.down", "503"); // an error status is a failure too
        assertEquals("hello world\nનમસ્તે દુનિયા\nhello\nનમસ્તે\n", send(screen, "hello"));
        System.setProperty("stubserver.yandex.down", "503");
        // The list does not grow when both providers fail, so send cannot wait on it. The wait
        // counts toasts instead and expects two more.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) screen.findViewById(R.id.text_keyboard_input)).setText("hello");
        screen.findViewById(R.id.image_send).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Check Internet ...", ShadowToast.getTextOfLatestToast());
        // The list still holds the four earlier bubbles: neither the sent text nor a reply was
        // added.
        assertEquals(4, ((ListView) screen.findViewById(R.id.list_chat_view)).getAdapter().getCount());
    }

    @Test
    public void translateScreenTranslatesScanResult() throws Exception {
        // The scan_result extra gives the screen its input text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), init_TranslationActivity.class)
                .putExtra("scan_result", "big red apple");
        Activity screen = Robolectric.buildActivity(init_TranslationActivity.class, intent).setup().get();
        screen.findViewById(R.id.bt_translate).performClick();
        TextView result = screen.findViewById(R.id.tv_translate_result);
        // The result view fills in asynchronously after the tap.
        waitFor(() -> result.length() > 0);
        assertEquals("મોટું લાલ સફરજન", result.getText().toString());
    }
}
