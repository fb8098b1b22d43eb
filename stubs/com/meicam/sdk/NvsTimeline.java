// Stand-in for the Meicam video SDK's NvsTimeline: video and audio tracks and stickers; its duration is the
// longest track's. No frames are produced.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {
    private final NvsVideoResolution videoResolution;
    private final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    private final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    private final List<NvsTimelineAnimatedSticker> stickers = new ArrayList<>();

    NvsTimeline(NvsVideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public NvsVideoResolution getVideoRes() {
        return videoResolution;
    }

    public long getDuration() {
        long duration = 0;
        for (NvsTrack track : videoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        for (NvsTrack track : audioTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public NvsVideoTrack getVideoTrackByIndex(int trackIndex) {
        return trackIndex >= 0 && trackIndex < videoTracks.size() ? videoTracks.get(trackIndex) : null;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack();
        audioTracks.add(track);
        return track;
    }

    public NvsAudioTrack getAudioTrackByIndex(int trackIndex) {
        return trackIndex >= 0 && trackIndex < audioTracks.size() ? audioTracks.get(trackIndex) : null;
    }

    public NvsTimelineAnimatedSticker addAnimatedSticker(long inPoint, long duration, String animatedStickerPackageId) {
        NvsTimelineAnimatedSticker sticker = new NvsTimelineAnimatedSticker(inPoint, duration, animatedStickerPackageId);
        stickers.add(sticker);
        return sticker;
    }

    public NvsTimelineAnimatedSticker addCustomAnimatedSticker(long inPoint, long duration, String animatedStickerPackageId,
                                                               String customImagePath) {
        // The custom image path is dropped here, unlike the SDK, which draws the sticker with that
        // image.
        return addAnimatedSticker(inPoint, duration, animatedStickerPackageId);
    }

    /**
     * Always returns null here, while the SDK returns the sticker that followed the removed one.
     */
    public NvsTimelineAnimatedSticker removeAnimatedSticker(NvsTimelineAnimatedSticker animatedSticker) {
        stickers.remove(animatedSticker);
        return null;
    }
}
