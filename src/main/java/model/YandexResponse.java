/*
 * Gson fills the fields by name from the reply's JSON; only the translated texts have a getter.
 */
package model;

import java.util.List;

/** The Yandex translate reply: its code, the language pair and the translated texts. */
public class YandexResponse {

    private int code;
    private String lang;
    private List<String> text;

    public List<String> getText() {
        return text;
    }
}
