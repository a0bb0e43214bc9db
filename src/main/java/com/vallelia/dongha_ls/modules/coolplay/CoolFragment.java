/*
 * Fragment for the cool-play tab: it shows bind-dependent shortcut buttons to band settings
 * screens and a paged list of strategy articles loaded through CoolPlayPresenter. The presenter
 * answers through the StrategyView callbacks, which fill strategyList, move pageIndex and stop the
 * XListView's refresh, load-more and empty animations. Refresh, load-more, first visibility and
 * the empty-view retry each call loadStrategy with their own flag (1, 2, 5, and 3 or 4). A
 * DfuRedEvent from the event bus toggles a red dot whose state is kept in hasDfuRed and restored
 * on resume. Both click handlers share one one-second gate.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.CoolPlayStrategyBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitHttpConstant;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpFragment;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.xlistview.XListView;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.modules.coolplay.adapter.CoolPlayStrategyAdapter;
import com.vallelia.dongha_ls.modules.coolplay.entity.DfuRedEvent;
import com.vallelia.dongha_ls.modules.coolplay.presenter.CoolPlayPresenter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.StrategyView;
import com.vallelia.dongha_ls.modules.coolplay.ui.BraceletSetActivtiy;
import com.vallelia.dongha_ls.modules.coolplay.ui.CallReminderActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolAlarmListActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolHeartCheckTypeActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolLongSitActivtiy;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolMsgReminderActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.TweetActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.dongha_ls.modules.me.ui.CommonProblemActivity;
import com.vallelia.dongha_ls.modules.me.ui.WebContentActivity;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :
 *  描述: 炫酷玩法模块fragment
 */

