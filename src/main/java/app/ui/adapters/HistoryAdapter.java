/*
 * Lists the values of a string map as rows, in the reverse of the map's key iteration order, with
 * a history or search icon chosen by a mode string. A row click parses that row's key as an int
 * and sends it, together with the word, in a Question to the registered listener. setData swaps in
 * the caller's map by reference, together with the mode.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.translate.englishtogujarati.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import model.Question;

import utils.Logger;

import config.LanguageSelection;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {


    public HashMap<String, String> historyMap = new HashMap<>();

    /*Keys of the map in reversed iteration order*/
    ArrayList<String> reversedKeys() {
        ArrayList<String> reverse = new ArrayList<>();
        for (String key : historyMap.keySet()) {
            reverse.add(key);
        }
        Collections.reverse(reverse);
        return reverse;
    }

    public int getDefaultPosition() {

        // Keys are looked up as the strings 0, 1, 2 up to size minus one. For example, with 0
        // mapped to English, 1 mapped to Hindi and a default of hindi, the result is 1; with no
        // match it is 0.
        for (int index = 0; index < historyMap.size(); index++) {
            String value = historyMap.get(String.valueOf(index));
            if (LanguageSelection.defaultLanguage.equalsIgnoreCase(value)) {
                /*GET THE POSITION OF DEFAULT*/
                Logger.log("Defalut Pos : " + index);
                return index;

            }
        }
        return 0;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView wordText;
        public ImageView iconView;
        public FrameLayout container;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            wordText = itemView.findViewById(R.id.tv_word);
            iconView = itemView.findViewById(R.id.iv_view);
            container = itemView.findViewById(R.id.nativeBannerAds1);
        }
    }

    String mode = "";

    public void setData(HashMap<String, String> data, String mode) {
        this.historyMap = data;
        this.mode = mode;

    }


    @Override
    public int getItemViewType(int position) {

        // Every position is its own view type, so a recycled holder is only reused for the
        // position it was built for.
        return position;

    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_word, parent, false);
        return new HistoryViewHolder(itemView);


    }


    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {

        // Any mode other than history, compared ignoring case, gets the search icon and
        // background.
        if (mode.equalsIgnoreCase("history")) {
            holder.iconView.setImageResource(R.drawable.icon_history);
            holder.iconView.setBackgroundResource(R.drawable.bt_bg_history_adapter);
        } else {
            holder.iconView.setImageResource(R.drawable.icon_search_indicator);
            holder.iconView.setBackgroundResource(R.drawable.bt_bg_search_adapter);
        }
        // The key list is rebuilt on each call. String concatenation shows a null value as the
        // text null.
        holder.wordText.setText("" + historyMap.get(reversedKeys().get(position)));
        /*for select*/
        getDefaultPosition();
        holder.wordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Question question = new Question();
                question.setWord(historyMap.get(reversedKeys().get(position)));
                // The key must be a decimal string, or parseInt throws. The listener must be set
                // before the first click.
                question.setPosition(Integer.parseInt(reversedKeys().get(position)));
                listener.onHistoryClick(question);

            }
        });

    }

    public interface OnHistoryClickListener {
        void onHistoryClick(Question question);
    }

    public OnHistoryClickListener listener;

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return historyMap.size();
    }
}
