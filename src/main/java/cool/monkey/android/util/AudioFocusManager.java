/*
 * Tracks audio focus for several app features using bit flags. requestFocus and abandonFocus keep
 * a per-feature bit mask in focusGain and call the system AudioManager with one shared transient
 * request. The request is abandoned only once no feature bit remains. Separately, updateFocusState
 * and toggleFocus move a two-bit focusState between gained and transiently lost, and notify weakly
 * held listeners on each real change. addListener and removeListener run their work on the main
 * thread.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import cool.monkey.android.base.CCApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static volatile AudioFocusManager mInstance;

    /**
     * Weak references keep this list from holding listeners alive. Cleared entries are pruned
     * during notifyListeners.
     */
    private ArrayList<WeakReference<AudioFocusListener>> listeners = null;
    private final static int FOCUS_STATE_GAIN = 1 << 0; // 是否取得了焦点
    private final static int FOCUS_STATE_LOST = 1 << 1; // 暂时性失去了焦点

    /**
     * GAIN is set together with LOST and is never cleared in this class, so hasGainFocus stays
     * true after the first loss.
     */
    private int focusState = 0; // 音频焦点状态
    /**
     * Each bit is one feature type that asked for focus: requestFocus ORs it in and abandonFocus
     * clears it.
     */
    private int focusGain; // 获取多个音频分类

    /**
     * Linear search by equals over the live referents. Cleared references yield null and never
     * match. Returns -1 for a null or empty list. l must be non-null, because l.equals is called.
     */
    private int indexOfListener(ArrayList<WeakReference<AudioFocusListener>> listeners, AudioFocusListener l) {
        int size = listeners != null ? listeners.size() : 0;
        for (int i = 0; i < size; i++) {
            AudioFocusListener item = listeners.get(i).get();
            if (l.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    public static AudioFocusManager getInstance() {
        if (mInstance == null) {
            synchronized (AudioFocusManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioFocusManager();
                }
            }
        }
        return mInstance;
    }

    public static boolean hasTransientFlag(int audioGainType) {
        return BitUtils.hasFlag(audioGainType, 2);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
    /**
     * An explicit Iterator lets dead references be removed mid-loop without a
     * ConcurrentModificationException.
     */
    private void notifyListeners(int gainType, int newState, int oldState) {
        Iterator<WeakReference<AudioFocusListener>> iterator = null;
        if (listeners != null) {
            iterator = listeners.iterator();
        }
        if (iterator != null) {
            while (iterator.hasNext()) {
                AudioFocusListener l = iterator.next().get();
                if (l != null) {
                    l.onFocusChanged(gainType, this, newState, oldState);
                } else {
                    // 无引用的值应该从列表中删除（而不是必要，但它避免了多余的列表项目）
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 更新音频焦点状态，如果焦点状态改变通知监听者
     */
    public void updateFocusState(int buzType, boolean lost) {
        // Listeners are told only of a real change: a loss while LOST is already set, or a gain
        // while it is clear, does nothing. Example: from state 0, lost=true gives 3 (GAIN|LOST)
        // and listeners see new 3, old 0. Then lost=false gives 1, and listeners see new 1, old 3.
        if (lost) {
            // 收到焦点变化通知
            if (!BitUtils.hasFlag(focusState, FOCUS_STATE_LOST)) {
                int oldFocusState = focusState;
                focusState = BitUtils.addFlag(focusState, FOCUS_STATE_GAIN | FOCUS_STATE_LOST);
                notifyListeners(buzType, focusState, oldFocusState);
            }
        } else {
            // 收到焦点获取通知
            if (BitUtils.hasFlag(focusState, FOCUS_STATE_LOST)) {
                int oldFocusState = focusState;
                focusState = BitUtils.clearFlag(focusState, FOCUS_STATE_LOST);
                notifyListeners(buzType, focusState, oldFocusState);
            }
        }
    }

    private AudioManager mAudioManager;
    private AudioFocusRequest mFocusRequest;

    /**
     * Private, so getInstance is the only way in. The focus request is built once here.
     */
    private AudioFocusManager() {
        createFocusRequest();
    }

    // 创建音频焦点请求
    public void createFocusRequest() {
        // 获取音频管理器对象
        mAudioManager = (AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // new Handler() binds to the constructing thread's Looper, so focus callbacks arrive on
        // that thread.
        AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        // 请求焦点的实例
        AudioFocusRequest focusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(mPlaybackAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this, new Handler())
                        .build();
        mFocusRequest = focusRequest;
    }

    // 是否获得了焦点
    public boolean hasGainFocus() {
        return BitUtils.hasFlag(focusState, FOCUS_STATE_GAIN);
    }

    // 是否暂时失去焦点
    public boolean isTransientLost() {
        return BitUtils.hasFlag(focusState, FOCUS_STATE_LOST);
    }

    // 添加音频焦点监听器
    public void addListener(AudioFocusListener l) {
        // Calls from other threads repost themselves to the UI thread, so additions and removals
        // touch the list only there.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(() -> addListener(l));
            return;
        }

        // add the listener regardless its state
        if (l != null) {
            WeakReference<AudioFocusListener> wr = new WeakReference<>(l);
            if (listeners == null) {
                listeners = new ArrayList<>();
                listeners.add(wr);
            } else {
                // A listener already in the list is not added a second time.
                final int index = indexOfListener(listeners, l);
                if (index < 0) listeners.add(wr);
            }
        }
    }

    // 移除音频焦点监听器
    public void removeListener(AudioFocusListener l) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(() -> removeListener(l));
            return;
        }

        if (l != null) {
            // indexOfListener returns -1 for a null list, so a remove before any add does nothing.
            int index = indexOfListener(listeners, l);
            if (index >= 0) {
                listeners.remove(index);
            }
        }
    }

    // 放弃音频焦点
    public void abandonFocus(int buzType) {
        // Clears only the caller's bits and abandons the system request once no bits remain.
        // Example: with focusGain 3 (types 1 and 2), abandonFocus(1) leaves 2 and keeps focus,
        // then abandonFocus(2) leaves 0 and abandons. A type that never requested focus changes
        // nothing.
        if (mAudioManager != null && (focusGain & buzType) != 0) {
            focusGain = ~buzType & focusGain;
            if (focusGain <= 0) {
                if (mFocusRequest != null) {
                    mAudioManager.abandonAudioFocusRequest(mFocusRequest);
                }
            }
        }
    }

    // 请求音频焦点
    public void requestFocus(int buzType) {
        if (mAudioManager == null) return;
        // Every call re-requests focus from the system, even if other types already hold it. The
        // bit records which type needs focus, for abandonFocus.
        focusGain = buzType | focusGain;
        if (mFocusRequest != null) {
            mAudioManager.requestAudioFocus(mFocusRequest);
        }
    }

    // 切换暂时失去焦点的状态
    public void toggleFocus(int buzType) {
        // Flips the transient-lost flag: if LOST is set this reports a gain, otherwise a loss.
        boolean shouldGain = isTransientLost();
        updateFocusState(buzType, !shouldGain);
    }

    // 音频焦点状态变化监听器
    public interface AudioFocusListener {
        /**
         * 音频焦点状态变化回调
         *
         * @param buzType    获取/失去焦点的用途
         * @param manager    回调音频焦点的对象
         * @param focusState 音频焦点状态
         * @param oldState   变化之前的音频焦点
         */
        void onFocusChanged(int buzType, AudioFocusManager manager, int focusState, int oldState);
    }
}
