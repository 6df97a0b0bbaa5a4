/*
 * Conversation translator screen. Typed or spoken text is sent to a Google translate call, which
 * falls back to a Yandex call on an error status or a failure, and each result is added to the
 * chat list as an original row followed by a translated row. Tapping a row speaks its text with
 * TextToSpeech in that row's language. The send paths set lastInput and isForward before calling
 * sendText, and the asynchronous callback later reads both in addChatPair. Language codes live in
 * static LanguageSelection fields that the spinners and the swap button rewrite. onCreate must
 * inflate the layout before setupViews looks up views, and onInit installs the listener that hides
 * the speaking dialog.
 */
package com.eltefen.translate.englishtogujarati.init_translate;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ads2.AdsHelper;
import model.YandexResponse;
import utils.Logger;
import utils.PrefsHelper;
import utils.ToastUtil;
import defaults.DefaultLanguages;
import config.LanguageSelection;
import base.BaseActivity;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_MainHomeActivity;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public class init_ConversationActivity extends BaseActivity implements TextToSpeech.OnInitListener
{

    public static final String TAG = init_ConversationActivity.class.getName();
    /**
     * Replaced by PrefsHelper.languageNames in loadLanguages. This one list backs both spinners,
     * so a spinner position is an index into it.
     */
    ArrayList<String> languageNames = new ArrayList<String>();
    ImageView backButton;
    private Spinner fromSpinner;
    private Spinner toSpinner;
    private ListView chatList;
    private EditText inputField;
    private ImageView emptyView;
    private TextToSpeech tts;
    private Dialog ttsDialog;
    private ChatAdapter chatAdapter;
    /**
     * Text of the most recent request. addChatPair reads it when a response arrives, not when the
     * request was sent.
     */
    private String lastInput;
    /**
     * True translates fromCode to toCode and false the reverse. addChatPair also passes it as
     * isLeft, so forward pairs use the left layouts.
     */
    private boolean isForward;
    /**
     * Reused for every speak call. It only carries the utterance ID, and the progress listener
     * needs that ID to fire for the utterance.
     */
    HashMap<String, String> ttsParams = new HashMap<>();

    /**
     * @category Setup Various views
     */
    private void setupViews()
    {

        AdsHelper.showNativeBanner(init_ConversationActivity.this, findViewById(R.id.nativeBannerAdsTrans));

        // Set true here and cleared in onDestroy.
        isRunning = true;
        ImageView imageSwap = findViewById(R.id.image_swap);
        // Exchanges both the static codes and the spinner positions. Example: from at position 0
        // and to at 5 become from 5 and to 0.
        imageSwap.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String tmp = LanguageSelection.fromCode;
                LanguageSelection.fromCode = LanguageSelection.toCode;
                LanguageSelection.toCode = tmp;
                int fromPos = fromSpinner.getSelectedItemPosition();
                int toPos = toSpinner.getSelectedItemPosition();
                fromSpinner.setSelection(toPos);
                toSpinner.setSelection(fromPos);
            }
        });
        backButton = findViewById(R.id.iv_back_icon);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        fromSpinner = findViewById(R.id.spinner_language_from);
        toSpinner = findViewById(R.id.spinner_language_to);
        ImageView imageMicFrom = findViewById(R.id.image_mic_from);
        TextView emptyViewConnection = findViewById(R.id.empty_view_not_connected);
        chatList = findViewById(R.id.list_chat_view);
        emptyView = findViewById(R.id.empty_view);
        // The resource id only goes to the superclass. getView inflates its own layouts.
        chatAdapter = new ChatAdapter(getApplicationContext(), R.layout.trans_chat_left);
        inputField = findViewById(R.id.text_keyboard_input);
        inputField.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                inputField.requestFocus();
            }
        });
        // speakOut shows this dialog before speaking, and the utterance listener hides it.
        ttsDialog = new Dialog(this);
        ttsDialog.setContentView(R.layout.dialog_processing_tts);
        ttsDialog.setTitle(getString(R.string.process_tts));
        TextView title = ttsDialog.findViewById(android.R.id.title);
        // Initialisation finishes asynchronously and reports through onInit on this activity.
        tts = new TextToSpeech(this, this);
        // Offline, only the not-connected message is shown. No adapter, spinner data or input
        // listeners are attached in this branch.
        if (!isNetworkAvailable())
        {
            showNoInternet(this);
            emptyViewConnection.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyViewConnection.setVisibility(View.GONE);
            chatList.setAdapter(chatAdapter);
            try
            {
                // If loading throws, for example because the name list is too short for a default
                // index, the trace is printed and setup continues.
                loadLanguages();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            // Launches the recognizer in the source language with request code 1, which
            // onActivityResult treats as a forward translation.
            imageMicFrom.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, LanguageSelection.fromCode);

                    voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
                    try
                    {
                        // ActivityNotFoundException means no speech recognizer handles the intent,
                        // which is reported as an unsupported language.
                        startActivityForResult(voiceIntent, 1);
                    }
                    catch (ActivityNotFoundException a)
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.language_not_supported), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            final ImageView imageSend = findViewById(R.id.image_send);
            inputField.setText("");
            inputField.requestFocus();
            final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
            imageSend.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Empty input is refused here. Whitespace-only input passes this check and
                    // also the isEmpty check in sendText, so it is translated.
                    if (!inputField.getText().toString().equalsIgnoreCase(""))
                    {
                        inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                        // Both fields are set before sendText because the response callback reads
                        // them.
                        lastInput = inputField.getText().toString();
                        isForward = true;
                        sendText(lastInput);
                    }
                    else
                    {
                        Toast.makeText(init_ConversationActivity.this, "Enter text", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // The display name keys PrefsHelper.languageCodes, and element 0 of the mapped
                    // array is the code used for translation, recognition and speech.
                    LanguageSelection.fromCode = PrefsHelper.languageCodes.get(fromSpinner.getSelectedItem())[0];

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                    Toast.makeText(getApplicationContext(), "No option selected", Toast.LENGTH_SHORT).show();
                }
            });

            toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // Same lookup as the source spinner, keyed by the selected name.
                    LanguageSelection.toCode = PrefsHelper.languageCodes.get(toSpinner.getSelectedItem())[0];
                    Log.e("sbgsbg", "" + DefaultLanguages.languages.get(position));
                    Log.e("sbgsbg", "position : " + position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                    Toast.makeText(getApplicationContext(), "No option selected", Toast.LENGTH_SHORT).show();
                }
            });
            // Transcript mode and the observer below both keep the newest row in view.
            chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            chatList.setAdapter(chatAdapter);
            // ArrayAdapter notifies observers on each add by default, so after the first pair the
            // selection moves to index 0 and then to index 1.
            chatAdapter.registerDataSetObserver(new DataSetObserver()
            {
                @Override
                public void onChanged()
                {
                    super.onChanged();
                    chatList.setSelection(chatAdapter.getCount() - 1);
                }
            });

            chatList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Speaks the row in its own language code, so the original and the translation
                    // are voiced in different languages.
                    ChatMessage message = chatAdapter.getItem(position);
                    if (message != null)
                        speakOut(message.getText(), message.getLanguageCode());

                }

            });
        }
        // Runs in both branches. With no rows, the placeholder image is shown.
        updateEmptyView();
    }

    /**
     * @param text
     * @return true if conversation was added successfully
     * @category Add a new [original,translated] conversation on screen
     */
    private boolean addChatPair(String text)
    {
        // Direction mirrors sendText. Both rows take isForward as their side; the original gets
        // fromCode and the translation gets toCode. It always returns true.
        String fromCode, toCode;

        Log.e(TAG, "New chat ---------> " + lastInput + " " + text);
        if (isForward)
        {
            fromCode = LanguageSelection.fromCode;
            toCode = LanguageSelection.toCode;
        }
        else
        {
            fromCode = LanguageSelection.toCode;
            toCode = LanguageSelection.fromCode;
        }
        // The original row is added before the translation so that it appears above it.
        chatAdapter.add(new ChatMessage(isForward, false, lastInput, fromCode));
        chatAdapter.add(new ChatMessage(isForward, true, text, toCode));
        updateEmptyView();
        return true;
    }

    /**
     * @param text
     * @param language
     * @category Function to speak the clicked text
     */
    private void speakOut(String text, String language)
    {
        // The result decides the branch. Missing data opens the installer, an unsupported language
        // shows a toast, and any other result speaks.
        int result = tts.setLanguage(new Locale(language));
        Log.e("Inside", "speakOut " + language + " " + result);

        if (result == TextToSpeech.LANG_MISSING_DATA)
        {
            Toast.makeText(getApplicationContext(), getString(R.string.language_pack_missing), Toast.LENGTH_SHORT).show();
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }
        else if (result == TextToSpeech.LANG_NOT_SUPPORTED)
        {
            Toast.makeText(getApplicationContext(), getString(R.string.language_not_supported), Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The listener hides this dialog when speech starts or fails.
            ttsDialog.show();
            ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
            // QUEUE_FLUSH drops any utterance still playing, so tapping another row interrupts the
            // current one.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, ttsParams);
        }
    }   /**
     * @param unFormattedTranslation Parse the json response of the translated text
     * @return Translated text
     */
    String parseTranslation(String unFormattedTranslation)
    {
        // Stays empty if parsing throws, and the caller still adds the empty string as the
        // translated row.
        String formattedTranslation = "";
        try
        {
            JSONArray root = new JSONArray(unFormattedTranslation);
            Log.e("res", "json0" + root);

            // Joins element [0][i][0] of each segment of the response, one per sentence. For example
            // [[["hola. ","hello. "],["mundo","world"]],...] yields "hola. mundo".
            JSONArray sentences = root.getJSONArray(0);
            Log.e("res", "json1" + sentences);

            JSONArray firstSentence = sentences.getJSONArray(0);
            Log.e("res", "json2" + sentences.get(0).toString());

            // Segment 0 starts the result and the loop appends segments 1 onward.
            String translation = firstSentence.get(0).toString();
            for (int index = 1; index < sentences.length(); index++)
            {
                translation += sentences.getJSONArray(index).get(0).toString();
            }
            formattedTranslation = translation;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return formattedTranslation;
    }

    /**
     * @return true or false based on internet connection
     * @category check the network availability
     */
    public boolean isNetworkAvailable()
    {
        // True only when an active network exists and reports both available and connected. Any
        // exception is logged and returns false.
        boolean flag_connection = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
            {
                flag_connection = true;
            }
        }
        catch (Exception exception)
        {
            Log.e(TAG, exception.getMessage());
        }
        return flag_connection;
    }


    /**
     * @category update empty view visibility
     */
    public void updateEmptyView()
    {
        // The placeholder is shown only while the chat list has no rows.
        if (chatAdapter.getCount() > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
    }

    void loadLanguages()
    {
        // The default indexes must be valid positions in this list, or get throws before the
        // spinners are filled.
        languageNames = PrefsHelper.languageNames;
        chatAdapter.setLanguages(languageNames.get(DefaultLanguages.fromIndex), languageNames.get(DefaultLanguages.toIndex));
        Log.w("lan_size", languageNames.size() + "");
        Log.w("lan_size", languageNames.get(0) + "");
        // One adapter serves both spinners, so the same position means the same language in either
        // spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languageNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        fromSpinner.setSelection(DefaultLanguages.fromIndex);
        toSpinner.setSelection(DefaultLanguages.toIndex);
    }

    /**
     * The Google call is the first attempt. Any failure shows a toast and retries the same pair
     * through translateYandex with the original text, newlines included.
     */
    void translateGoogle(String fromCode, String toCode, String text)
    {
        // Newlines become spaces before the request. For example, "good\nmorning" is sent as "good
        // morning".
        String inputText = text.replace("\n", " ");

        ApiService.google().translate(fromCode, toCode, inputText).enqueue(new Callback<JsonElement>()
        {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response)
            {
                // An error status is a failure too. Otherwise the parsed text is added as a pair and
                // the input is cleared.
                if (!response.isSuccessful())
                {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The body's JSON text goes to parseTranslation, and on success the input field is
                // cleared.
                addChatPair(parseTranslation(response.body().toString()));
                inputField.setText("");
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable)
            {
                ToastUtil.show(getApplicationContext(), "Check Internet ...");
                translateYandex(fromCode, toCode, text);
            }
        });

    }

    /**
     * Picks the direction from isForward. Example: with fromCode "en" and toCode "fr", isForward
     * false sends fr to en.
     */
    void sendText(String text)
    {
        if (text.isEmpty())
        {
            ToastUtil.show(getApplicationContext(), "Enter Text ...");
        }
        else
        {
            String fromCode, toCode;

            if (isForward)
            {
                fromCode = LanguageSelection.fromCode;
                toCode = LanguageSelection.toCode;
            }
            else
            {
                fromCode = LanguageSelection.toCode;
                toCode = LanguageSelection.fromCode;
            }
            translateGoogle(fromCode, toCode, text);
        }
    }

    void translateYandex(String fromCode, String toCode, String text)
    {
        // The pair is written as source-target, for example "en-fr". The key comes from
        // LanguageSelection.yandexKey.
        String languagePair = fromCode + "-" + toCode;
        ApiService.yandex().translate(LanguageSelection.yandexKey, languagePair, text).enqueue(new Callback<YandexResponse>()
        {
            @Override
            public void onResponse(Call<YandexResponse> call, Response<YandexResponse> response)
            {
                if (!response.isSuccessful())
                {
                    onFailure(call, new HttpException(response));
                    return;
                }
                YandexResponse yr = response.body();
                // Every square bracket is removed from the string form, so "[bonjour]" becomes
                // "bonjour".
                String translated = yr.getText().toString().replace("[", "").replace("]", "");
                Logger.log("Yandex Key : " + translated);
                addChatPair(translated);
                inputField.setText("");

            }

            @Override
            public void onFailure(Call<YandexResponse> call, Throwable t)
            {
                // This is the last fallback. Failure only shows a toast and leaves the input text
                // in place.
                ToastUtil.show(getApplicationContext(), "Check Internet ...");
            }
        });

    }
    /**
     * Code 1 translates forward and code 2 in reverse. Other codes, and canceled or empty results,
     * do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1:
                if (resultCode == Activity.RESULT_OK && null != data)
                {
                    // Lists every recognizer match in a dialog. Picking one sets lastInput and the
                    // direction, closes the dialog and translates.
                    final Dialog matchesDialog = new Dialog(this);
                    matchesDialog.setContentView(R.layout.dialog_matches_frag);
                    matchesDialog.setTitle(getString(R.string.select_matching_text));
                    ListView speechList = matchesDialog.findViewById(R.id.list);
                    final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, matches));

                    speechList.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            lastInput = matches.get(position);
                            isForward = true;
                            matchesDialog.dismiss();
                            sendText(lastInput);
                        }
                    });
                    matchesDialog.show();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK && null != data)
                {
                    final Dialog matchesDialog = new Dialog(this);
                    matchesDialog.setContentView(R.layout.dialog_matches_frag);
                    matchesDialog.setTitle(getString(R.string.select_matching_text));
                    ListView speechList = matchesDialog.findViewById(R.id.list);
                    final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, matches));

                    speechList.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            lastInput = matches.get(position);
                            isForward = false;
                            matchesDialog.dismiss();
                            sendText(lastInput);
                        }
                    });
                    matchesDialog.show();
                }
                break;
        }
    }
    /**
     * Goes to the home activity through openActivity instead of calling the default back handling.
     */
    @Override
    public void onBackPressed()
    {
        openActivity(init_MainHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the content view. setupViews must run after
        // setContentView because it looks up views in that layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.trans_convertion);
        setupViews();
    }

    @Override
    public void onDestroy()
    {
        // Stopping and shutting down releases the speech engine. The dialog is dismissed so its
        // window is not kept past the activity.
        if (tts != null)
        {
            tts.stop();
            tts.shutdown();
        }
        isRunning = false;
        ttsDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onInit(int status)
    {
        Log.e("Inside----->", "onInit");
        // On success the engine defaults to English and the progress listener is attached. On
        // failure neither happens.
        if (status == TextToSpeech.SUCCESS)
        {
            int result = tts.setLanguage(new Locale("en"));
            if (result == TextToSpeech.LANG_MISSING_DATA)
            {
                Toast.makeText(getApplicationContext(), getString(R.string.language_pack_missing), Toast.LENGTH_SHORT).show();
            }
            else if (result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Toast.makeText(getApplicationContext(), getString(R.string.language_not_supported), Toast.LENGTH_SHORT).show();
            }
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener()
            {
                @Override
                public void onStart(String utteranceId)
                {
                    Log.e("Inside", "OnStart");
                    // The engine calls back on its own thread.
                    runOnUiThread(() -> ttsDialog.hide());
                }

                @Override
                public void onError(String utteranceId)
                {
                    runOnUiThread(() -> ttsDialog.hide());
                }

                // Nothing is needed when speech ends, because the dialog was already hidden when
                // it started.
                @Override
                public void onDone(String utteranceId)
                {
                }
            });

        }
        else
            Log.e(TAG, "TTS Initilization Failed");
    }

    @Override
    protected void onPause()
    {
        // Speech stops when the screen leaves the foreground, but the engine is kept for later
        // taps.
        if (tts != null)
        {
            tts.stop();
        }
        super.onPause();
    }

    /**
     * Written on the main thread. Volatile makes the latest value visible to reads from any other
     * thread.
     */
    volatile boolean isRunning;
}
