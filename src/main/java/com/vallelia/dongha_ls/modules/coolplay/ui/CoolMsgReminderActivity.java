/*
 * Shows and edits which phone notifications are forwarded to the connected device, keeping every
 * choice in one shared NoticeDomain. A worker thread loads that object from the device config
 * presenter and fills per-group maps with apps that are both installed and supported by the
 * device. onPostExecute then turns the maps into toggle rows and attaches one shared listener to
 * every row in toggleLayouts. That listener writes each change straight into noticeDomain. Saving
 * sets the master flag, starts the notification service and sends noticeDomain back through the
 * presenter, and leaving asks to save when the presenter's stored copy differs.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.service.AssistService;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.ItemCommonToggleLayout;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.music.MusicPlayerUtils;
import com.vallelia.dongha_ls.modules.coolplay.entity.NoticeBean;
import com.vallelia.dongha_ls.modules.coolplay.service.IntelligentNotificationService;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.Logger;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CoolMsgReminderActivity extends BaseActivity {

    @BindView(R.id.tv_cool_msg_reminder)
    TitleView titlebarTitle;

    @BindView(R.id.allowAllNoticeLayout)
    ItemCommonToggleLayout allowAllNoticeLayout;
    @BindView(R.id.calendarNoticeLayout)
    ItemCommonToggleLayout calendarNoticeLayout;
    @BindView(R.id.mailNoticeLayout)
    ItemCommonToggleLayout mailNoticeLayout;
    @BindView(R.id.smsNoticeLayout)
    ItemCommonToggleLayout smsNoticeLayout;

    @BindView(R.id.itemLayout11)
    LinearLayout itemLayout;
    @BindView(R.id.itemLayout1)
    LinearLayout itemLayout1;
    @BindView(R.id.itemLayout2)
    LinearLayout itemLayout2;
    @BindView(R.id.itemLayout3)
    LinearLayout itemLayout3;
    @BindView(R.id.itemLayout4)
    LinearLayout itemLayout4;

    @BindView(R.id.saveTv)
    TextView saveTv;

    /**
     * The master switch only shows or hides the item containers. It writes nothing into
     * noticeDomain; its state is read later by saveSettings and hasUnsavedChanges to decide onOff
     * and whether every flag gets cleared.
     */
    private ItemCommonToggleLayout.ToggleListener allowAllListener = (button, lineOnOff) -> setNoticeItemsVisible(lineOnOff);

    /**
     * Every row whose switch edits noticeDomain: the calendar, mail and SMS rows (added by
     * setupToggle) plus each dynamic app row (added by addNoticeItems). toggleListener finds the
     * changed row here by its SwitchButton. Rows are only ever appended.
     */
    ArrayList<ItemCommonToggleLayout> toggleLayouts = new ArrayList<>();
    /**
     * The working copy that all toggles edit. It stays null until loadNoticeSettings runs on the
     * worker thread, so only code that runs after loading may dereference it.
     */
    NoticeDomain noticeDomain;
    DeviceConfigPresenterCard devicePresenter;
    /**
     * Index-aligned with firstGroupTitles, firstGroupIcons and with toChecks and firstToggles in
     * loadNoticeSettings. The loop runs over the titles' length, so each of these arrays needs at
     * least that many entries. Some entries hold two package names joined by a comma in one
     * string, and that string is passed whole to isAppInstalled.
     */
    String[] firstGroupPackages = {"com.facebook.katana", "com.tencent.mm", "com.tencent.mobileqq,com.tencent.qqlite", "com.twitter.android"};
    //自定义string资源的第一组应用名称
    int[] firstGroupTitles = {R.string.notice_Facebook, R.string.notice_wechat, R.string.notice_qq, R.string.notice_twitter};
    //第一组图标资源
    int[] firstGroupIcons = {R.mipmap.ic_notice_facebook, R.mipmap.ic_notice_wechat, R.mipmap.ic_notice_qq, R.mipmap.ic_notice_twitter};
    /**
     * Same index alignment as the first group: secondGroupTitles, secondGroupIcons, fourToChecks
     * and secondToggles must line up entry for entry with these four packages.
     */
    String[] secondGroupPackages = {"com.whatsapp", "com.linkedin.android", "com.instagram.android", "com.facebook.orca"};
    //自定义string资源的第二组应用名称
    int[] secondGroupTitles = {R.string.notice_whatsApp, R.string.notice_linkedin, R.string.notice_Instagram, R.string.notice_Messenger};
    //第二组图标资源
    int[] secondGroupIcons = {R.mipmap.ic_notice_whatsapp, R.mipmap.ic_notice_linkedin, R.mipmap.ic_notice_instagram, R.mipmap.ic_notice_messenger};
    //Line,Viber,skype,KaKaoTalk,VKontakte
    String[] thirdGroupPackages = {"jp.naver.line.android,line.android", "com.viber.voip", "com.skype.raider,com.skype.rover", "com.kakao.talk", "com.vkontakte.android"};
    //自定义string资源的第三组应用名称
    int[] thirdGroupTitles = {R.string.notice_line, R.string.notice_viber, R.string.notice_skype, R.string.notice_KaKaoTalk, R.string.notice_VKontakte};
    //第三组图标资源
    int[] thirdGroupIcons = {R.mipmap.ic_notice_line, R.mipmap.ic_notice_viber, R.mipmap.ic_notice_skype, R.mipmap.ic_notice_kakaotalk, R.mipmap.ic_notice_vkontake};

    /**
     * Each map is keyed by the resolved title text and filled on the worker thread, then read in
     * onPostExecute. Two apps with the same label would share one key. Because these are HashMaps,
     * rows appear in hash order, not in array order.
     */
    HashMap<String, NoticeBean> firstNotices = new HashMap<>();
    HashMap<String, NoticeBean> secondNotices = new HashMap<>();
    HashMap<String, NoticeBean> thirdNotices = new HashMap<>();
    HashMap<String, NoticeBean> fourthNotices = new HashMap<>();

    /**
     * One listener shared by all rows. It finds the row whose switch fired, then picks the
     * noticeDomain field by comparing the row's title text with each string resource. The title
     * that addNoticeItems sets must therefore be the same resolved string. A title that matches no
     * branch leaves noticeDomain unchanged.
     */
    private ItemCommonToggleLayout.ToggleListener toggleListener = new ItemCommonToggleLayout.ToggleListener() {

        @Override
        public void onCheckedChanged(SwitchButton button, boolean lineOnOff) {
            for (ItemCommonToggleLayout layout : toggleLayouts) {
                if (layout.getSwitchButton().equals(button)) {
                    if (layout.getTitle().equals(getString(R.string.notice_calendar))) {
                        noticeDomain.setCalendaronOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_email))) {
                        noticeDomain.setEmailonOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_message))) {
                        // Turning SMS on does not set the flag here. requestSmsPermission sets it
                        // at once if the permission is already held; otherwise onPermissionGranted
                        // or onPermissionDenied sets it later. Turning SMS off clears the flag
                        // immediately.
                        if (lineOnOff) {
                            requestSmsPermission();
                        } else {
                            noticeDomain.setMsgonOff(lineOnOff);
                        }
                    } else if (layout.getTitle().equals(getString(R.string.notice_Facebook))) {
                        noticeDomain.setFacebookonOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_wechat))) {
                        noticeDomain.setWxonOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_qq))) {
                        noticeDomain.setQQonOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_twitter))) {
                        noticeDomain.setTwitteronOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_whatsApp))) {
                        noticeDomain.setWhatsapponOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_linkedin))) {
                        noticeDomain.setLinkedinonOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_Instagram))) {
                        noticeDomain.setInstagramonOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_Messenger))) {
                        noticeDomain.setMessengeronOff(lineOnOff);
                    } else if (layout.getTitle().equals(getString(R.string.notice_line))) {
                        noticeDomain.lineOnOff = lineOnOff;
                    } else if (layout.getTitle().equals(getString(R.string.notice_viber))) {
                        noticeDomain.viberOnOff = lineOnOff;
                    } else if (layout.getTitle().equals(getString(R.string.notice_skype))) {
                        noticeDomain.skype = lineOnOff;
                    } else if (layout.getTitle().equals(getString(R.string.notice_KaKaoTalk))) {
                        noticeDomain.kakaoTalkOnOff = lineOnOff;
                    } else if (layout.getTitle().equals(getString(R.string.notice_VKontakte))) {
                        noticeDomain.vKontakteOnOff = lineOnOff;
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_reminder;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        titlebarTitle.setCenterText(getString(R.string.cool_msg_reminder));
        // Both the title's back arrow and the system back button go through exitWithConfirm, so
        // every way out checks for unsaved changes.
        titlebarTitle.setLeftClickListener(view -> exitWithConfirm());
        saveTv.setOnClickListener(view -> saveSettings());
        allowAllNoticeLayout.setOnToggleListener(allowAllListener);
        // The loading indicator stays up until onPostExecute. Reading the presenter, the function
        // database and the installed packages all happens off the main thread.
        showLoading();
        new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... strings) {
                loadNoticeSettings();
                // The returned value is ignored. onPostExecute reads the fields that
                // loadNoticeSettings filled instead.
                return "";
            }

            @Override
            public void onPostExecute(Object o) {
                // The worker can finish after the activity is destroyed. Returning early keeps the
                // code from adding views to, or opening settings from, a dead activity.
                if (isDestroyed()) {
                    return;
                }
                dismissLoading();
                // The containers' first visibility follows the stored master flag, matching the
                // master switch that was set during loading.
                setNoticeItemsVisible(noticeDomain.onOff);
                addNoticeItems(firstNotices, itemLayout1);
                addNoticeItems(secondNotices, itemLayout2);
                addNoticeItems(thirdNotices, itemLayout3);
                addNoticeItems(fourthNotices, itemLayout4);
                // Listeners are attached only after every row exists and has its initial state.
                // This way the setOpen calls made during loading all run before any listener is
                // set.
                for (ItemCommonToggleLayout layout : toggleLayouts) {
                    layout.setOnToggleListener(toggleListener);
                }
                // If IntelligentNotificationService is not among the enabled notification
                // listeners, the system settings screen opens. onActivityResult closes this screen
                // if access is still missing on return.
                if (!isNotificationListenerEnabled()) {
                    openNotificationSettings();
                }
            }
        }).execute(new String[]{""});
    }

    /**
     * Runs on the worker thread. It creates the presenter, reads noticeDomain, posts the initial
     * switch states to the UI thread, then reads the device's supported-function flags. An app
     * gets a NoticeBean in its group's map only when it is installed and the device supports it.
     * The bean starts from the app's stored on/off flag.
     */
    private void loadNoticeSettings() {
        devicePresenter = new DeviceConfigPresenterCard();
        noticeDomain = devicePresenter.getNoticeDomain();
        // This runs on the worker thread, so the toggles are set, and SMS permission asked, on the
        // main thread, ahead of onPostExecute.
        runOnUiThread(() -> allowAllNoticeLayout.setOpen(noticeDomain.onOff));
        // Each array follows its group's title order. For example, toChecks[1] is the stored flag
        // for firstGroupTitles[1] and becomes that bean's initial switch state.
        boolean[] toChecks = {noticeDomain.FacebookonOff, noticeDomain.WxonOff, noticeDomain.QQonOff, noticeDomain.TwitteronOff};
        boolean[] fourToChecks = {noticeDomain.WhatsapponOff, noticeDomain.LinkedinonOff, noticeDomain.InstagramonOff, noticeDomain.MessengeronOff};
        boolean[] fiveToChecks = {noticeDomain.lineOnOff, noticeDomain.viberOnOff, noticeDomain.skype, noticeDomain.kakaoTalkOnOff, noticeDomain.vKontakteOnOff};
        boolean[] sixToChecks = {noticeDomain.gmailOnOff, noticeDomain.outLookOnOff, noticeDomain.snapchatOnOff};
        // setupToggle appends calendar, mail and SMS to toggleLayouts in this order, on the UI
        // thread.
        runOnUiThread(() -> {
            setupToggle(noticeDomain.CalendaronOff, calendarNoticeLayout);
            setupToggle(noticeDomain.EmailonOff, mailNoticeLayout);
            setupToggle(noticeDomain.MsgonOff, smsNoticeLayout);
        });
        // Device support flags read from the local database. Each ...Toggles array lines up by
        // index with its group's titles and is used as the second filter.
        SupportFunctionInfo functionInfo = ProtocolUtils.getInstance().getFunctionInfosByDb();
        boolean[] firstToggles = {functionInfo.noticeFacebook, functionInfo.noticeWeixin, functionInfo.noticeQQ, functionInfo.noticeTwitter};
        boolean[] secondToggles = {functionInfo.whatsapp, functionInfo.linked_in, functionInfo.instagram, functionInfo.messengre};
        boolean[] thirdToggles = {functionInfo.Line, functionInfo.Viber, functionInfo.skype, functionInfo.KakaoTalk, functionInfo.VKontakte};
        boolean[] fourthToggles = {functionInfo.Gmail, functionInfo.Outlook, functionInfo.Snapchat};
        //第一组
        for (int i = 0; i < firstGroupTitles.length; i++) {
            if (MusicPlayerUtils.isAppInstalled(this, getResources().getString(firstGroupTitles[i]), firstGroupPackages[i])) {
                if (firstToggles[i]) {
                    firstNotices.put(getResources().getString(firstGroupTitles[i]), new NoticeBean(firstGroupTitles[i], firstGroupIcons[i], toChecks[i]));
                }
            }
        }
        //第二组
        for (int i = 0; i < secondGroupTitles.length; i++) {
            if (MusicPlayerUtils.isAppInstalled(this,
                    getResources().getString(secondGroupTitles[i]), secondGroupPackages[i])) {
                if (secondToggles[i]) {
                    secondNotices.put(getResources().getString(secondGroupTitles[i]), new NoticeBean(secondGroupTitles[i], secondGroupIcons[i], fourToChecks[i]));
                }
            }
        }
        //第三组
        for (int i = 0; i < thirdGroupTitles.length; i++) {
            if (MusicPlayerUtils.isAppInstalled(this, getResources().getString(thirdGroupTitles[i]), thirdGroupPackages[i])) {
                if (thirdToggles[i]) {
                    thirdNotices.put(getResources().getString(thirdGroupTitles[i]), new NoticeBean(thirdGroupTitles[i], thirdGroupIcons[i], fiveToChecks[i]));
                }
            }
        }
    }

    /**
     * Request code 10 is used. When the permission is missing, the switch and flag stay unchanged
     * until the permission callback. When it is already granted, both are turned on here directly.
     */
    private void requestSmsPermission() {
        if (!hasPermissions(PermissionUtils.getSmsPermissions())) {
            requestAppPermissions(10, PermissionUtils.getSmsPermissions());
        } else {
            //权限已同意
            smsNoticeLayout.setOpen(true);
            noticeDomain.setMsgonOff(true);
        }
    }

    @Override
    public void onPermissionGranted(int code) {
        // The request code is not checked, so any granted request handled by this activity turns
        // SMS on. AssistService is then started.
        super.onPermissionGranted(code);
        Logger.debug("短信提醒授权成功");
        smsNoticeLayout.setOpen(true);
        noticeDomain.setMsgonOff(true);
        BusImpl.getInstance().startServiceClass(AssistService.class);
    }

    @Override
    public void onPermissionDenied(int code) {
        super.onPermissionDenied(code);
        Logger.debug("短信提醒授权失败");
        // On denial, both the switch and the stored flag are forced off, undoing the user's
        // attempt to enable SMS.
        smsNoticeLayout.setOpen(false);
        noticeDomain.setMsgonOff(false);
    }

    private void setupToggle(boolean lineOnOff, ItemCommonToggleLayout layout) {
        // A stored "on" for SMS is re-checked against the runtime permission instead of being
        // shown as is. Every other case just shows the stored value. Every layout passed in is
        // appended to toggleLayouts either way.
        if (layout == smsNoticeLayout && lineOnOff) {
            requestSmsPermission();
        } else {
            layout.setOpen(lineOnOff);
        }
        toggleLayouts.add(layout);
    }


    /**
     * 添加通知项
     */
    private void addNoticeItems(HashMap<String, NoticeBean> titles, LinearLayout itemLayout) {
        // Builds one toggle row per map entry, adds it to the given container and to
        // toggleLayouts, and draws a separator under every row but the last.
        Set<Map.Entry<String, NoticeBean>> entries = titles.entrySet();
        Iterator<Map.Entry<String, NoticeBean>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, NoticeBean> next = iterator.next();
            String key = next.getKey();
            NoticeBean noticeBean = next.getValue();
            ItemCommonToggleLayout layout = new ItemCommonToggleLayout(this);
            layout.showIndentedBottomLine();
            layout.setLeftDrawable(noticeBean.getIcon());
            layout.setTitle(getString(noticeBean.getTitle()));
            layout.setLableColor(getResources().getColor(R.color.color_333333));
            // The initial state comes from the bean's stored flag. No toggle listener is attached
            // here; onPostExecute attaches it afterwards.
            layout.setOpen(noticeBean.isShow());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            itemLayout.addView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            toggleLayouts.add(layout);
            // This is checked after next(), so it is true only when more rows follow. With three
            // entries, the first two rows get a separator line and the third gets none.
            if (iterator.hasNext()) {
                layout.setBottomLineColor(getResources().getColor(R.color.fenge_line_color));
                layout.setVisibleBottomLine(true);
            } else {
                layout.setVisibleBottomLine(false);
            }
        }
    }

    /**
     * Returns true if any of the 19 per-app flags is set, and false when noticeDomain is null.
     * saveSettings uses it so the master flag goes off when the master switch is on but nothing is
     * selected.
     */
    private boolean hasAnyNoticeEnabled() {
        if (noticeDomain == null) {
            return false;
        }
        return noticeDomain.isCalendaronOff() ||
                noticeDomain.isEmailonOff() ||
                noticeDomain.isMsgonOff() ||
                noticeDomain.isFacebookonOff() ||
                noticeDomain.isWxonOff() ||
                noticeDomain.isQQonOff() ||
                noticeDomain.isTwitteronOff() ||
                noticeDomain.isWhatsapponOff() ||
                noticeDomain.isLinkedinonOff() ||
                noticeDomain.isInstagramonOff() ||
                noticeDomain.isMessengeronOff() ||
                noticeDomain.isLineOnOff() ||
                noticeDomain.isViberOnOff() ||
                noticeDomain.isSkype() ||
                noticeDomain.isKakaoTalkOnOff() ||
                noticeDomain.isvKontakteOnOff() ||
                noticeDomain.isGmailOnOff() ||
                noticeDomain.isOutLookOnOff() ||
                noticeDomain.isSnapchatOnOff();
    }

    /**
     * Clears the same 19 flags in place on the working copy, which must be non-null. After this,
     * the object matches what a save with the master switch off would send.
     */
    private void resetAllNotices() {
        noticeDomain.setCalendaronOff(false);
        noticeDomain.setEmailonOff(false);
        noticeDomain.setMsgonOff(false);
        noticeDomain.setFacebookonOff(false);
        noticeDomain.setWxonOff(false);
        noticeDomain.setQQonOff(false);
        noticeDomain.setTwitteronOff(false);
        noticeDomain.setWhatsapponOff(false);
        noticeDomain.setLinkedinonOff(false);
        noticeDomain.setInstagramonOff(false);
        noticeDomain.setMessengeronOff(false);
        noticeDomain.setLineOnOff(false);
        noticeDomain.setViberOnOff(false);
        noticeDomain.setSkype(false);
        noticeDomain.setKakaoTalkOnOff(false);
        noticeDomain.setvKontakteOnOff(false);
        noticeDomain.setGmailOnOff(false);
        noticeDomain.setOutLookOnOff(false);
        noticeDomain.setSnapchatOnOff(false);
    }

    /**
     * Hides or shows all five containers together. The calendar, mail and SMS rows keep their own
     * visibility.
     */
    private void setNoticeItemsVisible(boolean visible) {
        itemLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        itemLayout1.setVisibility(visible ? View.VISIBLE : View.GONE);
        itemLayout2.setVisibility(visible ? View.VISIBLE : View.GONE);
        itemLayout3.setVisibility(visible ? View.VISIBLE : View.GONE);
        itemLayout4.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void initEvents() {
    }

    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    private boolean hasUnsavedChanges() {
        // Equality is judged only by the two toString results. When the master switch is off, the
        // working copy is cleared first, so the comparison reflects what a save would send. If the
        // presenter returns null, the screen always counts as changed.
        NoticeDomain lastNoticeDomain = devicePresenter.getNoticeDomain();
        if (lastNoticeDomain != null) {
            if (!allowAllNoticeLayout.isOn()) {
                resetAllNotices();
            }
            return !lastNoticeDomain.toString().equals(noticeDomain.toString());
        }

        return true;
    }

    private void exitWithConfirm() {
        if (hasUnsavedChanges()) {
            // Yes saves, and saveSettings finishes the activity only on success. No discards the
            // edits and finishes.
            CommonDialog noticeDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            noticeDialog.setMessage(getString(R.string.save_tip));
            noticeDialog.setConfirmButton(getString(R.string.yes), () -> {
                saveSettings();
                noticeDialog.dismiss();
            });
            noticeDialog.setCancelButton(getString(R.string.no), () -> {
                noticeDialog.dismiss();
                finish();
            });
            noticeDialog.show();
        } else {
            finish();
        }
    }

    private void saveSettings() {
        // Does nothing when the BLE link is not ready. With the master switch on, onOff becomes
        // whether any item is enabled; for example, master on with every row off saves onOff as
        // false. With the master switch off, onOff and every flag are cleared.
        if (TimeDisplayUtils.isBleReady()) {
            showLoading();
            if (allowAllNoticeLayout.isOn()) {
                noticeDomain.setOnOff(hasAnyNoticeEnabled());
            } else {
                noticeDomain.setOnOff(false);
                resetAllNotices();
            }
            // The notification service is started before the settings are sent to the device.
            BusImpl.getInstance().startServiceClass(IntelligentNotificationService.class);
            devicePresenter.setNoticeDomain(noticeDomain, new BaseCallback() {
                @Override
                public void success(Object o) {
                    // The result can arrive after the user has already left. The guard skips the
                    // view and toast work for a closing activity.
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    showToast(R.string.syn_success);
                    finish();
                }

                @Override
                public void error(AGException e) {
                    // On failure the screen stays open with the edits intact, so the user can
                    // retry or leave.
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    showToast(R.string.syn_failed);
                }
            });
        }
    }

    private boolean isNotificationListenerEnabled() {
        // The secure setting holds the enabled listeners as one string. The check is a substring
        // match on the service's fully qualified class name, and a null or empty value counts as
        // not enabled.
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        Logger.debug("enabledListeners:" + enabledListeners);
        if (!TextUtils.isEmpty(enabledListeners)) {
            return enabledListeners.contains(IntelligentNotificationService.class.getName());
        }
        return false;
    }

    public void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // Request code 1 is the one onActivityResult checks to know the user is returning from
        // this settings screen.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not used. The listener state is read again, and the screen closes if
        // the user still has not enabled it.
        if (requestCode == 1) {
            if (!isNotificationListenerEnabled()) {
                finish();
            }
        }
    }
}
