/*
 * Personal tab: shows the user's avatar and nickname, a cover image, and entries that open other
 * settings screens. Tapping the avatar opens a camera-or-gallery dialog. Either result goes
 * through ImageFactoryActivity, and the returned file is uploaded through the presenter's account
 * manager; uploadCallback then updates the stored user and the avatar. Tapping the cover opens
 * CoverSettingActivity and shows the path it returns. Request codes tie the steps together: 17, 18
 * and 10057 for permissions, 19 to 22 for activity results.
 */
package com.vallelia.dongha_ls.modules.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpFragment;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.modules.me.history.AccountPresenter;
import com.vallelia.dongha_ls.modules.me.history.AccountView;
import com.vallelia.dongha_ls.modules.me.ui.CommonProblemActivity;
import com.vallelia.dongha_ls.modules.me.ui.ImageFactoryActivity;
import com.vallelia.dongha_ls.modules.me.ui.PersonalInformationActivity;
import com.vallelia.dongha_ls.modules.me.ui.SportHistoryActivity;
import com.vallelia.dongha_ls.modules.me.ui.SysSettingActivity;
import com.vallelia.dongha_ls.modules.me.ui.TargetSettingActivity;
import com.vallelia.dongha_ls.modules.sport.map.MapUtils;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.dongha_ls.util.FileUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;
import com.vallelia.library.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class PersonalFragment extends BaseMvpFragment<AccountPresenter, AccountView> implements AccountView {
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.icl_problem)
    ItemCommonLayout iclProblem;
    @BindView(R.id.icl_sysset)
    ItemCommonLayout iclSysset;
    @BindView(R.id.mainLayout)
    View mainLayout;
    @BindView(R.id.topImage)
    ImageView topImage;
    /**
     * Current cover path. It is loaded from AppPrefs in initView and replaced by the cover
     * screen's result.
     */
    private String coverPath;
    /**
     * Camera output URI on API 24 and above. After recreation onCreate rebuilds it as a file URI.
     */
    Uri imageUri;
    /**
     * Built on first use and kept, so later taps reuse the same dialog.
     */
    Dialog sourceDialog;
    /**
     * Temp file of the current camera or gallery flow. It is kept in the instance state because
     * the request 19 result reads it after the camera returns.
     */
    File photoFile;

    /**
     * Avatar placeholder and error image. It is built in initData and applied in showAccount.
     */
    RequestOptions requestOptions;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored only while the field is still null, so an existing value isn't replaced. The
        // key must match onSaveInstanceState.
        if (savedInstanceState != null && photoFile == null) {
            photoFile = (File) savedInstanceState.getSerializable("outPutFileBund");
            if (photoFile != null) {
                imageUri = Uri.fromFile(photoFile);
                Logger.logInfo(Build.MANUFACTURER + "-------" + Build.MODEL + "  " + photoFile.getAbsolutePath());
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        coverPath = AppPrefs.getCoverPath();
        // The default cover is set first, so the view has an image while storage permission
        // (request 10057) is pending. The grant callback then loads the real file.
        showTopImage(null);
        if (!TextUtils.isEmpty(coverPath)) {
            if (!hasPermissions(PermissionUtils.getStoragePermissions())) {
                requestPermission(10057, PermissionUtils.getStoragePermissions());
            } else {
                showTopImage(coverPath);
            }
        }
    }

    /**
     * Empty path or undecodable file shows the bundled cover, as on the cover screen.
     */
    private void showTopImage(String coverFilePath) {
        if (TextUtils.isEmpty(coverFilePath)) {
            topImage.setBackgroundResource(R.mipmap.ic_cover);
        } else {
            Drawable drawable = Drawable.createFromPath(coverFilePath);
            if (drawable == null) {
                topImage.setBackgroundResource(R.mipmap.ic_cover);
            } else {
                topImage.setBackground(drawable);
            }
        }
    }

    @Override
    public void initData() {
        requestOptions = new RequestOptions().placeholder(R.mipmap.personal_user).error(R.mipmap.personal_user);
    }

    @Override
    public void showAccount(String nickName, String iconUrl) {
        Glide.with(getActivity())
                .load(iconUrl)
                .apply(requestOptions)
                .into(ivHeader);

        // A blank or null nickname shows the default nickname string.
        tvUsername.setText(StringUtils.isNotBlankOrNull(nickName) ? nickName : getResources().getString(R.string.default_setting_nick));
    }

    private void showImageSourceDialog() {
        // The first call builds the dialog through DialogHelper; later calls reuse it and call
        // show(). Each option checks its permission and, if missing, requests it with the code
        // onPermissionGranted uses to resume that option.
        if (sourceDialog == null) {
            sourceDialog = DialogHelper.showTakePhotoDialog(getActivity(), new DialogHelper.PhotoPickListener() {
                @Override
                public void onTakePhoto() {
                    if (!hasPermissions(PermissionUtils.getCameraPermissions())) {
                        requestPermission(17, PermissionUtils.getCameraPermissions());
                    } else {
                        takePhoto();
                    }
                }

                @Override
                public void onSelectPhoto() {
                    if (!hasPermissions(PermissionUtils.getStoragePermissions())) {
                        requestPermission(18, PermissionUtils.getStoragePermissions());
                    } else {
                        pickImage();
                    }
                }
            });
        } else {
            sourceDialog.show();
        }
    }

    @OnClick({R.id.iv_header, R.id.icl_problem, R.id.icl_sysset,
            R.id.rb_personlInfo, R.id.rb_data, R.id.rb_goal, R.id.icl_third_party, R.id.topImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                showImageSourceDialog();
                break;
            case R.id.icl_problem:
                startActivity(new Intent(getActivity(), CommonProblemActivity.class));
                break;
            case R.id.icl_sysset:
                startActivity(new Intent(getActivity(), SysSettingActivity.class));
                break;
            case R.id.rb_personlInfo: // 个人信息
                startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
                break;
            case R.id.rb_data: // 运动历史
                startActivity(new Intent(getActivity(), SportHistoryActivity.class));
                break;
            case R.id.rb_goal: // 目标设置
                startActivity(new Intent(getActivity(), TargetSettingActivity.class));
                break;
            case R.id.icl_third_party: // 第三方应用接入
                // Third-party access needs Google services; without them a toast is shown and the
                // screen isn't opened.
                if (!MapUtils.isGoogleServiceAvailable(getActivity())) {
                    ToastUtils.showToastRes(DongHaLSApplication.getInstance(), R.string.googlePlay_not_support);
                    return;
                }
                startActivity(new Intent(getActivity(), ThirdPartyAccessActivity.class));
                break;
            case R.id.topImage:
                Intent coverIntent = new Intent(getActivity(), CoverSettingActivity.class);
                coverIntent.putExtra("cover_path", coverPath);
                // The cover screen answers as request 22, with the path under "cover_path".
                startActivityForResult(coverIntent, 22);
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Resumes whichever action waited for this permission; the codes must match those passed
        // to requestPermission.
        if (requestCode == 17) {
            takePhoto();
        } else if (requestCode == 18) {
            pickImage();
        } else if (requestCode == 10057) {
            showTopImage(coverPath);
        }
    }

    private void takePhoto() {
        // Same capture flow as the cover screen: a file URI below API 24, a MediaStore insert for
        // 24 to 27, and FileProvider from 28. The dialog is dismissed only when a camera app
        // exists.
        photoFile = FileUtils.createTempImageFile();
        if (FileUtils.isIntentAvailable(getActivity(), MediaStore.ACTION_IMAGE_CAPTURE)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, 19);
            } else {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.MediaColumns.DATA, photoFile.getAbsolutePath());
                if (Build.VERSION.SDK_INT >= 28) {
                    imageUri = FileProvider.getUriForFile(DongHaLSApplication.getContext(),
                            "com.vallelia.dongha_ls.fileProvider", photoFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 19);
            }
            dismissSourceDialog();
        } else {
            Logger.logInfo("无相机功能");
        }
    }


    private void pickImage() {
        // If no app handles the pick, ActivityNotFoundException skips the dismiss, so the dialog
        // stays open.
        try {
            photoFile = FileUtils.createTempImageFile();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 20);
            dismissSourceDialog();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void dismissSourceDialog() {
        // The isShowing check lets this run whether or not the dialog was ever shown.
        if (sourceDialog != null && sourceDialog.isShowing()) {
            sourceDialog.dismiss();
        }
    }

    // 19: 拍照返回，20: 相册返回，21: 裁剪返回，22: 封面设置返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything but RESULT_OK ends the flow with nothing else done.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 19:
                // The camera returns no data, so the photo is read from photoFile. Any exception
                // is only printed.
                try {
                    Intent newIntent = new Intent(getActivity(), ImageFactoryActivity.class);
                    newIntent.setData(Uri.fromFile(photoFile));
                    newIntent.putExtra("path", photoFile.getPath());
                    startActivityForResult(newIntent, 21);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 20:
                // The picked image's URI goes to ImageFactoryActivity, which answers as request
                // 21.
                Intent newIntent = new Intent(getActivity(), ImageFactoryActivity.class);
                newIntent.setData(data.getData());
                startActivityForResult(newIntent, 21);
                break;
            case 21:
                // The upload passes the platform stored under "CURRENT_LOGIN_PLAT_FORM_KEY", or -1
                // when none was saved, and reports to uploadCallback.
                final String photoPath = data.getStringExtra("filePath");
                //通过点击返回裁剪的图片路径。
                presenter.getAccountManager().upload(photoPath, (Integer) SpUtils.getValue("CURRENT_LOGIN_PLAT_FORM_KEY", Integer.valueOf(-1)), uploadCallback);
                break;
            case 22:
                // Without data the current cover stays as it is.
                if (data != null) {
                    coverPath = data.getStringExtra("cover_path");
                    showTopImage(coverPath);
                }
                break;
            default:
        }
    }


    /**
     * On success, the returned string s is written into the current user's image, persisted via
     * updateUserInfo, and loaded into ivHeader. On error, codes -5 and -3 show the file-missing
     * message; every other code shows the generic avatar failure.
     */
    private ResultCallback<String> uploadCallback = new ResultCallback<String>() {
        @Override
        public void success(String s) {
            Logger.logInfo("头像上传成功");

            UserInfoDomain mUserInfo = presenter.getCurrentUser();
            mUserInfo.setImage(s);
            presenter.getUserManager().updateUserInfo(mUserInfo);

            Glide.with(getActivity())
                    .load(s)
                    .into(ivHeader);
        }

        @Override
        public void error(AGException e) {
            Logger.logInfo("头像上传失败");
            if (e.getErrorCode() != -5 && e.getErrorCode() != -3)
                showToast(getResources().getString(R.string.header_set_fail_str));
            else
                showToast(getString(R.string.file_no_exist));
        }
    };


    @Override
    protected void onVisible() {
        super.onVisible();
        // User info is reloaded each time the tab becomes visible; onRefresh does the same.
        Logger.logInfo("我的模块=============");
        presenter.loadUserInfo();
    }

    @Override
    protected void onRefresh() {
        Logger.logInfo("我的模块===刷新数据==========");
        presenter.loadUserInfo();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 保存拍照/选图时创建的文件，重建后在 onCreate 中恢复
        super.onSaveInstanceState(outState);
        // Written only once a photo flow has started; onCreate treats a missing entry as nothing
        // to restore.
        if (photoFile != null) {
            outState.putSerializable("outPutFileBund", photoFile);
        }
    }
}
