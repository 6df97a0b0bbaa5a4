/*
 * Turns views into bitmaps and writes bitmaps as full-quality PNG files. A file goes either to a
 * fresh cache file exposed through the app's FileProvider or to one fixed file in the external
 * pictures folder. The resulting content Uri can then go to the system share chooser. A typical
 * path is captureView, then saveToUri, then shareImage with the Uri that saveToUri returned.
 * savedPath is the only shared state, and each saveBitmap call overwrites it.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures of views: drawing them, saving them as PNG files and sharing them. */
public class BitmapUtil {

    /** The file the last saveBitmap wrote (in the app's external pictures folder). */
    public static File savedPath;

    /** Saves the bitmap as a PNG in the app's cache and returns its FileProvider Uri. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        return saveToUri(context, bitmap);
    }

    /** Saves the bitmap as a PNG in the app's cache and returns its FileProvider Uri (null for no bitmap). */
    public static Uri saveToUri(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        File file;
        try {
            // createTempFile puts a unique part between the prefix and the suffix, so each call
            // makes a new cache file; earlier images are never overwritten or removed here.
            file = File.createTempFile("image_", ".png", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The authority is the package name plus ".fileprovider". The manifest's provider must
        // declare exactly that authority and a path covering the cache directory, or getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** The view as it is drawn on screen, on a white ground. */
    public static Bitmap captureView(View view) {
        // Bitmap.createBitmap throws for a zero width or height, so a view not yet laid out still
        // gets a 1×1 bitmap. The white fill makes transparent areas of the view come out white in
        // the PNG.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** The view drawn into a bitmap of its size. */
    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    /** Writes the bitmap as PNG to savedPath; false when there is no storage or writing fails. */
    public static boolean saveBitmap(Bitmap bitmap, Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A null folder means external storage is unavailable; mkdirs is tried only when the
        // folder does not exist yet.
        if (folder == null || (!folder.exists() && !folder.mkdirs())) {
            return false;
        }
        // The name is fixed, so each save replaces the previous image and savedPath points at the
        // latest one.
        savedPath = new File(folder, "share_word.png");
        try (FileOutputStream out = new FileOutputStream(savedPath)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Opens the share sheet for the image at uri, allowing the chosen app to read it. */
    public static void shareImage(Uri uri, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this read grant, the receiving app could not open a FileProvider Uri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(share, "Share");
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
