/*
 * Plays through the learning screens, each ending on the shared quiz result screen: daily
 * training, the ten-question quiz and the missing-letter game. tap clicks a view and idles the
 * main looper so that work posted by the click has run, and later moves the looper clock on to run
 * delayed steps such as the automatic move to the next question. Expected values come from
 * WordRepository through the word's id, which an exact search finds, so the tests hold for
 * whatever word the screens pick at random.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.translate.englishtogujarati.R;

import app.ui.adapters.WordGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The word's Gujarati translation, from the dictionary. */
    static String translation(String word) {
        // A word's hint is its translation, as WordRepositoryTest checks against getWordDetail.
        return WordRepository.getHint(id(word));
    }

    static int id(String word) {
        // The first key of a one-result prefix search is the word's own id, because the exact word
        // sorts first.
        return Integer.parseInt(WordRepository.searchEnglish(word, 1).keySet().iterator().next());
    }

    static void later(int ms) {
        // idleFor moves the paused looper clock forward, which runs anything posted with a delay
        // of up to that many milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The result screen the activity opened, with its counts: answered, wrong, score, skipped. */
    static Activity result(Activity from, String answered, String wrong, String score, int skipped) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(init_QuizResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(init_QuizResultActivity.class, next).setup().get();
        assertEquals(answered, text(result, R.id.tv_total_right));
        assertEquals(wrong, text(result, R.id.tv_total_wrong));
        // tv_total_right holds the answered count, and tv_total_que holds the score as a fraction
        // of 100.
        assertEquals(score, text(result, R.id.tv_total_que));
        assertEquals("Total Skip Question : " + skipped, text(result, R.id.tv_total_skip_que));
        // Play again is tapped before returning, so the caller can check which screen it
        // restarted.
        tap(result, R.id.tv_play_again);
        return result;
    }

    @Test
    public void dailyTrainingShowsAndSpeaksWords() {
        init_DailyTrainingActivity daily = Robolectric.buildActivity(init_DailyTrainingActivity.class).setup().get();
        tap(daily, R.id.iv_next);
        tap(daily, R.id.tv_word);
        // After one next and one tap on the word, the counter is expected to read 3, and the word
        // then shown is read back to check its details.
        assertEquals("3", text(daily, R.id.tv_counter));
        String word = text(daily, R.id.tv_word);
        assertEquals(translation(word), text(daily, R.id.tv_word_trans));
        assertEquals(WordRepository.getWordDetail(id(word)).getExample(), text(daily, R.id.tv_exam_word));
        tap(daily, R.id.ll_speak_pronounce);
        // Speaking uses the word's pronunciation text, heard through the activity's tts field.
        assertEquals(WordRepository.getWordDetail(id(word)).getPronunciation(), shadowOf(daily.tts).getLastSpokenText());
    }

    @Test
    public void quizOfTotQuestionEndsOnItsResult() {
        Activity quiz = Robolectric.buildActivity(init_QuizActivity.class).setup().get();
        int[] options = {R.id.tv_opt1, R.id.tv_opt2, R.id.tv_opt3, R.id.tv_opt4};
        // The hint marks the right option in colorRightAns, which is how the loop below finds it.
        int rightColor = quiz.getColor(R.color.colorRightAns);
        for (int q = 1; q <= 10; q++) {
            assertEquals("Result : " + q + " / 10", text(quiz, R.id.tv_ques_attend));
            // Question 3 is skipped, which gives the single skip in the result.
            if (q == 3) {
                tap(quiz, R.id.bt_skip);
                continue;
            }
            if (q == 1) {
                // Next before any answer must warn and must not advance.
                tap(quiz, R.id.bt_next);
                assertEquals("Select Answer ...", ShadowToast.getTextOfLatestToast());
            }
            tap(quiz, R.id.bt_hint);
            int right = 0, wrong = 0;
            for (int id : options) {
                // Every option not shown in the right colour is assigned to wrong, so wrong ends
                // up as the last such option.
                if (((TextView) quiz.findViewById(id)).getCurrentTextColor() == rightColor) right = id;
                else wrong = id;
            }
            assertEquals(translation(text(quiz, R.id.tv_question)), text(quiz, right));
            // Question 2 is answered wrong, and every other answered question is answered right.
            tap(quiz, q == 2 ? wrong : right);
            tap(quiz, q == 2 ? wrong : right); // a second tap does not count again
            if (q == 9) tap(quiz, R.id.bt_next); // before the advance, which then does not follow
            // 500 ms is enough for the delayed advance to the next question to run.
            later(500);
            // No screen may start before the tenth answer.
            if (q < 10) assertNull(shadowOf(quiz).peekNextStartedActivity());
        }
        // 8 right, 1 wrong, 1 skipped
        Activity result = result(quiz, "9", "1", "80|100", 1);
        // Play again must restart the quiz itself.
        assertEquals(init_QuizActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the letter key showing letter, or with other, a key showing another letter. */
    static void key(RecyclerView keys, char letter, boolean other) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            String shown = ((TextView) keys.getChildAt(i).findViewById(R.id.tv_key)).getText().toString();
            // other flips the comparison: false taps the first key showing letter, true taps the
            // first key showing anything else, and with no such key nothing is tapped.
            if (shown.equals("" + letter) != other) {
                keys.getChildAt(i).findViewById(R.id.rl_key).performClick();
                return;
            }
        }
    }

    @Test
    public void gameCellsKeepToTheirOwnSlot() {
        init_GameActivity game = Robolectric.buildActivity(init_GameActivity.class).setup().get();
        // Fixing the word to water and reloading gives a known grid instead of a random word.
        game.word = "water";
        game.loadQuestion();
        WordGridAdapter grid = game.charAdapter;
        // letters holds an empty string for each blank slot; blank is the first of these, and
        // given is the first slot that is filled.
        int blank = grid.letters.indexOf(""), given = 0;
        while (grid.letters.get(given).isEmpty()) given++;
        WordGridAdapter.CharViewHolder cell = grid.onCreateViewHolder(game.findViewById(R.id.rv_char_game), 0);
        // A second holder is created and left unused, so the cell under test is not the only one
        // the adapter has made.
        grid.onCreateViewHolder(game.findViewById(R.id.rv_char_game), 0);
        grid.onBindViewHolder(cell, given);
        assertEquals(grid.letters.get(given), ((TextView) cell.itemView.findViewById(R.id.ed_char)).getText().toString());
        grid.onBindViewHolder(cell, blank); // the same cell rebound, as when the row scrolls
        grid.onBindViewHolder(cell, given);
        // Rebinding from blank back to given must not write the given letter into the blank slot,
        // and once the cell shows a given letter its input must no longer be listed as editable.
        assertEquals("", grid.letters.get(blank));
        assertFalse(grid.editTexts.contains(cell.charInput));
    }

    @Test
    public void gameScoresFilledWordsAndEndsOnItsResult() {
        // Every sound reports a 200 ms length so the shadow player can prepare it, and the create
        // listener records each player, which counts the sounds played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        List<MediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        ActivityController<init_GameActivity> screen = Robolectric.buildActivity(init_GameActivity.class).setup();
        init_GameActivity game = screen.get();
        // A pause and resume before speaking checks that the speech engine survives the cycle.
        screen.pause().resume();
        tap(game, R.id.iv_speak);
        // Speak reads out the word itself, not its pronunciation.
        assertEquals(game.word, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        tap(game, R.id.bt_next);
        // Next with nothing filled must warn and must not advance.
        assertEquals("Attend Please ...", ShadowToast.getTextOfLatestToast());
        RecyclerView keys = game.findViewById(R.id.rv_char_game);
        for (int q = 1; q <= 10; q++) {
            assertEquals(q + " / 10", text(game, R.id.tv_tot_quesition));
            // The hint stays hidden on each question until it is asked for.
            assertEquals(View.INVISIBLE, game.findViewById(R.id.tv_hint).getVisibility());
            // Questions 3 to 9 are skipped, seven in all.
            if (q > 2 && q < 10) {
                tap(game, R.id.iv_skip);
                continue;
            }
            tap(game, R.id.iv_reset);
            tap(game, R.id.iv_want_hint);
            // After a reset, the hint must show the word's translation.
            assertEquals(translation(game.word), text(game, R.id.tv_hint));
            List<Integer> blanks = new ArrayList<>();
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((TextView) keys.getChildAt(i).findViewById(R.id.ed_char)).getText().length() == 0) blanks.add(i);
            }
            // Each word is expected to have two blanks, or fewer only if the word is shorter, and
            // one grid row per letter; water, for example, gives five rows, two of them empty.
            assertEquals(Math.min(2, game.word.length()), blanks.size());
            assertEquals(game.word.length(), keys.getChildCount());
            int played = sounds.size();
            key(keys, game.word.charAt(blanks.get(0)), q == 2); // the second word is filled wrong
            key(keys, game.word.charAt(blanks.get(1)), false);
            // Filling both blanks must play exactly one sound, whether the word is right or wrong.
            assertEquals(played + 1, sounds.size());
            if (q == 2) tap(game, R.id.bt_next); // before the advance, which then does not follow
            // One second is enough for the delayed move to the next word to run.
            later(1000);
        }
        // 2 right, 1 wrong, 7 skipped
        Activity result = result(game, "3", "1", "20|100", 7);
        // Play again must restart the game.
        assertEquals(init_GameActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
