/*
 * Runs a spelling game in which a random database word is shown as letter slots with two positions
 * blanked out. WordGridAdapter takes the player's input and reports back through GameCallback.
 * setupViews wires the buttons, picks the first word and its hint, creates the adapter before the
 * first loadQuestion, and starts text-to-speech. nextQuestion moves on until questionNumber
 * reaches the totQuestion resource, then opens the result screen with the right, wrong and skip
 * counts. The next button advances only when answerState is 0, and each new question sets
 * answerState back to 1.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdsHelper;
import app.ui.adapters.WordGridAdapter;

import model.Question;
import utils.AppLinks;
import utils.Logger;
import utils.PrefsHelper;
import utils.ToastUtil;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.MyAppApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import base.BaseActivity;

public class init_GameActivity extends BaseActivity implements WordGridAdapter.GameCallback, View.OnClickListener {


    /**
     * Raised only by skipQuestion. rightCount and wrongCount are never changed in this class, but
     * all of these public counts are sent to the result screen.
     */
    public int skipCount = 0;
    public int answeredCount = 0;
    public int rightCount = 0;
    public int wrongCount = 0;
    /**
     * Gate for the next button: set to 1 for each new question, and the button calls nextQuestion
     * only when it is 0. No method in this class sets it to 0.
     */
    public int answerState = 1;
    /**
     * Counts from 1, and it is compared with the integer parsed from the totQuestion string
     * resource.
     */
    public int questionNumber = 1;
    /**
     * Self-reference handed to the adapter in loadQuestion; setupViews assigns it before its first
     * loadQuestion call.
     */
    public init_GameActivity activity;
    RecyclerView charRecyclerView;
    WordGridAdapter charAdapter;
    TextToSpeech tts;
    TextView totalQuestionText;
    ImageView roundAnimImage;
    String word = "";
    /**
     * Holds the letter positions of the current word in shuffled order; the first two become
     * hideIndex1 and hideIndex2.
     */
    ArrayList<Integer> shuffledIndices = new ArrayList<>();
    int hideIndex1 = 0;
    int hideIndex2 = 0;
    private TextView hintText;
    String hintWord = "";

    private void setupViews() {
        AdsHelper.showBanner(init_GameActivity.this, findViewById(R.id.nativeBannerAdsGame));

        Animation rotation = AnimationUtils.loadAnimation(init_GameActivity.this, R.anim.rotate_around_center_point);
        roundAnimImage = findViewById(R.id.round_animat);
        roundAnimImage.startAnimation(rotation);
        hintText = findViewById(R.id.tv_hint);

        findViewById(R.id.iv_share_app).setOnClickListener(this);
        findViewById(R.id.iv_invite_quiz).setOnClickListener(this);
        findViewById(R.id.iv_want_hint).setOnClickListener(this);
        findViewById(R.id.iv_reset).setOnClickListener(this);
        findViewById(R.id.iv_speak).setOnClickListener(this);
        findViewById(R.id.iv_skip).setOnClickListener(this);
        findViewById(R.id.iv_back_icon).setOnClickListener(this);
        findViewById(R.id.bt_next).setOnClickListener(this);

        activity = this;

        totalQuestionText = findViewById(R.id.tv_tot_quesition);
        // The counter shows questionNumber over the totWordGame string, while the end-of-game
        // checks use totQuestion.
        totalQuestionText.setText(questionNumber + " / " + getResources().getString(R.string.totWordGame));

        Question question = dbHelper.getRandomWord();
        word = question.getWord();
        hintWord = dbHelper.getHint(question.getId());
        charRecyclerView = findViewById(R.id.rv_char_game);

        charRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        charAdapter = new WordGridAdapter(init_GameActivity.this);
        charAdapter.setCallback(this);

        loadQuestion();

        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.UK);
                }
            }
        });

        MyAppApp.currentGame = 1;
    }

    private void speakText(String wordText) {
        // An empty word is not sent to the engine.
        if (!wordText.equalsIgnoreCase("")) {
            tts.speak(wordText, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public void showHint() {

        if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
            MyAppApp.playSound(init_GameActivity.this, R.raw.questions_hint, "play", "game");
        }

        hintText.setVisibility(View.VISIBLE);
        hintText.setText("" + hintWord);
    }

    public void nextQuestion() {
        // totQuestion is parsed on every call. For example, with "10", questions 1 to 9 advance,
        // and on question 10 the result screen opens instead.
        if (questionNumber != Integer.parseInt(getResources().getString(R.string.totQuestion))) {
            questionNumber++;
            answerState = 1;
            Question question = dbHelper.getRandomWord();
            word = question.getWord();
            hintWord = dbHelper.getHint(question.getId());
            hintText.setVisibility(View.INVISIBLE);
            loadQuestion();
            totalQuestionText.setText(questionNumber + " / " + getResources().getString(R.string.totWordGame));
        } else {
            ToastUtil.show(getApplicationContext(), "Extend Question Collection");
            Intent intent = new Intent(init_GameActivity.this, init_QuizResultActivity.class);
            intent.putExtra("rightAns", "" + rightCount);
            intent.putExtra("wrongAns", "" + wrongCount);
            intent.putExtra("skipQus", "" + skipCount);
            intent.putExtra("action", "init_GameActivity");
            launchIntent(intent);
            // The interstitial is requested after the result screen has been launched.
            AdsHelper.showInterstitial(init_GameActivity.this);

        }
    }

    /**
     * Shuffles positions 0 to length-1 and keeps the first two. For example, "cat" shuffled to
     * [2,0,1] hides positions 2 and 0. A one-letter word sets only hideIndex1, so hideIndex2 keeps
     * its value from the previous word.
     */
    void pickHiddenLetters() {
        shuffledIndices.clear();
        for (int i = 0; i < word.length(); i++) {
            shuffledIndices.add(i);
        }

        Collections.shuffle(shuffledIndices);

        for (int i = 0; i < shuffledIndices.size(); i++) {

            if (i == 0) {
                hideIndex1 = shuffledIndices.get(i);
                Logger.log("SplitText : RAnd " + hideIndex1);
            } else if (i == 1) {
                hideIndex2 = shuffledIndices.get(i);
                Logger.log("SplitText : RAnd " + hideIndex2);
            }
        }

    }

    @Override
    public void onBackPressed() {
        launchActivity(init_MainHomeActivity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_want_hint:
                showHint();
                break;

            case R.id.iv_speak:
                speakText(word);
                break;

            case R.id.iv_reset:
                resetGame();
                break;

            case R.id.iv_skip:
                skipQuestion();
                break;

            case R.id.iv_back_icon:
                onBackPressed();
                break;

            case R.id.iv_share_app:
                AppLinks.shareApp(getApplicationContext());
                break;

            case R.id.iv_invite_quiz:
                AppLinks.inviteFriends(getApplicationContext());
                break;

            case R.id.bt_next:
                // The right-answer sound plays only when more questions remain. nextQuestion
                // itself handles the last question by opening the results.
                if (answerState == 0) {
                    if (questionNumber != Integer.parseInt(getResources().getString(R.string.totQuestion))) {
                        if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                            MyAppApp.playSound(init_GameActivity.this, R.raw.question_next, "play", "game");
                        }
                    }
                    nextQuestion();
                } else {
                    ToastUtil.show(getApplicationContext(), "Attend Please ...");
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // onPause only stops speech, because the engine is built once in setupViews and must
        // survive pause and resume; it is released only here.
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        if (tts != null) {
            tts.stop();
        }

        super.onPause();
    }

    /**
     * Reloads the same word, but pickHiddenLetters runs again, so the blanked positions can
     * change.
     */
    void resetGame() {
        loadQuestion();
    }

    void skipQuestion() {
        // On the last question a skip is refused and not counted, so the final question can only
        // be finished with the next button.
        if (questionNumber != Integer.parseInt(getResources().getString(R.string.totQuestion))) {
            skipCount++;
            nextQuestion();
            if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                MyAppApp.playSound(init_GameActivity.this, R.raw.questions_skip, "play", "game");
            }
        } else {
            ToastUtil.show(getApplicationContext(), "Extend Question Collection");
        }
    }

    /**
     * Builds the letter slots: hidden positions become empty strings and other letters are copied.
     * Empty pieces from split are skipped.
     */
    void loadQuestion() {

        ArrayList<String> mixedtext = new ArrayList<>();

        pickHiddenLetters();

        // The hide indices are compared with positions in this split array, and empty pieces never
        // produce a slot.
        String[] letters = word.split("");

        for (int d = 0; d < letters.length; d++) {

            if (!letters[d].equalsIgnoreCase("")) {

                if (hideIndex1 == d) {
                    mixedtext.add("");
                } else if (hideIndex2 == d) {
                    mixedtext.add("");
                } else {
                    mixedtext.add(letters[d]);
                }
            }
        }

        charAdapter.setData(activity, mixedtext, word);
        charRecyclerView.setAdapter(charAdapter);
        // The adapter's spellTexts and editTexts are emptied after the new letters are set, so
        // nothing carries over from the previous question or a reset.
        charAdapter.spellTexts.clear();
        charAdapter.editTexts.clear();
    }
}
