/*
 * Process-wide holder of the two Agora-based services, each created lazily and sharing one
 * AgoraEngineHolder. Double-checked locking on volatile fields builds each service once, even when
 * first calls happen concurrently. release tears down both services but drops only the
 * AgoraVideoServiceImpl reference. The next getAgoraService therefore builds a new instance, while
 * getStreamService keeps returning the released one.
 */
package cool.monkey.android.service.video;

public class VideoServiceManager {
    private static final VideoServiceManager INSTANCE = new VideoServiceManager();

    private AgoraEngineHolder factory = new AgoraEngineHolder();
    private volatile AgoraVideoService streamService;
    private volatile AgoraVideoServiceImpl agoraService;

    private VideoServiceManager(){

    }

    public static VideoServiceManager getInstance() {
        return INSTANCE;
    }

    public AgoraVideoService getStreamService() {
        if(streamService == null) {
            synchronized(this) {
                if(streamService == null)
                    streamService = new AgoraVideoService(factory);
            }
        }
        return streamService;
    }

    public AgoraVideoServiceImpl getAgoraService() {
        if(agoraService == null) {
            synchronized(this) {
                if(agoraService == null)
                    agoraService = new AgoraVideoServiceImpl(factory);
            }
        }
        return agoraService;
    }

    /**
     * tag is ignored, so every caller shares the same instance.
     */
    public AgoraVideoServiceImpl getAgoraServiceFor(String tag) {
        return getAgoraService();
    }

    public void clear() {

    }

    public void release() {
        if(agoraService != null) {
            agoraService.release();
            agoraService = null;
        }
        if(streamService != null) {
            streamService.release();
        }
    }

    /**
     * Does nothing until getStreamService has created the stream service.
     */
    public void setStreamMuted(boolean muted) {
        if(streamService != null) {
            streamService.onAudioMuteChanged(muted);
        }
    }
}
