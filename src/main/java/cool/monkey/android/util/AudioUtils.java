/*
 * Holds a process-wide audio helper that does two separate jobs: it requests and abandons system
 * audio focus for several callers sharing one request, and it keeps a small audio level state that
 * it reports to weakly held listeners. Each focus caller owns bits in focusRequestFlags, and focus
 * is kept while any of those flags remain positive. The level state changes only through setActive
 * and setSuspended or their toggles, and each real change calls notifyListeners with the caller's
 * type plus the new and old state. Listener registration always runs on the main thread.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import cool.monkey.android.base.CCApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class AudioUtils implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AudioUtils instance;
    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    /**
     * Bit set of callers currently wanting focus; for example, requesting 1 then 4 gives 5,
     * releasing 1 leaves 4 and keeps focus, and releasing 4 leaves 0 and abandons it.
     */
    private int focusRequestFlags;

    /**
     * Combination of LEVEL_ACTIVE and LEVEL_SUSPENDED, starting at 0; the setters keep it at 0, 1
     * or 3, since suspending also adds LEVEL_ACTIVE and deactivating clears both bits.
     */
    private int audioLevelState = 0;

    private static final int LEVEL_ACTIVE = 1;
    private static final int LEVEL_SUSPENDED = 2;

    private AudioUtils() {
        initAudioFocus();
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two racing
     * threads from both constructing one.
     */
    public static AudioUtils getInstance() {
        if (instance == null) {
            synchronized (AudioUtils.class) {
                if (instance == null) {
                    instance = new AudioUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Static check on the passed value only, against the constant bit 2; it reads neither
     * focusRequestFlags nor any other instance state.
     */
    public static boolean hasFocusFlag(int flag) {
        return BitUtils.hasFlag(flag, 2);
    }

    /**
     * On API 26 and above this builds one reusable transient-gain request for speech media that
     * accepts delayed gain and declares it pauses when ducked; below that, focusRequest stays null
     * and the stream-based legacy calls are used. The no-argument Handler binds focus callbacks to
     * the calling thread's Looper and throws if that thread has none, so the first getInstance
     * call needs a Looper thread.
     */
    public void initAudioFocus() {
        audioManager = (AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            focusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                            .setAudioAttributes(playbackAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setWillPauseWhenDucked(true)
                            .setOnAudioFocusChangeListener(this, new Handler())
                            .build();
        }
    }

    /**
     * Records the caller's bit before requesting, so releaseFocus can later tell which callers
     * still want focus; the system request is repeated on every call, even when other bits are
     * already held. With no AudioManager, nothing is recorded, not even the bit.
     */
    public void requestFocus(int flag) {
        if (audioManager == null) {
            return;
        }
        focusRequestFlags |= flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest == null) {
                return;
            }
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Flips on isActive alone, so from the suspended state (3) this deactivates fully to 0 rather
     * than resuming.
     */
    public void toggleActive(int type) {
        setActive(type, !isActive());
    }

    public boolean isSuspended() {
        return BitUtils.hasFlag(audioLevelState, LEVEL_SUSPENDED);
    }

    /**
     * Removal is moved to the main thread; when called elsewhere it re-posts itself and returns at
     * once, so the listener is still registered when the call returns.
     */
    public void removeListener(AudioLevelChangeListener listener) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(
                    () -> {
                        removeListener(listener);
                    });
            return;
        }

        if (listener == null) {
            return;
        }
        int index = indexOfListener(listeners, listener);
        if (index >= 0) {
            listeners.remove(index);
        }
    }

    public boolean isActive() {
        return BitUtils.hasFlag(audioLevelState, LEVEL_ACTIVE);
    }

    /**
     * Flips on isSuspended, so from idle (0) this suspends, which also marks the state active (3).
     */
    public void toggleSuspended(int type) {
        setSuspended(type, !isSuspended());
    }

    /**
     * Notifies only on a real change: suspending an already suspended state or resuming a
     * non-suspended one does nothing. Resuming clears only LEVEL_SUSPENDED, so 3 becomes 1 and
     * listeners get (type, 1, 3).
     */
    public void setSuspended(int type, boolean suspended) {
        if (suspended) {
            if (!BitUtils.hasFlag(audioLevelState, LEVEL_SUSPENDED)) {
                final int oldLevelState = audioLevelState;
                audioLevelState = BitUtils.addFlag(audioLevelState, LEVEL_SUSPENDED | LEVEL_ACTIVE);
                notifyListeners(type, audioLevelState, oldLevelState);
            }
        } else {
            if (BitUtils.hasFlag(audioLevelState, LEVEL_SUSPENDED)) {
                final int oldLevelState = audioLevelState;
                audioLevelState = BitUtils.clearFlag(audioLevelState, LEVEL_SUSPENDED);
                notifyListeners(type, audioLevelState, oldLevelState);
            }
        }
    }

    /**
     * A bit that was never requested is ignored; otherwise the bit is cleared, and the system
     * focus is abandoned only once the remaining flags are no longer positive, so one caller does
     * not take focus from another still holding its bit.
     */
    public void releaseFocus(int flag) {
        if (audioManager == null) {
            return;
        }
        if (0 == (focusRequestFlags & flag)) {
            return;
        }
        focusRequestFlags &= ~flag;
        if (focusRequestFlags > 0) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(this);
        }

    }

    /**
     * Stores a WeakReference, so registering does not keep the listener alive; callers must hold
     * their own reference, or the entry is dropped during a later notify. Duplicates, compared
     * with equals, are ignored.
     */
    public void addListener(AudioLevelChangeListener listener) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(
                    () -> {
                        addListener(listener);
                    });
            return;
        }

        if (listener == null) {
            return;
        }

        final WeakReference<AudioLevelChangeListener> listenerRef = new WeakReference<>(listener);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listeners.add(listenerRef);
        } else {
            final int index = indexOfListener(listeners, listener);
            if (index < 0) {
                listeners.add(listenerRef);
            }
        }
    }

    /**
     * Activating from idle gives 1 and notifies (type, 1, 0); activating while suspended only
     * clears the suspension, from 3 to 1; activating an already active state does nothing.
     * Deactivating clears both bits, so both 1 and 3 become 0.
     */
    public void setActive(int type, boolean active) {
        if (active) {
            if (!BitUtils.hasFlag(audioLevelState, LEVEL_ACTIVE)) {
                final int oldLevelState = audioLevelState;
                audioLevelState = BitUtils.addFlag(audioLevelState, LEVEL_ACTIVE);
                notifyListeners(type, audioLevelState, oldLevelState);
            } else {
                if (BitUtils.hasFlag(audioLevelState, LEVEL_SUSPENDED)) {
                    final int oldLevelState = audioLevelState;
                    audioLevelState = BitUtils.clearFlag(audioLevelState, LEVEL_SUSPENDED);
                    notifyListeners(type, audioLevelState, oldLevelState);
                }
            }
        } else {
            if (BitUtils.hasFlag(audioLevelState, LEVEL_ACTIVE)) {
                final int oldLevelState = audioLevelState;
                audioLevelState = BitUtils.clearFlag(audioLevelState, LEVEL_ACTIVE | LEVEL_SUSPENDED);
                notifyListeners(type, audioLevelState, oldLevelState);
            }
        }
    }

    /**
     * Walks the list and calls each live listener with the same type and states, removing entries
     * whose referents have been collected. Nothing is posted to another thread here, so listeners
     * run on whichever thread changed the state.
     */
    private void notifyListeners(int type, int newAudioLevelState, int oldAudioLevelState) {
        final Iterator<WeakReference<AudioLevelChangeListener>> iterator;
        final ArrayList<WeakReference<AudioLevelChangeListener>> listeners = this.listeners;
        if (listeners != null) {
            iterator = listeners.iterator();
        } else {
            iterator = null;
        }
        if (iterator == null) {
            return;
        }
        while (iterator.hasNext()) {
            final WeakReference<AudioLevelChangeListener> listenerRef = iterator.next();
            final AudioLevelChangeListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAudioLevelChangeChange(
                        type, this, newAudioLevelState, oldAudioLevelState);
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * System focus changes are received but not acted on; they alter neither audioLevelState nor
     * focusRequestFlags.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

    }


    /**
     * Created lazily by the first addListener; null means no listener was ever added.
     */
    private ArrayList<WeakReference<AudioLevelChangeListener>> listeners = null;

    /**
     * Linear scan by equals; entries whose referent was collected yield null and never match.
     * Returns -1 for a null or empty list; the listener argument must be non-null.
     */
    private int indexOfListener(
            final ArrayList<WeakReference<AudioLevelChangeListener>> listeners,
            final AudioLevelChangeListener listener) {
        final int listenerCount = listeners != null ? listeners.size() : 0;
        for (int i = 0; i < listenerCount; i++) {
            final WeakReference<AudioLevelChangeListener> listenerRef = listeners.get(i);
            final AudioLevelChangeListener l = listenerRef.get();
            if (listener.equals(l)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Receives the caller-supplied type, this helper, and the state bits after and before the
     * change.
     */
    public interface AudioLevelChangeListener {
        void onAudioLevelChangeChange(int type, AudioUtils audioLevel, int newLevel, int oldLevel);
    }
}
