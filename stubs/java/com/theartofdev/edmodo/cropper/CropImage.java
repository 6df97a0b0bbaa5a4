package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;

/* Stand-in for the Android Image Cropper library's CropImage (not served here), members named as
 * the app calls them: a() starts a crop request (code 203) that picks an image and returns it whole
 * (the crop window starting as the whole image; this stand-in has no crop screen of its own), and
 * b(intent) reads that request's result. */
public final class CropImage {

    /** activity(): a crop request. */
    public static ActivityBuilder a() {
        return new ActivityBuilder();
    }

    /** getActivityResult(intent): the result of a 203 request, the Uri of its image. */
    public static CropImageView.b_2 b(Intent data) {
        return data == null ? null : new CropImageView.b_2(data.getData());
    }

    public static final class ActivityBuilder {

        /** setGuidelines: the stand-in draws no guidelines. */
        public ActivityBuilder c(CropImageView.d_2 guidelines) {
            return this;
        }

        /** start(activity): lets the user pick an image, answered to the activity as request 203. */
        public void d(Activity activity) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 203);
        }
    }
}
