/*
 * Builds a test screen: onCreate inflates activity_test, then addEditTexts looks up rl_view and
 * sets it as the content view.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.eltefen.translate.englishtogujarati.R;

import base.BaseActivity;

public class init_TestActivity extends BaseActivity {

    void addEditTexts(){
        RelativeLayout parentRelLayout = findViewById(R.id.rl_view);
        setContentView(parentRelLayout);

        // The inclusive bound 0..10 adds eleven fields, each 50 pixels wide; with no
        // RelativeLayout rules they all sit at its top-left corner.
        for(int i=0; i<=10; i++){

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50,ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText editText = new EditText(getApplicationContext());
            editText.setLayoutParams(params);
            parentRelLayout.addView(editText);
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Runs after the first setContentView, so findViewById can find rl_view in the inflated
        // layout.
        addEditTexts();

    }
}
