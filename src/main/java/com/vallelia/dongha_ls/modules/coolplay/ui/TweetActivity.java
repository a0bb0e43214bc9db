/*
 * Collects a feedback report made of a type picked from a server-loaded list, text, a contact that
 * must pass the email or phone checks, up to three photos and an optional zipped log bundle, then
 * sends it through the user presenter. Photos go from the picker dialog to the camera or gallery,
 * after any needed permission, then through ImageFactoryActivity, whose returned path replaces the
 * trailing empty slot in photoPaths. On submit the input is validated and a one-second delay
 * passes. A background task then copies the app database into the log folder and zips that folder,
 * and the post-execute step uploads the non-empty photo paths plus the zip. outputFile and
 * photoPaths are carried across recreation through the saved-instance Bundle.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.LanguageBean;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.odmframework.util.PhoneUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.modules.coolplay.music.ItemSpacingDecoration;
import com.vallelia.dongha_ls.modules.coolplay.adapter.FeedbackPicAdapter;
import com.vallelia.dongha_ls.modules.coolplay.adapter.FeedbackTypeAdapter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.FeedbackTypePresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.ValueCallback;
import com.vallelia.dongha_ls.modules.me.ui.ImageFactoryActivity;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.dongha_ls.util.FileUtils;
import com.vallelia.dongha_ls.util.ImageUtils;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.EmailChecker;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.util.XZip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class TweetActivity extends BaseMvpActivity<FeedbackTypePresenter, ValueCallback<LanguageBean>> implements ValueCallback<LanguageBean> {
    @BindView(R.id.cool_tweet_title)
    protected TitleView titleView;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.contentLengthTv)
    TextView contentLengthTv;
    @BindView(R.id.contactEdit)
    EditText contactEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.logCheckbox)
    TextView logCheckbox;

    /**
     * Flipped by the log checkbox; while true, submitting shows a progress text dialog, zips the
     * log folder and attaches log.zip to the upload.
     */
    boolean logEnabled = true;

    @BindView(R.id.feedbackTypeRecyclerView)
    RecyclerView mFeedbackTypeRecyclerView;

    private UserPresenterCard userPresenter;
    Dialog pickerDialog;
    FeedbackPicAdapter photoAdapter;

    /**
     * Shared with FeedbackPicAdapter: real photo paths, followed by one empty slot while fewer
     * than three photos exist, so the list never holds more than three entries.
     */
    List<String> photoPaths = new ArrayList<>();

    /**
     * File and Uri the camera writes into; both are replaced on each openCamera call, and
     * outputFile is saved in the Bundle so the capture result can still find it after recreation.
     */
    Uri photoUri;
    File outputFile;

    String feedbackContent;
    String contactInfo;
    /**
     * Index of the tapped type in the loaded list; -1 means none chosen, which isInputValid
     * rejects.
     */
    int feedbackType = -1;
    /**
     * Set by submitFeedback to log.zip under FileLogUtils.rootPath and read both by the zip step
     * and by the upload.
     */
    private File logZipFile;

    /**
     * Created once, on the first successful type load; later loads only swap its items.
     */
    FeedbackTypeAdapter lookupAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_tweet;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the camera target and photo list before super.onCreate, so the grid built later
        // in setupPhotoGrid wraps the restored list rather than a fresh one.
        if (savedInstanceState != null && outputFile == null) {
            if (outputFile == null) {
                outputFile = (File) savedInstanceState.getSerializable("outPutFileBund");
                if (outputFile != null) {
                    // photoUri is rebuilt as a plain file Uri whatever kind of Uri the camera
                    // launch had used.
                    photoUri = Uri.fromFile(outputFile);
                }
            }
            if (photoPaths == null || photoPaths.size() == 0) {
                photoPaths = savedInstanceState.getStringArrayList("photos");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListeners() {
        titleView.setLeftClickListener(v -> finish());
        // submitFeedback only runs when isInputValid passes every check, including the network
        // check.
        findViewById(R.id.commitButton).setOnClickListener(v -> {
            if (isInputValid())
                submitFeedback();
        });
    }

    @Override
    public void initUser() {
        // The presenter is looked up by class name; the contact field is prefilled with the user's
        // mobile, else the email, else left blank.
        userPresenter = (UserPresenterCard) BusImpl.getInstance().createPresenter("com.garmevio.odmframework.presenter.UserPresenterCard");

        if (!TextUtils.isEmpty(userPresenter.getCurrentUser().getMobile())) {
            contactEdit.setText(userPresenter.getCurrentUser().getMobile());
        } else if (!TextUtils.isEmpty(userPresenter.getCurrentUser().getEmail())) {
            contactEdit.setText(userPresenter.getCurrentUser().getEmail());
        }
        setupPhotoGrid();
    }

    /**
     * Lets the text wrap onto new lines instead of scrolling sideways.
     */
    protected void setupMultiLine(EditText editText) {
        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
    }

    @Override
    public void initViews() {
        titleView.setCenterText(getResources().getString(R.string.feedback_title));
        titleView.setLeftResource(R.mipmap.titlebar_back);

        setupMultiLine(contactEdit);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, e.g. "37/200"; the 200 limit is not enforced
                // in this code.
                contentLengthTv.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Types are requested on every resume; onResult reuses the adapter after the first load.
        presenter.loadFeedbackTypes();
    }

    private void setupPhotoGrid() {
        // an empty path stands for the "add photo" slot
        if (photoPaths.size() == 0)
            photoPaths.add("");
        photoAdapter = new FeedbackPicAdapter(this, photoPaths);
        photoAdapter.setListener(new FeedbackPicAdapter.OnPicActionListener() {
            @Override
            public void onAddPicClick() {
                showPhotoPicker();
            }

            @Override
            public void onDeletePicClick(int position, String picPath) {
                // When the grid is full, deleting one photo first restores the empty slot, e.g.
                // [a,b,c] deleting b gives [a,b,c,""] and then [a,c,""].
                if (photoPaths.size() == 3 && !TextUtils.isEmpty(photoPaths.get(photoPaths.size() - 1))) {
                    photoPaths.add("");
                }

                photoAdapter.notifyItemRemoved(position);
                // Removal is by value, so the first entry equal to picPath is the one removed.
                photoPaths.remove(picPath);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPicClick(int position) {

            }
        });

        // Three columns, matching the three-photo limit, so a full set fills one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.sw_dp_5), 3, true));
        recyclerView.setAdapter(photoAdapter);
    }

    private void showPhotoPicker() {
        // The dialog is built once and reused; later calls only show it again.
        if (pickerDialog == null) {
            pickerDialog = DialogHelper.showTakePhotoDialog(this, new DialogHelper.PhotoPickListener() {
                @Override
                public void onTakePhoto() {
                    // When the permission is missing it is requested with code 17 (camera) or 18
                    // (gallery), and onPermissionGranted resumes the same action.
                    if (!hasPermissions(PermissionUtils.getCameraPermissions())) {
                        requestPermissions(17, PermissionUtils.getCameraPermissions());
                    } else {
                        openCamera();
                    }
                }

                @Override
                public void onSelectPhoto() {
                    if (!hasPermissions(PermissionUtils.getStoragePermissions())) {
                        requestPermissions(18, PermissionUtils.getStoragePermissions());
                    } else {
                        openGallery();
                    }
                }
            });
        } else {
            pickerDialog.show();
        }
    }

    @Override
    public void onPermissionGranted(int actionCode) {
        super.onPermissionGranted(actionCode);

        // Action codes 17 and 18 are the ones passed to requestPermissions in showPhotoPicker.
        if (actionCode == 17) {
            openCamera();
        } else if (actionCode == 18) {
            openGallery();
        }
    }

    @Override
    public void onPermissionDenied(int actionCode) {
        super.onPermissionDenied(actionCode);
    }

    @OnClick({R.id.logCheckbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logCheckbox:
                // The icon is set for the new state before the flag flips: checked means logs will
                // be attached.
                if (logEnabled) {
                    logCheckbox.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_uncheck_log), null, null, null);
                } else {
                    logCheckbox.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_checked_log), null, null, null);
                }
                logEnabled = !logEnabled;
                break;
        }
    }

    private void openCamera() {
        // A new target file is made for each capture, so a later capture never writes over an
        // earlier photo.
        outputFile = FileUtils.createImageFile();
        if (FileUtils.isIntentAvailable(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Below N the file Uri goes straight to the camera; from N to below P a MediaStore row
            // whose DATA column points at outputFile supplies a content Uri; from P on a
            // FileProvider Uri with read permission granted is used. All three branches use
            // request code 19.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                startActivityForResult(intent, 19);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, outputFile.getAbsolutePath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    photoUri = FileProvider.getUriForFile(DongHaLSApplication.getContext(), "com.vallelia.dongha_ls.fileProvider", outputFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    photoUri = getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 19);
            }
            // The picker closes only once a camera activity exists; otherwise only a log line is
            // written and the dialog stays open.
            dismissPicker();
        } else {
            Logger.logInfo("无相机功能");
        }
    }

    private void openGallery() {
        try {
            outputFile = FileUtils.createImageFile();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
//            当前Activity跳转到系统内置的选择图像的程序，选择完毕后自动关闭该程序返回到此Activity
            startActivityForResult(intent, 20);
            dismissPicker();
        } catch (ActivityNotFoundException e) {
            // With no gallery app the exception is only printed and the picker stays open.
            e.printStackTrace();
        }
    }

    private void dismissPicker() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the grid only changes when the editor
        // returns a path.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 19:
                try {
                    String path_camera;
                    // Below API 21, the rotation read by ImageUtils.readPictureDegree is applied
                    // by inserting a rotated copy into MediaStore and pointing photoUri at it; the
                    // editor below is still handed outputFile either way.
                    if (Build.VERSION.SDK_INT < 21) {
                        path_camera = FileUtils.getPathFromUri(TweetActivity.this, photoUri);
                        int degree = ImageUtils.readPictureDegree(path_camera);
                        Bitmap bitmap = BitmapFactory.decodeFile(path_camera);
                        if (degree != 0) {
                            photoUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), ImageUtils.rotateBitmap(bitmap, degree), null, null));
                        }
                    }
                    // The captured file goes to ImageFactoryActivity both as data and as the
                    // "path" extra; its result comes back under request code 21.
                    Intent intent = new Intent(TweetActivity.this, ImageFactoryActivity.class);
                    intent.setData(Uri.fromFile(outputFile));
                    intent.putExtra("path", outputFile.getPath());
                    intent.putExtra("isRename", true);
                    startActivityForResult(intent, 21);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 20:
                Intent intent = new Intent(TweetActivity.this, ImageFactoryActivity.class);
                // A gallery pick is forwarded as the picked content Uri, without being copied
                // first.
                Uri uri = data.getData();
                intent.setData(uri);
                intent.putExtra("isRename", true);
                startActivityForResult(intent, 21);

                break;
            case 21:
                try {
                    // The last entry is always the empty slot while adding is possible, so it is
                    // replaced: [a,""] plus b gives [a,b,""], and a third photo gives [a,b,c] with
                    // no slot.
                    String filePath = data.getStringExtra("filePath");
                    photoPaths.remove(photoPaths.size() - 1);
                    photoPaths.add(filePath);
                    if (photoPaths.size() != 3) {
                        photoPaths.add("");
                    }
                    photoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private boolean isInputValid() {

        // The raw text is stored in fields read later by the upload; untrimmed, so "   ab" counts
        // as 5 characters and passes the length check.
        feedbackContent = contentEdit.getText().toString();
        contactInfo = contactEdit.getText().toString();

        // Checks run in order: type chosen, content at least 5 characters, contact present, then
        // contact must be an email or a China phone number; the network is checked last.
        if (feedbackType == -1) {
            showToast(R.string.helpAndFeedBack_type_empty_tip);
        } else if (feedbackContent.length() < 5) {
            showToast(R.string.helpAndFeedBack_content_empty_tip);
        } else if (TextUtils.isEmpty(contactInfo)) {
            showToast(R.string.helpAndFeedBack_contact_empty_tip);
        } else if (EmailChecker.isEmailValid(this, contactInfo) || StringUtils.isChinaPhone(contactInfo)) {
            // Only when every field check passes does the result depend on checkNetwork; each
            // failing check shows one toast and returns false.
            return checkNetwork();
        } else {
            showToast(R.string.helpAndFeedBack_contact_tip);
        }
        return false;
    }

    private void submitFeedback() {
        // Log mode shows a dialog with progress text; without logs a plain loading indicator is
        // shown.
        if (logEnabled) {
            showDialogWithText(getString(R.string.helpAndFeedBack_progressTip));
        } else {
            showLoading();
        }
        logZipFile = new File(FileLogUtils.rootPath, "log.zip");
        // The upload starts one second after the indicator appears.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                uploadFeedback();
            }
        }, 1000);
    }

    XZip zipper;

    private void uploadFeedback() {
        if (logEnabled) {
            // The zipper is created before the task so doInBackground can use it; it exists only
            // when logs are enabled, and both uses check logEnabled.
            zipper = new XZip();
            zipper.OnZip(new ZipCallback());
        }
        AsyncTaskHelper helper = new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... strings) {
                if (logEnabled) {
                    String dbPath = getDatabasePath("dongHaLs.db").getAbsolutePath();
                    String pcName = "dongHaLs.db";
                    String logDbPath = FileLogUtils.logPath + "/" + pcName;
                    // The database is copied into the log folder first so that the folder zip
                    // includes it.
                    copyFile(dbPath, logDbPath);
                    try {
                        // A zip failure is only printed; the upload still goes ahead with whatever
                        // log.zip path exists.
                        zipper.ZipFolder(FileLogUtils.logPath, logZipFile.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                // Empty slots are skipped and the zip is appended, e.g. [a,b,""] with logs gives
                // [a,b,log.zip].
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < photoPaths.size(); i++) {
                    if (TextUtils.isEmpty(photoPaths.get(i)))
                        continue;
                    paths.add(photoPaths.get(i));
                }
                if (logEnabled)
                    paths.add(logZipFile.getAbsolutePath());

                // Sends the stored user id (empty if none is saved), the type index, the content,
                // the contact, the device brand, "1", the OS version, the file paths and the zip
                // path, or "" without logs.
                userPresenter.feedBack((String) SpUtils.getValue("CURRENT_USER_ID_KEY", ""), feedbackType, feedbackContent,
                        TextUtils.isEmpty(contactInfo) ? "" : contactInfo,
                        PhoneUtil.getBrand(), "1", PhoneUtil.getOsVersion() + "", paths,
                        logEnabled ? logZipFile.getAbsolutePath() : "", new ResultCallback() {
                            @Override
                            public void success(Object o) {
                                // Any success callback counts as success: the toast shows and the
                                // activity closes whatever the Boolean holds.
                                Boolean isSuccess = (Boolean) o;
                                onSuccess(isSuccess);
                            }

                            public void onSuccess(Boolean isSuccess) {
                                // Skips UI work if the activity is already closing.
                                if (isFinishing()) return;
                                Logger.logInfo("上传反馈信息成功");
                                showToast(R.string.helpAndFeedBack_success);
                                dismissLoading();
                                finish();
                            }

                            @Override
                            public void error(AGException exception) {
                                if (isFinishing()) return;
                                Logger.logInfo("上传反馈信息失败");
                                showToast(R.string.upload_failed);
                                // On failure the activity stays open with its input, so the user
                                // can submit again.
                                dismissLoading();
                            }
                        });
                Logger.logInfo("上传文件数量：" + paths.size());
            }
        });
        helper.execute(new String[]{""});
    }

    /**
     * Overwrites newPath with oldPath's bytes; an existing destination is deleted first, and a
     * missing source leaves nothing at newPath.
     */
    private void copyFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File file = new File(newPath);
        //文件存在时
        if (file.exists()) {
            file.delete();
        }

        if (oldFile.exists()) {  //文件存在时
            try (FileChannel outChannel = new FileOutputStream(file).getChannel();
                 FileChannel inChannel = new FileInputStream(oldFile).getChannel()) {
                // The whole file length is passed in a single transferTo call; both channels are
                // closed by the try-with-resources block.
                inChannel.transferTo(0, oldFile.length(), outChannel);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No-op listener; the upload continues once ZipFolder returns.
     */
    private class ZipCallback implements XZip.Zip {

        @Override
        public void onFinish() {

        }
    }

    @Override
    public void onResult(LanguageBean lookupItems, boolean isOK) {
        // A failed load changes nothing; the first success builds the adapter, and every success,
        // the first included, then sets its items.
        if (isOK) {
            if (null == lookupAdapter) {
                setupFeedbackTypes(lookupItems);
            }

            lookupAdapter.setItems(lookupItems.getLookupItems());
        }
    }

    private void setupFeedbackTypes(LanguageBean lookupItems) {
        lookupAdapter = new FeedbackTypeAdapter(this, lookupItems.getLookupItems());
        // Type items are laid out left to right and wrap onto new rows.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFeedbackTypeRecyclerView.setLayoutManager(layoutManager);
        mFeedbackTypeRecyclerView.setAdapter(lookupAdapter);
        lookupAdapter.setListener(position -> {
            // The list position, not an item id, is what feedBack later receives as the type.
            feedbackType = position;
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target and the photo list, empty slot included, for onCreate to
        // restore; the cast holds because the field is only ever assigned an ArrayList.
        if (outputFile != null)
            outState.putSerializable("outPutFileBund", outputFile);

        if (photoPaths != null && photoPaths.size() > 0) {
            outState.putStringArrayList("photos", (ArrayList<String>) photoPaths);
        }
    }
}
