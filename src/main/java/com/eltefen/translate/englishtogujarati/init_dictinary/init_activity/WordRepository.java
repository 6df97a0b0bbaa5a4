/*
 * SQLite helper for dictionary.db, whose words, history and favourites tables are created on first
 * open by running each statement of the asset dictionary.sql. Instances only serve to open the
 * database. Every query is a static method that goes through db(), which reopens the database from
 * the stored application context when needed. query binds all arguments as strings, and text and
 * map read either one value or an ordered two-column map. For the quiz, randomQuestion must run
 * before randomOptions, because the options leave out the id it stores.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ImageView;

import com.eltefen.translate.englishtogujarati.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Scanner;

import model.Question;
import model.Suggestion;
import model.WordDetail;

/**
 * The dictionary database: words with their Gujarati translation, the search history and the
 * favourites. It is built on first open from the plain-SQL asset dictionary.sql. All queries are
 * static and share one database, opened lazily from the application context of the last instance.
 * Maps returned for lists are keyed by word id (as text) and keep the query's order.
 */
public class WordRepository extends SQLiteOpenHelper {

    /**
     * Set by the constructor and used by onCreate and db(); db() cannot open anything until some
     * instance has been built.
     */
    static Context appContext;
    /**
     * The single open handle that all static queries share. It is null until start runs, and again
     * after the application context changes.
     */
    static SQLiteDatabase database;
    /** Id of the last quiz question, left out of the quiz options. */
    static int questionId;

    public WordRepository(Context context) {
        // Version 1 with an empty onUpgrade, so the schema from dictionary.sql is only built when
        // the database file does not exist yet.
        super(context.getApplicationContext(), "dictionary.db", null, 1);
        // A new application (as in tests) has its own database file.
        if (appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            database = null;
        }
    }

