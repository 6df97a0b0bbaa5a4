/*
 * Timer task that, when it fires on the timer's background thread, posts a SearchUiUpdater to the
 * fragment's activity UI thread, carrying the watcher and the edited text.
 */
package app.fragment;

import android.text.Editable;

import java.util.TimerTask;

class SearchDelayTask extends TimerTask {

    final SearchTextWatcher watcher;
    final Editable text;

    SearchDelayTask(SearchTextWatcher textWatcher, Editable text) {
        watcher = textWatcher;
        this.text = text;
    }

    @Override
    public void run() {
        watcher.searchFragment.getLifecycleActivity().runOnUiThread(new SearchUiUpdater(this));
    }
}
