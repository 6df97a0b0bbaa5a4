/*
 * Turns an image into editable text and hands that text to the translation screen. A gallery image
 * (request 100) or a camera thumbnail (request 200) is stored in the static imageUri, and the crop
 * screen is opened. onStart later runs recognizeText on whatever imageUri holds, and a crop result
 * arriving as request 203 is recognized directly. recognizeText decodes a reduced bitmap, shows
 * the image, runs the Play services text recognizer and writes the joined blocks into the result
 * field. The translate button sends that field on as the scan_result extra.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import utils.BitmapUtil;
import utils.ImagePicker;
import utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_translate.init_TranslationActivity;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;

import base.BaseActivity;

public class init_OcrActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this screen. It is set on a successful pick and
     * never cleared here, so each onStart after the first pick scans the same image again.
     */
    public static Uri imageUri = null;
    private ImageView croppedImage;
    private EditText resultText;

    /**
     * Sets up the UI components for this Activity.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ocr);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, including the first start. With no pick yet,
        // imageUri is null and nothing is scanned. Exceptions from scanning are only printed.
        if (imageUri != null) {
            try {
                recognizeText(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes in two passes: the first reads only the dimensions and the second decodes pixels
     * subsampled towards a 600 by 600 target. Each pass opens its own stream because the first
     * pass consumes its stream.
     */
    private Bitmap decodeScaledBitmap(Uri uri) throws IOException {
        int w = 600;
        int h = 600;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream bounds = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(bounds, null, options);
        }
        int vw = options.outWidth;
        int vh = options.outHeight;
        // Integer division picks the smaller whole ratio, so a 2400 by 1800 image gives min(4, 3)
        // = 3. An image under 600 on either side gives 0, which BitmapFactory treats as 1, so it
        // decodes at full size.
        int scale = Math.min(vw / w, vh / h);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        try (InputStream pixels = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(pixels, null, options);
        }
    }


    private void recognizeText(Uri uri) {
        // Clearing first means a failed scan never leaves the previous result on screen. Every
        // path below ends by writing a message, the recognized text or an error line into
        // resultText.
        resultText.setText("");
        scanMediaFile(uri);
        Bitmap bitmap = null;
        try {
            bitmap = decodeScaledBitmap(uri);
            // Glide is reached only when decoding did not throw, so an unreadable stream shows no
            // preview.
            Glide.with(this).load(uri).into(this.croppedImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Toast.makeText(this, "Unable to get a valid image.",
                    Toast.LENGTH_SHORT).show();
            resultText.setText("Unable to get a valid image (bitmap is null)");
            return;
        }
        TextRecognizer textRecognizer = new TextRecognizer.Builder(this)
                .build();
        // When the recognizer cannot run, registering a null receiver just reads the sticky
        // low-storage broadcast. A non-null intent means storage is currently low, and that reason
        // is shown.
        if (!textRecognizer.isOperational()) {
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;
            if (hasLowStorage) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
                Log.w(TAG, getString(R.string.low_storage_error));
                resultText.setText("textRecognizer is NOT Operational: " +
                        getString(R.string.low_storage_error));
            } else {
                resultText.setText("textRecognizer is NOT Operational: UNKNOWN reason");
            }
            textRecognizer.release();
            return;
        }
        Frame frame = new Frame.Builder().setBitmap(bitmap).build();
        SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);
        // detect has already returned its blocks, so releasing before reading them is fine. The
        // not-operational path above releases the recognizer too, so both paths free it.
        textRecognizer.release();
        String lines = "";
        Log.d(TAG, "*textBlocks.size: " + textBlocks.size());
        // The displayed text is the block values joined by line breaks, in the order the
        // SparseArray holds them.
        for (int index = 0; index < textBlocks.size(); index++) {
            TextBlock tBlock = textBlocks.valueAt(index);
            lines = lines + (index > 0 ? "\n" : "") + tBlock.getValue();
            Log.d(TAG, "**block: " + tBlock.getValue());
        }
        // An image with no text gives an empty array, which is reported as a failed scan instead
        // of leaving the field empty.
        if (textBlocks.size() == 0) {
            resultText.setText("Scan Failed: Found nothing to scan");
        } else {
            resultText.setText(lines);
        }
    }

    /**
     * Sends a media-scan request for the URI. Nothing waits for the scan, so recognition continues
     * at once.
     */
    private void scanMediaFile(Uri path) {
        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaIntent.setData(path);
        this.sendBroadcast(mediaIntent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 and 200 are the request codes passed by scanForGalleryNow and scanForCameraNow. Both
        // branches only store the URI and open the crop screen, and scanning follows in onStart.
        if (requestCode == 100) {
            try {
                Uri data = intent.getData();
                if (data != null) {
                    imageUri = data;
                    launchActivity(new Intent(this, init_CropActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 200) {
            try {
                // The camera returns a bitmap in the data extra, which BitmapUtil turns into a
                // URI. A null intent or a missing extra throws and lands in the catch.
                Uri data = BitmapUtil.getImageUri(this, (Bitmap) intent.getExtras().get("data"));
                if (data != null) {
                    imageUri = data;
                    launchActivity(new Intent(this, init_CropActivity.class));
                } else {
                    ToastUtil.show(getApplicationContext(), "Cannot retrieve selected image");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 203: crop activity request, 204: crop error result
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            // Any other result code, such as a cancel, is ignored.
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Log.d(TAG, "Success - Uri: " + resultUri);
                recognizeText(resultUri);
            } else if (resultCode == 204) {
                Log.d(TAG, "Error: " + result.getError().getMessage());
            }
        }
    }

    /**
     * Must run after setContentView and before onStart, because recognizeText writes to resultText
     * and croppedImage.
     */
    void initViews() {
        findViewById(R.id.tv_translate).setOnClickListener(this);
        findViewById(R.id.tv_no_way).setOnClickListener(this);
        findViewById(R.id.iv_back_icon).setOnClickListener(this);
        resultText = findViewById(R.id.tvScannedData);
        croppedImage = findViewById(R.id.ivScannedCropped);
        croppedImage.setOnClickListener(this);
    }

    private static final String TAG = "init_OcrActivity";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_icon:
                onBackPressed();
                break;
            // Tapping the preview image opens the gallery picker so another image can be chosen.
            case R.id.ivScannedCropped:
                scanForGalleryNow(v);
                break;
            case R.id.tv_no_way:
                onBackPressed();
                break;
            case R.id.tv_translate:
                // The field's current text is sent, so any edits the user makes to the recognized
                // text reach the translator.
                String trans = resultText.getText().toString();
                if (trans == null || trans.isEmpty())
                    ToastUtil.show(getApplicationContext(), "Empty Text \ud83d\ude03\n");
                else {
                    Intent translationIntent = new Intent(init_OcrActivity.this, init_TranslationActivity.class);
                    translationIntent.putExtra("scan_result", "" + trans);
                    launchActivity(translationIntent);
                }
                break;
        }
    }

    /**
     * Opens the camera if storage permission is granted, otherwise the app settings.
     */
    public void scanForCameraNow(View view) {
        // The camera is opened only when storage write permission is granted. Without it, the user
        // is sent to this app's system settings page instead of being prompted.
        int res = ContextCompat.checkSelfPermission(BaseActivity.context.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (res == PackageManager.PERMISSION_GRANTED) {
            ImagePicker.openCamera(this, 200);
        } else {
            Toast.makeText(BaseActivity.context.getApplicationContext(), BaseActivity.context.getResources().getString(R.string.permision_msg), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // NEW_TASK is required because the settings screen is started from the application
            // context, not from this Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", BaseActivity.context.getApplicationContext().getPackageName(), null);
            intent.setData(uri);
            BaseActivity.context.getApplicationContext().startActivity(intent);
        }
    }

    public void scanForGalleryNow(View view) {
        int res = ContextCompat.checkSelfPermission(BaseActivity.context.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (res == PackageManager.PERMISSION_GRANTED) {
            // Same permission gate as scanForCameraNow, but opens the gallery with request code
            // 100.
            ImagePicker.openGallery(this, 100);
        } else {
            Toast.makeText(BaseActivity.context.getApplicationContext(), BaseActivity.context.getResources().getString(R.string.permision_msg), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", BaseActivity.context.getApplicationContext().getPackageName(), null);
            intent.setData(uri);
            BaseActivity.context.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Callback when "scan" button was pressed. Starts a crop activity with guidelines on.
     */
    public void scanNow(View view) {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }


}
