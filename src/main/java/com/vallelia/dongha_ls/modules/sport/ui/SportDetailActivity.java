/*
 * Shows the summary of one sport session: a detail card, a heart-rate zone pie, and either an
 * animated route on the map or a still image when the sport has no track. loadFromIntent takes the
 * entity from the extras. It either asks the presenter to reload it by item id, which comes back
 * through showSportDetail, or renders it after a one-second delay; both paths end in
 * refreshDetail. refreshDetail fills the views, may speak an end-of-session summary and sets
 * shareFileName, while the track and no-track branches add measured heights into panelHeight.
 * Sharing reuses both: it collapses the panel, snapshots the map when there is a track, and saves
 * a composite image under that name.
 */
package com.vallelia.dongha_ls.modules.sport.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.listener.Listener;
import com.vallelia.dongha_ls.common.statusbar.StatusBarHelper;
import com.vallelia.dongha_ls.customview.DetailEmptyView;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.jgraph.graph.PieGraph;
import com.vallelia.dongha_ls.customview.jgraph.model.PieItem;
import com.vallelia.dongha_ls.customview.slidinguppanel.SlidingUpPanelLayout;
import com.vallelia.dongha_ls.modules.sport.presenter.SportDetailPresenter;
import com.vallelia.dongha_ls.modules.sport.presenter.SportDetailResultView;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.modules.sport.entity.UpLoadItemsEntity;
import com.vallelia.dongha_ls.modules.sport.map.SnapshotCallback;
import com.vallelia.dongha_ls.modules.sport.other.SportVoiceBroadcaster;
import com.vallelia.dongha_ls.modules.sport.view.FirstCardSportDetailView;
import com.vallelia.dongha_ls.modules.sport.view.TrackPointView;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.dongha_ls.util.DialogHelper;
import com.vallelia.dongha_ls.util.PointSimplifier;
import com.vallelia.dongha_ls.util.ScreenshotUtils;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动详情
 */
