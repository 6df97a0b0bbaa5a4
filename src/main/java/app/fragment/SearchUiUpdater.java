/*
 * Runs on the UI thread after the typing delay and switches the search screen between its two
 * states, reading the Editable's text at that moment. Non-empty text runs searchWords, sets the
 * title from serch_title_history in white, tints the title background with a fixed colour and
 * shows wordList in place of historyList. Empty text reloads history, sets the
 * serch_title_suggestion title with the searchTxtColor and searchConTxtColor colours, and shows
 * historyList in place of wordList. Every view and resource is reached through the task's watcher
 * back to the fragment.
 */
package app.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.eltefen.translate.englishtogujarati.R;

class SearchUiUpdater implements Runnable {

    final SearchDelayTask delayTask;

    SearchUiUpdater(SearchDelayTask delayTask) {
        this.delayTask = delayTask;
    }

    @Override
    public void run() {
        // For example, typing "a" takes this branch, and deleting back to "" takes the else
        // branch.
        if (delayTask.text.toString().length() > 0) {
             if (!delayTask.text.toString().isEmpty()) {
                 delayTask.watcher.searchFragment.searchWords(delayTask.text.toString());
               }
            delayTask.watcher.searchFragment.titleView.setText(delayTask.watcher.searchFragment.getResources().getString(R.string.serch_title_history));
            delayTask.watcher.searchFragment.titleView.setTextColor(delayTask.watcher.searchFragment.getResources().getColor(R.color.white));
            delayTask.watcher.searchFragment.titleBackground.getBackground().setColorFilter(Color.parseColor("#FF8302"), PorterDuff.Mode.SRC_ATOP);
            delayTask.watcher.searchFragment.wordList.setVisibility(View.VISIBLE);
            delayTask.watcher.searchFragment.historyList.setVisibility(View.GONE);
        } else {
            delayTask.watcher.searchFragment.loadHistory();
            delayTask.watcher.searchFragment.titleView.setText(delayTask.watcher.searchFragment.getResources().getString(R.string.serch_title_suggestion));
            delayTask.watcher.searchFragment.titleView.setTextColor(delayTask.watcher.searchFragment.getResources().getColor(R.color.searchTxtColor));
            delayTask.watcher.searchFragment.titleBackground.getBackground().setColorFilter(delayTask.watcher.searchFragment.getResources().getColor(R.color.searchConTxtColor), PorterDuff.Mode.SRC_ATOP);
            delayTask.watcher.searchFragment.historyList.setVisibility(View.VISIBLE);
            delayTask.watcher.searchFragment.wordList.setVisibility(View.GONE);
        }
    }
}
