/*
 * Lazily created singleton around the video SDK's shared streaming context: the SDK is initialised
 * when the class loads, and the constructor then applies default beauty settings to camera
 * capture. It keeps one current timeline, built by createTimeline, plus a set of every timeline it
 * created, so releaseTimeline drops the current one and releaseAllTimelines removes the rest from
 * the context. Static helpers compile a timeline to a file, set track volume, and add or remove
 * stickers.
 */
package cool.monkey.android.util;

import androidx.collection.ArraySet;

import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsFxDescription;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTrack;
import com.meicam.sdk.NvsVideoResolution;

import cool.monkey.android.data.story.StickerEditInfo;

import cool.monkey.android.base.AppManager;

import java.util.ArrayList;
import java.util.List;

public class EditorManager {

    private NvsStreamingContext streamingContext;
    private NvsTimeline timeline;
    /**
     * Holds every timeline made by createTimeline and not yet released; releaseTimeline takes the
     * current one out, so releaseAllTimelines does not remove it a second time.
     */
    private ArraySet<NvsTimeline> timelines;

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile EditorManager instance;

    static {
        // Runs once when the class loads, before any constructor asks for the shared context.
        NvsStreamingContext.init(AppManager.getContext(), "assets:/LICENSE_FILE_PLACEHOLDER.lic", 1);
    }

    private EditorManager() {
        streamingContext = NvsStreamingContext.getInstance();
        applyBeautyDefaults();
    }

    public static EditorManager getInstance() {
        if (instance == null) {
            synchronized (EditorManager.class) {
                if (instance == null) {
                    instance = new EditorManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up the Beauty effect's maximum Strength and Whitening and appends a capture beauty
     * effect set to a tenth of each, e.g. a maximum of 1.0 gives 0.1; a parameter that is not
     * listed stays at 0. A missing context, description or parameter list skips the whole step.
     */
    static void applyBeautyDefaults() {
        NvsStreamingContext nvsStreamingContext = NvsStreamingContext.getInstance();
        if (nvsStreamingContext == null) {
            return;
        }
        final NvsFxDescription beautyDesc = nvsStreamingContext.getVideoFxDescription("Beauty");
        if (beautyDesc == null) {
            return;
        }

        List<NvsFxDescription.ParamInfoObject> paramInfoList = beautyDesc.getAllParamsInfo();
        if (paramInfoList == null || paramInfoList.isEmpty()) {
            return;
        }

        double strengthMax = 0;
        double whiteningMax = 0;

        for (NvsFxDescription.ParamInfoObject paramInfoObject : paramInfoList) {
            String paramName = paramInfoObject.getString("paramName");
            if ("Strength".equals(paramName)) {
                strengthMax = paramInfoObject.getFloat("floatMaxVal");
            } else if ("Whitening".equals(paramName)) {
                whiteningMax = paramInfoObject.getFloat("floatMaxVal");
            }
        }

        final NvsFx fx = nvsStreamingContext.appendBeautyCaptureVideoFx();
        if (fx != null) {
            fx.setFloatVal("Strength", strengthMax / 10);
            fx.setFloatVal("Whitening", whiteningMax / 10);
        }
    }

    /**
     * Duration 0 falls into the non-positive case, so the whole timeline is compiled.
     */
    public static void compileTimeline(NvsStreamingContext context, NvsTimeline timeline, String filePath) {
        compileTimelineWithDuration(context, timeline, filePath, 0);
    }

    public static void compileTimelineWithDuration(NvsStreamingContext context, NvsTimeline timeline,
                                                   String filePath, long duration) {
        // a non-positive duration compiles the whole timeline
        context.compileTimeline(timeline, 0, duration <= 0 ? timeline.getDuration() : duration,
                filePath, 4, 2, 0);
    }

    /**
     * Releases the current timeline first, so it leaves the set before the remaining ones are
     * removed.
     */
    public void release() {
        releaseTimeline();
        releaseAllTimelines();
    }

    public NvsTimeline getTimeline() {
        return timeline;
    }

    public NvsStreamingContext getStreamingContext() {
        return streamingContext;
    }

    public void releaseTimeline() {
        if (timeline != null) {
            removeTimeline(timeline);
            if (timelines != null) timelines.remove(timeline);
            timeline = null;
        }
    }

    public void releaseAllTimelines() {
        if (timelines != null) {
            for (NvsTimeline timeline : timelines) {
                streamingContext.removeTimeline(timeline);
            }
            timelines.clear();
        }
    }

    /**
     * The story editor's timeline: 720x1280 at 30 fps, stereo 44.1 kHz. It becomes the current
     * timeline (getTimeline) that the uploader compiles.
     */
    public NvsTimeline createTimeline() {
        NvsVideoResolution videoRes = new NvsVideoResolution();
        videoRes.imageWidth = 720;
        videoRes.imageHeight = 1280;
        videoRes.imagePAR = new NvsRational(1, 1);
        NvsAudioResolution audioRes = new NvsAudioResolution();
        audioRes.sampleRate = 44100;
        audioRes.channelCount = 2;
        // The previous current timeline is removed from the context before the new one replaces
        // it.
        releaseTimeline();
        timeline = streamingContext.createTimeline(videoRes, new NvsRational(30, 1), audioRes);
        if (timelines == null) {
            timelines = new ArraySet<>();
        }
        timelines.add(timeline);
        return timeline;
    }

    /** Stops whatever the streaming context is playing or recording before a timeline is used. */
    public void prepare() {
        streamingContext.stop();
    }

    /** Drops the current timeline. */
    public void reset() {
        streamingContext.stop();
        releaseTimeline();
    }

    /** Volume gain of both channels of a track. */
    public static void setVolume(NvsTrack track, float volume) {
        if (track != null) {
            track.setVolumeGain(volume, volume);
        }
    }

    /**
     * Writes the stickers that have a rendered image (dst path) into the timeline for their time
     * span; returns the timeline stickers added.
     */
    public List<NvsTimelineAnimatedSticker> addStickers(NvsTimeline timeline, List<StickerEditInfo> stickerInfos) {
        List<NvsTimelineAnimatedSticker> added = new ArrayList<>();
        if (timeline == null || stickerInfos == null) {
            return added;
        }
        for (StickerEditInfo info : stickerInfos) {
            if (info == null || info.getDstPath() == null) {
                continue;
            }
            // The start is clamped to 0, and an end that is not after the start means the sticker
            // runs to the timeline's end: in -5, out 0 on a 100-long timeline gives start 0 and
            // length 100.
            long inPoint = Math.max(0, info.getInPoint());
            long outPoint = info.getOutPoint() > inPoint ? info.getOutPoint() : timeline.getDuration();
            NvsTimelineAnimatedSticker sticker = timeline.addCustomAnimatedSticker(inPoint,
                    outPoint - inPoint, null, info.getDstPath());
            if (sticker != null) {
                added.add(sticker);
            }
        }
        return added;
    }

    /**
     * Takes the list addStickers returned, to undo exactly those stickers.
     */
    public void removeStickers(NvsTimeline timeline, List<NvsTimelineAnimatedSticker> stickers) {
        if (timeline == null || stickers == null) {
            return;
        }
        for (NvsTimelineAnimatedSticker sticker : stickers) {
            timeline.removeAnimatedSticker(sticker);
        }
    }

    public void removeTimeline(NvsTimeline timeline) {
        if (timeline != null) {
            streamingContext.removeTimeline(timeline);
        }
    }
}
