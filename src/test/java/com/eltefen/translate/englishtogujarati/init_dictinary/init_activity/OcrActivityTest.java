/*
 * Runs the text-scanning screen end to end on a drawn picture: an empty translate is refused, the
 * picked image goes through the crop screen, recognition fills the text box, and translate hands
 * the text on. Native graphics mode makes the canvas draw real pixels, which recognition needs.
 * The screens follow the order the system would use: the scanner is paused and stopped while the
 * crop screen is on top, then restarted and resumed to show the result.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.EditText;

import com.eltefen.translate.englishtogujarati.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import utils.BitmapUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrActivityTest {

    /** A gallery picture of two paragraphs of English text: picked, cropped, recognised, translated. */
    @Test
    public void pickedTextIsRecognisedAndSentToTranslate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The two lines sit at baselines 120 and 320, which at text size 64 leaves them 200 pixels
        // apart, so they are read as separate paragraphs.
        Bitmap picture = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(64);
        canvas.drawText("Good morning friend", 30, 120, paint);
        canvas.drawText("Big red apple", 30, 320, paint);

        // imageUri is static, so it is cleared first to start with no image picked by an earlier
        // run.
        init_OcrActivity.imageUri = null;
        ActivityController<init_OcrActivity> ocr = Robolectric.buildActivity(init_OcrActivity.class).setup();
        Activity screen = ocr.get();
        screen.findViewById(R.id.tv_translate).performClick();
        assertEquals("Empty Text \ud83d\ude03\n", ShadowToast.getTextOfLatestToast());
        // With empty text, the translate button only warns and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.ivScannedCropped).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The pick result carries a content Uri for the drawn bitmap, as a gallery would return,
        // and the scanner then starts the crop screen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(BitmapUtil.getImageUri(screen, picture)));
        Intent toCrop = shadowOf(screen).getNextStartedActivity();
        ocr.pause().stop();
        Activity crop = Robolectric.buildActivity(init_CropActivity.class, toCrop).setup().get();
        // Idling lets the crop screen finish loading the image before bt_crop is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.bt_crop).performClick();
        ocr.restart().resume();

        // Recognised lines are joined with a newline.
        assertEquals("Good morning friend\nBig red apple", ((EditText) screen.findViewById(R.id.tvScannedData)).getText().toString());
        screen.findViewById(R.id.tv_translate).performClick();
        Intent translate = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.eltefen.translate.englishtogujarati.init_translate.init_TranslationActivity",
                translate.getComponent().getClassName());
        // The recognised text is passed on in the scan_result extra.
        assertEquals("Good morning friend\nBig red apple", translate.getStringExtra("scan_result"));
    }
}
