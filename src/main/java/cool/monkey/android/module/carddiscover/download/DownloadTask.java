/*
 * Downloads one URL to a file and reports the outcome to a listener. start marks the task busy and
 * enqueues the request on the shared client. The response callback copies the body to disk in
 * 2048-byte chunks and calls onFinish itself on the callback thread. Failures and timeouts are
 * posted as messages and handled on the looper thread in handleMessage. Three volatile flags link
 * the callers with the callback thread: pause or cancel stop the copy between chunks, and
 * resetStutus clears them so the task can be started again.
 */
package cool.monkey.android.module.carddiscover.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@NBSInstrumented
public class DownloadTask extends Handler {
    private static final String TAG = "DownloadTask";
    private static final int MSG_FINISH = 2;
    private static final int MSG_FAILED = 5;
    private static final int MSG_TIME_OUT = 6;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private DownloadPoint mPoint;
    private int timeOut;
    private DownloadListener mListner;
    private DownloadClient mDownLoadUtil;
    /**
     * True from start until a result is handled; start returns at once while it is set.
     */
    private volatile boolean isDownloading = false;
    private volatile boolean pause;
    private volatile boolean cancel;

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Cancelling an idle task clears its listener, so messages still queued for it are dropped
        // here.
        if (mListner == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        switch (msg.what) {
            case MSG_FAILED:
                resetStutus();
                mListner.onFailed("fialed");
                break;
            case MSG_TIME_OUT:
                // No reset here, because onFailure already cleared the flags before posting this
                // message.
                mListner.onTimeout("timeout");
                break;

            default:
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void pause() {
        pause = true;
    }

    /**
     * Created by DownloadManager.addTask. As a Handler built with no Looper argument, it binds to
     * the creating thread's Looper, so it must be built on a thread that has one, and its messages
     * run there.
     */
    DownloadTask(DownloadPoint mPoint, int timeOut, DownloadListener mListner) {
        this.mPoint = mPoint;
        this.mListner = mListner;
        this.timeOut = timeOut;
        mDownLoadUtil = DownloadClient.getInstance(timeOut);
    }


    public synchronized void start() {
        try {
            if (TextUtils.isEmpty(mPoint.getUrl())) {
                Log.i("onFailure", "--------");
                // An empty URL fails without a request, posted after timeOut / 2 milliseconds
                // (integer division: 15 gives 7).
                sendEmptyMessageDelayed(MSG_FAILED, timeOut / 2);
                return;
            }
            Log.e(TAG, "start: " + isDownloading + "\t" + mPoint.getUrl());
            if (isDownloading) {//如果当前已经在下载
                return;
            }
            // Set before enqueueing, and start is synchronized, so two concurrent calls can't both
            // start a request.
            isDownloading = true;
            mDownLoadUtil.download(mPoint.getUrl(), new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Only an IOException whose message is exactly "timeout" counts as a timeout;
                    // every other failure is reported as failed.
                    if ("timeout".equals(e.getMessage())) {
                        sendEmptyMessage(MSG_TIME_OUT);
                    } else {
                        sendEmptyMessage(MSG_FAILED);
                    }
                    resetStutus();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        String isDir = isExistDir(mPoint.getSaveDir());//存储下载目录
                        is = response.body().byteStream();
                        // A non-2xx status is thrown as an IOException, so it takes the same catch
                        // path as read and write errors.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }

                        response.body().contentLength();
                        File file = new File(isDir, mPoint.getFileName());
                        // Opening the stream truncates any earlier file, so a start after pause or
                        // cancel downloads again from the first byte.
                        fos = new FileOutputStream(file);
                        while (true) {
                            len = is.read(buf);
                            if (len == -1) {
                                fos.flush();
                                //下载完成
                                mListner.onFinish(file.getAbsolutePath());
                                resetStutus();
                                break;
                            }
                            // Stops the copy and leaves the partial file. No listener call is made
                            // and the flags are reset.
                            if (cancel || pause) {
                                resetStutus();
                                break;
                            }
                            fos.write(buf, 0, len);
                        }
                    } catch (Exception e) {
                        // The flags stay set until handleMessage processes this message and resets
                        // them.
                        sendEmptyMessageDelayed(MSG_FAILED, timeOut);
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("onFailure", e.getMessage());
            sendEmptyMessage(MSG_FAILED);
            resetStutus();
        }


    }

    private String isExistDir(String saveDir) throws IOException {
        //下载位置
        File downloadFile = new File(saveDir);
        // mkdirs returns false when the directory already exists; createNewFile then also returns
        // false and leaves it unchanged.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    private void resetStutus() {
        pause = false;
        cancel = false;
        isDownloading = false;
    }

    public void cancel() {
        cancel = true;
        // While a download runs, only the flag is set; the copy loop sees it after its next read,
        // and the listener is kept.
        if (isDownloading) return;
        if (mListner != null)
        {
            resetStutus();
            mListner = null;
        }
    }


}
