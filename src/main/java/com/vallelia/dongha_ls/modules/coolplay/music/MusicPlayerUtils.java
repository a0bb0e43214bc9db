/*
 * Builds a list of installed music players from apps whose broadcast receivers take the
 * media-button action. It also adds the package com.android.music when that package has a launcher
 * activity. Each entry carries the app label, package name and, optionally, icon. isAppInstalled
 * separately scans launcher activities for package names containing given substrings.
 */
package com.vallelia.dongha_ls.modules.coolplay.music;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.modules.coolplay.entity.MusicPlayData;
import com.vallelia.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerUtils {
    public static ArrayList<MusicPlayData> getMusicPlayers() {
        return getMusicPlayers(true);
    }

    /**
     * When needIcon is false, receiver icons are not loaded, but the com.android.music entry
     * always gets one. Entries are not de-duplicated, so a package with several receivers, or
     * com.android.music with its own receiver, can appear more than once.
     */
    public static ArrayList<MusicPlayData> getMusicPlayers(boolean needIcon) {
        PackageManager packageManager = DongHaLSApplication.getInstance().getPackageManager();
        ArrayList<MusicPlayData> arrayList = new ArrayList<>();
        List<ResolveInfo> infoList = getMediaButtonReceivers(DongHaLSApplication.getInstance());

        for (int i = 0; i < infoList.size(); i++) {
            ResolveInfo info = infoList.get(i);
            MusicPlayData data = new MusicPlayData();
            if (needIcon) {
                data.setPlayIcon(info.loadIcon(packageManager));
            }
            data.setPlayName(info.loadLabel(packageManager).toString());
            data.setPackageName(info.activityInfo.packageName);
            arrayList.add(data);
        }
        // getDefaultMusicPlayer runs its launcher query once for the null test and again for the
        // entry that is added.
        if(getDefaultMusicPlayer() != null){
            arrayList.add(getDefaultMusicPlayer());
        }
        return arrayList;
    }

    private static MusicPlayData getDefaultMusicPlayer() {
        PackageManager packageManager = DongHaLSApplication.getInstance().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, 0);
        // The first launcher activity in package com.android.music wins. If there is none, the
        // result is null.
        for (ResolveInfo info:infoList) {
            if(info.activityInfo.packageName.equals("com.android.music")){
                MusicPlayData data = new MusicPlayData();
                data.setPlayIcon(info.activityInfo.loadIcon(packageManager));
                data.setPlayName(info.activityInfo.loadLabel(packageManager).toString());
                data.setPackageName(info.activityInfo.packageName);
                return data;
            }
        }
        return null;
    }

    public static List<ResolveInfo> getMediaButtonReceivers(Context context) {
        List<ResolveInfo> broadcastReceivers = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        //根据系统提供的 ACTION_MEDIA_BUTTON action 查询是哪些后台应用接收
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // The flags ask the package manager to include each receiver's intent filters and the
        // matching filter in the results.
        return pm.queryBroadcastReceivers(mediaButtonIntent, PackageManager.GET_INTENT_FILTERS | PackageManager
                .GET_RESOLVED_FILTER);
    }

    /**
     * 检测用户是否安装了音乐类APP
     *
     * @return 安装了音乐类APP返回true, 反之false
     */
    public static boolean isAppInstalled(Context context, String musicPlayerPackage,String otherPackages) {
        boolean isContained = false;
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infoList = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);
        // otherPackages is a comma-separated list. Each part, like musicPlayerPackage, is matched
        // as a case-insensitive substring of the package name, so "abc,xyz" matches
        // "com.xyz.player".
        String[] othePcks = otherPackages.split(",");

        // The loop stops at the first launcher activity whose package matches. The label is
        // computed only for the log line.
        for (int i = 0; i < infoList.size(); i++) {
            ResolveInfo info = infoList.get(i);
            String appName = info.loadLabel(packageManager).toString().toLowerCase();
            String packageName = info.activityInfo.packageName;
            Logger.logInfo("appName=" + appName + " packageName=" + packageName);
            // 判断是否包含音乐播放关键词
            if(packageName.toLowerCase().contains(musicPlayerPackage.toLowerCase())){
                isContained = true;
                break;
            }
            // break here only leaves the inner loop; the isContained check below then ends the
            // outer one.
            for (String pck:othePcks) {
                if(packageName.toLowerCase().contains(pck.toLowerCase())){
                    isContained = true;
                    break;
                }
            }
            if(isContained){
                break;
            }
        }
        return isContained;
    }
}
