/*
 * Shows random dictionary words one at a time with their translation, definition and example,
 * counts how many have been shown, and reads a word aloud on request. showNextWord fetches a
 * random Question, then its WordDetail by id, and fills the views. setupViews must bind every view
 * before its first call. The text-to-speech engine is created in onResume and shut down in
 * onPause, so it exists only while the screen is in the foreground.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import model.Question;
import model.WordDetail;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.ads2.AdsHelper;

import com.eltefen.translate.englishtogujarati.R;

import java.util.Locale;

import base.BaseActivity;

public class init_DailyTrainingActivity extends BaseActivity implements View.OnClickListener {

    TextView wordText;
    TextView counterText;
    TextToSpeech tts;
    /**
     * Number of words shown since this activity was created; the first word shown in setupViews
     * already counts as 1.
     */
    int count = 0;
    String currentWord;
    TextView pronounceText;
    String exampleText, moreText;
    TextView translationText;
    TextView definitionText;
    String pronunciation;
    TextView examWordText;
    LinearLayout exampleLayout, moreLayout;

    /**
     * The word currently on screen; the speak button reads its detail again by this id.
     */
    Question dailyWord;

    // Tries the first text, then the fallback, then the first text once more
    private void speakWord(String text1,String defaultText){
        // Each attempt uses QUEUE_FLUSH, so it cancels anything still being spoken. Only an ERROR
        // return moves on to the next attempt, and the toast appears only after all three attempts
        // fail, for example when speak runs before the engine has finished initialising.
        if (tts.speak(""+text1, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR) {
            if (tts.speak("" + defaultText, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR) {
                if(tts.speak(""+text1, TextToSpeech.QUEUE_FLUSH, null)== TextToSpeech.ERROR){
                    Toast.makeText(getApplicationContext(), "Please try Again", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
    String speakText;
    void showNextWord() {

        dailyWord = dbHelper.getRandomWord();
        currentWord = dailyWord.getWord();
        wordText.setText("" + currentWord);
        count++;
        counterText.setText("" + count);

        WordDetail wordDetail = dbHelper.getWordDetail(dailyWord.getId());

        // Concatenating with "" turns a null value into the text "null", so the checks below hide
        // a section when the database has no example or definition. For example, getExample()
        // returning null gives "null", and the example layout is hidden.
        exampleText = "" + wordDetail.getExample();
        moreText = "" + wordDetail.getDefinition();
        if (exampleText.equals("null")) {
            Log.w("nulll", "null" + exampleText);

            exampleLayout.setVisibility(View.GONE);
        } else {

            exampleLayout.setVisibility(View.VISIBLE);
        }

        if (moreText.equals("null")) {
            Log.w("null", "Nullmain" + moreText);
            moreLayout.setVisibility(View.GONE);

        } else {
            moreLayout.setVisibility(View.VISIBLE);

        }

        Log.w("nulll", "null22222222" + exampleText);

        examWordText.setText("" + wordDetail.getExample());
        if (examWordText.getText().toString().isEmpty()) {

        } else if (examWordText.getText().toString().contentEquals("NULL")) {

        }

        String definition = wordDetail.getDefinition();
        if (definition != null) {
            // Strips the listed marker substrings, semicolons and square brackets from the
            // definition. A null definition skips this step and reaches the view through the same
            // "" concatenation.
            definition = definition
                    .replace("u201c", "")
                    .replace("u201d", "")
                    .replace(";", "")
                    .replace("[", "")
                    .replace("]", "");
        }
        definitionText.setText("" + definition);

        translationText.setText("" + wordDetail.getTranslation());
        // The pronunciation field takes the translation here, so pronounceText shows the
        // translation. The speak button later overwrites this field with the real pronunciation.
        pronunciation=wordDetail.getTranslation();
        speakText=wordDetail.getPronunciation();
        pronounceText.setText("" + pronunciation);
    }

    void setupViews() {

        AdsHelper.showBanner(init_DailyTrainingActivity.this, findViewById(R.id.nativeBannerAdsDaily));
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.iv_back_icon).setOnClickListener(this);
        findViewById(R.id.ll_speak_pronounce).setOnClickListener(this);

        counterText = findViewById(R.id.tv_counter);

        wordText = findViewById(R.id.tv_word);
        // Tapping the word itself also advances to the next random word and raises the counter.
        wordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextWord();
            }
        });
        examWordText = findViewById(R.id.tv_exam_word);
        definitionText = findViewById(R.id.tv_defination_word);
        translationText = findViewById(R.id.tv_word_trans);
        pronounceText = findViewById(R.id.tv_pronounce_word);

        exampleLayout = findViewById(R.id.ll_example);
        moreLayout = findViewById(R.id.ll_more);

        showNextWord();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_next:
                showNextWord();
                break;

            case R.id.iv_back_icon:
                onBackPressed();
                break;

            case R.id.ll_speak_pronounce:
                WordDetail wordDetail = dbHelper.getWordDetail(dailyWord.getId());
                pronunciation = wordDetail.getPronunciation();

                try {
                    // A null pronunciation makes isEmpty throw, and the catch then speaks the word
                    // itself. An empty one speaks the word first, with the empty text as the
                    // fallback.
                    if (pronunciation.isEmpty() || pronunciation == null) {
                        speakWord(currentWord,pronunciation);
                    } else {
                        speakWord(pronunciation,currentWord);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    speakWord(currentWord,currentWord);
                }
                break;

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_ord_training);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The engine is shut down here, not only stopped, because onResume always builds a new
        // one.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new engine is created on every resume. Its language is set only after initialisation
        // succeeds, so speech requested before that point can return ERROR.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.UK);
                }
            }
        });
    }
}
