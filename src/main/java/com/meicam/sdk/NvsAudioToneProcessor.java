/*
 * Wraps a native audio tone processor behind a long handle: the constructor creates it for one of
 * the mode constants, processAudioSample, clearRemainSamples and setCustomToneModeParam pass work
 * to it, and release or finalize destroys it. Each of the forwarding methods does nothing once the
 * handle is 0, so calls made after release are silently ignored.
 */
package com.meicam.sdk;

import java.nio.ByteBuffer;

public class NvsAudioToneProcessor {
    private final String TAG = "NvsAudioToneProcessor";

    // The audio tone mode
    public static final int AUDIO_TONE_MODE_MALE = 0;
    public static final int AUDIO_TONE_MODE_FEMALE = 1;
    public static final int AUDIO_TONE_MODE_CARTOON = 2;
    public static final int AUDIO_TONE_MODE_FASTCARTOON = 3;
    public static final int AUDIO_TONE_MODE_MONSTER = 4;
    public static final int AUDIO_TONE_MODE_CUSTOM = 5;
    public static final int AUDIO_TONE_MODE_ECHO = 6;
    public static final int AUDIO_TONE_MODE_WAHWAH = 7;
    public static final int AUDIO_TONE_MODE_REVERB = 8;

    /**
     * Native handle; 0 means it was never created or has already been destroyed, and every method
     * checks it before calling native code.
     */
    private long m_internalObject = 0;

    private NvsAudioToneProcessor() {
    }

    public NvsAudioToneProcessor(int processorMode) {
        m_internalObject = nativeInit(processorMode);
    }

    /**
     * Unpacks the buffer's fields into the native call. The buffer is only dereferenced while the
     * handle is live, so a null argument throws only before release.
     */
    public void processAudioSample(NvsAudioSampleBuffers sampleBuffers) {
        if (m_internalObject != 0) {
            nativeProcessAudioSample(m_internalObject, sampleBuffers.audioBuffer, sampleBuffers.sampleRate, sampleBuffers.channelCount, sampleBuffers.sampleformat, sampleBuffers.actualSampleCount);
        }
    }

    public void clearRemainSamples() {
        if (m_internalObject != 0) {
            nativeClearRemainSamples(m_internalObject);
        }
    }

    public void setCustomToneModeParam(float pitch, float speed, float formant, boolean isHighQuality) {
        if (m_internalObject != 0) {
            nativeSetCustomToneModeParam(m_internalObject, pitch, speed, formant, isHighQuality);
        }
    }

    /**
     * The handle is reset to 0 even when it already is 0. A second release, or the later finalize,
     * then skips the native call and never destroys the object twice.
     */
    public void release() {
        if (m_internalObject != 0)
            nativeDestory(m_internalObject);
        m_internalObject = 0;
    }

    @Override
    protected void finalize() throws Throwable {
        if (m_internalObject != 0) {
            nativeDestory(m_internalObject);
            m_internalObject = 0;
        }
        super.finalize();
    }

    private native long nativeInit(int processorMode);
    private native void nativeDestory(long contextInterface);
    private native void nativeProcessAudioSample(long contextInterface, ByteBuffer buffer, int sampleRate, int channelCount, int sampleformat, int actualSampleCount);
    private native void nativeClearRemainSamples(long contextInterface);
    private native void nativeSetCustomToneModeParam(long contextInterface, float pitch, float speed, float formant, boolean isHighQuality);
}
