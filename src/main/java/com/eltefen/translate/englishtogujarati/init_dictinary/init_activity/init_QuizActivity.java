/*
 * Runs a four-option multiple-choice word quiz of totQuestion rounds, then opens the result screen
 * with the tallies. Each round draws a question, three options and the answer from WordRepository,
 * shuffles the four strings onto the option views, and waits for a tap, a skip or Next.
 * answeredFlag ties these steps together: a tap sets it and locks the options, Next advances only
 * when it is set, and advancing clears it. Right, wrong and skip counts accumulate across rounds
 * and travel to init_QuizResultActivity as string extras.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads2.AdsHelper;

import model.Question;

import utils.BitmapUtil;
import utils.Logger;
import utils.PrefsHelper;
import utils.ToastUtil;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.MyAppApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import base.BaseActivity;

public class init_QuizActivity extends BaseActivity implements View.OnClickListener {

    TextView tvQuestionCount, tvQuestion, tvOpt1, tvOpt2, tvOpt3, tvOpt4;
    ImageView roundAnimImage;
    /**
     * questionOptions holds the options drawn from WordRepository and is assigned in
     * setupQuestion. optionChoices is the four-string pool that pickRandomOptions empties while
     * shuffling.
     */
    ArrayList<String> questionOptions, optionChoices = new ArrayList<>();
    RoundCornerProgressBar progressBar;
    /**
     * The order actually shown, with indexes 0 to 3 mapping onto tvOpt1 to tvOpt4.
     */
    List<String> shownOptions = new ArrayList<>();
    /**
     * 1-based number of the round on screen. It also serves as the progress bar value.
     */
    int questionNumber = 1;
    int rightCount = 0;
    int wrongCount = 0;
    /**
     * 0 while the current round is open and 1 once it has been answered or skipped. It gates both
     * the option taps and Next.
     */
    int answeredFlag = 0;
    int skipCount = 0;
    Question currentQuestion;
    /**
     * Compared case-insensitively with option text, both for scoring and for the hint.
     */
    String correctAnswer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // Needs the layout from setContentView already inflated, because it looks up every view.
        setupQuestion();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Binds views and listeners and shows the first question. Setting currentGame to 0 makes
     * "play again" on the result screen come back to this quiz.
     */
    private void setupQuestion() {
        AdsHelper.showBanner(this, findViewById(R.id.nativeBannerAdsQuiz));
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_around_center_point);
        roundAnimImage = findViewById(R.id.round_animat);
        roundAnimImage.startAnimation(rotateAnimation);

        currentQuestion = WordRepository.randomQuestion();
        questionOptions = WordRepository.randomOptions();
        correctAnswer = WordRepository.getAnswer(currentQuestion);
        findViewById(R.id.bt_next).setOnClickListener(this);
        findViewById(R.id.bt_hint).setOnClickListener(this);
        findViewById(R.id.bt_skip).setOnClickListener(this);
        findViewById(R.id.bt_ask_friend).setOnClickListener(this);
        findViewById(R.id.iv_back_icon).setOnClickListener(this);
        progressBar = findViewById(R.id.progress_line);
        progressBar.setProgress(questionNumber);
        // totQuestion is a string resource parsed as an int, so it must hold a plain number. The
        // same value caps the progress bar and marks the last round in nextQuestion.
        progressBar.setMax(Integer.parseInt(getResources().getString(R.string.totQuestion)));
        tvQuestionCount = findViewById(R.id.tv_ques_attend);
        tvQuestionCount.setText("Result : " + questionNumber + " / " + getResources().getString(R.string.totQuestion));
        tvQuestion = findViewById(R.id.tv_question);
        tvQuestion.setText(currentQuestion.getWord());
        tvOpt1 = findViewById(R.id.tv_opt1);
        tvOpt1.setOnClickListener(this);
        tvOpt2 = findViewById(R.id.tv_opt2);
        tvOpt2.setOnClickListener(this);
        tvOpt3 = findViewById(R.id.tv_opt3);
        tvOpt3.setOnClickListener(this);
        tvOpt4 = findViewById(R.id.tv_opt4);
        tvOpt4.setOnClickListener(this);
        // Only the first three drawn options are read, so randomOptions must return at least
        // three. The answer is added as the fourth.
        optionChoices.add(questionOptions.get(0));
        optionChoices.add(questionOptions.get(1));
        optionChoices.add(questionOptions.get(2));
        optionChoices.add(correctAnswer);
        // pickRandomOptions removes items from optionChoices as it picks, leaving it empty. The
        // four-element list it returns is the shuffled order.
        shownOptions = pickRandomOptions(optionChoices, 4);
        tvOpt1.setText(shownOptions.get(0));
        tvOpt2.setText(shownOptions.get(1));
        tvOpt3.setText(shownOptions.get(2));
        tvOpt4.setText(shownOptions.get(3));
        MyAppApp.currentGame = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_icon:
                onBackPressed();
                break;
            case R.id.bt_next:
                nextQuestion();
                break;
            case R.id.bt_skip:
                skipQuestion();
                break;
            case R.id.bt_ask_friend:
                shareView(v.getRootView());
                break;
            case R.id.bt_hint:
                showHint();
                break;

            case R.id.tv_opt1:
                // Once the round is answered, taps only show a prompt to move on, so a second
                // choice cannot change the score. An option with empty text is ignored.
                if (answeredFlag == 0) {
                    String mAns = tvOpt1.getText().toString();
                    if (!mAns.equalsIgnoreCase("")) {
                        checkAnswer(mAns, R.id.tv_opt1);
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), "Next Question");
                }
                break;
            case R.id.tv_opt2:
                if (answeredFlag == 0) {
                    String mAns = tvOpt2.getText().toString();
                    if (!mAns.equalsIgnoreCase("")) {
                        checkAnswer(mAns, R.id.tv_opt2);
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), "Next Question");
                }
                break;
            case R.id.tv_opt3:
                if (answeredFlag == 0) {
                    String mAns = tvOpt3.getText().toString();
                    if (!mAns.equalsIgnoreCase("")) {
                        checkAnswer(mAns, R.id.tv_opt3);
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), "Next Question");
                }
                break;
            case R.id.tv_opt4:
                if (answeredFlag == 0) {
                    String mAns = tvOpt4.getText().toString();
                    if (!mAns.equalsIgnoreCase("")) {
                        checkAnswer(mAns, R.id.tv_opt4);
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), "Next Question");
                }
                break;
        }
    }

    void nextQuestion() {
        // On the last round this opens the result screen without checking answeredFlag. Otherwise
        // it resets option colours on every call, even when it then refuses to advance, which also
        // wipes any hint colouring.
        if (questionNumber != Integer.parseInt(getResources().getString(R.string.totQuestion))) {
            if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                MyAppApp.playSound(this, R.raw.question_next, "play", "quiz");
            }
            resetOptionStyles();
            // Advancing repeats the draw-and-shuffle from setupQuestion. Clearing both lists first
            // keeps the pool at exactly four strings.
            if (answeredFlag == 1) {
                questionNumber++;
                progressBar.setProgress(questionNumber);
                answeredFlag = 0;
                tvQuestionCount.setText("Result : " + questionNumber + " / " + getResources().getString(R.string.totQuestion));
                optionChoices.clear();
                shownOptions.clear();
                currentQuestion = WordRepository.randomQuestion();
                questionOptions = WordRepository.randomOptions();
                correctAnswer = WordRepository.getAnswer(currentQuestion);
                tvQuestion.setText(currentQuestion.getWord());
                optionChoices.add(questionOptions.get(0));
                optionChoices.add(questionOptions.get(1));
                optionChoices.add(questionOptions.get(2));
                optionChoices.add(correctAnswer);
                shownOptions = pickRandomOptions(optionChoices, 4);
                tvOpt1.setText(shownOptions.get(0));
                tvOpt2.setText(shownOptions.get(1));
                tvOpt3.setText(shownOptions.get(2));
                tvOpt4.setText(shownOptions.get(3));
            } else {
                ToastUtil.show(getApplicationContext(), "Select Answer ...");
            }
        } else {
            // Counts travel as strings because init_QuizResultActivity reads them with
            // getStringExtra and parses them. With totQuestion 10, this branch runs once
            // questionNumber has reached 10.
            Intent i = new Intent(init_QuizActivity.this, init_QuizResultActivity.class);
            i.putExtra("rightAns", "" + rightCount);
            i.putExtra("wrongAns", "" + wrongCount);
            i.putExtra("skipQus", "" + skipCount);
            i.putExtra("action", "init_QuizActivity");
            launchActivity(i);
        }
    }

    /**
     * Marks the round as done so nextQuestion advances. skipCount rises even if an option was
     * already chosen this round, and on the last round the skip is counted before the result
     * screen opens.
     */
    void skipQuestion() {
        skipCount++;
        answeredFlag = 1;
        nextQuestion();
    }

    void checkAnswer(final String option, final int viewId) {
        // Set first so further option taps are refused. Each branch resets all four views, styles
        // only the tapped one and bumps rightCount or wrongCount. A distractor whose text equals
        // the answer also counts as right, because the match ignores case.
        answeredFlag = 1;
        switch (viewId) {
            case R.id.tv_opt1:
                resetOptionStyles();
                if (option.equalsIgnoreCase(correctAnswer)) {
                    tvOpt1.setBackgroundResource(R.drawable.press_bt_quiz_opt_bg_wrong);
                    tvOpt1.setTextColor(getResources().getColor(R.color.colorWhite));
                    rightCount++;
                    if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                        MyAppApp.playSound(this, R.raw.correct_opt, "play", "quiz");
                    }
                } else {
                    tvOpt1.setBackgroundResource(R.drawable.press_bt_quiz_opt_bg_right);
                    tvOpt1.setTextColor(getResources().getColor(R.color.colorWhite));
                    wrongCount++;
                    if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                        MyAppApp.playSound(this, R.raw.wrong_opt, "play", "quiz");
                    }
                }
                break;
            case R.id.tv_opt2:
                resetOptionStyles();
                if (option.equalsIgnoreCase(correctAnswer)) {
                    tvOpt2.setBackgroundResource(R.drawable.press_bt_quiz_opt_bg_wrong);
                    rightCount++;
                    tvOpt2.setTextColor(getResources().getColor(R.color.colorWhite));
                    if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                        MyAppApp.playSound(this, R.raw.correct_opt, "play", "quiz");
                    }
                } else {
                    tvOpt2.setBackgroundResource(R.drawable.press_bt_quiz_opt_bg_right);
                    tvOpt2.setTextColor(getResources().getColor(R.color.colorWhite));
                    wrongCount++;
                    if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                        MyAppApp.playSound(this, R.raw.wrong_opt, "play", "quiz");
                    }
                }
                break;
            case R.id.tv_opt3:
                resetOptionStyles();
                if (option.equalsIgnoreCase(correctAnswer)) {
                    tvOpt3.setBackgroundResource(R.drawable.press_bt_quiz_opt_bg_wrong);
                    rightCount++;
                    tvOpt3.setTextColor(getResources().getColor(R.color.colorWhite));
                    if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                        MyAppApp.playSound(this, R.raw.correct_opt, "play", "quiz");
                    }
                } else {
                    tvOpt3.setBackgroundResource(R.drawable.press_bt_quiz_opt_bg_right);
                    tvOpt3.setTextColor(getResources().getColor(R.color.colorWhite));
                    wrongCount++;
                    if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                        MyAppApp.playSound(this, R.raw.wrong_opt, "play", "quiz");
                    }
                }
                break;

            case R.id.tv_opt4:
                resetOptionStyles();
                if (option.equalsIgnoreCase(correctAnswer)) {
                    tvOpt4.setBackgroundResource(R.drawable.press_bt_quiz_opt_bg_wrong);
                    rightCount++;
                    tvOpt4.setTextColor(getResources().getColor(R.color.colorWhite));
                    if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                        MyAppApp.playSound(this, R.raw.correct_opt, "play", "quiz");
                    }
                } else {
                    tvOpt4.setBackgroundResource(R.drawable.press_bt_quiz_opt_bg_right);
                    tvOpt4.setTextColor(getResources().getColor(R.color.colorWhite));
                    wrongCount++;
                    if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
                        MyAppApp.playSound(this, R.raw.wrong_opt, "play", "quiz");
                    }
                }
                break;
        }

        // Moves on 500 ms after the tap, unless Next has moved on already. On the last question it
        // instead opens the result screen and requests an interstitial ad.
        final int answeredQuestion = questionNumber;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (questionNumber != answeredQuestion) {
                    return;
                }
                if (questionNumber != Integer.parseInt(getResources().getString(R.string.totQuestion))) {
                    nextQuestion();
                } else {
                    Intent i = new Intent(init_QuizActivity.this, init_QuizResultActivity.class);
                    i.putExtra("rightAns", "" + rightCount);
                    i.putExtra("wrongAns", "" + wrongCount);
                    i.putExtra("skipQus", "" + skipCount);
                    i.putExtra("action", "init_QuizActivity");
                    launchActivity(i);
                    AdsHelper.showInterstitial(init_QuizActivity.this);
                }
            }
        }, 500);
    }

    /**
     * Captures the whole window as a bitmap and offers it through the system share chooser. The
     * content URI comes from BitmapUtil.getImageUri.
     */
    void shareView(View view) {
        Bitmap bitmap = BitmapUtil.viewToBitmap(view);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = BitmapUtil.getImageUri(this, bitmap);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*");
        startActivity(Intent.createChooser(share, "Share image via"));
    }

    /**
     * Draws count items without replacement, removing each chosen element from list, so the
     * caller's list is modified. With list [a, b, c, d] and draws 2, 0, 1, 0, the result is [c, a,
     * d, b]. A count above the list size makes nextInt(0) throw.
     */
    public List<String> pickRandomOptions(List<String> list, int count) {
        Random rand = new Random();
        List<String> picked = new ArrayList<String>();
        for (int index = 0; index < count; index++) {
            int randomIndex = rand.nextInt(list.size());
            picked.add(list.get(randomIndex));
            list.remove(randomIndex);
        }
        return picked;
    }

    /**
     * Restores the default text colour and unpressed background on all four options. It runs
     * before styling a new choice and on each Next call before the last round.
     */
    void resetOptionStyles() {
        tvOpt1.setTextColor(getResources().getColor(R.color.colorOptDefault));
        tvOpt2.setTextColor(getResources().getColor(R.color.colorOptDefault));
        tvOpt3.setTextColor(getResources().getColor(R.color.colorOptDefault));
        tvOpt4.setTextColor(getResources().getColor(R.color.colorOptDefault));
        tvOpt1.setBackgroundResource(R.drawable.unpress_bt_quiz_opt_bg);
        tvOpt2.setBackgroundResource(R.drawable.unpress_bt_quiz_opt_bg);
        tvOpt3.setBackgroundResource(R.drawable.unpress_bt_quiz_opt_bg);
        tvOpt4.setBackgroundResource(R.drawable.unpress_bt_quiz_opt_bg);
    }

    /**
     * Colours the text of the option that matches the answer but does not set answeredFlag, so the
     * user still has to tap it. If none of the first three match, tvOpt4 is coloured. When sound
     * is on, the hint sound plays both before and after the colouring, and all options and the
     * answer are logged.
     */
    public void showHint() {
        if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
            MyAppApp.playSound(this, R.raw.questions_hint, "play", "quiz");
        }
        String op1 = tvOpt1.getText().toString();
        String op2 = tvOpt2.getText().toString();
        String op3 = tvOpt3.getText().toString();
        String op4 = tvOpt4.getText().toString();
        Logger.log("Opt 1 : " + op1);
        Logger.log("Opt 2 : " + op2);
        Logger.log("Opt 3 : " + op3);
        Logger.log("Opt 4 : " + op4);
        Logger.log("Opt Ans : " + correctAnswer);
        if (op1.equalsIgnoreCase(correctAnswer))
            tvOpt1.setTextColor(getResources().getColor(R.color.colorRightAns));
        else if (op2.equalsIgnoreCase(correctAnswer))
            tvOpt2.setTextColor(getResources().getColor(R.color.colorRightAns));
        else if (op3.equalsIgnoreCase(correctAnswer))
            tvOpt3.setTextColor(getResources().getColor(R.color.colorRightAns));
        else tvOpt4.setTextColor(getResources().getColor(R.color.colorRightAns));
        if (PrefsHelper.getBoolean(PrefsHelper.KEY_SOUND)) {
            MyAppApp.playSound(this, R.raw.questions_hint, "play", "quiz");
        }
    }
}
