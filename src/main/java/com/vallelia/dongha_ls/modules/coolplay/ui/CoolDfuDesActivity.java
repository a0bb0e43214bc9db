/*
 * Shows a firmware update offer for the connected device and decides whether the update may start.
 * Every value it shows is read from shared preferences stored under fixed keys: the new version,
 * the release date, and an HTML description from which one paragraph is chosen. Tapping the update
 * button runs three checks in order: the device must be connected, its stored energy must be above
 * 30, and the DFU_RED_POINT flag must be set. Only then does it open CoolDfuUpdateActivity for a
 * result. When that screen returns RESULT_OK under request code 12, this screen closes as well.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.content.Intent;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DfuUpdatePresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DfuListener;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CoolDfuDesActivity extends BaseMvpActivity<DfuUpdatePresenter, DfuListener> implements DfuListener {

    @BindView(R.id.tv_cool_dfu_des)
    protected TitleView titleView;

    @BindView(R.id.tv_dfu_device)
    protected TextView tvDfuDeviceName;

    @BindView(R.id.tv_new_version)
    protected TextView tvNewVersion;

    @BindView(R.id.tv_dfu_date)
    protected TextView tvDfuDate;

    @BindView(R.id.ll_des)
    protected LinearLayout llDes;

    @BindView(R.id.tv_dfu_up)
    protected TextView tvDfuUp;

    private DeviceDomain dfuDevice;

    private String dfuDownloadUrl;

    @Override
    public void initView() {
        titleView.setCenterText(getString(R.string.device_dfu_title));
        tvDfuDeviceName.setText(presenter.getDeviceModelTitle(this));

        // The version is placed into the formatted resource text, and a full-width exclamation
        // mark is appended; with no stored version the placeholder receives an empty string.
        String version = (String) SpUtils.getValue("DFU_UPDATE_VERSION", "");
        String showHint = String.format(getString(R.string.device_dfu_new_version), version);
        tvNewVersion.setText(showHint + "！");
    }

    @Override
    public void initEvent() {
        titleView.setLeftClickListener(v -> finish());
        // The download URL and version are read here only to be written to the log.
        dfuDownloadUrl = (String) SpUtils.getValue("DFU_DOWN_URL", "");
        String version = (String) SpUtils.getValue("DFU_UPDATE_VERSION", "");
        Logger.logInfo(" debug_log  dfu下载地址 " + dfuDownloadUrl + "  新版本 " + version);
    }

    @Override
    public void initData() {
        setDateText(tvDfuDate);
        addDescriptionViews(llDes);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen rebuilds the description, and the old views must be
        // removed first or a second heading and paragraph would be appended; the paragraph can
        // differ because the index is drawn again.
        llDes.removeAllViews();
        addDescriptionViews(llDes);
    }

    /**
     * Fills the container with two text views, a fixed heading and one paragraph of the stored
     * HTML description, chosen by the index from AppUtils.getRandomIndex or by the fallback below.
     */
    private void addDescriptionViews(LinearLayout llDes) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        String descriptionStr = (String) SpUtils.getValue("DFU_UPDATE_DES", "");
        // Splitting on the closing tag keeps each opening tag: "<p>a</p><p>b</p>" becomes ["<p>a",
        // "<p>b"], since String.split drops the trailing empty piece. An empty description gives
        // [""], so the paragraph view ends up blank.
        String[] des = descriptionStr.split("</p>");
        if (des == null || des.length == 0) {
            return;
        }

        // Falls back to the second paragraph, or the first if there is only one
        int index = AppUtils.getRandomIndex();
        String desc;
        // For example, with three paragraphs an index of 2 picks des[2]; with two paragraphs an
        // index of 5 falls back to des[1].
        if (index < des.length) {
            desc = des[index];
        } else {
            if (des.length >= 2) {
                desc = des[1];
            } else {
                desc = des[0];
            }
        }

        // The loop always runs twice: pass 0 adds the heading string and pass 1 adds the chosen
        // paragraph rendered from HTML. Both views share the one layoutParams object, so the
        // margins written on each pass are the same values.
        for (int i = 0; i < 2; i++) {
            TextView textView = new TextView(this);
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.sw_dp_19);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.sw_dp_15);
            textView.setLayoutParams(layoutParams);
            textView.setLineSpacing(1.2f, 1.2f);
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            if (i == 0) {
                textView.setText(getString(R.string.device_dfu_des));
            } else {
                textView.setText(Html.fromHtml(desc));
            }

            llDes.addView(textView);
        }
    }

    /**
     * Writes the stored release date as year/month/day, or today's date when nothing is stored.
     */
    private void setDateText(TextView tvDfuDate) {
        String dateValue = (String) SpUtils.getValue("DFU_UPDATE_DATE", "");
        if (dateValue.equals("")) {
            // With no stored date, the current date is asked for three times to build the year,
            // month and day parts.
            tvDfuDate.setText(DateUtils.yearOfDate(DateUtils.currentDate()) + "/" +
                    DateUtils.monthOfDate(DateUtils.currentDate()) + "/" +
                    DateUtils.dayOfDate(DateUtils.currentDate()));
            return;
        }

        // The stored value must match this pattern exactly, for example "yyyy-MM-dd HH:mm:ss" with
        // seconds included; only the date part is shown.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = null;
        try {
            Date date = simpleDateFormat.parse(dateValue);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so the +1 turns a parsed January (0) into the
            // displayed 1.
            tvDfuDate.setText(calendar.get(Calendar.YEAR) + "/" +
                    (calendar.get(Calendar.MONTH) + 1) + "/" +
                    calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            // A value in any other format makes parse throw; the trace is printed and the date
            // view is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * These listener callbacks have empty bodies; progress and outcome are handled by
     * CoolDfuUpdateActivity.
     */
    @Override
    public void onDfuSuccess() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFailed(BleDFUState.FailReason failReason) {
    }

    @Override
    public void onComplete() {
    }

    @OnClick({R.id.tv_dfu_up})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dfu_up:
                // A disconnected device ends the tap here with no toast from this method.
                if (!presenter.checkDeviceConnected()) {
                    return;
                }

                // The device record is reloaded from the database on every tap, so an energy of
                // exactly 30 still blocks the update.
                dfuDevice = DatabaseManager.getInstance().getDeviceDomain();
                if (dfuDevice.getEnerge() <= 30) {
                    showToast(getString(R.string.cool_low_energy));
                    return;
                }

                // The flag is cleared by CoolDfuUpdateActivity after a successful update, so a
                // second tap then shows the already-latest message.
                boolean hasUpdate = (Boolean) SpUtils.getValue("DFU_RED_POINT", false);
                if (!hasUpdate) {
                    showToast(getString(R.string.device_dfu_already_last));
                    return;
                }

                // The path is only logged here; CoolDfuUpdateActivity reads DFU_FILE_PATH again on
                // its own.
                String filePath = (String) SpUtils.getValue("DFU_FILE_PATH", "");
                Logger.logInfo(" debug_log  filePath  " + filePath);
                Intent intent = new Intent(this, CoolDfuUpdateActivity.class);
                // Request code 12 must match the case in onActivityResult, or returning from the
                // update screen would not close this one.
                startActivityForResult(intent, 12);
                break;
            default:
                break;
        }
    }

    // 界面启动后接收数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CoolDfuUpdateActivity sets RESULT_OK from both its done button and its cancel button, so
        // either one closes this screen; any other result leaves it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_dfu_des;
    }
}
