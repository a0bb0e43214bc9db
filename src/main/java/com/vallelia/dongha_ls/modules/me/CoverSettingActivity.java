/*
 * Lets the user replace the cover image with a camera photo or a gallery pick, then hands the
 * chosen file back to the caller. Both sources check runtime permissions first, and their results
 * go to ImageFactoryActivity. Its "filePath" result is stored in AppPrefs, displayed, and returned
 * under "cover_path". The starting path arrives in the same extra, so cancelling returns it
 * unchanged.
 */
package com.vallelia.dongha_ls.modules.me;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.common.statusbar.StatusBarHelper;
import com.vallelia.dongha_ls.modules.me.ui.ImageFactoryActivity;
import com.vallelia.dongha_ls.util.DfuFileStorage;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.util.FileUtils;
import com.vallelia.library.utils.Logger;

import java.io.File;

public class CoverSettingActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    /**
     * Content URI for the cover file. It is set in initListener and overwritten by takePhoto on
     * API 24 and above with the URI given to the camera.
     */
    private Uri coverUri;
    private File coverFile;
    /**
     * Output file of the current capture. The request 1 result reads it, and the instance state
     * saves and restores it, so it survives a recreation while the camera is open.
     */
    File tempPhotoFile;
    /**
     * Cover path received from the caller. It is returned as-is on cancel and deleted once a new
     * cover is saved.
     */
    private String coverPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cover_setting;
    }

    @Override
    public void initView() {
        StatusBarHelper.applyStatusBar(this, 0, null);
    }

    @Override
    public void initData() {
        // A missing extra yields null, which showCover turns into the default cover.
        coverPath = getIntent().getStringExtra("cover_path");
        showCover(coverPath);
    }

    @Override
    public void initListener() {
        coverFile = FileUtils.getCoverFile();
        if (Build.VERSION.SDK_INT < 24) {
            coverUri = Uri.fromFile(coverFile);
        } else {
            coverUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", coverFile);
        }
    }

    /**
     * Request codes 17 and 18 must match those checked in onPermissionGranted, which resumes the
     * same action once access is granted.
     */
    @OnClick({R.id.tv_take_photo, R.id.tv_album, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_take_photo:
                if (!hasPermissions(PermissionUtils.getCameraPermissions())) {
                    requestPermission(17, PermissionUtils.getCameraPermissions());
                } else {
                    takePhoto();
                }
                break;
            case R.id.tv_album:
                if (!hasPermissions(PermissionUtils.getStoragePermissions())) {
                    requestPermission(18, PermissionUtils.getStoragePermissions());
                } else {
                    pickFromAlbum();
                }
                break;
            case R.id.tv_cancel:
                // Cancel still sets RESULT_OK and passes back the unchanged starting path, so the
                // caller just redisplays it.
                returnCoverResult(coverPath);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK are ignored, so backing out of the camera, gallery or
        // ImageFactoryActivity leaves the cover untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera returns no image data, so the photo is read from tempPhotoFile. If
                // that is null, the exception lands in the catch and the failure toast is shown.
                case 1:
                    try {
                        Intent newIntent = new Intent(CoverSettingActivity.this, ImageFactoryActivity.class);
                        newIntent.setData(Uri.fromFile(tempPhotoFile));
                        newIntent.putExtra("path", tempPhotoFile.getPath());
                        startActivityForResult(newIntent, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getString(R.string.syn_failed));
                    }
                    break;
                // Gallery result: the picked URI is forwarded with "isRename" set, and no "path"
                // extra, unlike the camera branch.
                case 2:
                    if (intent != null) {
                        Intent newIntent = new Intent(CoverSettingActivity.this, ImageFactoryActivity.class);
                        newIntent.putExtra("isRename", true);
                        newIntent.setData(intent.getData());
                        startActivityForResult(newIntent, 3);
                    }
                    break;
                case 3:
                    if (intent != null) {
                        saveCover(intent.getStringExtra("filePath"));
                    }
                    break;
                default:
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempPhotoFile != null) {
            outState.putString("temp_photo_path", tempPhotoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key must match the one written in onSaveInstanceState. It is absent when no capture
        // was in progress.
        String tempPath = savedInstanceState.getString("temp_photo_path");
        if (tempPath != null) {
            tempPhotoFile = new File(tempPath);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 17) {
            takePhoto();
        } else if (requestCode == 18) {
            pickFromAlbum();
        }
    }

    /**
     * An empty path shows only a failure toast and keeps the activity open. Otherwise the new path
     * is persisted and shown, the working cover file and the previous cover are deleted, and the
     * activity finishes with the new path.
     */
    private void saveCover(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            showToast(getString(R.string.syn_failed));
        } else {
            showToast(getString(R.string.syn_success));
            AppPrefs.setCoverPath(filePath);
            showCover(filePath);
            DfuFileStorage.deleteFile(coverFile.getPath());
            DfuFileStorage.deleteFile(coverPath);
            returnCoverResult(filePath);
        }
    }

    private void returnCoverResult(String filePath) {
        Intent data = new Intent();
        data.putExtra("cover_path", filePath);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Falls back to the bundled cover when the path is empty or Drawable.createFromPath can't
     * decode the file and returns null.
     */
    private void showCover(String coverFilePath) {
        if (TextUtils.isEmpty(coverFilePath)) {
            mIvCover.setBackgroundResource(R.mipmap.ic_cover);
        } else {
            Drawable drawable = Drawable.createFromPath(coverFilePath);
            if (drawable == null) {
                mIvCover.setBackgroundResource(R.mipmap.ic_cover);
            } else {
                mIvCover.setBackground(drawable);
            }
        }
    }

    private void takePhoto() {
        tempPhotoFile = FileUtils.createTempImageFile();
        if (FileUtils.isIntentAvailable(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Below API 24 the camera gets a plain file URI. For API 24 to 27 a MediaStore row
            // pointing at the temp file supplies the URI. From API 28 a FileProvider URI with a
            // read grant is used.
            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                startActivityForResult(intent, 1);
            } else {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.MediaColumns.DATA, tempPhotoFile.getAbsolutePath());
                if (Build.VERSION.SDK_INT >= 28) {
                    coverUri = FileProvider.getUriForFile(DongHaLSApplication.getContext(),
                            "com.vallelia.dongha_ls.fileProvider", tempPhotoFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    coverUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, coverUri);
                startActivityForResult(intent, 1);
            }
        } else {
            // Without a camera app nothing is launched; only a log line is written.
            Logger.logInfo("无相机功能");
        }
    }

    private void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }
}
