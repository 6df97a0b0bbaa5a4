/*
 * Screen that sends the typed text to the Google translate endpoint and shows the joined result.
 * onCreate fills the input from an optional "scan_result" extra and wires up the button. translate
 * reads the language codes at DefaultLanguages.fromIndex and toIndex, so changing those indexes
 * changes the language pair. On Android, Retrofit delivers callbacks on the main thread, which
 * lets onResponse set the TextView directly.
 */
package com.eltefen.translate.englishtogujarati.init_translate;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltefen.translate.englishtogujarati.R;
import com.google.gson.JsonElement;

import api.ApiService;
import base.BaseActivity;
import defaults.DefaultLanguages;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.ToastUtil;

/**
 * The translate screen: the text (filled from the extra "scan_result"), a translate button and
 * the translation, in the default pair (English to Gujarati) through ApiService.google().
 */
public class init_TranslationActivity extends BaseActivity {

    private EditText input;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_translation);
        input = findViewById(R.id.et_translate_input);
        result = findViewById(R.id.tv_translate_result);
        // Null when the screen is opened without this extra; the input then stays empty.
        String scanResult = getIntent().getStringExtra("scan_result");
        if (scanResult != null) input.setText(scanResult);
        findViewById(R.id.bt_translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translate(input.getText().toString());
            }
        });
    }

    void translate(String text) {
        // Newlines are replaced by spaces before sending, so "good\nmorning" goes out as "good
        // morning".
        ApiService.google().translate(DefaultLanguages.codes.get(DefaultLanguages.fromIndex),
                DefaultLanguages.codes.get(DefaultLanguages.toIndex), text.replace("\n", " "))
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // The reply's first element lists [translated, original, ...] per sentence.
                        StringBuilder translation = new StringBuilder();
                        try {
                            // Each sentence is its own array whose element 0 is the translated
                            // part. Appending those parts rebuilds the text: [["A. ", ...], ["B",
                            // ...]] gives "A. B".
                            for (JsonElement sentence : response.body().getAsJsonArray().get(0).getAsJsonArray()) {
                                translation.append(sentence.getAsJsonArray().get(0).getAsString());
                            }
                        } catch (RuntimeException e) {
                            // A null body or a reply of another shape lands here. The text shown
                            // afterwards is whatever was appended before the failure, which may be
                            // empty.
                            ToastUtil.show(getApplicationContext(), "Translation failed");
                        }
                        result.setText(translation);
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // Reached only for network or conversion failures. HTTP error codes go to
                        // onResponse with a null body.
                        ToastUtil.show(getApplicationContext(), "Check Internet ...");
                    }
                });
    }
}
