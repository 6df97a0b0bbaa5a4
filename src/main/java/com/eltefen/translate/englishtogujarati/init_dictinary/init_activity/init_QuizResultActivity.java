/*
 * Shows the score of a finished quiz or game from string extras and lets the user replay or share
 * it. showScore parses rightAns, wrongAns and skipQus from the launching intent. The play-again
 * button picks the next screen from MyAppApp.currentGame. Sharing hides both buttons before
 * snapshotting the window, and onResume makes them visible again.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import utils.BitmapUtil;
import utils.Logger;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.MyAppApp;

import base.BaseActivity;

public class init_QuizResultActivity extends BaseActivity {

    TextView tvTotalQuestions, tvTotalRight, tvTotalWrong, tvTotalSkipped;
    RelativeLayout playAgainButton, shareButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        initViews();
    }

    private void initViews() {
        tvTotalQuestions = findViewById(R.id.tv_total_que);
        tvTotalSkipped = findViewById(R.id.tv_total_skip_que);
        tvTotalRight = findViewById(R.id.tv_total_right);
        tvTotalWrong = findViewById(R.id.tv_total_wrong);

        showScore();

        playAgainButton = findViewById(R.id.tv_play_again);
        playAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A currentGame of 1 leads to the game screen, anything else to the quiz. finish
                // keeps this screen off the back stack.
                if (MyAppApp.currentGame == 1) {
                    startActivity(new Intent(init_QuizResultActivity.this, init_GameActivity.class));
                } else {
                    startActivity(new Intent(init_QuizResultActivity.this, init_QuizActivity.class));
                }
                finish();
            }
        });

        shareButton = findViewById(R.id.tv_share_score);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the snapshot so that the shared image shows only the score.
                shareButton.setVisibility(View.GONE);
                playAgainButton.setVisibility(View.GONE);
                Bitmap bitmap = BitmapUtil.viewToBitmap(v.getRootView());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = BitmapUtil.getImageUri(init_QuizResultActivity.this, bitmap);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/*");
                startActivity(Intent.createChooser(share, "Share image via"));
            }
        });
    }

    /**
     * Requires rightAns and wrongAns to be integer strings, because a missing extra makes parseInt
     * throw. tvTotalRight gets right plus wrong. tvTotalQuestions shows ten points per right
     * answer over ten times totQuestion, so 7 right out of 10 reads 70|100.
     */
    void showScore() {
        Intent data = getIntent();
        int totQues = Integer.parseInt(data.getStringExtra("rightAns")) +
                Integer.parseInt(data.getStringExtra("wrongAns"));
        tvTotalRight.setText("" + totQues);
        tvTotalWrong.setText("" + data.getStringExtra("wrongAns"));
        tvTotalQuestions.setText((Integer.parseInt(data.getStringExtra("rightAns")) * 10) + "|" + (Integer.parseInt(getResources().getString(R.string.totQuestion)) * 10));
        Logger.log("Action : " + data.getStringExtra("action_activity"));
        tvTotalSkipped.setText("Total Skip Question : " + data.getStringExtra("skipQus"));
    }

    @Override
    protected void onResume() {
        // Runs after onCreate has assigned both buttons, so they are non-null here. Setting them
        // visible brings them back after the share chooser returns.
        shareButton.setVisibility(View.VISIBLE);
        playAgainButton.setVisibility(View.VISIBLE);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never just finishes this screen; it calls openActivity with
        // init_MainHomeActivity instead.
        openActivity(init_MainHomeActivity.class);
    }
}
