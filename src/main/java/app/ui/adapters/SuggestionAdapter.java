/*
 * RecyclerView adapter that shows each Suggestion's word and pronunciation. A tap is reported as a
 * Question carrying the suggestion's word and the suggestion's own stored position, not the row
 * index. setSuggestions swaps in the caller's list by reference. A listener must be registered
 * before any row is tapped.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.translate.englishtogujarati.R;

import java.util.ArrayList;

import model.Question;
import model.Suggestion;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

    public Context context;
    public ArrayList<Suggestion> suggestions = new ArrayList<>();


    public void setSuggestions(ArrayList<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }


    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView suggestionText;
        public TextView pronounceText;
        RelativeLayout clickArea;

        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestionText = itemView.findViewById(R.id.tv_suggetion);
            pronounceText = itemView.findViewById(R.id.tv_pronounce);
            clickArea = itemView.findViewById(R.id.rl_click);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        // Concatenating with an empty string shows a null word as the text null.
        holder.suggestionText.setText("" + suggestions.get(position).getWord());
        // Only a selected TextView runs a marquee, so this lets a marquee ellipsize setting scroll
        // if the layout uses one.
        holder.suggestionText.setSelected(true);

        holder.pronounceText.setText("" + suggestions.get(position).getPronunciation());
        holder.pronounceText.setSelected(true);

        // The click area, not the text, takes the tap. The position used is the one captured at
        // bind time.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Question question = new Question();
                question.setWord(suggestions.get(position).getWord());
                question.setPosition(suggestions.get(position).getPosition());
                listener.onSuggestionClick(question);

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Delegating to the default gives every row the same view type, so holders are recycled
        // freely between rows.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is refreshed from the parent each time a holder is created.
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
        return new SuggestionViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return suggestions.size();
    }


    public interface OnSuggestionClickListener {
        void onSuggestionClick(Question question);
    }

    public OnSuggestionClickListener listener;

    public void setOnSuggestionClickListener(OnSuggestionClickListener listener) {
        this.listener = listener;
    }

}
