/*
 * Starts a system activity to pick or take an image. The result comes back to the given activity's
 * onActivityResult under the requestCode passed in, so callers use distinct codes to tell gallery
 * and camera results apart.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/** Asks the system for an image: from the gallery, or a new photo from the camera. */
public class ImagePicker {

    /** The picked image's Uri comes back in the result's getData(). */
    public static void openGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    /** The photo comes back as a small bitmap in the result's "data" extra. */
    public static void openCamera(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }
}
