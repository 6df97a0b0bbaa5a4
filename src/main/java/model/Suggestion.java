/*
 * Immutable row from a prefix search, built by WordRepository.getSuggestions in alphabetical order
 * of the word.
 */
package model;

/** A word starting like the one shown, with its row id as position. */
public class Suggestion {

    /**
     * The row id in the words table, not an index into the suggestion list.
     */
    private final int position;
    private final String word, pronunciation;

    public Suggestion(int position, String word, String pronunciation) {
        this.position = position;
        this.word = word;
        this.pronunciation = pronunciation;
    }

    public int getPosition() {
        return position;
    }

    public String getWord() {
        return word;
    }

    public String getPronunciation() {
        return pronunciation;
    }
}
