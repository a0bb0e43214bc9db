/*
 * Voice settings dialog with an on/off switch, a voice gender item and an interval item showing
 * either a distance option or a time option. initData fills the items from SpUtils, falling back
 * to defaults and to the current user's gender. The switch and the interval picker save their
 * choices at once; the gender is saved only when sureView is tapped. Gender is picked in a panel
 * that replaces the main layout, while the interval comes from DialogHelper.showSportDialog. The
 * confirm view passes the shown interval text to OnVoiceConfirmListener and dismisses the dialog.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ItemExerciseSetView;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.ToastUtils;

public class VoiceSettingDialog extends BaseDialog implements View.OnClickListener {
    private boolean hasChanged = false;
    private UserInfoDomain userInfo;
    private TextView unitView;
    /**
     * Voice gender: 0 shows voice_male and 1 shows voice_famale; stored under SPORT_VOICE_SEX.
     */
    private int gender;
    private RelativeLayout maleLayout, femaleLayout;
    private ImageView maleCheck, femaleCheck;
    private String[] timeOptions, distanceOptions;
    /**
     * 1 selects the time options and any other value the distance options; it is -1 when nothing
     * is stored.
     */
    private int voiceType;
    private boolean voiceEnabled;
    /**
     * Index into timeOptions or distanceOptions, depending on voiceType.
     */
    private int voiceValue;
    private TextView titleView;
    private TextView sureView;
    private TextView confirmView;
    private RelativeLayout distanceLayout;
    private RelativeLayout timeLayout;
    private RelativeLayout calorieLayout;
    private LinearLayout choiceLayout;
    private SwitchButton voiceSwitch;
    private ItemExerciseSetView voiceTypeItem;
    private ItemExerciseSetView distanceItem;
    private OnVoiceConfirmListener confirmListener;
    private UserPresenterCard userPresenter;

    public interface OnVoiceConfirmListener {
        void onConfirm(String speak);
    }

    /**
     * voiceEnabled and confirmListener are assigned after BaseDialog has already run initViews and
     * initData, so those hooks must not read them.
     */
    public VoiceSettingDialog(@NonNull Context context, boolean voiceEnabled, int resId, OnVoiceConfirmListener confirmListener) {
        super(context, resId);
        this.confirmListener = confirmListener;
        this.voiceEnabled = voiceEnabled;
    }

    @Override
    protected void initData() {
        timeOptions = getContext().getResources().getStringArray(R.array.sport_time_chose);
        distanceOptions = getContext().getResources().getStringArray(R.array.sport_distance_chose);

        //获取用户性别
        userPresenter = (UserPresenterCard) BusImpl.getInstance().createPresenter(UserPresenterCard.class.getName());
        userInfo = userPresenter.getCurrentUser();
        gender = (int) SpUtils.getValue("SPORT_VOICE_SEX", -1);
        if (gender != -1) {
            voiceTypeItem.setValueText(gender == 0 ? getContext().getResources().getString(R.string.voice_male) : getContext().getResources().getString(R.string.voice_famale));
        } else {
            // With no stored choice, the voice defaults to the opposite of the user's gender: user
            // gender 0 gives gender 1 and the voice_famale text.
            gender = userInfo.getGender() == 0 ? 1 : 0;
            voiceTypeItem.setValueText(userInfo.getGender() == 0 ? getContext().getResources().getString(R.string.voice_famale) : getContext().getResources().getString(R.string.voice_male));
        }

        //获取语音播报类型
        voiceType = (int) SpUtils.getValue("SPORT_VOICE_TYPE", -1);
        // Stored type 1 shows a time interval with default index 0. Any other value, including the
        // missing -1, shows a distance interval with default index 1. The stored index must lie
        // inside the chosen array.
        if (voiceType == 1) {
            voiceValue = (int) SpUtils.getValue("SPORT_VOICE_TYPE_VALUE", 0);
            setSpannedValue(timeOptions[voiceValue], getContext().getResources().getString(R.string.min));
        } else {
            voiceValue = (int) SpUtils.getValue("SPORT_VOICE_TYPE_VALUE", 1);
            setSpannedValue(distanceOptions[voiceValue], getDistanceUnit());
        }

        // The switch starts on when nothing is stored.
        boolean voiceSwitchBoolean = (boolean) SpUtils.getValue("SPORT_VOICE_SWITCH", true);
        voiceSwitch.setChecked(voiceSwitchBoolean);

        voiceSwitch.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        voiceTypeItem.setOnClickListener(this);
        distanceItem.setOnClickListener(this);
        distanceItem.setValueTextType(Typeface.createFromAsset(getContext().getAssets(), "DINOT-CONDMEDIUM.OTF"));
    }

    @NonNull
    private String getDistanceUnit() {
        // Units with dist 2 show the mile string, and any other value shows the km string; each
        // call creates a new presenter.
        return new DeviceConfigPresenterCard().getUnits().dist == 2 ?
                getContext().getResources().getString(R.string.unit_mile) :
                getContext().getResources().getString(R.string.km);
    }

    @Override
    protected void initViews() {
        choiceLayout = (LinearLayout) findViewById(R.id.ll_chose_layout);
        titleView = (TextView) findViewById(R.id.dialog_title);
        timeLayout = (RelativeLayout) findViewById(R.id.ll_sport_tiem);
        calorieLayout = (RelativeLayout) findViewById(R.id.ll_fire_cal);
        confirmView = (TextView) findViewById(R.id.tv_comfire);
        unitView = (TextView) findViewById(R.id.tv_unit);
        distanceLayout = (RelativeLayout) findViewById(R.id.rl_distance_chose);

        voiceSwitch = (SwitchButton) findViewById(R.id.switch_voice);
        voiceTypeItem = (ItemExerciseSetView) findViewById(R.id.voice_type);
        distanceItem = (ItemExerciseSetView) findViewById(R.id.voice_set_rate_distance);

        maleLayout = (RelativeLayout) findViewById(R.id.rl_select_man);
        femaleLayout = (RelativeLayout) findViewById(R.id.rl_select_woman);
        maleCheck = (ImageView) findViewById(R.id.iv_select_man);
        femaleCheck = (ImageView) findViewById(R.id.iv_select_woman);
        sureView = (TextView) findViewById(R.id.tv_consure);
        confirmView.setVisibility(View.VISIBLE);
        // Switch changes are saved at once, without waiting for the confirm button.
        voiceSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            SpUtils.putValue("SPORT_VOICE_SWITCH", b);
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_set_rate_distance:
                // Both pickers open only while the switch is on; otherwise a toast asks the user
                // to turn voice on.
                if (voiceSwitch.isChecked()) {
                    confirmView.setVisibility(View.VISIBLE);
                    // A missing type (-1) is passed as 0, which matches the distance default in
                    // initData. In the callback, type 0 maps to distance options and any other
                    // type to time, and the choice is saved right away, before confirm.
                    DialogHelper.showSportDialog(getContext(), voiceEnabled, voiceType >= 0 ? voiceType : 0, voiceValue, (type, value) -> {
                        String distanceUnit = getDistanceUnit();
                        String minDesc = getContext().getResources().getString(R.string.min);
                        if (type == 0) {
                            setSpannedValue(distanceOptions[value], distanceUnit);
                        } else {
                            setSpannedValue(timeOptions[value], minDesc);
                        }
                        voiceType = type;
                        voiceValue = value;
                        SpUtils.putValue("SPORT_VOICE_TYPE", voiceType);
                        SpUtils.putValue("SPORT_VOICE_TYPE_VALUE", voiceValue);
                    });
                } else {
                    ToastUtils.showToastRes(getContext(), R.string.open_voice_tip);
                }
                break;
            case R.id.voice_type:
                if (voiceSwitch.isChecked()) {
                    showGenderPicker();
                } else {
                    ToastUtils.showToastRes(getContext(), R.string.open_voice_tip);
                }
                break;
            case R.id.tv_comfire:
                if (confirmListener != null) {
                    // The listener receives the interval text shown on screen, value plus unit,
                    // not the stored type or index. The dialog closes whether or not a listener is
                    // set.
                    confirmListener.onConfirm(distanceItem.getValueText());
                }
                dismiss();
                break;
        }
    }

    private void showGenderPicker() {
        // Swaps the main choice layout for distanceLayout and hides confirm until sureView is
        // tapped.
        choiceLayout.setVisibility(View.GONE);
        distanceLayout.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.GONE);
        // The solid shape marks the selected gender and the other shape the unselected one.
        if (gender != -1) {
            if (gender == 0) {
                maleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_soloid_shape));
                femaleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_hape));
            } else {
                maleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_hape));
                femaleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_soloid_shape));
            }
        } else {
            gender = userInfo.getGender() == 0 ? 1 : 0;
            if (userInfo.getGender() == 0) {
                femaleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_soloid_shape));
                maleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_hape));
            } else {
                maleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_soloid_shape));
                femaleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_hape));
            }
        }
        // Listeners are set again on each opening. A tap changes only the gender field, not
        // storage.
        maleLayout.setOnClickListener(v -> {
            gender = 0;
            maleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_soloid_shape));
            femaleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_hape));
        });
        femaleLayout.setOnClickListener(v -> {
            gender = 1;
            femaleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_soloid_shape));
            maleCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dialog_cycle_seletter_hape));
        });
        // Only this tap saves SPORT_VOICE_SEX and brings back the main layout with the new label.
        sureView.setOnClickListener(v -> {
            distanceLayout.setVisibility(View.GONE);
            confirmView.setVisibility(View.VISIBLE);
            choiceLayout.setVisibility(View.VISIBLE);
            voiceTypeItem.setValueText((gender == 0 ? getContext().getResources().getString(R.string.voice_male) : getContext().getResources().getString(R.string.voice_famale)));
            SpUtils.putValue("SPORT_VOICE_SEX", gender);
        });

    }

    /**
     * For value "5", the spans cover index 0 to 1, so only "5" is drawn twice as large and in
     * color_333333. The unit after it keeps the item's default style.
     */
    private void setSpannedValue(String value, String second) {
        SpannableString sb = new SpannableString(value + second);
        sb.setSpan(new RelativeSizeSpan(2.0f), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_333333)), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        distanceItem.setValueText(sb);
    }

}
