// Stand-in for the Meicam video SDK's NvsAudioResolution: a timeline's audio format.
package com.meicam.sdk;

public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;
}
