// Stand-in for the Meicam video SDK's NvsAudioSampleBuffers: one buffer of audio samples and its format.
package com.meicam.sdk;

import java.nio.ByteBuffer;

public class NvsAudioSampleBuffers {
    public ByteBuffer audioBuffer;
    public int sampleRate;
    public int channelCount;
    public int sampleformat;
    public int actualSampleCount;
}
