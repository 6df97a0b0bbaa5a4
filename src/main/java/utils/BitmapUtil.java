package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmaps to files and views to bitmaps. */
public class BitmapUtil {

    /** Saves the bitmap as a PNG in the app's cache and returns its FileProvider Uri. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        return saveToUri(context, bitmap);
    }

    /** Saves the bitmap as a PNG in the app's cache and returns its FileProvider Uri (null for no bitmap). */
    public static Uri saveToUri(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        File file;
        try {
            file = File.createTempFile("image_", ".png", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
