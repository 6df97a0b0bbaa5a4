/*
 * Immutable holder for four columns of one words row, filled by WordRepository.getWordDetail. Any
 * field may be null when its column is null.
 */
package model;

/** What the word screens show for one word. */
public class WordDetail {

    private final String translation, pronunciation, definition, example;

    /**
     * The parameter order matches the SELECT's column order, and swapping either side would mix up
     * the fields.
     */
    public WordDetail(String translation, String pronunciation, String definition, String example) {
        this.translation = translation;
        this.pronunciation = pronunciation;
        this.definition = definition;
        this.example = example;
    }

    public String getTranslation() {
        return translation;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public String getDefinition() {
        return definition;
    }

    public String getExample() {
        return example;
    }
}
