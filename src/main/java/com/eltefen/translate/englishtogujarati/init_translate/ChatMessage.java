/*
 * Immutable value for one chat row: its text, the language code used to speak it, whether it is a
 * translation, and which side it sits on. ChatAdapter picks the layout from the two flags, and the
 * activity hands the code to TextToSpeech when the row is tapped.
 */
package com.eltefen.translate.englishtogujarati.init_translate;

/**
 * @category Helper class for model and knows the owner of the chat *
 */
public class ChatMessage
{
    private boolean isLeft;
    private boolean isTranslated;
    private String text;
    private String languageCode;

    ChatMessage(boolean left, boolean translated, String text, String languageCode)
    {
        super();
        this.isLeft = left;
        this.isTranslated = translated;
        this.text = text;
        this.languageCode = languageCode;
    }

    public String getLanguageCode()
    {
        return languageCode;
    }

    public boolean isLeft()
    {
        return isLeft;
    }

    public String getText()
    {
        return text;
    }

    public boolean isTranslated()
    {
        return isTranslated;
    }
}
