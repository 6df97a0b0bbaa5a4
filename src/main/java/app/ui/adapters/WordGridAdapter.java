/*
 * Drives a letter-filling word game laid out in a grid. Each item shows one slot of the word
 * (given or blank), a key with one answer letter in shuffled order, and a key with a random
 * letter. setData must come first, since binding reads slots, shuffled letters and random keys by
 * position. A key press writes its letter into one of the first two registered blanks. That
 * blank's watcher stores the letter and joins all slots; checkAnswer then scores a complete word
 * on the game activity and, a second later, moves to the next question or to the result screen.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import utils.Logger;
import utils.ToastUtil;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.MyAppApp;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_GameActivity;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_QuizResultActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class WordGridAdapter extends RecyclerView.Adapter<WordGridAdapter.CharViewHolder> {

    public Context context;

    /*Interface For Callback */
    public GameCallback callback;

    /**
     * One entry per grid item: either a given letter or an empty string for a blank the player
     * fills. Its size is the item count.
     */
    public ArrayList<String> letters = new ArrayList<>();
    /**
     * Blank slot inputs in bind order. Key presses write only into the entries at index 0 and 1.
     */
    public ArrayList<EditText> editTexts = new ArrayList<>();
    public ArrayList<TextView> spellTexts = new ArrayList<>();
    public ArrayList<TextView> fakeKeyTexts = new ArrayList<>();

    /**
     * Index into editTexts of the blank the next key press fills. It is reset to 0 whenever a
     * holder is created.
     */
    int focusIndex = 0; // 0,1,0,1



    String answer = "";
    /**
     * Letters of the answer in random order, read by position as the real key of each item.
     */
    ArrayList<String> shuffled = new ArrayList<>();
    /**
     * One random lowercase letter per item, shown on the second key.
     */
    ArrayList<String> fakeKeys = new ArrayList<>();

    public init_GameActivity gameActivity;

    public WordGridAdapter(init_GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    void styleKey(int position, CharViewHolder holder) {
        // Even positions get the plain background and adapterCharColor text; odd positions get the
        // gradient background and white text. For example, items 0, 2 and 4 are plain and items 1
        // and 3 are gradient. context must already have been set by onCreateViewHolder.
        if (position % 2 == 0) {
            holder.charInput.setBackgroundResource(R.drawable.word_def_bt_round_bg);
            holder.charInput.setTextColor(context.getResources().getColor(R.color.adapterCharColor));
        } else {
            holder.charInput.setBackgroundResource(R.drawable.word_def_bt_round_bg_gradiant);
            holder.charInput.setTextColor(context.getResources().getColor(R.color.white));
        }

    }

    void bindKey(CharViewHolder holder, int position) {
        /*Style Selected Key fom List*/
        styleKey(position, holder);
        // The watcher of an earlier bind of this holder would write its old slot.
        holder.charInput.removeTextChangedListener(holder.watcher);
        Log.e("positioin", "" + position + holder);
        /*Set Text in Edittext View */
        holder.charInput.setText("" + letters.get(position));

        /*Set Text In TextView*/
        holder.keyText.setText("" + shuffled.get(position));
        holder.keyText.setCursorVisible(true);

        holder.fakeKeyText.setText("" + fakeKeys.get(position));
        holder.fakeKeyText.setCursorVisible(true);

        spellTexts.add(holder.keyText);
        fakeKeyTexts.add(holder.fakeKeyText);


        // An empty letter marks a blank slot. Only blanks are registered as tap targets, in bind
        // order, once each; a holder rebound to a given letter is no target any more.
        if (letters.get(position).equalsIgnoreCase("")) {
            // Inputs never take focus from taps, so the player fills them through the key buttons'
            // setText rather than by typing.
            holder.charInput.setFocusable(false);
            if (!editTexts.contains(holder.charInput)) editTexts.add(holder.charInput);
        } else {
            holder.charInput.setFocusable(false);
            editTexts.remove(holder.charInput);
        }


        /*Listner on EditText*/
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("Char 1 : " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes the new text into this item's slot first, so the joined string below
                // already includes it. For example, slots c, empty, t become c, a, t after a press
                // of a, and cat is checked.
                letters.set(position, s.toString());
                /*Join the letters and check once the last one is reached*/
                StringBuilder value = new StringBuilder();
                for (int ind = 0; ind < letters.size(); ind++) {
                    value.append(letters.get(ind));
                    if (ind == letters.size() - 1) {
                        checkAnswer(value.toString()); //Call Check Answer
                    }
                }
                /*Switch Focus : END*/
                focusSecond();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Added only after the setText above, so binding itself neither writes letters nor
        // triggers an answer check.
        holder.charInput.addTextChangedListener(holder.watcher);

        /* CLICK : Fack Key */
        holder.fakeKeyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fill rule as the real key below, but using this item's random letter.
                String key = fakeKeys.get(position);
                Logger.log("Press Key : " + key);
                Logger.log("Pos : Size" + editTexts.size());

                try {
                    if (focusIndex == 0) {
                        editTexts.get(focusIndex).setText("" + key);
                        focusIndex = 1;
                    } else {
                        editTexts.get(focusIndex).setText("" + key);
                        focusIndex = 0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /* CLICK : Key */
        holder.keyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = shuffled.get(position);
                Logger.log("Press Key : " + key);
                Logger.log("Pos : Size" + editTexts.size());

                try {
                    // Fills the blank at focusIndex, then toggles to the other of the first two
                    // blanks. With blanks A and B, successive presses fill A, B, A and so on. Each
                    // setText fires that blank's watcher, which records the letter and may check
                    // the answer.
                    if (focusIndex == 0) {
                        editTexts.get(focusIndex).setText("" + key);
                        focusIndex = 1;
                    } else {
                        editTexts.get(focusIndex).setText("" + key);
                        focusIndex = 0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run before binding. It installs the slots by reference, the answer, the shuffled answer
     * letters and one random key per slot; editTexts and focusIndex keep their current values.
     */
    public void setData(init_GameActivity activity, ArrayList<String> data, String answer) {
        letters.clear();
        fakeKeys.clear();
        letters = data;
        this.answer = answer;
        this.activity = activity;
        Logger.log("Answer : " + answer);
        shuffled = shuffleChars(answer);
        Random rand = new Random();
        for (int ind = 0; ind < data.size(); ind++) {

            // nextInt(26) gives 0 to 25, which added to 'a' yields a letter from a to z; for
            // example, 3 gives d.
            char fakeKey = (char) (rand.nextInt(26) + 'a');
            fakeKeys.add(String.valueOf(fakeKey));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull CharViewHolder holder, int position) {

        try {
            // Any exception from binding is printed and swallowed, leaving the holder with
            // whatever it had been given so far.
            bindKey(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @NonNull
    @Override
    public CharViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        focusIndex = 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_char_game, parent, false);
        return new CharViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    init_GameActivity activity;

    void checkAnswer(String value) {
        // Acts only on a string as long as the answer; with one letter per slot, that means every
        // blank has been filled.
        if (value.length() == answer.length()) {
            Log.w("check", " Fullfill : " + value);
            // answerState 1 marks the current question as not yet scored. Setting it to 0 makes
            // later completions of the same question show a toast instead of counting again.
            if (activity.answerState == 1) {
                activity.answerState = 0;
                activity.answeredCount += 1;

                // The comparison ignores case, so lowercase key letters still match an answer
                // written with capitals.
                if (answer.equalsIgnoreCase(value)) {
                    activity.rightCount += 1;
                    Log.w("check", " True : " + value);
                    MyAppApp.playSound(gameActivity, R.raw.correct_opt, "play", "game");

                } else {
                    activity.wrongCount += 1;
                    Log.w("check", " False : " + value);
                    MyAppApp.playSound(gameActivity, R.raw.wrong_opt, "play", "game");

                }
                // Waits one second after the sound before advancing, unless Next has moved on.
                final int answeredQuestion = activity.questionNumber;
                // A Handler built without a Looper posts to the calling thread's looper, here the
                // UI thread that ran the text watcher.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.questionNumber != answeredQuestion) {
                            return;
                        }
                        // The total comes from a string resource that must parse as an int.
                        // Reaching it opens the result screen instead of the next question.
                        if (activity.questionNumber != Integer.parseInt(context.getResources().getString(R.string.totQuestion))) {
                            activity.nextQuestion();
                        } else {
                            Intent intent = new Intent(context, init_QuizResultActivity.class);
                            // Counts are sent as strings, so the result screen must read these
                            // extras as strings.
                            intent.putExtra("rightAns", "" + activity.rightCount);
                            intent.putExtra("wrongAns", "" + activity.wrongCount);
                            intent.putExtra("skipQus", "" + activity.skipCount);
                            context.startActivity(intent);

                        }
                    }
                }, 1000);
            } else {
                ToastUtil.show(context, "Attend Next Word");
            }
        } else {
            Log.w("check", " unFullfill : " + value);
        }

    }

    public void setCallback(GameCallback callback) {
        this.callback = callback;
    }

    public static class CharViewHolder extends RecyclerView.ViewHolder {
        public EditText charInput;
        public TextView keyText;
        public TextView fakeKeyText;
        public RelativeLayout keyLayout;
        public RelativeLayout fakeKeyLayout;
        /**
         * The watcher attached by this holder's latest bind, kept so the next bind can detach it.
         */
        TextWatcher watcher;

        public CharViewHolder(@NonNull View view) {
            super(view);
            charInput = view.findViewById(R.id.ed_char);
            keyText = view.findViewById(R.id.tv_key);
            fakeKeyText = view.findViewById(R.id.tv_key_fack);
            keyLayout = view.findViewById(R.id.rl_key);
            fakeKeyLayout = view.findViewById(R.id.rl_key_fack);
        }
    }

    /**
     * Splitting on the empty pattern breaks the word into single-character strings, which
     * Collections.shuffle then reorders in place.
     */
    ArrayList<String> shuffleChars(String word) {
        ArrayList<String> chars = new ArrayList<>();
        String[] array = word.split("");
        for (int ind = 0; ind < array.length; ind++) {
            chars.add(array[ind]);
        }

        Collections.shuffle(chars);


        return chars;
    }

    void focusSecond() {
        // Acts only when exactly two blanks are registered, moving focus to the second one after
        // any slot's text changes.
        if (editTexts.size() == 2) {
            editTexts.get(1).requestFocus();
        }

    }

    public interface GameCallback {

    }
}
