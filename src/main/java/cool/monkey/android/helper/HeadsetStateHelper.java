/*
 * Tracks whether any headset, wired or Bluetooth, is connected, as one boolean, and pushes each
 * change to registered listeners. The lazily created singleton seeds the flag once from the audio
 * manager and the Bluetooth adapter. After that, receivers registered per context turn plug and
 * Bluetooth connection broadcasts into calls to updateHeadsetState. That method is the only writer
 * of the flag and notifies listeners only when the value flips. The flag, receiver map and
 * listener set are plain fields with no locking.
 */
package cool.monkey.android.helper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import cool.monkey.android.base.CCApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeadsetStateHelper {
    private final Logger logger = LoggerFactory.getLogger("HeadsetStateHelper");
    /**
     * Last reported state; it starts false, so a first update to false returns early and notifies
     * nobody.
     */
    private boolean headsetState;
    /**
     * Keyed by the context's hashCode, so at most one receiver is held per context.
     */
    private final HashMap<Integer, HeadSetReceiver> receivers = new HashMap<>();
    /**
     * A HashSet, so adding the same listener twice keeps one entry, and notification order is
     * unspecified.
     */
    private final Set<OnHeadsetStateListener> listeners = new HashSet<>();

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * guarantees it is built once.
     */
    private static class SingletonHolder {
        private final static HeadsetStateHelper instance = new HeadsetStateHelper();
    }

    public static HeadsetStateHelper getInstance() {
        return SingletonHolder.instance;
    }

    private HeadsetStateHelper() {
        initHeadsetState();
    }

    /**
     * A wired headset wins outright; Bluetooth is consulted only when none is plugged in, and a
     * null adapter counts as not connected.
     */
    @SuppressLint("MissingPermission")
    private void initHeadsetState() {
        AudioManager audioManager = (AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        boolean status = audioManager.isWiredHeadsetOn();
        if (!status) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                // This local shadows the boolean field and holds a profile state constant, not the
                // flag.
                int headsetState = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                if (headsetState == BluetoothProfile.STATE_CONNECTED) {
                    status = true;
                }
            }
        }
        logger.info("init: status = {}", status);
        updateHeadsetState(status);
    }


    /**
     * Repeated values are dropped: with the flag already true, a second plug event with state 1
     * returns here and fires no callbacks.
     */
    private void updateHeadsetState(boolean state) {
        if (headsetState == state) {
            return;
        }
        headsetState = state;
        logger.info("onHeadStateChange: mHeadsetState = {}", headsetState);
        if (!listeners.isEmpty()) {
            for (OnHeadsetStateListener listener : listeners) {
                listener.onHeadsetStateChanged(headsetState);
            }
        }
    }

    /**
     * Disconnected falls back to the wired result and connected forces true; intermediate states
     * such as connecting leave the flag as it is.
     */
    @SuppressLint("MissingPermission")
    public void refreshBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
            HeadsetStateHelper.getInstance().updateHeadsetState(((AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn());
        } else if (BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
            HeadsetStateHelper.getInstance().updateHeadsetState(true);
        }
    }

    /**
     * A second call for the same context is ignored; if registration throws, nothing is stored, so
     * a later call can try again.
     */
    public void registerHeadsetReceiver(Context context) {
        if (receivers.get(context.hashCode()) != null) {
            return;
        }
        HeadSetReceiver receiver = new HeadSetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        try {
            context.registerReceiver(receiver, filter);
            receivers.put(context.hashCode(), receiver);
        } catch (Exception e) {
            logger.error("registerHeadsetPlug error:{}", e);
        }
    }

    /**
     * Unknown contexts are a no-op; if unregistering throws, the map entry is kept.
     */
    public void unregisterHeadsetReceiver(Context context) {
        if (receivers.get(context.hashCode()) == null) {
            return;
        }
        try {
            context.unregisterReceiver(receivers.get(context.hashCode()));
            receivers.remove(context.hashCode());
        } catch (Exception e) {
            logger.error("unregisterHeadsetPlug error:{}", e);
        }
    }

    public void addListener(OnHeadsetStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnHeadsetStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Called synchronously from updateHeadsetState on the caller's thread; true means some headset
     * is connected.
     */
    public interface OnHeadsetStateListener {
        void onHeadsetStateChanged(boolean state);
    }

    /**
     * Static and stateless; every instance reaches the shared singleton, so all registered
     * receivers update one flag.
     */
    public static class HeadSetReceiver extends BroadcastReceiver {

        private static final Logger logger = LoggerFactory.getLogger("HeadSetReceiver");

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            logger.info("HeadSetReceiver onReceive: action = {}", action);
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                HeadsetStateHelper.getInstance().refreshBluetoothState();
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // Plug broadcasts without a state extra are ignored rather than read as 0.
                if (!intent.hasExtra("state")) {
                    return;
                }
                // State 0 means unplugged, so the flag stays true only while a Bluetooth headset
                // is still connected; state 1 forces true, and any other value changes nothing.
                if (intent.getIntExtra("state", 0) == 0) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    HeadsetStateHelper.getInstance().updateHeadsetState(adapter != null
                            && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    HeadsetStateHelper.getInstance().updateHeadsetState(true);
                }
            }
        }
    }
}
