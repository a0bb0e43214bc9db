/*
 * Shows the device's alarms, sorted, in a list with at most ten entries. It keeps a parallel list
 * of display-order weekday flags, and CoolAddAlarmActivity results add or replace pairs in both
 * lists. Long-press deletes an alarm, a switch toggles one, and saving passes the whole list to
 * AlarmPresenter when Bluetooth is connected. The presenter answers through onShow for success or
 * onHide for failure. Leaving by back compares the list with the presenter's copy and offers to
 * save if anything changed.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.util.AlarmStrings;
import com.vallelia.dongha_ls.util.WeekUtils;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.adapter.CoolAlarmAdapter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.AlarmPresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.PlayListener;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoolAlarmListActivity extends BaseMvpActivity<AlarmPresenter, PlayListener> implements PlayListener {
  @BindView(R.id.lv_alarm) protected ListView lvAlarm;
  @BindView(R.id.addAlarmTv) TextView addAlarmTv;
  private CoolAlarmAdapter adapter;
  /**
   * Index i of alarms and weekRepeats always describe the same alarm. Every add, set and remove
   * updates both lists together.
   */
  private List<DongHaAlarm> alarms;
  private View footerView;
  private CommonDialog dialog;
  private int addAlarmRequest = 1001;
  private int editAlarmRequest = 1002;
  /**
   * deleted is set by the delete dialog; changed is recomputed on each back press.
   */
  private boolean changed = false;
  private boolean deleted = false;
  private int timeMode;
  /**
   * Tracks whether the footer is attached, so addFooterView is not called twice.
   */
  private boolean footerShown;

  private List<boolean[]> weekRepeats = new ArrayList<>();

  @BindView(R.id.tv_cool_alarm_title) protected TitleView tvTitle;
  private String[] weekDayNames;
  @BindView(R.id.saveTv) TextView saveTv;

  @Override
  public void bindListeners() {
    tvTitle.setSpaceLineShow(true);
    tvTitle.setLeftClickListener(view -> onBackPressed());
    saveTv.setOnClickListener(v->saveAlarms());
    // Deletion is offered only while connected. Returning true consumes the long click so the item
    // click does not also fire.
    lvAlarm.setOnItemLongClickListener((parent, v, position, id) -> {
      if (presenter.isBleConnected() && position >= 0 && position < alarms.size()) {
        showDeleteDialog(position);
      }
      return true;
    });
    addAlarmTv.setOnClickListener((v)-> startAddAlarm());

    lvAlarm.setOnItemClickListener((parent, view, position, id) -> {
      // A position equal to alarms.size() is the footer row, which has its own click handler.
      if (position >= alarms.size() || position < 0) {
        return;
      } else {
        Intent intent = new Intent(this, CoolAddAlarmActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("Alarm", alarms.get(position));
        intent.putExtra("WeekRepeat", weekRepeats.get(position));
        startActivityForResult(intent, editAlarmRequest);
      }
    });

    // Toggling also refreshes year, month and day from the presenter's getTimeParts, in that
    // order.
    adapter.setOnSwitchListener((on, position) -> {
      alarms.get(position).setOn_off(on);
      int[] times=presenter.getTimeParts(this,alarms.get(position));
      alarms.get(position).setYear(times[0]);
      alarms.get(position).setMonth(times[1]);
      alarms.get(position).setDay(times[2]);
      adapter.notifyDataSetChanged();
    });

  }

  @Override
  public void initViews() {
    weekDayNames = AlarmStrings.getWeekDayNames(this);
    timeMode = TimeUtils.getTimeMode(this);
    alarms = presenter.getAlarms();
    // Sorting happens before loadWeekRepeats so the repeat flags line up with the sorted alarms.
    Collections.sort(alarms);
    loadWeekRepeats(alarms);
    adapter = new CoolAlarmAdapter(this, alarms, weekDayNames, timeMode, weekRepeats);
    footerView = LayoutInflater.from(this).inflate(R.layout.add_alarm_footer, null);
    footerView.setOnClickListener((view) -> {
      startAddAlarm();
    });
    // The footer appears only for 1 to 9 alarms. With none, the standalone add button is shown
    // instead.
    if (alarms.size() == 0) {
      addAlarmTv.setVisibility(View.VISIBLE);
    } else {
      addAlarmTv.setVisibility(View.GONE);
      // at most 10 alarms are supported
      if (alarms.size() < 10) {
        footerShown=true;
        lvAlarm.addFooterView(footerView);
      }
    }
    lvAlarm.setAdapter(adapter);
  }

  private void loadWeekRepeats(List<DongHaAlarm> alarms) {
    if (alarms != null && alarms.size() > 0) {
      int size = alarms.size();
      for (int i = 0; i < size; i++) {
        Logger.logInfo("闹钟信息1：" + alarms.get(i).toString());
        // Converts the device's stored order into the display order used by the weekday picker.
        weekRepeats.add(WeekUtils.toDisplayOrder(alarms.get(i).getWeekRepeat()));
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_alarm_home;
  }

  @Override
  public void initData() {
    tvTitle.setCenterText(getResources().getString(R.string.alarm_remind));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      DongHaAlarm alarm = (DongHaAlarm) data.getExtras().getSerializable("alarm");
      boolean[] repeat = data.getExtras().getBooleanArray("WeekRepeat");
      if (requestCode == addAlarmRequest) {
        if (alarm != null) {
          alarms.add(alarm);
          weekRepeats.add(repeat);
        }
        refreshFooter();
      } else if (requestCode == editAlarmRequest) {
        if (alarm != null) {
          int pos = data.getIntExtra("pos", -1);
          // The position comes from the edit screen and is bounds-checked before both lists are
          // replaced.
          if (pos > -1 && pos < alarms.size()) {
            alarms.set(pos, alarm);
            weekRepeats.set(pos, repeat);
          }
        }
        refreshFooter();
      }
    }
  }

  private void startAddAlarm() {
    if (alarms.size() >= 10) {
      showToast(getString(R.string.add_alarm_limt));
    } else {
      Intent intent = new Intent(this, CoolAddAlarmActivity.class);
      intent.putExtra("addOrEdit", 3);
      startActivityForResult(intent, addAlarmRequest);
    }
  }


  /**
   * At 10 alarms the footer is removed because no more can be added. At 0 it is also removed and
   * the empty-state button is shown.
   */
  private void refreshFooter() {
    int size = alarms.size();
    if (size == 10 || size == 0) {
      lvAlarm.removeFooterView(footerView);
      footerShown=false;
      if(size==0){
        addAlarmTv.setVisibility(View.VISIBLE);
      }
    } else {
      addAlarmTv.setVisibility(View.GONE);
      if(!footerShown) {
        footerShown=true;
        lvAlarm.addFooterView(footerView);
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onShow() {
    hideLoading();
    for (int i = 0; i < alarms.size(); i++) {
      alarms.get(i).setSyn(true);
    }
    showToast(getString(R.string.syn_success));
    finish();
  }

  @Override
  public void onHide() {
    hideLoading();
    showToast(getString(R.string.syn_failed));
  }

  @Override
  public void onBackPressed() {
    // alarms is re-sorted, and weekRepeats is rebuilt by matching alarms by identity. A matched
    // slot is nulled so that two equal alarms each take their own flags. The lists are then
    // compared by string form against the presenter's sorted copy.
    List<DongHaAlarm> unsorted = new ArrayList<>(alarms);
    List<boolean[]> unsortedRepeats = new ArrayList<>(weekRepeats);
    Collections.sort(alarms);
    weekRepeats.clear();
    for (DongHaAlarm a : alarms) {
      for (int i = 0; i < unsorted.size(); i++) {
        if (unsorted.get(i) == a) {
          weekRepeats.add(unsortedRepeats.get(i));
          unsorted.set(i, null);
          break;
        }
      }
    }
    List<DongHaAlarm> oldAlarms = presenter.getAlarms();
    Collections.sort(oldAlarms);
    String curAlarm = alarms.toString();
    String oldAlarm = oldAlarms.toString();
    changed = !curAlarm.equals(oldAlarm);

    Logger.logInfo("新闹钟=" + curAlarm + "  旧闹钟=" + oldAlarm + "  是否修改=" + changed);
    if (changed || deleted) {
      showSaveDialog();
    } else {
      super.onBackPressed();
    }
  }


  private void showDeleteDialog(int position) {
    dialog = new CommonDialog(this);
    dialog.setMessage(getResources().getString(R.string.sure_delete_alarm));
    dialog.setConfirmButton(getString(R.string.confirm), () -> {
      alarms.remove(alarms.get(position));
      weekRepeats.remove(weekRepeats.get(position));
      refreshFooter();
      deleted = true;
      dialog.dismiss();
    });
    dialog.setCancelButton(getString(R.string.cancel), () -> {
      dialog.dismiss();
    });
    dialog.show();
  }


  private void showSaveDialog() {
    CommonDialog dialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
    dialog.setMessage(getString(R.string.save_tip));
    // Yes saves and waits for onShow or onHide, while No finishes and discards the edits.
    dialog.setConfirmButton(getString(R.string.yes), () -> {
      saveAlarms();
      dialog.dismiss();
    });
    dialog.setCancelButton(getString(R.string.no), () -> {
      dialog.dismiss();
      finish();
    });
    dialog.show();
  }


  /**
   * On success, onShow finishes the activity. When disconnected, the loading indicator is hidden
   * immediately and nothing is sent.
   */
  private void saveAlarms() {
    showLoading();
    if (presenter.isBleConnected()) {
        presenter.saveAlarms(alarms);
    } else {
      hideLoading();
      showToast(getString(R.string.disconnect_sysn_fail));
    }
    adapter.notifyDataSetChanged();
  }


}
