/*
 * Lets the user switch music control on or off and pick a music player app from a list, then sends
 * the switch state to the device presenter and stores the chosen player's package name. initViews
 * loads the player list, picks the initially selected player from the stored package name and
 * builds the adapter that initListener later hooks up. Leaving through the back key or the title's
 * left button goes through confirmExit. confirmExit compares the screen against the presenter's
 * on/off value and the package name captured at start, and offers to save if they differ.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.ItemCommonToggleLayout;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.music.MusicPlayerUtils;
import com.vallelia.dongha_ls.modules.coolplay.adapter.MusicAdapter;
import com.vallelia.dongha_ls.modules.coolplay.entity.MusicPlayData;
import com.vallelia.library.utils.SpUtils;

import java.util.List;

/**
 * 音乐控制 页面
 */
public class CoolMusicControlActivity extends BaseActivity {

    private TitleView titleView;
    private ItemCommonToggleLayout musicToggle;
    private TextView playerNameTv;
    private RecyclerView musicRecyclerView;
    private DeviceConfigPresenterCard deviceConfigPresenter;
    /**
     * Player list from MusicPlayerUtils; list positions reported by the adapter index into it.
     */
    private List<MusicPlayData> musicList;
    private MusicPlayData selectedMusic;
    private MusicAdapter musicAdapter;
    /**
     * Package name of the player selected when the screen opened, used only by isSettingChanged.
     */
    private String initialPackageName;

    /**
     * Bound by the generated ViewBinding class, while the other views are looked up in initView.
     */
    @BindView(R.id.saveTv)
    TextView saveTv;

    @Override
    public void initView() {
        musicRecyclerView = findViewById(R.id.recyclerViewMusic);
        musicToggle = findViewById(R.id.music_control);
        playerNameTv = findViewById(R.id.select_play_tv);
        titleView = findViewById(R.id.view_title);
        titleView.setCenterText(getResources().getString(R.string.music_control));
        titleView.setSpaceLineShow(true);
    }

    @Override
    public void initListener() {
        // Only shows or hides the player label and list; the switch value reaches the device only
        // through saveSettings.
        musicToggle.setOnToggleListener((view, isChecked) -> {
            playerNameTv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            musicRecyclerView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // musicAdapter is created in initViews, so this listener can be set only after initViews has
        // run.
        musicAdapter.setListener((view, position) -> {
            // The adapter was built from musicList, so the clicked position maps straight to a
            // list entry.
            selectedMusic = musicList.get(position);
            playerNameTv.setText(getString(R.string.music_player) + " " + selectedMusic.getPlayName());
            musicAdapter.setSelectedData(selectedMusic);
            musicAdapter.notifyDataSetChanged();
        });
        titleView.setLeftClickListener(view -> confirmExit());
        saveTv.setOnClickListener(view -> saveSettings());
    }

    @Override
    public void initViews() {
        // Selection trace: with a stored package matching the third entry, selectedMusic becomes
        // musicList.get(2). With no match it falls back to the first entry. With an empty list it
        // becomes a new MusicPlayData.
        musicList = MusicPlayerUtils.getMusicPlayers();
        deviceConfigPresenter = (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
        String packageName = (String) SpUtils.getValue("MUSIC_PACKAGE_NAME_KEY", "");
        if (musicList != null) {
            if (TextUtils.isEmpty(packageName)) {
                selectedMusic = musicList.size() > 0 ? musicList.get(0) : new MusicPlayData();
            } else {
                int length = musicList.size();
                // The loop does not break, so if several entries share the stored package name,
                // the last one wins.
                for (int i = 0; i < length; i++) {
                    if (packageName.equals(musicList.get(i).getPackageName())) {
                        this.selectedMusic = musicList.get(i);
                    }
                }
                if (selectedMusic == null) {
                    selectedMusic = musicList.size() > 0 ? musicList.get(0) : new MusicPlayData();
                }
            }
        }
        // Snapshot taken after the fallback, so an unmatched stored package compares against the
        // first entry's package.
        initialPackageName = selectedMusic.getPackageName();
        musicAdapter = new MusicAdapter(musicList, selectedMusic);
        if (packageName != null) {
            // Label reads the music_player string, a space, then the player's name.
            playerNameTv.setText(getString(R.string.music_player) + " " + selectedMusic.getPlayName());
        }
        musicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        musicRecyclerView.setAdapter(musicAdapter);
        // Switch starts from the presenter's stored on/off value, and the label and list
        // visibility follow it.
        musicToggle.setOpen(deviceConfigPresenter.getMusicOnoff());
        playerNameTv.setVisibility(musicToggle.isOn() ? View.VISIBLE : View.GONE);
        musicRecyclerView.setVisibility(musicToggle.isOn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_control;
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Reports a change when the switch differs from the presenter's stored music on/off value,
     * or the selected player differs from the one selected when the screen opened.
     */
    private boolean isSettingChanged() {
        // Example: stored on/off is true and the user turned the switch off, so the first test
        // alone reports a change.
        return deviceConfigPresenter.getMusicOnoff() != musicToggle.isOn() || !TextUtils.equals(initialPackageName, selectedMusic.getPackageName());
    }

    /**
     * With no change it finishes at once. Otherwise "yes" saves, and the screen closes only if the
     * save succeeds, while "no" closes without saving.
     */
    private void confirmExit() {
        if (isSettingChanged()) {
            final CommonDialog commonDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            commonDialog.setMessage(getString(R.string.save_tip));
            commonDialog.setPositiveButton(getString(R.string.yes), () -> {
                saveSettings();
                commonDialog.dismiss();
            });
            commonDialog.setNegativeButton(getString(R.string.no), () -> {
                commonDialog.dismiss();
                this.finish();
            });
            commonDialog.show();
        } else {
            this.finish();
        }
    }

    private void saveSettings() {
        // The progress dialog stays up until one of the callbacks dismisses it.
        showProgressDialog();
        deviceConfigPresenter.setMusicOnoff(musicToggle.isOn(), new BaseCallback() {
            @Override
            public void success(Object object) {
                if (selectedMusic == null && !musicList.isEmpty()) {
                    selectedMusic = musicList.get(0);
                }
                if (selectedMusic != null) {
                    // The package name is persisted only after the device accepts the switch
                    // state; on error nothing is stored.
                    SpUtils.putValue("MUSIC_PACKAGE_NAME_KEY", selectedMusic.getPackageName());
                }
                // Storage above runs even when the activity is already closing; only the UI steps
                // are skipped.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                showToast(R.string.syn_success);
                finish();
            }

            @Override
            public void error(AGException error) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                // On failure the screen stays open with the user's edits so the save can be
                // retried.
                showToast(R.string.syn_failed);
            }
        });
    }
}
