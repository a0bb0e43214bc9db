/*
 * Shows the signed-in user's profile (avatar, display name, gender, birthday, height and weight)
 * and lets the user edit and save it. initData takes userInfo from presenter.getCurrentUser2() and
 * fills each row, converting height and weight to inches or pounds when the unit settings are 2.
 * Row clicks open dialogs or activities whose results are written into userInfo and the row text
 * only. Avatar changes run camera or gallery, then ImageFactoryActivity (request 3), then
 * accountPresenter.upload. Saving converts the values back to metric and sends userInfo through
 * userPresenter. When a device is bound, userInfoUploadCallback then hands the record to
 * presenter.saveUserInfo instead of finishing.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.bumptech.glide.Glide;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.me.history.UserInfoPresenter;
import com.vallelia.dongha_ls.modules.me.history.UserInfoView;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.dongha_ls.util.FileUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.UnitUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class PersonalInformationActivity extends BaseMvpActivity<UserInfoPresenter, UserInfoView> implements UserInfoView {

    @BindView(R.id.view_title)
    TitleView titleView;
    @BindView(R.id.mine_header)
    CircleImageView mineHeader;
    @BindView(R.id.rl_username)
    ItemCommonLayout rlUsername;
    @BindView(R.id.rl_personal_sex)
    ItemCommonLayout rlPersonalSex;
    @BindView(R.id.rl_personal_birthday)
    ItemCommonLayout rlPersonalBirthday;
    @BindView(R.id.rl_personal_height)
    ItemCommonLayout rlPersonalHeight;
    @BindView(R.id.rl_personal_weight)
    ItemCommonLayout rlPersonalWeight;
    @BindView(R.id.saveTv)
    TextView saveTv;

    /**
     * The record being edited. Every dialog writes into it, isUserInfoChanged compares its
     * toString with the presenter's current user, and saveUserInfo uploads it.
     */
    private UserInfoDomain userInfo;
    private AccoutManagerPresenter accountPresenter;
    private UserPresenterCard userPresenter;

    /**
     * Target file for a camera shot, created by openCamera or openGallery. onSaveInstanceState
     * stores it under "outPutFileBund", so request 1 can still read it if the activity is
     * recreated while the camera is open.
     */
    File imageFile;

    /**
     * Height and weight in display units: inches and pounds when the matching units field is 2,
     * otherwise centimetres and kilograms. saveUserInfo converts them back before upload.
     */
    private String heightUnit;
    private float heightValue;
    private float weightValue;
    private String weightUnit;

    private Units units;
    /**
     * URI passed to the camera as EXTRA_OUTPUT, rebuilt as a file URI from imageFile after a
     * restore.
     */
    Uri imageUri;
    /**
     * Set true by openCamera and false by openGallery.
     */
    boolean isCameraCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After recreation, recovers the capture file written by onSaveInstanceState, unless
        // imageFile is already set.
        if (savedInstanceState != null && imageFile == null) {
            imageFile = (File) savedInstanceState.getSerializable("outPutFileBund");
            if (null != imageFile) {
                imageUri = Uri.fromFile(imageFile);
            }
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView() {
        titleView.setCenterText(getResources().getString(R.string.person_info));
    }

    @Override
    public void initListeners() {
        titleView.setLeftClickListener(v -> exitWithConfirm());
        saveTv.setOnClickListener(view -> saveUserInfo());
    }

    @Override
    public void initData() {
        // Units must be read before the height and weight blocks below, which branch on units.dist
        // and units.weight.
        units = presenter.getUnits3();
        accountPresenter = presenter.getAccountManager();
        userPresenter = presenter.getUserPresenter();
        userInfo = presenter.getCurrentUser2();
        // Falls back to the bundled personal_user image when the stored avatar URL cannot be
        // loaded.
        Glide.with(this)
                .load(userInfo.getImage())
                .error(Glide.with(this).load(R.mipmap.personal_user))
                .into(mineHeader);
        Logger.logInfo("userInfoDomain.getImage():" + userInfo.getImage());

        rlUsername.setValueText(userInfo.getShowName());
        // Gender 0 shows as male and any other value shows as female.
        rlPersonalSex.setValueText(userInfo.getGender() == 0
                ? getResources().getString(R.string.male)
                : getResources().getString(R.string.female));

        // Only year and zero-padded month are shown; for example, 1990 and 3 show as "1990/03".
        // The day stays in userInfo for the birthday dialog and the save.
        rlPersonalBirthday.setValueText(userInfo.getYear() + "/" + String.format("%02d", userInfo.getMonth()));

        heightValue = userInfo.getHeight();

        // With units.dist 2, the stored centimetres are converted for display and the row shows
        // the rounded value, so a converted 66.9 shows as 67 with the inch label.
        if (2 == units.dist) {
            heightValue = UnitUtils.cmToInch(heightValue);
            heightUnit = getResources().getString(R.string.unit_inch);
        } else {
            heightUnit = getResources().getString(R.string.cm);
        }
        rlPersonalHeight.setValueText(Math.round(heightValue) + heightUnit);
        weightValue = userInfo.getWeight();
        // With units.weight 2, the stored kilograms are shown as rounded pounds; any other value
        // shows kilograms unchanged.
        if (2 == units.weight) {
            weightValue = UnitUtils.kgToLb(weightValue);
            weightUnit = getResources().getString(R.string.unit_pound);
        } else {

            weightUnit = getResources().getString(R.string.kg);
        }
        rlPersonalWeight.setValueText(Math.round(weightValue) + weightUnit);


    }

    /**
     * Handles clicks routed by the view binding. Each branch changes only userInfo and the row
     * text; nothing is sent until saveUserInfo runs.
     */
    @OnClick({R.id.rl_header, R.id.rl_username, R.id.rl_personal_sex, R.id.rl_personal_birthday, R.id.rl_personal_height, R.id.rl_personal_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_header:
                DialogHelper.showTakePhotoDialog(this, new DialogHelper.PhotoPickListener() {
                    @Override
                    public void onTakePhoto() {
                        // Without permission, request codes 17 and 18 come back through
                        // onPermissionGranted, which then opens the camera or the gallery.
                        if (!hasPermissions(PermissionUtils.getCameraPermissions())) {
                            requestPermission(17, PermissionUtils.getCameraPermissions());
                        } else {
                            openCamera();
                        }
                    }

                    @Override
                    public void onSelectPhoto() {
                        if (!hasPermissions(PermissionUtils.getStoragePermissions())) {
                            requestPermission(18, PermissionUtils.getStoragePermissions());
                        } else {
                            openGallery();
                        }
                    }
                });
                break;
            case R.id.rl_username:
                // The rename screen's result comes back as request 19, with the new name under
                // "username".
                startActivityForResult(new Intent(this, ChangeUsernameActivity.class), 19);
                break;
            case R.id.rl_personal_sex:
                DialogHelper.showSexDialog(this, userInfo.getGender(), o -> {
                    int gender = (int) o;
                    userInfo.setGender(gender);
                    rlPersonalSex.setValueText(userInfo.getGender() == 0
                            ? getResources().getString(R.string.male)
                            : getResources().getString(R.string.female));
                });
                break;
            case R.id.rl_personal_birthday:
                DialogHelper.showBirthdayDialog(this, new int[]{userInfo.getYear(), userInfo.getMonth(), userInfo.getDay()}, (year, month, day) -> {
                    userInfo.setYear(year);
                    userInfo.setMonth(month);
                    userInfo.setDay(day);
                    rlPersonalBirthday.setValueText(year + "/" + String.format("%02d", month));
                });

                break;
            case R.id.rl_personal_height:

                // The dialog starts from the rounded display value and the unit setting. Its
                // integer result replaces heightValue, and userInfo holds that display-unit value
                // until saveUserInfo converts it.
                DialogHelper.showHeightDialog(this, Math.round(heightValue), units.dist, o -> {
                    heightValue = (int) o;
                    userInfo.setHeight(heightValue);
                    rlPersonalHeight.setValueText(Math.round(heightValue) + heightUnit);
                });
                break;
            case R.id.rl_personal_weight:

                // Works the same way as height: userInfo keeps pounds in imperial mode until
                // saveUserInfo converts them back to kilograms.
                DialogHelper.showWeightDialog(this, Math.round(weightValue), units.weight, o -> {
                    weightValue = (int) o;
                    userInfo.setWeight(weightValue);
                    rlPersonalWeight.setValueText(Math.round(weightValue) + weightUnit);
                });
                break;
        }
    }

    @Override
    public void onPermissionGranted(int permissionIndex) {
        super.onPermissionGranted(permissionIndex);
        // Only codes 17 and 18 open anything; any other granted code does nothing here beyond the
        // base class.
        if (permissionIndex == 17) {
            openCamera();
        } else if (permissionIndex == 18) {
            openGallery();
        }
    }

    @Override
    public void onPermissionDenied(int refuseIndex) {
        super.onPermissionDenied(refuseIndex);
    }

    /**
     * Launches the camera with request 1, writing into a new imageFile. If no app handles
     * ACTION_IMAGE_CAPTURE, it only logs and nothing opens.
     */
    private void openCamera() {
        isCameraCapture = true;
        if (FileUtils.isIntentAvailable(this, android.provider.MediaStore.ACTION_IMAGE_CAPTURE)) {
            imageFile = FileUtils.createImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Below API 24 a plain file URI is passed. From API 28 the URI comes from the
            // FileProvider with a read grant, and on 24 to 27 from a MediaStore insert whose DATA
            // column points at imageFile.
            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                startActivityForResult(intent, 1);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    //如果在 Android9.0 及以上,使用 FileProvider 获取Uri
                    imageUri = FileProvider.getUriForFile(DongHaLSApplication.getContext(), "com.vallelia.dongha_ls.fileProvider", imageFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 1);

            }
        } else {
            Logger.logInfo("无相机功能");
        }
    }


    /**
     * Opens the image picker with request 2; the chosen image's URI comes back in the result
     * intent's data.
     */
    private void openGallery() {
        isCameraCapture = false;
        imageFile = FileUtils.createImageFile();
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on, so a cancelled camera, picker, rename or crop
        // changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //相机
                case 1:
                    if (resultCode == RESULT_OK) {
                        // The camera result is read from imageFile, not from data, and passed to
                        // ImageFactoryActivity both as a file URI and as a "path" extra. Its
                        // result returns as request 3.
                        Intent intent2 = new Intent(PersonalInformationActivity.this, ImageFactoryActivity.class);
                        intent2.setData(Uri.fromFile(imageFile));
                        intent2.putExtra("path", imageFile.getPath());
                        startActivityForResult(intent2, 3);
                    }
                    break;
                //相册
                case 2:
                    if (resultCode == RESULT_OK) {
                        Intent intent2 = new Intent(PersonalInformationActivity.this, ImageFactoryActivity.class);
                        // For gallery picks, the picked URI from the result is passed on instead
                        // of a file path.
                        intent2.setData(data.getData());
                        startActivityForResult(intent2, 3);
                    }
                    break;

                //用户名称修改
                case 19:
                    // The row shows whatever came back, but userInfo only takes a non-empty name,
                    // so an empty result blanks the row while the stored name stays.
                    String userName = data.getStringExtra("username");
                    rlUsername.setValueText(userName);
                    if (!TextUtils.isEmpty(userName)) {
                        userInfo.setShowName(userName);
                    }
                    break;
                //照片处理
                case 3:
                    // The processed image path arrives under "filePath". It is uploaded with the
                    // login platform from SpUtils (-1 when none is stored), and
                    // avatarUploadCallback handles the outcome.
                    String filePath = data.getStringExtra("filePath");
                    Integer currentPlatform = (Integer) SpUtils.getValue("CURRENT_LOGIN_PLAT_FORM_KEY", -1);
                    accountPresenter.upload(filePath, currentPlatform, avatarUploadCallback);

                    break;
            }

        }
    }

    @Override
    public void onSyncSuccess() {
        // Leaves the loading dialog up and continues with presenter.updateStride; this callback
        // neither dismisses the dialog nor finishes.
        presenter.updateStride();
    }

    @Override
    public void onSyncFailed() {
        dismissLoadingDialog();
        showToastRes(R.string.syn_hander_device_failed);
    }

    @Override
    public void onUnitSetSuccess() {
        // The only view callback here that closes the screen after a device save.
        dismissLoadingDialog();
        showToastRes(R.string.syn_success);
        finish();

    }

    @Override
    public void onUnitSetFailed() {
        dismissLoadingDialog();
        showToastRes(R.string.syn_failed);
    }

    /**
     * 上传
     */
    private BaseCallback userInfoUploadCallback = new BaseCallback() {
        // With a bound device, the presenter's current user goes to presenter.saveUserInfo and the
        // loading dialog stays up for the view callbacks. Without a device, it reports success and
        // closes at once.
        @Override
        public void success(Object data) {
            Logger.logInfo(" debug_log 上传个人信息成功");

            // 设备已绑定时，还需要把个人信息保存到手表
            if (((UserInfoPresenter) PersonalInformationActivity.this.presenter).isBind()) {
                UserInfoDomain personalUserInfoDomain = ((UserInfoPresenter) PersonalInformationActivity.this.presenter).getCurrentUser2();
                ((UserInfoPresenter) PersonalInformationActivity.this.presenter).saveUserInfo(personalUserInfoDomain);
            } else {
                PersonalInformationActivity.this.dismissLoadingDialog();
                PersonalInformationActivity.this.showToast(PersonalInformationActivity.this.getString(R.string.upload_service_success));
                PersonalInformationActivity.this.finish();
            }

        }

        @Override
        public void error(AGException exception) {
            // On failure the dialog closes but the screen stays open, so the edits remain and the
            // user can save again.
            PersonalInformationActivity.this.dismissLoadingDialog();
            Logger.logInfo(" debug_log 上传个人信息失败");
            PersonalInformationActivity.this.showToast(PersonalInformationActivity.this.getResources().getString(R.string.nickname_change_fail_remind));
        }
    };


    /**
     * Stores the returned URL in both userInfo and the presenter's current user and passes that
     * user to userPresenter.updateUserInfo, without waiting for the save button. Glide uses the
     * application context for the new avatar.
     */
    private ResultCallback<String> avatarUploadCallback = new ResultCallback<String>() {
        @Override
        public void success(String iamageUrl) {
            Logger.logInfo("头像上传成功");
            userInfo.setImage(iamageUrl);
            UserInfoDomain userInfoDomain = ((UserInfoPresenter) PersonalInformationActivity.this.presenter).getCurrentUser2();
            userInfoDomain.setImage(iamageUrl);
            userPresenter.updateUserInfo(userInfoDomain);
            Glide.with(PersonalInformationActivity.this.getApplicationContext())
                    .load(iamageUrl)
                    .into(mineHeader);
        }

        @Override
        public void error(AGException exception) {
            Logger.logInfo("头像上传失败");
            // Error codes -5 and -3 show the file_no_exist message; every other code shows the
            // generic avatar failure message.
            if (exception.getErrorCode() == -5 || exception.getErrorCode() == -3) {
                PersonalInformationActivity.this.showToast(PersonalInformationActivity.this.getString(R.string.file_no_exist));
            } else {
                PersonalInformationActivity.this.showToast(PersonalInformationActivity.this.getResources().getString(R.string.header_set_fail_str));
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as the title bar's back arrow.
        exitWithConfirm();
    }


    /**
     * 比较当前个人信息与原有的个人信息是否相同
     */
    private boolean isUserInfoChanged() {
        UserInfoDomain oldInfo = presenter.getCurrentUser2();
        // A missing stored user counts as changed. Otherwise the records are compared by toString,
        // so only edits that toString reflects count as changes.
        return null == oldInfo || !oldInfo.toString().equals(userInfo.toString());
    }

    /**
     * 每次 点击按钮 判断是否更改了个人信息
     */
    private void exitWithConfirm() {
        // 如果当前数据和原有数据不一致，则提示是否保存信息
        if (isUserInfoChanged()) {
            // Shown only when isUserInfoChanged reports a difference; otherwise the screen closes
            // without asking.
            CommonDialog confirmDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            confirmDialog.setContent(getString(R.string.save_tip));
            // "Yes" only starts the save. The activity finishes later, once the save completes.
            confirmDialog.setPositiveButton(getString(R.string.yes), (CommonDialog.OnPositiveClickListener) () -> {
                saveUserInfo();
                confirmDialog.dismiss();
            });
            // Declining drops the in-memory edits and closes the screen without saving.
            confirmDialog.setNegativeButton(getString(R.string.no), (CommonDialog.OnNegativeClickListener) () -> {
                confirmDialog.dismiss();
                PersonalInformationActivity.this.finish();

            });
            confirmDialog.show();
        } else {
            PersonalInformationActivity.this.finish();

        }
    }

    /**
     * 保存更改的个人信息
     */
    private void saveUserInfo() {
        // Without a network, it returns before the dialog and before any unit conversion, so
        // userInfo keeps its display-unit values and saving can be tried again.
        if (!NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            showToast(getResources().getString(R.string.network_unavailable));
            return;
        }
        if (null != userInfo) {
            showDialog();
            // Converts the display values back to centimetres and kilograms in userInfo only.
            // heightValue and weightValue stay in display units for the rows and dialogs.
            if (2 == units.dist) {
                userInfo.setHeight(UnitUtils.inchToCm(heightValue));
            }
            if (2 == units.weight) {
                userInfo.setWeight(UnitUtils.lbToKg(weightValue));

            }
            Integer currentPlatform = (Integer) SpUtils.getValue("CURRENT_LOGIN_PLAT_FORM_KEY", -1);
            // The platform defaults to -1 when none is stored. userInfoUploadCallback decides what
            // happens next, while the upload service below starts at once without waiting for the
            // result.
            userPresenter.updateUserInfo(this, userInfo, currentPlatform.intValue(), userInfoUploadCallback);
            BusImpl.getInstance().startServiceClass(UploadServerDataService.class);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null file is saved, which matches the null check in onCreate.
        if (null != imageFile) {
            outState.putSerializable("outPutFileBund", imageFile);
        }
    }

}
