/*
 * Lets the user choose whether the week starts on Monday, Sunday or Saturday and saves the choice
 * through UnitPresenter. initData takes the presenter's Units, checks the matching radio button
 * and marks it with a check icon; each later radio change rewrites weekStartDate in that object
 * and moves the icon. Leaving by the back key or the title arrow asks whether to save when the
 * value differs from a fresh presenter result, and a save shows a loading state until the
 * presenter calls onUnitSaved, which closes the page, or onUnitSaveFailed, which keeps it open.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.me.history.UnitPresenter;
import com.vallelia.dongha_ls.modules.me.history.UnitView;

/**
 * 一周开始于设置页
 */
public class WeekStartActivity extends BaseMvpActivity<UnitPresenter, UnitView> implements
        RadioGroup.OnCheckedChangeListener, UnitView {

    @BindView(R.id.view_title)
    TitleView mViewTitle;
    @BindView(R.id.rb_week_saturday)
    RadioButton rbWeekSaturday;
    @BindView(R.id.rb_week_sunday)
    RadioButton rbWeekSunday;
    @BindView(R.id.rb_week_monday)
    RadioButton rbWeekMonday;
    @BindView(R.id.rg_week_start)
    RadioGroup radioGroup;
    @BindView(R.id.saveTv)
    TextView saveTv;


    /**
     * Units being edited; only weekStartDate is changed here, and the whole object is passed to
     * saveUnits.
     */
    private Units units;
    private Drawable selectedIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_start;
    }

    @Override
    public void initView() {
        mViewTitle.setCenterText(getResources().getString(R.string.week_start_setting));
        selectedIcon = getDrawableCompat(R.mipmap.ic_select);
        // setCompoundDrawables draws a drawable at its own bounds, so without these bounds the
        // check icon would have zero size and not show.
        selectedIcon.setBounds(0, 0, selectedIcon.getIntrinsicWidth(), selectedIcon.getIntrinsicHeight());
    }

    @Override
    public void initData() {
        units = presenter.getUnits();
        // 0: 周一, 1: 周日, 3: 周六
        switch (units.weekStartDate) {
            case 0:
                rbWeekMonday.setChecked(true);
                break;

            case 1:
                rbWeekSunday.setChecked(true);
                break;
            case 3:
                rbWeekSaturday.setChecked(true);
                break;
            default:
                break;
        }
        // Draws the icon for the initially checked button; if weekStartDate held another value
        // such as 2, no button is checked, the id is -1 and the default branch leaves every icon
        // off.
        updateWeekStart(radioGroup.getCheckedRadioButtonId());
    }

    @Override
    public void initListener() {
        mViewTitle.setLeftClickListener(v -> checkSaveAndExit());
        saveTv.setOnClickListener(v -> {
            saveWeekStart();
        });
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateWeekStart(checkedId);
    }

    /**
     * Maps the checked id to its code (Monday 0, Sunday 1, Saturday 3), shows the icon on that
     * button alone and clears the other two; an unknown id changes nothing.
     */
    private void updateWeekStart(int checkedId) {
        switch (checkedId) {
            case R.id.rb_week_monday:
                units.weekStartDate = 0;
                rbWeekMonday.setCompoundDrawables(null, null, selectedIcon, null);
                rbWeekSunday.setCompoundDrawables(null, null, null, null);
                rbWeekSaturday.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.rb_week_sunday:
                units.weekStartDate = 1;
                rbWeekSunday.setCompoundDrawables(null, null, selectedIcon, null);
                rbWeekSaturday.setCompoundDrawables(null, null, null, null);
                rbWeekMonday.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.rb_week_saturday:
                units.weekStartDate = 3;
                rbWeekSaturday.setCompoundDrawables(null, null, selectedIcon, null);
                rbWeekSunday.setCompoundDrawables(null, null, null, null);
                rbWeekMonday.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        checkSaveAndExit();
    }

    private boolean isWeekStartChanged() {
        Units originUnit = presenter.getUnits();
        // Any difference between a fresh presenter.getUnits() result and the edited field counts
        // as an unsaved change.
        return originUnit.weekStartDate != units.weekStartDate;
    }

    private void checkSaveAndExit() {
        if (isWeekStartChanged()) {
            CommonDialog commonDialog = new CommonDialog(WeekStartActivity.this, CommonDialog.TYPE.TEXT);
            commonDialog.setMessage(getString(R.string.save_tip));
            // Yes only starts a save and closes the dialog; the page finishes in onUnitSaved, so
            // after a failure, or when saving is not allowed, it stays open.
            commonDialog.setPositiveButton(getString(R.string.yes), () -> {
                saveWeekStart();
                commonDialog.dismiss();
            });
            commonDialog.setNegativeButton(getString(R.string.no), () -> {
                commonDialog.dismiss();
                finish();
            });
            commonDialog.show();
        } else {
            finish();
        }
    }

    private void saveWeekStart() {
        // When canSaveUnits is false nothing happens: no loading state, no message and no exit.
        if (presenter.canSaveUnits()) {
            showLoading();
            presenter.saveUnits(units);
        }
    }

    @Override
    public void onUnitSaved() {
        hideLoading();
        showToast(R.string.syn_success);
        finish();
    }

    @Override
    public void onUnitSaveFailed() {
        hideLoading();
        showToast(R.string.syn_failed);
    }
}
