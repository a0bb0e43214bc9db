/*
 * Downloads a file over HTTP with OkHttp into a given directory, appending byte ranges of about 1
 * MiB and resuming from whatever length the local file already has. download builds an RxJava
 * chain on the io scheduler: it drops a URL whose request is in flight, probes the total length
 * with a plain GET, sets the starting progress from the local file, then DownloadSubscribe loops
 * over the ranges. Each outcome is reported twice: to the Rx observer on the main thread, and
 * through Handler messages to the single DownLoadCallBack. The singleton's maps, fileDir and
 * errorMsg are shared by every download.
 */
package com.garmevio.odmframework.device.networkdevice;

import android.os.Handler;
import android.os.Message;

import com.garmevio.odmframework.device.bean.DownloadFileInfo;
import com.garmevio.odmframework.device.networkdevice.impl.DownLoadFileObserver;
import com.vallelia.library.utils.CloseUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFileManager implements Handler.Callback {

    /**
     * Texts carried as the message of a DownloadFileInfo or of a Throwable passed to the
     * callbacks, so receivers can tell a finished download from one already on disk or from a
     * failure.
     */
    public static final String DOWNLOAD_SUCCESS = "download_success";
    public static final String FILE_ALREADY_DOWNLOAD = "file_already_download";
    public static final String URL_NOT_FOUND_ERROR = "Not Found Url";
    public static final String GET_FILE_LENGHT_ERROR = "get file lenght error";
    public static final String DOWNLOAD_INFO_NULL_ERROR = "download_info_null_error";
    public static final String NET_ERROR = " Software caused connection abort";

    /**
     * Message.what codes that handleMessage maps to onProgress, onCompele and onError.
     */
    private static final int PROGRESS = 1;
    private static final int COMPELE = 0;
    private static final int ERROR = 2;

    private OkHttpClient mClient;
    /**
     * Holds a URL only while one of its range requests is in flight: it is put before each execute
     * and removed after each chunk is written, so the filter in download and cancel both see only
     * the current chunk's call.
     */
    private HashMap<String, Call> downCalls;//用来存放各个下载的请求
    private Handler handler;
    /**
     * Keeps the first DownloadFileInfo recorded for each URL; later infos for the same URL do not
     * replace it until cancel removes the entry.
     */
    private HashMap<String, DownloadFileInfo> downloadInfoMap = new HashMap<>();

    private DownLoadCallBack loadCallBack;

    /**
     * getContentLength writes the reason for a failed length probe here, and DownloadSubscribe
     * reads it when the total is -1.
     */
    private String errorMsg;

    private final static AtomicReference<DownloadFileManager> INSTANCE = new AtomicReference<>();

    /**
     * Directory from the latest download call; the one-argument getRealFileName and the public
     * DownloadSubscribe constructor fall back to it.
     */
    private File fileDir = null;

    /**
     * Lazily creates the singleton; compareAndSet makes racing callers agree on one instance, and
     * a thread that loses the race drops the instance it built.
     */
    public static DownloadFileManager getInstance() {
        for (; ; ) {
            DownloadFileManager current = INSTANCE.get();
            if (current != null) {
                return current;
            }
            current = new DownloadFileManager();
            if (INSTANCE.compareAndSet(null, current)) {
                return current;
            }
        }
    }

    /**
     * 初始化DownInfos,和OkhttpClient
     */
    private DownloadFileManager() {
        downCalls = new HashMap<>();
        mClient = new OkHttpClient.Builder().build();
        if (null == handler) {
            // Handler(Callback) binds to the looper of the thread running this constructor, which
            // is the first caller of getInstance, so that thread must have a Looper, and every
            // callback message is handled on it.
            handler = new Handler(this);
        }
    }


    /**
     * 开始下载
     *
     * @param url            下载请求的网址
     * @param file           带路径参数需要注意
     * @param downLogServler 用来回调的接口
     */
    public void download(final String url, File file, String md5, DownLoadFileObserver downLogServler) {
        // An empty name is passed on, so the stored file name comes from
        // DownloadFileInfo.getSuffixFileName(url, "").
        download(url, file, "", md5, downLogServler);
    }

    public void download(final String url, File file, String name, String md5, final DownLoadFileObserver downLogServler) {
        fileDir = file;
        // subscribeOn(io) makes the length probe and every range request block an io thread;
        // observeOn(main) delivers onNext, onError and onComplete on the main thread. When the
        // filter rejects the URL, the stream is empty and the observer gets only onComplete.
        Observable.just(url)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) {
                        return !downCalls.containsKey(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<DownloadFileInfo>>() {
                    @Override
                    public ObservableSource<DownloadFileInfo> apply(String url) {
                        // Blocking GET for the total length; a failed probe leaves the total at
                        // -1, which DownloadSubscribe turns into an error.
                        return Observable.just(createDownInfo(url, name, md5));
                    }
                })
                .map(new Function<DownloadFileInfo, DownloadFileInfo>() {
                    @Override
                    public DownloadFileInfo apply(DownloadFileInfo downloadInfo) {
                        // Sets progress from any partial file already in the target directory, so
                        // a restarted download continues where it stopped.
                        return getRealFileName(downloadInfo, file);
                    }
                })
                .flatMap(new Function<DownloadFileInfo, ObservableSource<DownloadFileInfo>>() {
                    @Override
                    public ObservableSource<DownloadFileInfo> apply(DownloadFileInfo downloadInfo) {
                        return Observable.create(new DownloadSubscribe(downloadInfo, file));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(downLogServler);
    }


    /**
     * 停止下载
     *
     * @param url 需要停止下载的地址
     */
    public void cancel(String url) {
        // Cancelling makes an in-flight execute or body read throw IOException, which
        // DownloadSubscribe reports as an error. The partial file stays on disk, so a later
        // download of this URL resumes from its length.
        Call call = downCalls.get(url);
        if (call != null) {
            call.cancel();
        }
        downCalls.remove(url);
        downloadInfoMap.remove(url);

    }

    /**
     * Returns null for a URL that was never prepared or has been cancelled.
     */
    public DownloadFileInfo getDownLoadInfoByUrl(String url) {
        if ((null != downloadInfoMap) && downloadInfoMap.containsKey(url)) {
            return downloadInfoMap.get(url);
        } else {
            return null;
        }
    }

    /**
     * 创建DownInfo
     *
     * @param url 请求网址
     */
    public DownloadFileInfo createDownInfo(String url, String name, String md5) {
        DownloadFileInfo downloadInfo = new DownloadFileInfo(url);
        downloadInfo.setMd5(md5);
        // Uses the Content-Length from a full GET; the total is -1 when the probe fails or the
        // length is zero or unknown.
        long contentLength = getContentLength(url);//获得文件大小
        downloadInfo.setTotal(contentLength);
        String fileName = DownloadFileInfo.getSuffixFileName(url, name);
        downloadInfo.setFileName(fileName);
        return downloadInfo;
    }

    /**
     * 根据本地已有文件设置下载进度
     */
    public DownloadFileInfo getRealFileName(DownloadFileInfo downloadInfo) {
        return getRealFileName(downloadInfo, fileDir);
    }

    /**
     * Progress becomes the existing file's length, or 0 if there is no file. For example, a 3 MiB
     * partial file gives 3145728, which DownloadSubscribe compares with the total to detect a
     * finished file.
     */
    private DownloadFileInfo getRealFileName(DownloadFileInfo downloadInfo, File dir) {
        String fileName = downloadInfo.getFileName();
        long downloadLength = 0, contentLength = downloadInfo.getTotal();

        File file = new File(dir, fileName);
        if (file.exists()) {
            //找到了文件,代表已经下载过,则获取其长度
            downloadLength = file.length();
        }

        //设置改变过的文件名/大小
        downloadInfo.setProgress(downloadLength);
        downloadInfo.setFileName(file.getName());
        if (!downloadInfoMap.containsKey(downloadInfo.getUrl())) {
            downloadInfoMap.put(downloadInfo.getUrl(), downloadInfo);
        }
        downloadInfo.setFile(file);
        return downloadInfo;
    }

    /**
     * Posts to the handler, so DownLoadCallBack runs on the handler's looper thread, not on the io
     * thread doing the download.
     */
    private void sendMsg(int what, Object object) {
        Message message = handler.obtainMessage();
        message.obj = object;
        message.what = what;
        handler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // loadCallBack is read when the message is handled, so a callback set or cleared after
        // sending decides who receives it.
        switch (msg.what) {
            case PROGRESS:
                DownloadFileInfo progressInfo = (DownloadFileInfo) msg.obj;
                if (loadCallBack != null) {
                    loadCallBack.onProgress(progressInfo);
                }
                break;
            case ERROR:
                if (loadCallBack != null) {
                    loadCallBack.onError((Throwable) msg.obj);
                }
                break;
            case COMPELE:
                if (loadCallBack != null) {
                    loadCallBack.onCompele((DownloadFileInfo) msg.obj);
                }
                break;
            default:
        }
        // Returning false lets Handler also run its own handleMessage after this one.
        return false;
    }

    /**
     * Performs the transfer for one DownloadFileInfo when the Rx chain subscribes, emitting the
     * info once on success or an error otherwise.
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadFileInfo> {
        private DownloadFileInfo downloadInfo;
        private File dir;

        public DownloadSubscribe(DownloadFileInfo downloadInfo) {
            this(downloadInfo, fileDir);
        }

        private DownloadSubscribe(DownloadFileInfo downloadInfo, File dir) {
            this.downloadInfo = downloadInfo;
            this.dir = dir;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadFileInfo> e) {
            // This case reaches only the Rx observer; no handler message is sent.
            if (null == downloadInfo) {
                e.onError(new Throwable(DOWNLOAD_INFO_NULL_ERROR));
                return;
            }
            String url = downloadInfo.getUrl();
            InputStream is = null;
            FileOutputStream os = null;
            long downloadLength = downloadInfo.getProgress();//已经下载好时的长度
            long contentLength = downloadInfo.getTotal();//文件的总长度

            //总长度还原位-1
            if (contentLength == -1) {
                // errorMsg holds the reason from the latest failed length probe.
                Throwable error = new Throwable(errorMsg);
                sendMsg(ERROR, error);
                e.onError(error);
                return;
            }

            //already download
            if (downloadLength == contentLength) {
                // An already complete file sends an ERROR message and then COMPELE, so
                // DownLoadCallBack sees onError followed by onCompele, while the Rx observer gets
                // onNext and onComplete with no error.
                sendMsg(ERROR, new Throwable(FILE_ALREADY_DOWNLOAD));
                downloadInfo.setMsg(FILE_ALREADY_DOWNLOAD);
                sendMsg(COMPELE, downloadInfo);
                e.onNext(downloadInfo);
                e.onComplete();
                return;
            }

            long block = 1024 * 1024;
            // The loop bound comes from the total length alone: a 2621440-byte file gives 2621440
            // / 1048576 + 1 = 3 passes.
            long len = (contentLength / block) + 1;

            for (long l = 0; l < len ; l++) {
                File file = new File(dir, downloadInfo.getFileName());

                // The length on disk, not the previous chunk's progress, decides where each range
                // starts, so a short server reply is requested again from where the file really
                // ends.
                downloadLength = 0;
                if (file.exists()) {
                    downloadLength = file.length();
                }

                // The file has reached the total. On the first pass it was already complete; on a
                // later pass, a resumed download has finished before the loop bound and reports
                // success here.
                if (downloadLength > contentLength - 1) {
                    if (l == 0) {
                        sendMsg(ERROR, new Throwable(FILE_ALREADY_DOWNLOAD));
                        downloadInfo.setMsg(FILE_ALREADY_DOWNLOAD);
                        sendMsg(COMPELE, downloadInfo);
                    } else {
                        downloadInfo.setMsg(DOWNLOAD_SUCCESS);
                        sendMsg(COMPELE, downloadInfo);
                    }

                    e.onNext(downloadInfo);
                    e.onComplete();
                    return;
                }

                long nextEnd;
                // The Range end is inclusive, so a full chunk is block + 1 bytes. Tracing 2621440
                // bytes gives ranges 0-1048576 and 1048577-2097153; the end then clamps to 2621439
                // for 2097154-2621439, and the file holds all 2621440 bytes.
                if (downloadLength + block <= contentLength - 1) {
                    nextEnd = downloadLength + block;
                } else {
                    nextEnd = contentLength - 1;
                }

                //创建一个Request
                Request request = new Request.Builder()
                        .addHeader("Range", "bytes=" + downloadLength + "-" + nextEnd)
                        .url(url)
                        .build();

                //设置分块下载的头信息。
                Call call = mClient.newCall(request);
                // Replaces the previous chunk's call for this URL, so cancel reaches the one
                // currently running.
                downCalls.put(url, call);//把这个添加到call里,方便取消

                Response response;
                try {
                    response = call.execute();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    sendMsg(ERROR, e1);
                    e.onError(e1);
                    return;
                }

                // 206 is the normal reply to a Range request. A plain success is also accepted
                // when the first range already covers the whole file (a total of at most 1048577
                // bytes), since a server that ignores Range then sends exactly that file. For any
                // other range, such a reply would append the whole file again.
                if (response.code() != 206 && !(response.isSuccessful() && downloadLength == 0 && nextEnd == contentLength - 1)) {
                    Throwable error = new Throwable(response.message());
                    response.close();
                    sendMsg(ERROR, error);
                    e.onError(error);
                    return;
                }

                //开始下载
                try {
                    is = response.body().byteStream();
                    // Append mode puts each chunk after the bytes already on disk.
                    os = new FileOutputStream(file, true);

                    //当前的下载长度
                    os.write(response.body().bytes());
                    // Assumes the server sent the full requested range; the next pass checks this
                    // against the real file length.
                    downloadLength = nextEnd + 1;
                    downloadInfo.setProgress(downloadLength);

                    sendMsg(PROGRESS, downloadInfo);

                    os.flush();
                    downCalls.remove(url);
                    downloadInfo.setFile(file);

                    // Only the pass at the loop bound reports completion here; a download that
                    // finishes earlier is reported by the length check at the top of the next
                    // pass.
                    if (l == (len - 1)) {
                        downloadInfo.setMsg(DOWNLOAD_SUCCESS);
                        sendMsg(COMPELE, downloadInfo);
                        e.onNext(downloadInfo);
                        e.onComplete();
                    }


                } catch (FileNotFoundException fileNotFoundException) {
                    fileNotFoundException.printStackTrace();
                    sendMsg(ERROR, fileNotFoundException);
                    e.onError(fileNotFoundException);
                    // break ends the loop after the error is emitted, so no later range is
                    // requested.
                    break;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    sendMsg(ERROR, e2);
                    e.onError(e2);
                    break;
                } finally {
                    //关闭IO流
                    CloseUtils.closeQuietly(is, os);
                }

            }
        }
    }

    /**
     * 获取下载长度
     */
    private long getContentLength(String downloadUrl) {
        // Uses a full GET rather than HEAD; closing the response discards the body once its length
        // is read.
        Request request = new Request.Builder().url(downloadUrl).build();
        try {
            Response response = mClient.newCall(request).execute();

            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();

                response.close();
                // ResponseBody.contentLength() gives -1 when the length is unknown, and 0 is also
                // mapped to -1, so every unusable length counts as failure.
                return contentLength == 0 ? -1 : contentLength;
            } else {
                // A "Not Found" reason phrase, as sent with a 404, becomes URL_NOT_FOUND_ERROR;
                // other failures keep the response's reason, or "error".
                if (!response.isSuccessful() && response.message().equals("Not Found")) {
                    errorMsg = URL_NOT_FOUND_ERROR;
                } else {
                    errorMsg = (null == response || null == response.message()) ? "error" :response.message();
                }
                if (null != response) {
                    response.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure while probing stores a fixed reason and falls through to return
            // -1.
            errorMsg = GET_FILE_LENGHT_ERROR;
        }
        return -1;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 回调接口
    ///////////////////////////////////////////////////////////////////////////

    public interface DownLoadCallBack {
        /**
         * Runs on the handler thread once per chunk, after progress has been set to the end of
         * that chunk plus one.
         */
        void onProgress(DownloadFileInfo downloadInfo);

        /**
         * Receives real failures, and also a FILE_ALREADY_DOWNLOAD Throwable that comes just
         * before onCompele.
         */
        void onError(Throwable throwable);

        void onCompele(DownloadFileInfo downloadInfo);
    }


    /**
     * One callback serves the whole singleton, so it gets messages from every download; setting a
     * new one redirects all of them.
     */
    public void setLoadCallBack(DownLoadCallBack loadCallBack) {
        this.loadCallBack = loadCallBack;
    }

}
