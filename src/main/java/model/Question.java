/*
 * Serializable so that it can travel in an Intent extra.
 */
package model;

import java.io.Serializable;

/**
 * A dictionary word and its row id, passed between screens as the "wordDic" extra. setPosition,
 * getSerial and getId all use the one id.
 */
public class Question implements Serializable {

    /**
     * Holds the word's row id, as set by WordRepository.getRandomWord.
     */
    private int position;
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSerial() {
        return position;
    }

    public int getId() {
        return position;
    }
}
