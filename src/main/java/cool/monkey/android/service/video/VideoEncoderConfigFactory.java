/*
 * Builds VideoEncoderConfiguration objects without touching an engine. Values come either from
 * explicit size, fps and bitrate, or from a VideoEncoderConfigHelper profile whose fields are
 * copied over. The default uses the helper's current profile.
 */
package cool.monkey.android.service.video;

import io.agora.rtc2.video.VideoEncoderConfiguration;

public class VideoEncoderConfigFactory {
    public static VideoEncoderConfiguration defaultEncoderConfig() {
        VideoEncoderConfigHelper.VideoEncoderConfig encoderConfig = VideoEncoderConfigHelper.instance.getEncoderConfig();
        return createEncoderConfigFromProfile(encoderConfig);
    }

    public static VideoEncoderConfiguration createEncoderConfig(int width, int height, int fps, int bitrate) {
        // Uses the same fps lookup as AgoraVideoServiceImpl.applyEncoderConfig: the first
        // FRAME_RATE with an equal value, otherwise FPS_15, with orientation fixed to portrait.
        VideoEncoderConfiguration.FRAME_RATE fpsValue = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        for (VideoEncoderConfiguration.FRAME_RATE f : VideoEncoderConfiguration.FRAME_RATE.values()) {
            if (fps == f.getValue()) {
                fpsValue = f;
                break;
            }
        }
        return new VideoEncoderConfiguration(width, height, fpsValue,
                bitrate, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
    }

    public static VideoEncoderConfiguration createEncoderConfigFromProfile(VideoEncoderConfigHelper.VideoEncoderConfig encoderConfig) {
        VideoEncoderConfigHelper.instance.getEncoderConfig();
        // The configuration is built from the fields of the encoderConfig parameter.
        return createEncoderConfig(encoderConfig.getWidth(),
                encoderConfig.getHeight(),
                encoderConfig.getFps(),
                encoderConfig.getBitrate());
    }
}
