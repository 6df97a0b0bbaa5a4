/*
 * Shows one dictionary entry that arrives as a Question in the intent extra "wordDic". onCreate
 * inflates the layout, initViews binds the views, starts text-to-speech and reads the word from
 * WordRepository, and showWordDetails fills the translation, example and definition sections and
 * speaks. loadSuggestions then fills a horizontal list of words that share the word's first
 * letters. Tapping a suggestion starts this same activity for that Question. The fields word and
 * fallbackSpeech are set in initViews and showWordDetails and later read by loadSuggestions and
 * the click handlers, so initViews must run first.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import model.Question;
import model.WordDetail;
import model.Suggestion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.BitmapUtil;
import utils.Logger;

import app.ads2.AdsHelper;

import com.eltefen.translate.englishtogujarati.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

import app.ui.adapters.SuggestionAdapter;

/**
 * Acts as its own listener, both for the share, back, search, speak and favourite views and for
 * taps in the suggestion list.
 */
public class init_WordDefinationActivity extends BaseActivity implements View.OnClickListener, SuggestionAdapter.OnSuggestionClickListener {
    TextView wordView, translationView, definitionView, exampleView;
    LinearLayout logoLayout, detailLayout, exampleLayout, shareView, moreInfoLayout, speakLayout, suggestionLayout;
    ImageView favouriteIcon;
    /**
     * speechText holds the pronunciation and fallbackSpeech the word itself; favouriteState is
     * compared with "add fav" and "fav" to choose the icon.
     */
    String word, speechText, fallbackSpeech, favouriteState;
    TextToSpeech tts;
    Question wordDic;
    String translation, pronunciation, definition, example;
    RecyclerView suggestionList;
    SuggestionAdapter suggestionAdapter;

    //On clicking Suggestion Word
    @Override
    public void onSuggestionClick(Question question) {
        // The tapped Question goes under the same "wordDic" key that initViews reads, so the new
        // screen loads that word.
        Intent intent = new Intent(getApplicationContext(), init_WordDefinationActivity.class);
        intent.putExtra("wordDic", question);
        openActivity(intent);
    }


    /**
     * The detail strings start empty rather than null; showWordDetails overwrites them with the
     * repository values.
     */
    public init_WordDefinationActivity() {
        translation = "";
        pronunciation = "";
        definition = "";
        example = "";
        favouriteState = "";
    }

