package com.google.android.gms.vision;

import android.graphics.Bitmap;

/* Stand-in for Google Play services vision's Frame (its recogniser needs Play services, which no
 * machine here has): the image handed to text.TextRecognizer. */
public class Frame {

    private final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            // Builds even when no bitmap was set, unlike Play services, which throws.
            return new Frame(bitmap);
        }
    }
}