    /** Opens the database if it is not open yet. */
    public void start() {
        if (database == null) {
            database = getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs inside getWritableDatabase when the file is missing, and by then the
        // constructor has already set appContext.
        try (InputStream in = appContext.getAssets().open("dictionary.sql")) {
            // The \A delimiter matches only at the start of the input, so next returns the whole
            // asset as one string.
            String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Statements are split at a semicolon followed by optional whitespace and a newline. A
            // semicolon in the middle of a line, such as one inside a quoted example sentence,
            // stays in its statement. Blank pieces, such as the tail after the last statement, are
            // skipped.
            for (String statement : sql.split(";\\s*\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so the failure is rethrown unchecked and the open
            // fails with it.
            throw new IllegalStateException("dictionary.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Lazily reopens the database through a temporary instance built from appContext. This covers
     * calls that arrive before any screen started the repository, and calls after a reset.
     */
    static SQLiteDatabase db() {
        if (database == null) {
            new WordRepository(appContext).start();
        }
        return database;
    }

    static Cursor query(String sql, Object... args) {
        // rawQuery only accepts String arguments, so each value goes through String.valueOf; for
        // example, the int id 42 is bound as "42".
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        return db().rawQuery(sql, values);
    }

    static void execute(String sql, Object... args) {
        // Unlike query, execSQL takes the arguments as objects and binds them as they are.
        db().execSQL(sql, args);
    }

    /** The first column of the first row, or null when there is no row. */
    static String text(String sql, Object... args) {
        try (Cursor cursor = query(sql, args)) {
            // try-with-resources closes the cursor even though the method returns from inside the
            // block.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    static HashMap<String, String> map(String sql, Object... args) {
        // A LinkedHashMap keeps the row order set by ORDER BY. Column 0 is the key, so a repeated
        // key keeps its first position but takes the later value.
        HashMap<String, String> map = new LinkedHashMap<>();
        try (Cursor cursor = query(sql, args)) {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return map;
    }

    public static Question getRandomWord() {
        // Picks one row at random, and its id becomes the question's position.
        try (Cursor cursor = query("SELECT id, word FROM words ORDER BY RANDOM() LIMIT 1")) {
            cursor.moveToFirst();
            Question question = new Question();
            question.setPosition(cursor.getInt(0));
            question.setWord(cursor.getString(1));
            return question;
        }
    }

    public static String getWord(int id) {
        return text("SELECT word FROM words WHERE id = ?", id);
    }

    /** The game's hint: the word's Gujarati translation. */
    public static String getHint(int id) {
        return text("SELECT translation FROM words WHERE id = ?", id);
    }

    public static WordDetail getWordDetail(int id) {
        // The column order here must match the parameter order of the WordDetail constructor.
        try (Cursor cursor = query("SELECT translation, pronunciation, definition, example FROM words WHERE id = ?", id)) {
            cursor.moveToFirst();
            return new WordDetail(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        }
    }

    /** Word ids to English words starting with keyword, alphabetically. */
    public static HashMap<String, String> searchEnglish(String keyword, int limit) {
        // Appending "%" makes LIKE a prefix match: "app" matches "apple" and "application".
        // SQLite's LIKE ignores ASCII case by default.
        return map("SELECT id, word FROM words WHERE word LIKE ? ORDER BY word LIMIT ?", keyword + "%", limit);
    }

    /** Word ids to Gujarati translations starting with keyword. */
    public static HashMap<String, String> searchGujarati(String keyword, int limit) {
        // The same prefix match, applied to the translation column.
        return map("SELECT id, translation FROM words WHERE translation LIKE ? ORDER BY translation LIMIT ?", keyword + "%", limit);
    }

    public static ArrayList<Suggestion> getSuggestions(String prefix, int limit) {
        ArrayList<Suggestion> suggestions = new ArrayList<>();
        // The same prefix match as searchEnglish, with each word's pronunciation added to its
        // suggestion.
        try (Cursor cursor = query("SELECT id, word, pronunciation FROM words WHERE word LIKE ? ORDER BY word LIMIT ?", prefix + "%", limit)) {
            while (cursor.moveToNext()) {
                suggestions.add(new Suggestion(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return suggestions;
    }

    /** History oldest first; adding a word again moves it to the end. */
    public static HashMap<String, String> getHistory() {
        return map("SELECT words.id, word FROM history JOIN words ON words.id = word_id ORDER BY history.id");
    }

    public static void addToHistory(Question question) {
        // When the insert conflicts with an existing row, OR REPLACE deletes that row and inserts
        // a new one. The word then gets a fresh history.id, which is what moves it to the end.
        execute("INSERT OR REPLACE INTO history (word_id) VALUES (?)", question.getId());
    }

    public static void deleteAllHistory() {
        execute("DELETE FROM history");
    }

    public static HashMap<String, String> getFavourites() {
        return map("SELECT words.id, word FROM favourites JOIN words ON words.id = word_id ORDER BY favourites.id");
    }

    /** "fav" when the word is a favourite, otherwise "add fav". */
    public static String getFavouriteState(int id) {
        // Any row for the id counts as a favourite; the value read is only tested against null.
        return text("SELECT word_id FROM favourites WHERE word_id = ?", id) != null ? "fav" : "add fav";
    }

    /** Adds the word to the favourites or removes it, and shows the new state on icon. */
    public static void toggleFavourite(ImageView icon, Context context, Question question) {
        // Reading the state first means one call flips it. A favourite is deleted and shows the
        // unpressed icon; any other word is inserted and shows the filled icon.
        if (getFavouriteState(question.getId()).equals("fav")) {
            execute("DELETE FROM favourites WHERE word_id = ?", question.getId());
            icon.setImageResource(R.drawable.fav_unpress_icon);
        } else {
            execute("INSERT INTO favourites (word_id) VALUES (?)", question.getId());
            icon.setImageResource(R.drawable.fav_icon);
        }
    }

    public static void deleteAllFavourites() {
        execute("DELETE FROM favourites");
    }

    public static Question randomQuestion() {
        Question question = getRandomWord();
        // Stored so that the next randomOptions call can leave this word out.
        questionId = question.getId();
        return question;
    }

    /** Three translations other than the answer of the last randomQuestion. */
    public static ArrayList<String> randomOptions() {
        ArrayList<String> options = new ArrayList<>();
        // Returns three other rows chosen at random, or fewer when the table holds fewer than four
        // words.
        try (Cursor cursor = query("SELECT translation FROM words WHERE id != ? ORDER BY RANDOM() LIMIT 3", questionId)) {
            while (cursor.moveToNext()) {
                options.add(cursor.getString(0));
            }
        }
        return options;
    }

    /** The question's right answer: its Gujarati translation. */
    public static String getAnswer(Question question) {
        // Uses the same lookup as the game's hint.
        return getHint(question.getId());
    }
}