    private void speakText(String s, String fallbackSpeech) {
        // Tries s, then the fallback, then s once more, and each call flushes anything already
        // queued; the toast appears only when all three return ERROR. The "" + prefix turns a null
        // argument into the text "null".
        if (tts.speak("" + s, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR)
            if (tts.speak("" + fallbackSpeech, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR)
                if (tts.speak("" + s, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR)
                    Toast.makeText(getApplicationContext(), "Please try Again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the WordDetail for the Question's serial and shows each section only when its string
     * is non-empty. A null string throws in isEmpty, and the catch hides that section, so null and
     * empty give the same screen.
     */
    void showWordDetails(Question wordDic) {
        int serial = wordDic.getSerial();
        Logger.log("Serial : " + serial);

        WordDetail wordDetail = WordRepository.getWordDetail(serial);

        translation = wordDetail.getTranslation();

        example = wordDetail.getExample();

        definition = wordDetail.getDefinition();

        pronunciation = wordDetail.getPronunciation();
        // The pronunciation is spoken, and the word itself when that fails.
        speechText = pronunciation;
        // The word comes from initViews, which sets it before calling this method.
        fallbackSpeech = word;

        try {
            if (!translation.isEmpty()) {
                detailLayout.setVisibility(View.VISIBLE);
                this.translationView.setText(translation);
            } else {
                detailLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            detailLayout.setVisibility(View.GONE);
        }

        try {
            Logger.log("Exa : " + example);
            if (!example.isEmpty()) {
                exampleLayout.setVisibility(View.VISIBLE);
                exampleView.setText(example);
            } else {
                exampleLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exampleLayout.setVisibility(View.GONE);
        }

        try {
            if (!definition.isEmpty()) {
                moreInfoLayout.setVisibility(View.VISIBLE);
                //Remove specific Characters from String
                definition = definition.replace("u201c", "");
                definition = definition.replace("u201d", "");
                definition = definition.replace(";", "");
                definition = definition.replace("[", "");
                definition = definition.replace("]", "");
                definitionView.setText(definition);
            } else {
                moreInfoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            moreInfoLayout.setVisibility(View.GONE);
        }

        try {
            // A null pronunciation throws in isEmpty and the catch speaks the word; an empty one
            // swaps the arguments so the word is tried first.
            if (!speechText.isEmpty() && speechText != null) {
                speakText(speechText, fallbackSpeech);
            } else {
                speakText(fallbackSpeech, speechText);
            }
        } catch (Exception e) {
            e.printStackTrace();
            speakText(fallbackSpeech, fallbackSpeech);
        }
    }


    void initViews() {

        // Views are bound before the extra is read, because showWordDetails sets text and
        // visibility on them.
        AdsHelper.showBanner(this, findViewById(R.id.nativeBannerAdsWord));
        shareView = findViewById(R.id.ll_share_view);
        logoLayout = findViewById(R.id.ll_logo);

        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);


        exampleLayout = findViewById(R.id.ll_example_view);
        detailLayout = findViewById(R.id.ll_detail);
        moreInfoLayout = findViewById(R.id.ll_more_inforamation);
        suggestionLayout = findViewById(R.id.ll_more_suggestion);

        //Suggestion Rv
        suggestionList = findViewById(R.id.rv_suggestion_word);
        // The adapter gets its listener and layout manager here, but it is attached to the
        // RecyclerView only in loadSuggestions.
        suggestionAdapter = new SuggestionAdapter();
        suggestionAdapter.setOnSuggestionClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        suggestionList.setLayoutManager(layoutManager);

        wordView = findViewById(R.id.tv_word);

        translationView = findViewById(R.id.tv_trans_word);
        exampleView = findViewById(R.id.tv_exam_word);
        definitionView = findViewById(R.id.tv_defination_word);

        speakLayout = findViewById(R.id.ll_speak);
        speakLayout.setOnClickListener(this);
        favouriteIcon = findViewById(R.id.iv_favourite);
        favouriteIcon.setOnClickListener(this);


        // The engine starts asynchronously. The language is set to UK English only when the init
        // status is not TextToSpeech.ERROR.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.UK);
                }
            }
        });

        // Without this extra nothing is loaded and word stays null.
        wordDic = (Question) getIntent().getSerializableExtra("wordDic");
        if (wordDic != null) {
            int wordID = wordDic.getSerial();
            // The displayed word is looked up by serial in WordRepository, not taken from the
            // Question.
            this.word = WordRepository.getWord(wordID);
            this.wordView.setText("" + this.word);
            this.wordView.setSelected(true);
            showWordDetails(wordDic);

            //add to history
            WordRepository.addToHistory(wordDic);

            //Image Check Fav add or Remove
            favouriteState = WordRepository.getFavouriteState(wordID);

            // "fav" in any letter case shows the filled icon, and "add fav" or any other text
            // shows the unpressed one; null leaves the layout's own image.
            if (favouriteState != null) {
                if (favouriteState.equalsIgnoreCase("add fav")) {
                    favouriteIcon.setImageResource(R.drawable.fav_unpress_icon);
                } else if (favouriteState.equalsIgnoreCase("fav")) {
                    favouriteIcon.setImageResource(R.drawable.fav_icon);
                } else {
                    favouriteIcon.setImageResource(R.drawable.fav_unpress_icon);
                }
            }
        }
    }


    public void openWikipedia() {
        try {

            // The word is appended unencoded to the article path.
            Uri webpage = Uri.parse("https://en.wikipedia.org/wiki/" + this.word);

            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            // startActivity throws ActivityNotFoundException when no app handles the view intent;
            // the catch below only prints it.
            startActivity(webIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_favourite:
                // The icon view and the current Question go to WordRepository.toggleFavourite, and
                // favouriteState here is not reread afterwards.
                WordRepository.toggleFavourite(favouriteIcon, getApplicationContext(), this.wordDic);
                break;

            case R.id.iv_search:
                try {
                    openWikipedia();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_speak:
                // The pronunciation is fetched again on each tap, while fallbackSpeech keeps the
                // word set in showWordDetails.
                speechText = WordRepository.getWordDetail(wordDic.getSerial()).getPronunciation();
                try {
                    if (!speechText.isEmpty() && speechText != null) {
                        speakText(speechText, fallbackSpeech);
                    } else {
                        speakText(fallbackSpeech, speechText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    speakText(fallbackSpeech, fallbackSpeech);
                }
                break;

            case R.id.iv_share:

                // Sharing needs the write-storage permission because the capture is saved to a
                // file before it is shared.
                if (ContextCompat.checkSelfPermission(BaseActivity.context.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    // The logo is made visible before the capture so it appears in the image, and
                    // onResume hides it again.
                    logoLayout.setVisibility(View.VISIBLE);
                    // On a successful save, the file at BitmapUtil.savedPath is wrapped with
                    // FileProvider; its authority, the package name plus ".fileprovider", must
                    // match the provider declared in the manifest.
                    if (BitmapUtil.saveBitmap(BitmapUtil.captureView(shareView), context)) {
                        BitmapUtil.shareImage(FileProvider.getUriForFile(
                                BaseActivity.context,
                                BaseActivity.context.getPackageName() + ".fileprovider",
                                new File(BitmapUtil.savedPath.toString())
                        ), BaseActivity.context);

                    } else {
                        Toast.makeText(BaseActivity.context, "Some essue", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BaseActivity.context.getApplicationContext(), BaseActivity.context.getResources().getString(R.string.permision_msg), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" URI opens this app's own page in the system settings, where
                    // the permission can be granted.
                    intent.setData(Uri.fromParts("package", BaseActivity.context.getApplicationContext().getPackageName(), null));
                    BaseActivity.context.getApplicationContext().startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_word_defination);
        // Must come before loadSuggestions, which reads the word that initViews sets.
        initViews();
        loadSuggestions();
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the engine here, while onPause only stops the current speech.
        if (tts != null) tts.shutdown();
        super.onDestroy();
    }

    /**
     * Stops the speech on every pause. tts is built only in initViews, which runs from onCreate,
     * so it is released in onDestroy and speaks again after the screen resumes.
     */
    @Override
    protected void onPause() {
        if (tts != null) {
            tts.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            // This undoes the VISIBLE set by the share action once the screen returns from the
            // share sheet; the catch covers logoLayout being null.
            logoLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }


    public void loadSuggestions() {
        String prefix;

        // Words of three or more characters use their first two as the prefix, and shorter words
        // use their first character; for example "apple" gives "ap" and "at" gives "a". charAt(0)
        // requires at least one character.
        if (this.word.length() >= 3) {
            prefix = this.word.substring(0, 2);
        } else {
            prefix = this.word.charAt(0) + "";
        }

        // The row limit comes from the string resource search_total_row, so it must hold an
        // integer or parseInt throws NumberFormatException.
        ArrayList<Suggestion> suggestions = WordRepository.getSuggestions(prefix, Integer.parseInt(getResources().getString(R.string.search_total_row)));
        // Only a null result hides the section; an empty list still shows it.
        if (suggestions != null) {
            suggestionLayout.setVisibility(View.VISIBLE);
            //Set the data and tell the RecyclerView to draw

            suggestionAdapter.setOnSuggestionClickListener(this);
            suggestionAdapter.setSuggestions(suggestions);
            suggestionList.setAdapter(suggestionAdapter);
        } else {
            suggestionLayout.setVisibility(View.GONE);
        }


    }

}
