/*
 * Debounces typing in the search box: each change cancels the fragment's current timer, and after
 * the edit is applied a new timer runs a SearchDelayTask 100 ms later. Edits closer than 100 ms
 * apart cancel the earlier tasks, so a burst of typing ends in a single update.
 */
package app.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Timer;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment searchFragment;

    SearchTextWatcher(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (searchFragment.timer != null) {
            searchFragment.timer.cancel();
        }
    }

    @Override
    public void afterTextChanged(Editable text) {

        // Hides the empty-history view at once; if the box is empty, the delayed update restores
        // it through loadHistory.
        searchFragment.emptyView.setVisibility(View.GONE);
        // Delay the UI update briefly; a further edit cancels the pending timer
        searchFragment.timer = new Timer();
        searchFragment.timer.schedule(new SearchDelayTask(this, text), 100);
    }


}
