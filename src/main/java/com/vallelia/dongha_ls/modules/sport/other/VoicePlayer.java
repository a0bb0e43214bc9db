/*
 * Speaks a sentence by playing short audio clips from the app's assets one after another on a
 * single MediaPlayer. playFile and playText turn the text into a list of asset file names through
 * VoiceFileName and matchFileNames, load the first clip and call prepareAsync. onPrepared starts
 * each prepared clip, and the completion listener loads the next entry of playList at
 * currentIndex. playText first rewrites the first number of the text, or of each $-separated
 * piece, into a Chinese reading so clips can be matched for it. When the list runs out, the
 * listener gets the callback that matches the entry point that began the run.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.vallelia.dongha_ls.modules.sport.entity.VoiceFileNameEntity;
import com.vallelia.library.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoicePlayer implements MediaPlayer.OnPreparedListener {
    private AssetManager assets;
    private List<String> playList;
    private String basePath;
    /**
     * Index of the next playList entry to load, not of the clip now playing; it is 1 right after a
     * play call starts the first clip.
     */
    private int currentIndex;

    private MediaPlayer mediaPlayer;
    /**
     * Runs after each clip ends and drives the chain: it loads the entry at currentIndex and
     * advances the index once prepareAsync is issued. An IOException is only printed, so
     * currentIndex stays put, nothing is prepared and no further clip or finish callback follows.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (currentIndex < playList.size()) {
                String assetFileName = playList.get(currentIndex);
                mediaPlayer.reset();
                try {
                    AssetFileDescriptor fd = assets.openFd(basePath+"/"+assetFileName);
                    try {
                        mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    } finally {
                        fd.close();
                    }
                    mediaPlayer.prepareAsync();
                    currentIndex++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                // At the end of the list the index goes back to 0 and playMode picks the callback;
                // while playMode is still 0, before any play call, nobody is notified.
                currentIndex = 0;
                if (listener != null) {
                    if (playMode == PLAY_TYPE_TEXT) {
                        listener.onTextPlayFinished();
                    }else
                    if (playMode == PLAY_TYPE_FILE) {
                        listener.onFilePlayFinished();
                    }
                }
            }
        }
    };
    private static final int PLAY_TYPE_TEXT = 2;
    private static final int PLAY_TYPE_FILE = 1;
    private int playMode = 0;

    private PlaybackListener listener;

    public interface PlaybackListener {
        void onFilePlayFinished();

        void onTextPlayFinished();
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Both listeners are attached once here; every later clip reuses this same player through
     * reset.
     */
    public VoicePlayer(Context context, String basePath) {
        mediaPlayer = new MediaPlayer();
        Logger.info("MediaPlayer code "+mediaPlayer.hashCode());
        assets = context.getAssets();
        this.basePath = basePath;
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(this);
    }

    /**
     * Stops any clip in progress and replaces playList, so a call during playback drops the rest
     * of the old sentence. If no clip name matches, nothing is prepared and no finish callback
     * follows.
     */
    public void playFile(String fileName) {
        playMode = PLAY_TYPE_FILE;
        String assetFileName;
        if(mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        currentIndex = 0;
        List<VoiceFileNameEntity> fileList = VoiceFileName.getFileNameList(fileName);
        playList = matchFileNames(fileName, fileList);

        if (playList != null && playList.size() > 0) {
            assetFileName = playList.get(0);
            mediaPlayer.reset();
            try {
                AssetFileDescriptor fd = assets.openFd(basePath+"/"+assetFileName);
                try {
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } finally {
                    fd.close();
                }
                mediaPlayer.prepareAsync();
                currentIndex++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Example without $: for a text holding 3.5, extractNumber returns 3.5 and every occurrence of
     * it is replaced by toChineseReading(3.5), while any other number stays as digits. With $,
     * each piece is handled alone and the pieces are joined without the $, so both numbers in
     * 12$3.5 are rewritten.
     */
    public void playText(String fileName) {
        playMode = PLAY_TYPE_TEXT;
        String assetFileName;
        if(mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        currentIndex = 0;
        String oldText = fileName;
        Logger.info("语音播报总文字为："+oldText);
        if (fileName.contains("$")) {
            String[] splits = fileName.split("\\$");
            List<String> sourceNumList = new ArrayList<>();
            for (int i = 0; i < splits.length; i++) {
                sourceNumList.add(extractNumber(splits[i]));
            }
            StringBuilder newSpeak = new StringBuilder();
            for (int i = 0; i < sourceNumList.size(); i++) {
                String newSpeakStr = splits[i];
                String sourceNum = sourceNumList.get(i);
                // A piece is rewritten only when it has a number and the converter produced text;
                // otherwise it keeps its digits.
                if (!TextUtils.isEmpty(sourceNum) && splits[i].contains(sourceNum) && !TextUtils.isEmpty(toChineseReading(sourceNum))) {
                    newSpeakStr = splits[i].replace(sourceNum, toChineseReading(sourceNum));
                }
                newSpeak.append(newSpeakStr);
            }
            fileName = newSpeak.toString();
            Logger.info("包含分割符——替换数字后的语音总文字："+ fileName);
        }else {
            String sNum = extractNumber(fileName);
            Logger.info("不包含分割符——总文字中包含的数字为："+ sNum);
            if (!TextUtils.isEmpty(sNum)) {
                String chineseReading = toChineseReading(sNum);
                Logger.logInfo("不包含分割符——数字转换为中文读法为："+ toChineseReading(sNum));
                if (fileName.contains(sNum) && !TextUtils.isEmpty(chineseReading)) {
                    fileName = fileName.replace(sNum, chineseReading);
                    Logger.info("不包含分割符——替换数字后的语音总文字："+ fileName);
                }
            }
        }
        List<VoiceFileNameEntity> fileList = VoiceFileName.getFileNameList(fileName);
        playList = matchFileNames(fileName, fileList);

        if (playList != null && playList.size() > 0) {
            assetFileName = playList.get(0);
            mediaPlayer.reset();
            try {
                AssetFileDescriptor fd = assets.openFd(basePath+"/"+assetFileName);
                try {
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } finally {
                    fd.close();
                }
                mediaPlayer.prepareAsync();
                currentIndex++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 数字转中文读音，小数部分原样保留
     */
    private String toChineseReading(String sNum) {
        if (TextUtils.isEmpty(sNum)) {
            return "";
        }
        String chineseReading = "";
        try {
            if (sNum.contains(".")) {
                String[] values = sNum.split("\\.");
                // Example: 12.5 splits into 12 and 5, giving the converter's text for 12 followed
                // by 点5; an empty integer reading is replaced by the digit 0.
                chineseReading = ChineseNumberConverter.toChinese(Integer.parseInt(values[0]));
                if (chineseReading.equals("")) {
                    chineseReading = "0";
                }
                chineseReading += ("点" + values[1]);
            }else {
                chineseReading = ChineseNumberConverter.toChinese(Integer.parseInt(sNum));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chineseReading;
    }

    /**
     * Scans the text one character at a time. matchPosition marks the start of the unmatched rest,
     * and each endPosition forms a candidate from matchPosition to endPosition inclusive. The
     * first candidate equal to an entry's content is taken, so the shortest match from each start
     * wins. Example with entries 三 and 公里: for 三公里, 三 matches at end 0, 公 finds nothing, and 公里
     * matches at end 2. A character that begins no entry keeps the start fixed there, so nothing
     * after it is matched.
     */
    public List<String> matchFileNames(String fileContent, List<VoiceFileNameEntity> fileNameList) {

        List<String> fileNames = new ArrayList<>();
        if (TextUtils.isEmpty(fileContent) || fileNameList == null || fileNameList.size() == 0) {
            return fileNames;
        }

        List<String> strCharList = new ArrayList<>();
        for (int i = 0; i < fileContent.length(); i++) {
            strCharList.add(String.valueOf(fileContent.charAt(i)));
        }

        int matchPosition = 0;
        int maxEndPosition = strCharList.size();
        for (int endPosition = 0; endPosition < maxEndPosition; endPosition++){

            StringBuilder currentStrBuilder = new StringBuilder();
            // index starts one before matchPosition and is raised before use, so characters
            // matchPosition through endPosition are appended.
            for (int index = matchPosition-1; index < endPosition;) {
                index++;
                currentStrBuilder.append(strCharList.get(index));
            }

            for (VoiceFileNameEntity entity : fileNameList) {
                String mCurrentStr = currentStrBuilder.toString();
                if (mCurrentStr.equals(entity.getContent())) {
                    fileNames.add(entity.getFileName());
                    matchPosition += mCurrentStr.length();
                }
            }

        }
        return fileNames;
    }

    /**
     * 取出字符串中的第一个数字，优先匹配带小数点的数字
     */
    public String extractNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String number = "";
        Pattern pattern = Pattern.compile("(\\d+\\.\\d+)");
        Matcher matcher = pattern.matcher(str);

        if (matcher.find()) {
            number = matcher.group(1) == null ? "" : matcher.group(1);
        }else {
            pattern = Pattern.compile("(\\d+)");
            matcher = pattern.matcher(str);
            if (matcher.find()) {
                number = matcher.group(1) == null ? "" : matcher.group(1);
            }
        }
        return number;
    }

    /**
     * Every play path and onPrepared use mediaPlayer without a null check, so no other call may
     * follow this one.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        completionListener = null;
        assets = null;
        listener = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
    }
}