public class CoolFragment extends BaseMvpFragment<CoolPlayPresenter, StrategyView> implements
        XListView.XListViewListener, StrategyView {

    /**
     * Static, so the one-second click gate is shared by every instance of this fragment and by
     * both click handlers.
     */
    private static long lastClickTime = 0L;
    private List<CoolPlayStrategyBean> strategyList;
    /**
     * Advanced only in showStrategies and reset to 0 in onRefresh.
     */
    private int pageIndex = 0;//当前页码
    private CoolPlayStrategyAdapter strategyAdapter;
    /**
     * Last red-dot state received from the event bus, reapplied to the view in onResume.
     */
    private boolean hasDfuRed = false;

    @BindView(R.id.iv_cool_red)
    ImageView ivDfuRed;

    @BindView(R.id.tv_title_cool)
    TitleView tvTitle;
    @BindView(R.id.xlist_view)
    XListView mListView;
    @BindView(R.id.tv_bind_wristband)
    protected TextView tvBindDevice;
    @BindView(R.id.tv_buy_wristband)
    protected TextView tvBuyWristband;
    @BindView(R.id.ll_normal_function1)
    protected LinearLayout llNormalFunctionOne;
    @BindView(R.id.ll_normal_function2)
    protected LinearLayout llNormalFunctionTwo;
    @BindView(R.id.spaceLayout)
    View spaceLayout;

    /**
     * Filled by String.format with a name and an index; with "instruction" and index 2, the part
     * after H5_API becomes instruction/instruction_2.html.
     */
    private String h5UrlTemplate = AngleFitHttpConstant.H5_API + "instruction/%s_%d.html";


    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; dfuRedEventBus receives events only while
        // registered.
        EventBusHelper.register(this);
        showLoading();

        tvTitle.setCenterText(getString(R.string.cool_play));
        tvTitle.setTitleAlpha(0);
        tvTitle.setSpaceLineShow(true);

        strategyList = new ArrayList<>();
        strategyAdapter = new CoolPlayStrategyAdapter(getActivity(), strategyList);
        mListView.setAdapter(strategyAdapter);
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
    }

    @Override
    public void onFirstShow() {
        // The band is asked for an update only when one is bound; unbound users skip it.
        if (ProtocolUtils.getIsBind()) {
            presenter.updateFromConnectedDevice();
        }
    }

    @Override
    public void initListener() {
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // List positions include header views, so the header count is subtracted to get the
            // strategy index; with one header, position 3 maps to index 2 and position 0 returns
            // here.
            if (position - mListView.getHeaderViewsCount() < 0) {
                return;
            }

            // Guards positions past the end of the loaded data.
            if (strategyList.size() <= position - mListView.getHeaderViewsCount()) {
                return;
            }
            CoolPlayStrategyBean strategy =
                    strategyList.get(position - mListView.getHeaderViewsCount());

            Intent intent = new Intent();
            // The article page opens in WebContentActivity with the strategy id appended as the
            // articleId query parameter.
            intent.putExtra("Strage_url",
                    AngleFitHttpConstant.ATICAL_URL_BASE + "articleDetail.html?articleId=" + strategy
                            .getId());
            intent.putExtra("title", getResources().getString(R.string.coolplay_strategy));
            intent.setClass(getActivity(), WebContentActivity.class);
            startActivity(intent);
        });
    }


    /**
     * 更新绑定手环状态
     */
    private void updateBindState(boolean isBind) {
        // The buy button stays hidden in both states; bound users see the function rows and
        // spacer, unbound users see only the bind button.
        if (isBind) {
            tvBindDevice.setVisibility(View.GONE);
            tvBuyWristband.setVisibility(View.GONE);
            llNormalFunctionOne.setVisibility(View.VISIBLE);
            llNormalFunctionTwo.setVisibility(View.VISIBLE);
            spaceLayout.setVisibility(View.VISIBLE);
        } else {
            tvBindDevice.setVisibility(View.VISIBLE);
            tvBuyWristband.setVisibility(View.GONE);
            llNormalFunctionOne.setVisibility(View.GONE);
            llNormalFunctionTwo.setVisibility(View.GONE);
            spaceLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 控件点击事件
     */
    @OnClick({
            R.id.tv_bind_wristband, R.id.tv_buy_wristband,
            R.id.rb_community, R.id.rb_help, R.id.rb_tweet
    })
    public void onClick(View v) {

        // Clicks less than 1000 ms after the last accepted one are dropped, and a dropped click
        // does not move lastClickTime: accepted at 5000, a click at 5600 is dropped and one at
        // 6100 is accepted. Math.abs also lets a click through after the clock goes back by a
        // second or more.
        long current = System.currentTimeMillis();
        long between = Math.abs(current - lastClickTime);
        if (between >= 1000) {
            lastClickTime = current;
        } else {
            return;
        }


        switch (v.getId()) {
            case R.id.tv_bind_wristband:
                //设备绑定界面
                Intent bindIntent = new Intent(getActivity(), ChooseDeviceActivity.class);
                // ACTIVITY_IN_TYPE 1 is passed to the chooser, which is started on the activity,
                // so the result goes to the activity's onActivityResult rather than to this
                // fragment.
                bindIntent.putExtra("ACTIVITY_IN_TYPE", 1);
                getActivity().startActivityForResult(bindIntent, 0);
                getActivity().overridePendingTransition(R.anim.activity_bottom_enter,
                        R.anim.activity_keep);
                break;

            case R.id.tv_buy_wristband:
                //跳转网页进行手环购买
                Intent buyIntent = new Intent();
                buyIntent.putExtra("Strage_url",
                        "https://detail.tmall.com/item.htm?spm=a230r.1.14.17.60eb1fdfyQ7W8K&id=597030240296&ns=1&abbucket=12&sku_properties=5919063:6536025");
                buyIntent.putExtra("title", getResources().getString(R.string.coolplay_buy_wristband));
                buyIntent.setClass(getActivity(), WebContentActivity.class);
                startActivity(buyIntent);
                break;

            case R.id.rb_community:

                Intent jumpToMineMeIntent = new Intent();
                // The instructions page URL comes from h5UrlTemplate with the index from AppUtils;
                // rankFlag is passed on to WebContentActivity.
                String url = String.format(h5UrlTemplate, "instruction",
                        AppUtils.getInstructionIndex());
                jumpToMineMeIntent.putExtra("Strage_url", url);
                jumpToMineMeIntent.putExtra("title", getResources().getString(R.string.useful_teach));
                jumpToMineMeIntent.putExtra("rankFlag", true);
                jumpToMineMeIntent.setClass(getActivity(), WebContentActivity.class);
                startActivity(jumpToMineMeIntent);
                break;

            case R.id.rb_help:
                startActivity(new Intent(getActivity(), CommonProblemActivity.class));
                break;

            case R.id.rb_tweet:
                startActivity(new Intent(getActivity(), TweetActivity.class));
                break;

            default:
                break;

        }

    }


    @OnClick({R.id.rb_more, R.id.rb_call_remind, R.id.rb_news_remind, R.id.rb_alarm_remind,
            R.id.rb_long_sit_remind, R.id.rb_heart_range, R.id.rb_tweet, R.id.rb_community,
            R.id.rb_help})
    public void onViewClicked(View view) {
        // Same gate as onClick. For rb_tweet, rb_community and rb_help the binding calls onClick
        // first, which stamps lastClickTime, so this method returns here for those ids.
        long current = System.currentTimeMillis();
        long between = Math.abs(current - lastClickTime);
        if (between >= 1000) {
            lastClickTime = current;
        } else {
            return;
        }

        switch (view.getId()) {
            case R.id.rb_call_remind:
                // Each reminder screen opens only when TimeDisplayUtils reports BLE ready;
                // otherwise the click does nothing.
                if (TimeDisplayUtils.isBleReady()) {
                    startActivity(new Intent(getContext(), CallReminderActivity.class));
                }
                break;

            case R.id.rb_news_remind:
                if (TimeDisplayUtils.isBleReady()) {
                    startActivity(new Intent(getContext(), CoolMsgReminderActivity.class));
                }
                break;

            case R.id.rb_alarm_remind:
                if (TimeDisplayUtils.isBleReady()) {
                    startActivity(new Intent(getContext(), CoolAlarmListActivity.class));
                }
                break;

            case R.id.rb_long_sit_remind:
                if (TimeDisplayUtils.isBleReady()) {
                    startActivity(new Intent(getContext(), CoolLongSitActivtiy.class));
                }
                break;

            case R.id.rb_heart_range:
                if (TimeDisplayUtils.isBleReady()) {
                    startActivity(new Intent(getContext(), CoolHeartCheckTypeActivity.class));
                }
                break;

            case R.id.rb_more:
                // Band settings need a bound device whose config sync after binding has finished;
                // each missing condition shows its own toast and stops.
                if (!ProtocolUtils.getIsBind()) {
                    showToast(getString(R.string.bind_wrist));
                    return;
                } else {

                    DeviceBindPresenterCard presenterCard = (DeviceBindPresenterCard) BusImpl.getInstance()
                            .createPresenter(DeviceBindPresenterCard.class.getName());
                    if (!presenterCard.isBindSynsConfigEnd()) {
                        showToast(getString(R.string.scyn_to_device));
                        return;
                    }
                }
                startActivity(new Intent(getActivity(), BraceletSetActivtiy.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Without network the refresh is stopped at once and nothing is requested.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showToast(getString(R.string.network_unavailable));
            mListView.stopRefresh();
            return;
        }

        // The band is asked for an update only while no red dot is shown.
        if (ivDfuRed.getVisibility() == View.INVISIBLE) {
            presenter.updateFromConnectedDevice();
        }

        // Paging restarts at 0, and the request is posted one second later with flag 1, whose
        // failure shows the network toast in showProgress.
        pageIndex = 0;
        handler.postDelayed(() -> presenter.loadStrategy(pageIndex, 1), 1000);
    }

    @Override
    public void onLoadMore() {
        // Flag 2 marks a load-more. showProgress shows a network toast only for flags 1 and 2.
        // pageIndex moves on only when the next page arrives, so a failed page is asked again.
        handler.postDelayed(() -> presenter.loadStrategy(pageIndex + 1, 2), 1000);
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
        // Falls back to looking the list up in rootView when the bound field is null.
        if (mListView == null) {
            mListView = rootView.findViewById(R.id.xlist_view);
        }
        mListView.showLoadingView();
        if (mListView.getEmpty()) {
            mListView.stopEmptyAnim();
        }
        mListView.resetEmptyView();
        // Tapping the empty view retries page 0: with flag 4 after 500 ms when offline, or with
        // flag 3 at once when online.
        mListView.setOnEmptyListner(() -> {
            mListView.setEmptyAnim(true);
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                handler.postDelayed(() -> presenter.loadStrategy(0, 4), 500);
                return;
            }

            //需先置空，否则结果会被追加
            strategyList.clear();
            presenter.loadStrategy(0, 3);
        });
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * 展示策略列表
     */
    @Override
    public void showStrategies(List<CoolPlayStrategyBean> strategies) {
        // Each delivered page advances pageIndex by one, so starting from 0 one delivery makes it
        // 1 and the next onLoadMore asks for page 2.
        pageIndex++;
        mListView.hideEmptyView();
        strategyList.addAll(strategies);
        strategyAdapter.setStrategies(strategyList);
        mListView.stopLoadMore();
    }

    /**
     * 显示刷新后的策略列表
     */
    @Override
    public void showUpdatedStrategies(List<CoolPlayStrategyBean> strategies) {
        mListView.hideEmptyView();
        // The old list is cleared and the passed list becomes strategyList, so later appends in
        // showStrategies and showSavedStrategies go into the passed list.
        strategyList.clear();
        strategyList = strategies;
        strategyAdapter.setStrategies(strategyList);
        mListView.stopRefresh();
    }


    /**
     * 显示缓存中的策略列表
     */
    @Override
    public void showSavedStrategies(List<CoolPlayStrategyBean> strategies) {
        mListView.hideEmptyView();
        // Appends cached items without moving pageIndex or stopping refresh or load-more.
        strategyList.addAll(strategies);
        strategyAdapter.setStrategies(strategyList);
    }

    /**
     * 隐藏加载中
     */
    @Override
    public void hideLoading() {
        // Shows the network toast and the empty view rather than only hiding a spinner.
        showToast(getString(R.string.network_unavailable));
        mListView.stopEmptyAnim();
        mListView.showEmptyView();
    }

    /**
     * 显示没有数据
     */
    @Override
    public void showEmpty() {
        //没网路显示空布局
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showToast(getString(R.string.network_unavailable));
            mListView.showEmptyView();
        } else {
            // With network, an empty result is treated as the end of the data: the toast reports
            // no more data and the list stays visible.
            showToast(getString(R.string.cool_no_more_data));
            mListView.hideEmptyView();
        }
        mListView.stopEmptyAnim();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * 显示加载失败
     */
    @Override
    public void showProgress(int flag) {
        // Only refresh (1) and load-more (2) failures show a toast; the other flags go straight to
        // the empty view.
        if (flag == 1 || flag == 2) {
            showToast(getActivity().getString(R.string.network_error));
        }
        mListView.stopEmptyAnim();
        mListView.showEmptyView();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        Logger.logInfo("酷玩模块=============");
        // The first load uses flag 5 with pageIndex, which is still 0 unless a page has already
        // been delivered.
        presenter.loadStrategy(pageIndex, 5);
        updateBindState(ProtocolUtils.getIsBind());
    }

    @Override
    protected void onVisibleRefresh() {
        // On later visibility, the button layout is reset to the current bind state and, if bound,
        // the band is asked for an update.
        Logger.logInfo("酷玩模块===刷新数据==========");
        updateBindState(ProtocolUtils.getIsBind());
        if (ProtocolUtils.getIsBind()) {
            presenter.updateFromConnectedDevice();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cool;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dfuRedEventBus(DfuRedEvent data) {
        Logger.logInfo(" debug_log " + " CoolFragment 的红点 " + data.isHasRed());
        FileLogUtils.writeOtaUpdateTip("成功显示小红点");
        hasDfuRed = data.isHasRed();
        ivDfuRed.setVisibility(data.isHasRed() ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void onResume() {
        // ivDfuRed is null once the view binding has been cleared, so the saved state is applied
        // only while views are bound.
        if (ivDfuRed != null) {
            ivDfuRed.setVisibility(hasDfuRed ? View.VISIBLE : View.INVISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
