/*
 * Runs native conversion tasks that turn a list of trimmed source files into one output file, and
 * reports progress and results through a user callback. The constructor creates the native engine.
 * convertMediaFile starts a task and returns its handle, cancelTask takes that handle, and release
 * closes the engine and drops the callback. The notify methods read the callback and handler from
 * atomic references, then either post to the handler or call back on the current thread. Calls
 * that use the engine handle synchronize on this object, so a close cannot interleave with a start
 * or a cancel.
 */
package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class NvsPassthroughConvertor {
    private final String TAG = "NvsPassthroughConvertor";
    /**
     * Native engine handle; 0 means released, which is exactly what isReleased tests.
     */
    private long m_contextInterface = 0;

    public static final  int PASSTHROUGH_ERROR_NO_ERROR                          = 0;            //没有出错
    public static final  int PASSTHROUGH_ERROR_CANCEL                            = 0x00000001;     //已取消
    public static final  int PASSTHROUGH_ERROR_AUDIOENCODER_SETUP                = 0x00000002;     //音频编码器出错
    public static final  int PASSTHROUGH_ERROR_AUDIODECODER_SETUP                = 0x00000003;     //音频解码器出错
    public static final  int PASSTHROUGH_ERROR_PROCESS_VIDEO                     = 0x00000004;     //处理视频帧出错
    public static final  int PASSTHROUGH_ERROR_PROCESS_AUDIO                     = 0x00000005;     //处理音频数据出错
    public static final  int PASSTHROUGH_ERROR_INVALID_DATA                      = 0x00000006;     //无效数据
    public static final  int PASSTHROUGH_ERROR_IOERROR                           = 0x00000007;     //操作磁盘文件出错
    public static final  int PASSTHROUGH_ERROR_CONVERTFILE                       = 0x00000008;     //Convert过程中遇到问题
    public static final  int PASSTHROUGH_ERROR_UNKNOWN                           = 0xffff;         //未知错误

    /**
     * These values are passed as the type argument of convertMediaFile. The string keys below are
     * used in its hash of options.
     */
    public static final  int PASSTHROUGH_TYPE_ALL                                = 0;              //转码整个时间轴
    public static final  int PASSTHROUGH_TYPE_ONLYVIDEO                          = 1;              //仅转码视频流
    public static final  int PASSTHROUGH_TYPE_DISABLETRANSCODE                   = 2;              //转码过程将原转为MP4
    public static final String PASSTHROUGH_OPTIMIZE_FOR_NETWORK_USE              = "optimize-for-network-use";     //是否设置fastStart属性,值为bool
    public static final String PASSTHROUGH_CREATION_TIME                         = "creation time";                //视频生成时的时间
    public static final String PASSTHROUGH_METADATADESCRIPTION                   = "metadata description";         //视频描述信息

    /**
     * 待转码的源文件信息
     * @see NvsPassthroughConvertor#convertMediaFile(List, String, Hashtable, int)
     */
    public static class NvsPassthroughFileInfo {
        public String filePath;//源文件路径
        /**
         * trimIn and trimOut bound the part of the file to use. The default trimOut of -1 is
         * passed to native code unchanged.
         */
        public long   trimIn   = 0; //起始时间
        public long   trimOut  = -1;//终点时间
    }

    /**
     * 转码过程中，给出转码进度和结果的回调函数，异步回调。
     * @see NvsPassthroughConvertor#setPassthroughConvertorCallback(PassthroughConvertorCallback, boolean)
     */
    public interface PassthroughConvertorCallback {
         void onFinish(long taskHandle, int errorCode, String errorDescription);
         void onProgress(long taskHandle, float progress);
    }

    /**
     * The callback and handler are held in AtomicReferences so the notify methods see the latest
     * values without locking this object.
     */
    private AtomicReference<PassthroughConvertorCallback> m_callback = new AtomicReference(null);
    private AtomicReference<Handler> mCallbackHanlder = new AtomicReference(null);

    /**
     * 构造函数，初始化插入转码引擎。
     */
    public NvsPassthroughConvertor() {
        m_contextInterface = nativeInit();
    }

    /**
     * 设置转码回调函数。
     * @param bUseMainThread  true为异步在ui线程回调，false为异步在后台线程回调。
     */
    public void setPassthroughConvertorCallback(PassthroughConvertorCallback callback, boolean bUseMainThread) {
        // When bUseMainThread is false, the stored handler is left unchanged. A handler set
        // earlier still receives the callbacks; if none was ever set, they run on the notifying
        // thread.
        m_callback.set(callback);
        if (null != callback && bUseMainThread) {
            mCallbackHanlder.set(new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * 设置转码回调函数。
     * @param handler  指定handler
     */
    public void setPassthroughConvertorCallback(PassthroughConvertorCallback callback, Handler handler) {
        m_callback.set(callback);
        mCallbackHanlder.set(handler);
        // A null handler with a non-null callback falls back to the main looper. After this
        // overload, any callback is therefore always posted to a handler.
        if (null != callback && null == handler) {
            mCallbackHanlder.set(new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * 检查对象是否已经被释放。
     * @return 被释放了返回true，否则返回false。
     */
    public boolean isReleased() {
        return m_contextInterface == 0;
    }

    /**
     * 开始转码任务，返回任务句柄。
     */
    public long convertMediaFile(List<NvsPassthroughFileInfo> inputList, String outputFilePath, Hashtable<String, Object> hash,
                                 int type) {
        // Locking on this object keeps the start from overlapping with release closing the engine.
        synchronized (this) {
            return nativeConvertMediaFile(m_contextInterface, inputList, outputFilePath, hash, type);
        }
    }

    /**
     * 取消任务，taskHandle由convertMediaFile函数返回。
     */
    public void cancelTask(long taskHandle) {
        // A released engine is skipped before the lock is taken, so cancelling after release does
        // nothing.
        if (!isReleased()) {
            synchronized (this) {
                nativeCancelTask(m_contextInterface, taskHandle);
            }
        }
    }

    /**
     * 释放默认插入转码引擎。
     */
    public void release() {
        if (isReleased())
            return;

        // nativeClose runs and the handle is zeroed inside the lock, so the locked start and
        // cancel calls never overlap the close. Clearing the callback makes later notify calls do
        // nothing, though Runnables already posted still run with the callback they captured.
        synchronized (this) {
            nativeClose(m_contextInterface);
            m_callback.set(null);
            m_contextInterface = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    protected void notifyProgress(final long taskHanlde, final float progress) {
        // The callback and handler are read once into locals, so a concurrent change or release
        // cannot swap them midway. The posted Runnable keeps this callback even if it is cleared
        // before it runs.
        final PassthroughConvertorCallback passthroughCallback = m_callback.get();
        final Handler handler = mCallbackHanlder.get();
        if (null != passthroughCallback) {
            if (null != handler) {
                handler.post(new Runnable() {
                    // On the handler path the callback runs between the instrumentation hooks; on
                    // the direct path it is called without them.
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        passthroughCallback.onProgress(taskHanlde, progress);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
            else {
                passthroughCallback.onProgress(taskHanlde, progress);
            }
        }
    }

    /**
     * Dispatches the same way as notifyProgress: the callback is posted to the handler if one is
     * set, otherwise called on the current thread, and skipped if no callback is set.
     */
    protected void notifyFinish(final long taskHanlde, final int errorCode, final String errorDescription) {
        final PassthroughConvertorCallback passthroughCallback = m_callback.get();
        final Handler handler = mCallbackHanlder.get();
        if (null != passthroughCallback) {
            if (null != handler) {
                handler.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        passthroughCallback.onFinish(taskHanlde, errorCode, errorDescription);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
            else {
                passthroughCallback.onFinish(taskHanlde, errorCode, errorDescription);
            }
        }
    }

    private native long nativeInit();
    private native void nativeClose(long contextInterface);
    private native long nativeConvertMediaFile(long contextInterface, List<NvsPassthroughFileInfo> inputList, String outputFilePath, Hashtable<String, Object> hash,
                                               int type);
    private native void nativeCancelTask(long contextInterface, long taskHandle);
}
