/*
 * Builds string maps for moment posts and post failures, and sends each through one private helper
 * to the analytics tracker and then the data warehouse under a single event name. Booleans and the
 * story id become text with String.valueOf, such as "true" or "1234". String arguments go in
 * unchanged, so a null argument becomes a null value in the map. No event here is written to the
 * local log.
 */
package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.data.AudioClip;
import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of posting a moment (story video). Each one goes to the analytics tracker and the data
 * warehouse under the same name and map.
 */
public class MomentStats {

    /**
     * Both sinks receive the same map instance. Every public method builds a fresh map, so no two
     * events share one.
     */
    private static void track(String event, Map<String, String> params) {
        AnalyticsTracker.getInstance().trackEvent(event, params);
        DataWarehouseTracker.getInstance().trackEvent(event, params);
    }

    // reason: compile_video_fail, compile_cover_fail, request_fail, upload_cover_fail,
    // upload_thumb_fail, upload_video_fail
    public static void logMomentPostFailed(String reason) {
        // The reason string is stored exactly as given. The comment above lists the values callers
        // pass.
        Map<String, String> params = new HashMap<>();
        params.put("reason", reason);
        track("MOMENT_POST_FAILED", params);
    }

    // A story video was uploaded; the map describes how it was made.
    public static void logStoryPost(boolean playAma, long storyId, String duration, boolean retry, String videoFrom,
                                    boolean addText, boolean addCover, boolean hasSticker, String stickerQuestion,
                                    boolean nearbyClosed, boolean hasCoverText, boolean famous, String source,
                                    boolean textBgColor, boolean coverBgColor, String gifTypeId, String gifId,
                                    boolean stopGo, boolean timerVideo, AudioClip audioClip) {
        // Every key is put on every call, so STORY_POST always carries all twenty keys, even when
        // some values are null.
        Map<String, String> params = new HashMap<>();
        params.put("play_ama", String.valueOf(playAma));
        params.put("story_id", String.valueOf(storyId));
        params.put("duration", duration);
        params.put("retry", String.valueOf(retry));
        params.put("video_from", videoFrom);
        params.put("add_text", String.valueOf(addText));
        params.put("add_cover", String.valueOf(addCover));
        // Keys do not always match parameter names: hasSticker is stored under "sticker", and
        // hasCoverText under "cover_text".
        params.put("sticker", String.valueOf(hasSticker));
        params.put("sticker_question", stickerQuestion);
        params.put("nearby_closed", String.valueOf(nearbyClosed));
        params.put("cover_text", String.valueOf(hasCoverText));
        params.put("famous", String.valueOf(famous));
        params.put("source", source);
        params.put("text_bg_color", String.valueOf(textBgColor));
        params.put("cover_bg_color", String.valueOf(coverBgColor));
        params.put("gif_type_id", gifTypeId);
        params.put("gif_id", gifId);
        params.put("stop_go", String.valueOf(stopGo));
        params.put("timer_video", String.valueOf(timerVideo));
        // With no audio clip, music_id is still present but mapped to null. Otherwise it holds the
        // clip's id as text, so id 42 gives "42".
        params.put("music_id", audioClip == null ? null : String.valueOf(audioClip.getId()));
        track("STORY_POST", params);
    }
}
