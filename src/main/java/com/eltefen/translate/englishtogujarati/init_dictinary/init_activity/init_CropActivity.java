/*
 * Lets the user crop the image whose Uri is held in the static init_OcrActivity.imageUri, and
 * hands the result back by writing a new Uri into that same field. The crop button saves only
 * while write-external-storage permission is granted. Otherwise it shows a message and opens this
 * app's page in the system settings so the permission can be granted there. The back icon starts
 * init_OcrActivity anew rather than finishing this screen.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import utils.BitmapUtil;

import com.eltefen.translate.englishtogujarati.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import base.BaseActivity;

public class init_CropActivity extends BaseActivity implements View.OnClickListener {

    CropImageView cropImageView;

    // use crop image library
    public void saveCroppedImage() {
        // The cropped bitmap is saved through BitmapUtil and its Uri replaces the original one, so
        // the next reader of the field gets the cropped image; finish then closes this screen.
        init_OcrActivity.imageUri = BitmapUtil.saveToUri(init_CropActivity.this, cropImageView.getCroppedImage());
        finish();
    }

    void initViews() {

        findViewById(R.id.bt_crop).setOnClickListener(this);
        findViewById(R.id.iv_back_icon_crop).setOnClickListener(this);

        cropImageView = findViewById(R.id.cropImageView);

        // imageUri must be set before this activity starts, because it is read only here and the
        // image then loads asynchronously.
        cropImageView.setImageUriAsync(init_OcrActivity.imageUri);

        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bt_crop:

                if (ContextCompat.checkSelfPermission(BaseActivity.context.getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveCroppedImage();

                } else {
                    Toast.makeText(BaseActivity.context.getApplicationContext(), BaseActivity.context.getResources().getString(R.string.permision_msg), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // The settings screen is started from the application context rather than an
                    // activity, and Android allows that only with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package-scheme Uri carrying this app's package name selects this app's own
                    // details page.
                    Uri uri = Uri.fromParts("package", BaseActivity.context.getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    BaseActivity.context.getApplicationContext().startActivity(intent);
                }
                break;

            case R.id.iv_back_icon_crop:
                // No finish is called here, so this crop screen stays on the back stack under the
                // new init_OcrActivity.
                startActivity(new Intent(init_CropActivity.this, init_OcrActivity.class));
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initViews();
    }
}
