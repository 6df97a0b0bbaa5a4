package com.google.android.gms.vision.text;

/* Stand-in for Google Play services vision's TextBlock: one paragraph of recognised text. */
public class TextBlock {

    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    /** The block's text, its lines joined with "\n". */
    public String getValue() {
        return value;
    }
}