public class SportDetailActivity extends BaseMapActivity<SportDetailPresenter, SportDetailResultView>
        implements SportDetailResultView {
    @BindView(R.id.track_point_view)
    TrackPointView trackPointView;

    @BindView(R.id.noTrackImage)
    ImageView noTrackImage;
    @BindView(R.id.mapLayout)
    RelativeLayout mapLayout;
    @BindView(R.id.logoImg)
    ImageView logoImg;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.qrCodeImageView)
    ImageView qrCodeImageView;
    @BindView(R.id.sportDetailView)
    FirstCardSportDetailView sportDetailView;
    @BindView(R.id.progress)
    PieGraph progress;


    @BindView(R.id.tv_limit)
    NumTextView tv_limit;
    @BindView(R.id.tv_anaerobic)
    NumTextView tvAnaerobic;
    @BindView(R.id.tv_aerobic)
    NumTextView tvAerobic;
    @BindView(R.id.tv_fat)
    NumTextView tvFat;
    @BindView(R.id.tv_daily)
    NumTextView tvDaily;

    @BindView(R.id.hrCardLayout)
    LinearLayout hrCardLayout;
    @BindView(R.id.qrCodeLayout)
    LinearLayout qrCodeLayout;
    @BindView(R.id.scrollViewId)
    ScrollView scrollViewId;

    @BindView(R.id.view_empty)
    DetailEmptyView emptyView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    /**
     * Entity received in the "data" extra; showSportDetail merges reloaded values into this same
     * object rather than replacing it.
     */
    private SportDetailEntity detailEntity;
    /**
     * True only when the "fromHistory" extra equals 1; it blocks the voice summary and, with an
     * item id, triggers a reload.
     */
    boolean fromHistory;
    /**
     * Collapsed panel height in pixels, built up with += in the post callbacks of showTrackMap or
     * showNoTrackMap and also handed to the screenshot when sharing.
     */
    int panelHeight = 0;
    private UpLoadItemsEntity uploadItems;
    private SportHistoryDetailDomain detailDomain;
    private SportType sportType;
    private SportVoiceBroadcaster voiceBroadcaster;
    private boolean voiceEnabled;
    private Dialog shareDialog;
    /**
     * Set in refreshDetail; used both for the saved screenshot and for the file path given to the
     * share dialog.
     */
    private String shareFileName;

    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.setColor(this, 0, null);
        setImmersive(true);
        // Content stays hidden behind the empty view until refreshDetail finds a detail domain.
        slidingUpPanelLayout.setVisibility(View.GONE);
        // 默认显示 空布局
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyTips(R.string.history_date_empty);
        qrCodeImageView.setImageResource(R.mipmap.ic_qr_code_google);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any other value, including a missing key (default 0), counts as a fresh session.
            fromHistory = extras.getInt("fromHistory", 0) == 1;
            // 直接传入详情实体
            detailEntity = (SportDetailEntity) extras.get("data");
            if (fromHistory) {
                String itemId = getIntent().getStringExtra("itemId");
                // A history entry with an item id is reloaded through the presenter; without one,
                // the entity from the extras is shown as it is.
                if (StringUtils.isNotBlankOrNull(itemId)) {
                    showLoading();
                    presenter.loadSportDetail(itemId);
                } else {
                    postDelayed(this::refreshDetail, 1 * 1000);
                }
            } else {
                // 延迟刷新
                postDelayed(this::refreshDetail, 1 * 1000);
            }
        }
    }

    /**
     * 刷新界面
     */
    private void refreshDetail() {
        // With no entity or no detail domain the empty view stays visible; shareFileName is still
        // set whenever the entity exists.
        if (detailEntity != null) {
            detailDomain = detailEntity.getDetailDomain();
            if (detailDomain != null) {
                // The calendar type picks the sport type used by the voice summary and the route
                // drawing, and below it decides whether a track map is shown.
                sportType = SportType.getTypeByKey(detailDomain.getCalendarType());

                // 初始化运动播报
                if (!fromHistory)
                    initVoice();

                sportDetailView.setDetailDomain(detailDomain);

                emptyView.setVisibility(View.GONE);
                slidingUpPanelLayout.setVisibility(View.VISIBLE);

                // The heart-rate card is shown only for a non-empty heart-rate list; its
                // visibility is read again later for the panel height and the screenshot.
                if (detailEntity.getUpLoadItemsEntity().getHeartRates() != null && detailEntity.getUpLoadItemsEntity().getHeartRates().size() != 0) {
                    //展示心率饼状图
                    hrCardLayout.setVisibility(View.VISIBLE);
                    showHeartRatePie();
                } else {
                    //隐藏心率饼状图
                    hrCardLayout.setVisibility(View.GONE);
                }

                if (presenter.hasTrack(detailDomain.getCalendarType())) {
                    showTrackMap();
                } else {
                    // 无轨迹 填充大图
                    showNoTrackMap();
                }
            }

            //保存截图名称
            shareFileName = "share_" + detailEntity.dataResultId + ".jpg";
        }
    }

    /**
     * 带轨迹素材处理
     */
    private void showTrackMap() {
        mapView.setVisibility(View.VISIBLE);
        noTrackImage.setVisibility(View.GONE);
        logoImg.setImageResource(R.mipmap.ic_track_logo);
        uploadItems = detailEntity.getUpLoadItemsEntity();

        if (uploadItems != null && uploadItems.getLatlngs() != null && uploadItems.getLatlngs().size() != 0) {
            trackPointView.setVisibility(View.VISIBLE);
            // An empty click listener makes the overlay clickable, so it takes touches while the
            // animation runs.
            trackPointView.setOnClickListener(v -> {
            });
            //绘制点
            mapHelper.restorePoints(uploadItems.getLatlngs());
            mapHelper.zoomToFit();
            ArrayList finalPoint = new PointSimplifier(mapHelper.pathPoints, 10.0).simplify();
            Logger.logInfo("轨迹点==" + mapHelper.pathPoints.size() + "  " + finalPoint.size());
            // Waits one second after zoomToFit before turning the path into screen coordinates; a
            // null projection skips the animation and leaves the overlay visible.
            postDelayed(() -> {
                List screenPoints = mapHelper.toScreenPoints(mapHelper.pathPoints);
                if (screenPoints != null) {
                    //模拟动画
                    trackPointView.animateTrack(screenPoints, R.mipmap.ic_start_point,
                            R.mipmap.ic_end_point, () -> mapHelper.drawRoute(
                                    NumberUtils.parseLongOrZero(detailEntity.getDetailDomain().getDataId()),
                                    sportType.getType(), () -> {
                                        // The binding's unbind sets this field to null, so this
                                        // last callback may run after the views are gone.
                                        if (trackPointView != null) {
                                            trackPointView.setVisibility(View.GONE);
                                        }
                                    }));
                }
            }, 1 * 1000);
        }
        // 用于动态计算
        sportDetailView.post(() -> {
            panelHeight += sportDetailView.getMeasuredHeight();
            if (hrCardLayout.getVisibility() == View.VISIBLE) {
                // 显示心率 margin 20
                panelHeight += getResources().getDimensionPixelOffset(R.dimen.sw_dp_20);
                slidingUpPanelLayout.setPanelHeight(panelHeight);
            } else {
                // 没有心率 margin 10
                panelHeight += getResources().getDimensionPixelOffset(R.dimen.sw_dp_10);
                slidingUpPanelLayout.setPanelHeight(panelHeight);
            }
        });
    }

    /**
     * 无轨迹的图
     */
    private void showNoTrackMap() {
        mapView.setVisibility(View.GONE);
        noTrackImage.setVisibility(View.VISIBLE);
        logoImg.setImageResource(R.mipmap.ic_no_track_logo);
        sportDetailView.post(() -> {
            panelHeight += sportDetailView.getMeasuredHeight();
            // Without a track the heart card's own height is added directly, plus two 10 dp
            // margins.
            panelHeight += hrCardLayout.getMeasuredHeight();
            panelHeight += getResources().getDimensionPixelOffset(R.dimen.sw_dp_10) * 2;
            slidingUpPanelLayout.setPanelHeight(panelHeight);
        });
    }

    /**
     * 心率饼图
     */
    private void showHeartRatePie() {
        // Zones go in a fixed order (limit, anaerobic, aerobic, fat, daily), each with its own
        // colour; a zone whose value is 0 is left out of the pie but still shows 0 in its text
        // view.
        List<PieItem> list = new ArrayList<>();
        int dangerHeartRate = 0;
        if (StringUtils.isNotBlankOrNull(detailDomain.getDangerHeartRate())) {
            // Each value is parsed as an int and divided by 60 with truncation, so "150" becomes 2
            // and "59" becomes 0; a non-numeric string throws NumberFormatException.
            dangerHeartRate = Integer.parseInt(detailDomain.getDangerHeartRate()) / 60;
            if (dangerHeartRate != 0)
                list.add(new PieItem(dangerHeartRate, getResources().getColor(R.color.limit_ex_color)));
        }
        int limitExerTime = 0;
        if (StringUtils.isNotBlankOrNull(detailDomain.getLimitExerTime())) {
            limitExerTime = Integer.parseInt(detailDomain.getLimitExerTime()) / 60;
            if (limitExerTime != 0)
                list.add(new PieItem(limitExerTime, getResources().getColor(R.color.heart_anaerobic_color)));
        }

        int heartExerTime = 0;
        if (StringUtils.isNotBlankOrNull(detailDomain.getHeartExerTime())) {
            heartExerTime = Integer.parseInt(detailDomain.getHeartExerTime()) / 60;
            if (heartExerTime != 0)
                list.add(new PieItem(heartExerTime, getResources().getColor(R.color.heart_aerobic_color)));
        }
        int fatExerTime = 0;
        if (StringUtils.isNotBlankOrNull(detailDomain.getFatExerTime())) {
            fatExerTime = Integer.parseInt(detailDomain.getFatExerTime()) / 60;
            if (fatExerTime != 0)
                list.add(new PieItem(fatExerTime, getResources().getColor(R.color.fat_ex_color)));
        }

        int dateHeartRate = 0;
        if (StringUtils.isNotBlankOrNull(detailDomain.getDateHeartRate())) {
            dateHeartRate = Integer.parseInt(detailDomain.getDateHeartRate()) / 60;
            if (dateHeartRate != 0)
                list.add(new PieItem(dateHeartRate, getResources().getColor(R.color.normal_ex_color)));
        }
        // Ring width and the gap between slices come from dimension resources.
        progress.setPieWidth(getResources().getDimensionPixelOffset(R.dimen.sw_dp_26));
        progress.setInterval(getResources().getDimensionPixelOffset(R.dimen.sw_dp_1));
        progress.setPieData(list);

        tv_limit.setText(dangerHeartRate + "");
        tvAnaerobic.setText(limitExerTime + "");
        tvAerobic.setText(heartExerTime + "");
        tvFat.setText(fatExerTime + "");
        tvDaily.setText(dateHeartRate + "");

    }

    /*******************运动播报********************/
    private void initVoice() {
        // The switch counts as on when nothing has been stored.
        voiceEnabled = (boolean) SpUtils.getValue("SPORT_VOICE_SWITCH", true);
        // Speaks only when voice is supported, the switch is on, and the sport is one of the six
        // listed types.
        if (AppUtils.isVoiceSupported()
                && (sportType == SportType.RUN || sportType == SportType.RUNNINGMACHINE ||
                sportType == SportType.WALKTHONS || sportType == SportType.CYCLING
                || sportType == SportType.CLIMBING || sportType == SportType.ONFOOT)
                && voiceEnabled) {
            voiceBroadcaster = SportVoiceBroadcaster.getInstance(this, sportType);
            // The broadcaster is reset before the end summary is played.
            voiceBroadcaster.reset();
            String totalDistance = "0";
            if (StringUtils.isNotBlankOrNull(detailDomain.getDistance())) {
                // Distance is divided by 1000 and floored to two decimals, so "12345" gives 12.345
                // and then 12.34; building the BigDecimal from Float.toString keeps the float's
                // binary error out of the rounding.
                BigDecimal bigDecimal = new BigDecimal(Float.toString(NumberUtils.parseFloatOrZero(detailDomain.getDistance()) / 1000));
                totalDistance = String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_FLOOR).doubleValue());
            }
            String totalTime = "00:00:00";
            if (StringUtils.isNotBlankOrNull(detailDomain.getTotalTime())) {
                // Total time is parsed as an int before formatting; without it "00:00:00" is
                // spoken.
                totalTime = DateUtils.formatSeconds(Integer.parseInt(detailDomain.getTotalTime()));
            }
            voiceBroadcaster.playEndVoice(totalDistance, totalTime, detailDomain.getRunningPaceAvg(),
                    detailDomain.getCalorie(), TimeFormatUtils.formatFeetInchesValue(detailDomain.getSpeedAvg()),
                    detailDomain.getHeartRateAvg());
        }
    }


    @Override
    public void showLoadError(AGException e) {
        dismissLoading();
        // Only error code -10101 gets the network-unavailable toast; every error leaves the empty
        // view showing.
        if (e.getErrorCode() == -10101) {
            showToast(R.string.network_unavailable);
        }
        emptyView.setVisibility(View.VISIBLE);
        slidingUpPanelLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSportDetail(SportDetailEntity res) {
        // Copies the three reloaded parts into the existing entity, so refreshDetail reads them
        // through detailEntity.
        detailEntity.setAvgHrValues(res.getAvgHrValues());
        detailEntity.setUpLoadItemsEntity(res.getUpLoadItemsEntity());
        detailEntity.setDetailDomain(res.getDetailDomain());
        refreshDetail();
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, which destroys the map helper; nulling the field means
        // that after a back-press release this block does nothing.
        if (voiceBroadcaster != null) {
            voiceBroadcaster.release();
            voiceBroadcaster = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.backImage, R.id.shareImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                // The broadcaster is released here before finishing, and otherwise in onDestroy.
                if (voiceBroadcaster != null) {
                    voiceBroadcaster.release();
                    voiceBroadcaster = null;
                }
                finish();
                break;
            case R.id.shareImage:
                // Sharing stops here when there is no network connection.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(getResources().getString(R.string.network_unavailable));
                    return;
                }
                // The QR block is made visible so it becomes part of the captured image; each
                // capture result and closing the dialog hide it again.
                qrCodeLayout.setVisibility(View.VISIBLE);
                //滚动到顶部
                if (slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    scrollViewId.scrollTo(0, 0);
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                // 延迟 200ms 后截图分享
                postDelayed(this::showShareDialog, 200);
                break;
        }
    }

    /**
     * 截图分享
     */
    private void showShareDialog() {
        // With a track, the map is captured asynchronously and the bitmap arrives in the callback;
        // without one, saveShareImage gets null.
        if (presenter.hasTrack(detailDomain.getCalendarType())) {
            mapHelper.snapshot(new SnapshotCallback() {
                @Override
                public void onSnapshotReady2(Bitmap bitmap) {
                    saveShareImage(bitmap);
                }
            });
        } else {
            saveShareImage(null);
        }
        // The dialog is built only once, so its file path uses shareFileName as it stood on the
        // first share.
        if (shareDialog == null) {
            shareDialog = DialogHelper.showProgressDialog(SportDetailActivity.this,
                    AppConstants.IMAGE_PATH + File.separator + shareFileName);
        }
        if (!shareDialog.isShowing())
            shareDialog.show();

        // The listener is set again on each share; closing the dialog hides the QR block.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                qrCodeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 按照布局截屏保存 发送
     */
    private void saveShareImage(Bitmap bitmap) {
        // Success and failure both hide the QR block; the heart card is passed only when it is
        // visible, and panelHeight goes along with the views to be combined.
        ScreenshotUtils.captureAndSave(shareFileName, new Listener() {
                    @Override
                    public void onSuccess() {
                        qrCodeLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String error) {
                        qrCodeLayout.setVisibility(View.GONE);
                    }
                }, bitmap, panelHeight, logoImg, mapLayout, sportDetailView,
                hrCardLayout.getVisibility() == View.VISIBLE ? hrCardLayout : null,
                qrCodeLayout);
    }


}
