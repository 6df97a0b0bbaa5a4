/*
 * Hosts the dictionary search screen: a text box, a language toggle button, and two RecyclerViews
 * that take turns showing matching words or saved history. Typing goes through SearchTextWatcher,
 * which restarts the shared timer field so that SearchDelayTask and then SearchUiUpdater call
 * searchWords or loadHistory on the UI thread once edits pause. One HistoryAdapter instance serves
 * both lists; each call to searchWords or loadHistory replaces its data, tagged "search" or
 * "history", and reattaches it to the matching list. The preference under PrefsHelper.languageKey
 * picks English or Gujarati lookups, and the toggle button flips it.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import utils.PrefsHelper;

import app.backpress.BackPressListener;
import model.Question;
import app.ui.adapters.HistoryAdapter;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_MainHomeActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_WordDefinationActivity;

import java.util.HashMap;
import java.util.Timer;

public class SearchFragment extends BaseFragment implements HistoryAdapter.OnHistoryClickListener, BackPressListener {

    String TAG = "SearchFragment";
    RecyclerView wordList;
    RecyclerView historyList;
    HistoryAdapter adapter;
    EditText searchBox;
    Button changeLangButton;
    TextView titleView;
    LinearLayout emptyView;
    /**
     * Replaced on every edit by SearchTextWatcher and cancelled there and in onDestroy, so a
     * pending delayed update is dropped when newer text arrives.
     */
    Timer timer;
    /**
     * Holds the last map returned by the repository; searchWords and loadHistory reassign it
     * rather than refill it.
     */
    HashMap<String, String> results = new HashMap<>();
    LinearLayout titleBackground;

    private View initViews(View view) {

        ((init_MainHomeActivity) getLifecycleActivity()).mainFragment = SearchFragment.this;

        emptyView = view.findViewById(R.id.ll_emty_view);
        titleBackground = view.findViewById(R.id.ll_title_bg);
        wordList = view.findViewById(R.id.rv_words);
        searchBox = view.findViewById(R.id.et_dic_word);
        changeLangButton = view.findViewById(R.id.iv_change);
        // The button shows "EN" for English, and otherwise the stored language code as it is.
        if (PrefsHelper.getString(PrefsHelper.languageKey).equalsIgnoreCase("EN")) {
            changeLangButton.setText("EN");
        } else {
            changeLangButton.setText(PrefsHelper.getString(PrefsHelper.languageKey));
            Log.e("0", "0...." + PrefsHelper.getString(PrefsHelper.languageKey));
        }

        changeLangButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                // With English active, the switch to "gu" happens only if the activity reports the
                // keyboard as enabled; otherwise the system input-method settings open and the
                // preference stays unchanged.
                if (PrefsHelper.getString(PrefsHelper.languageKey).equalsIgnoreCase("EN")) {

                    if (init_MainHomeActivity.keyboardEnabled) {
                        PrefsHelper.putString(PrefsHelper.languageKey, "gu");
                        changeLangButton.setText(PrefsHelper.getString(PrefsHelper.languageKey));

                        // An English keyboard subtype (en_GB or en_US) gets focus and the soft
                        // keyboard; any other locale, including the empty string from
                        // getCurrentLocale, opens the input method picker.
                        if (getCurrentLocale().equalsIgnoreCase("en_GB") || getCurrentLocale().equalsIgnoreCase("en_US")) {

                            searchBox.requestFocus();
                            showKeyboard(getLifecycleActivity());

                        } else {

                            InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
                            imm.showInputMethodPicker();
                        }


                    } else {
                        getLifecycleActivity().startActivityForResult(
                                new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS),
                                0);
                    }


                } else {

                    // Switching back always stores "EN"; an English keyboard subtype then gets the
                    // picker, and any other subtype gets focus and the soft keyboard.
                    if (getCurrentLocale().equalsIgnoreCase("en_GB") || getCurrentLocale().equalsIgnoreCase("en_US")) {

                        PrefsHelper.putString(PrefsHelper.languageKey, "EN");
                        changeLangButton.setText(PrefsHelper.getString(PrefsHelper.languageKey));

                        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
                        imm.showInputMethodPicker();

                    } else {

                        PrefsHelper.putString(PrefsHelper.languageKey, "EN");
                        changeLangButton.setText(PrefsHelper.getString(PrefsHelper.languageKey));

                        searchBox.requestFocus();
                        showKeyboard(getLifecycleActivity());
                    }
                }
            }
        });

        titleView = view.findViewById(R.id.tv_title);
        adapter = new HistoryAdapter();
        adapter.setOnHistoryClickListener(this);
        historyList = view.findViewById(R.id.rv_history);
        timer = new Timer();
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBox.requestFocus();
            }
        });
        // Added after the adapter and timer exist, because the watcher's delayed update reaches
        // both through this fragment.
        searchBox.addTextChangedListener(new SearchTextWatcher(this));
        // Fills the history list right away, so the screen has content before any typing.
        loadHistory();
        return view;
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view, view is null and
     * the resulting NullPointerException is caught and printed.
     */
    public static void hideKeyboard(Activity context) {
        View view = context.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        try {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHistoryClick(Question question) {
        // Opens the definition screen with the clicked Question as the "wordDic" extra.
        Intent intent = new Intent(getLifecycleActivity(), init_WordDefinationActivity.class);
        intent.putExtra("wordDic", question);
        startIntentWithPermissions(intent);
    }

    /**
     * Returns the locale string of the active input method subtype, for example "en_US", which the
     * toggle compares with en_GB and en_US.
     */
    String getCurrentLocale() {
        String locale;
        InputMethodManager imm =
                (InputMethodManager)getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodSubtype ims = imm.getCurrentInputMethodSubtype();
        // A keyboard that reports no subtype has no locale.
        locale = ims == null ? "" : ims.getLocale();
        return locale;

    }

    /**
     * Runs an English or Gujarati lookup according to the stored language, capped at the row count
     * parsed from the search_total_row string (a non-numeric value throws NumberFormatException),
     * then shows the results in wordList through the shared adapter.
     */
    void searchWords(String searchKeyword) {
        results.clear();
        if (PrefsHelper.getString(PrefsHelper.languageKey).equalsIgnoreCase("EN")) {
            results = wordRepository.searchEnglish(searchKeyword, Integer.parseInt(getResources().getString(R.string.search_total_row)));
        } else {
            results = wordRepository.searchGujarati(searchKeyword, Integer.parseInt(getResources().getString(R.string.search_total_row)));
        }
        adapter.setData(results, "search");
        wordList.setAdapter(adapter);
    }

    /**
     * Reloads history from the repository, shows emptyView only when there are no entries, and
     * attaches the shared adapter to historyList in history mode.
     */
    void loadHistory() {
        results.clear();
        results = wordRepository.getHistory();

        if (results.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.setData(results, "history");
        historyList.setAdapter(adapter);
    }

    void showKeyboard(Activity activity) {
        // Shows the keyboard for the currently focused view, which is why callers focus searchBox
        // first.
        View view = activity.getCurrentFocus();

        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean onBackPressed() {
        hideKeyboard(getLifecycleActivity());
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        return initViews(view);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending delayed update when the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the box also fires the watcher, whose delayed update reloads history; the
        // direct loadHistory call refreshes the list without waiting for it.
        searchBox.setText("");
        loadHistory();
    }
}
