/*
 * Lists the user's sport history under a summary header, with a tap to open a record's detail and
 * a long press to delete it. loadHistory asks the presenter for a map that may hold a "total"
 * summary and "items" entries. Results, failures and deletions are posted through
 * sendDelayedMessage and applied to the list in handleMessage. Because the header counts as a list
 * row, every position is shifted by the header count before indexing historyEntries. A successful
 * delete lowers the totals locally, removes the row, then calls the presenter's loadHistory again
 * with no callback.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.SportHistorySummaryBean;
import com.garmevio.odmframework.domain.SportHistoryDomain;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.DataCountView;
import com.vallelia.dongha_ls.customview.DetailEmptyView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.me.adapter.SportHistoryAdapter;
import com.vallelia.dongha_ls.modules.me.history.SportHistoryPresenter;
import com.vallelia.dongha_ls.modules.me.entity.SportHistoryEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.modules.sport.ui.SportDetailActivity;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SportHistoryActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TitleView titleView;
    @BindView(R.id.list_history)
    ListView historyList;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled in place, never
     * reassigned after initData, so the adapter always sees the current data.
     */
    private List<SportHistoryEntity> historyEntries;
    private SportHistoryAdapter historyAdapter;
    private SportHistoryPresenter historyPresenter;
    /**
     * Summary shown in the header; it is set from the "total" entry of a load and edited in place
     * after deletions.
     */
    private SportHistoryDomain summaryDomain;
    private DataCountView countView;
    private DetailEmptyView emptyView;

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        titleView.setCenterText(getResources().getString(R.string.history_sport));

        // The count view is added as a list header, so the item positions passed to the listeners
        // include it.
        countView = new DataCountView(this);
        historyList.addHeaderView(countView);

        emptyView = (DetailEmptyView) findViewById(R.id.view_empty);
        emptyView.setEmptyTips(R.string.history_empty);

        historyList.setOnItemClickListener((parent, v, position, id) -> {
            // A tap on the header gets null from buildDetailEntity and is ignored.
            SportDetailEntity detailEntity = buildDetailEntity(position);
            if (detailEntity == null) {
                return;
            }

            // Subtracting the header count maps the list position to the entry index; with one
            // header, position 3 is entry 2.
            String dataId = historyEntries.get(position - historyList.getHeaderViewsCount()).getId();
            Intent intent = new Intent(this, SportDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", detailEntity);
            intent.putExtras(bundle);
            intent.putExtra("fromHistory", 1);
            intent.putExtra("itemId", dataId);
            startActivity(intent);
        });

        historyList.setOnItemLongClickListener((parent, view, position, id) -> {
            // the header row has no history entry to delete
            if (position < historyList.getHeaderViewsCount()) {
                return false;
            }
            CommonDialog logoutDialog = new CommonDialog(SportHistoryActivity.this, CommonDialog.TYPE.TEXT);
            logoutDialog.setMessage(getString(R.string.sport_history_del_tip));
            // The confirm action deletes the entry at the captured position, shifted past the
            // header, and then closes the dialog.
            logoutDialog.setConfirmButton(getString(R.string.yes), () -> {
                int clickItem = position - historyList.getHeaderViewsCount();
                deleteEntry(historyEntries.get(clickItem), clickItem);
                logoutDialog.dismiss();
            });

            logoutDialog.setCancelButton(getString(R.string.no), logoutDialog::dismiss);
            logoutDialog.show();
            return true;
        });
    }

    /**
     * The network check runs before loading is shown, so an offline attempt only shows a toast. On
     * success the list is not changed in the callback; message 1015, carrying the entry index and
     * the server's new summary, is posted for handleMessage to apply.
     */
    private void deleteEntry(final SportHistoryEntity entity, final int position) {
        if (!NetworkUtils.isNetworkAvailable(DongHaLSApplication.getInstance())) {
            showToast(R.string.network_unavailable);
            return;
        }

        showLoading();
        historyPresenter.deleteEntry(entity, new BaseCallback() {
            @Override
            public void success(Object o) {
                onDeleteSuccess((SportHistorySummaryBean) o);
            }

            public void onDeleteSuccess(SportHistorySummaryBean summaryBean) {
                hideLoading();
                showToast(R.string.delete_success);
                Message msgDelResult = Message.obtain();
                msgDelResult.what = 1015;
                msgDelResult.arg1 = position;
                msgDelResult.obj = summaryBean;
                sendDelayedMessage(msgDelResult, -1);
            }

            @Override
            public void error(AGException exception) {
                hideLoading();
                showToast(R.string.delete_fail);
            }
        });
    }

    /**
     * Returns null for positions outside the entry rows: below 1, which is the header, or at or
     * past the entry count plus the header count. With one header and 5 entries, positions 1 to 5
     * are valid.
     */
    private SportDetailEntity buildDetailEntity(int position) {
        if (position < 1 || position >= historyEntries.size() + historyList.getHeaderViewsCount()) {
            return null;
        }

        SportDetailEntity detailEntity = new SportDetailEntity();
        SportHistoryEntity historyEntity = historyEntries.get(position - historyList.getHeaderViewsCount());

        detailEntity.setDetailDomain(historyEntity.getDetailDomain());
        detailEntity.setUpLoadItemsEntity(historyEntity.getItems());
        detailEntity.setDataResultId(historyEntity.getId());

        return detailEntity;
    }

    @Override
    public void initData() {
        titleView.setLeftClickListener(view -> finish());

        // The list, adapter and loading dialog must exist before loadHistory, since its results
        // are applied to them.
        historyEntries = new ArrayList<>();
        historyAdapter = new SportHistoryAdapter(this, historyEntries, R.layout.item_sport_history);
        historyList.setAdapter(historyAdapter);

        initLoadingDialog();

        loadHistory();
    }

    private void loadHistory() {
        showLoading();
        // deleteEntry and message 1015 use this field, which is set only once loadHistory runs.
        historyPresenter = (SportHistoryPresenter) BusImpl.getInstance().createPresenter(SportHistoryPresenter.class.getName());
        historyPresenter.loadHistory(new BaseCallback() {
            @Override
            public void success(Object o) {
                handleHistoryLoaded((Map<String, Object>) o);
            }

            public void handleHistoryLoaded(Map<String, Object> datas) {
                // A result that arrives after the screen has started finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                Message msgLoadResult = Message.obtain();
                // An empty map posts 1016. Otherwise message 1013 is posted: "total" only updates
                // the summary, and "items" also supplies the new list. If the map has neither key,
                // what stays 0 and handleMessage ignores the message.
                if (datas.size() == 0) {
                    sendDelayedMessage(1016, -1);
                } else {
                    if (datas.get("total") != null) {
                        summaryDomain = (SportHistoryDomain) datas.get("total");
                        msgLoadResult.what = 1013;
                    }
                    if (datas.get("items") != null) {
                        msgLoadResult.what = 1013;
                        msgLoadResult.obj = datas.get("items");
                    }
                    sendDelayedMessage(msgLoadResult, -1);
                }
            }

            @Override
            public void error(AGException exception) {
                sendDelayedMessage(1014, -1);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Load result: entries are replaced only when the message carries items; otherwise the
            // old list stays and only the header summary is refreshed. The empty view follows
            // whether any entries remain.
            case 1013: {
                hideLoading();
                if (msg.obj != null) {
                    historyEntries.clear();
                    historyEntries.addAll((List<SportHistoryEntity>) msg.obj);
                }
                historyAdapter.notifyDataSetChanged();
                countView.setDatas(summaryDomain);
                if (!historyEntries.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            break;
            // A load failure keeps whatever is already listed and only toggles the empty view.
            case 1014: {
                hideLoading();
                if (!historyEntries.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1015: {
                // When other entries remain, the header takes the server's new totals, and every
                // entry in the deleted record's month is lowered: time by the record's total time
                // divided by 60, calories by its calories, and count by one. A record with total
                // time 1800 and calories 250 lowers its month by 30, 250 and 1. Deleting the last
                // entry zeroes the summary and shows the empty view.
                if (historyEntries.size() > 1) {
                    emptyView.setVisibility(View.GONE);

                    SportHistorySummaryBean statics = (SportHistorySummaryBean) msg.obj;
                    SportHistoryEntity delEntry = historyEntries.get(msg.arg1);

                    summaryDomain.setTotalCalories("" + statics.getCount().getCalorie());
                    summaryDomain.setTotalExerTime("" + statics.getCount().getMinute());
                    summaryDomain.setTotalExerCount("" + statics.getCount().getTotalCount());
                    summaryDomain.setExceCountForWeek("" + statics.getCount().getCount());

                    for (SportHistoryEntity entry : historyEntries) {
                        if (TextUtils.equals(entry.getDateOfYearMon(), delEntry.getDateOfYearMon())) {
                            entry.setTotalTime(entry.getTotalTime() - NumberUtils.parseLongOrZero(delEntry.getDetailDomain().getTotalTime()) / 60);
                            entry.setTotalCalori(entry.getTotalCalori() - NumberUtils.parseLongOrZero(delEntry.getDetailDomain().getCalorie()));
                            entry.setTotalCount(entry.getTotalCount() - 1);
                        }
                    }
                } else {
                    summaryDomain.setTotalCalories("0");
                    summaryDomain.setTotalExerTime("0");
                    summaryDomain.setTotalExerCount("0");
                    summaryDomain.setExceCountForWeek("0");

                    emptyView.setVisibility(View.VISIBLE);
                }
                // The entry is removed only after its values have been read for the totals above.
                historyEntries.remove(msg.arg1);
                countView.setDatas(summaryDomain);
                historyAdapter.notifyDataSetChanged();
                historyPresenter.loadHistory(null);
            }
            break;
            case 1016:
                // An empty result shows the empty view without touching the list.
                emptyView.setVisibility(View.VISIBLE);
                hideLoading();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_history;
    }
}
