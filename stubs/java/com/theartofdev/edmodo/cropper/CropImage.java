package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/* Stand-in for the Android Image Cropper library's CropImage (not served here), members named as
 * the app calls them: activity() starts a crop request (code 203) that picks an image and returns
 * it whole (the crop window starting as the whole image; this stand-in has no crop screen of its
 * own), and getActivityResult(intent) reads that request's result. */
public final class CropImage {

    /** A crop request. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result of a 203 request, the Uri of its image. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {

        /** The stand-in draws no guidelines. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** Lets the user pick an image, answered to the activity as request 203. */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 203);
        }
    }

    /** A crop request's result: its image, and the error of a failed crop (the stand-in's requests give none). */
    public static class ActivityResult extends CropImageView.CropResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return null;
        }
    }
}
