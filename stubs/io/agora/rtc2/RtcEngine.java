// Stand-in for the Agora RTC SDK's RtcEngine. It carries no audio or video: it joins and leaves channels and
// reports the other users of the same channel. All engines created in one process share one channel registry,
// so two engines in one process see each other: joining gives onJoinChannelSuccess to the joiner and
// onUserJoined (and onFirstRemoteVideoDecoded for a user with video enabled) both ways; leaving gives
// onLeaveChannel to the leaver and onUserOffline to the others; stream messages reach the others in the channel.
// As with the SDK, events arrive on the engine's own event thread, not the main thread.
package io.agora.rtc2;

import android.content.Context;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public abstract class RtcEngine {
    /** Error code of a join on a channel this engine is already in. */
    static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    /** Error code of a call that needs a joined channel. */
    static final int ERR_NOT_IN_CHANNEL = -113;

    /** channel id -> connections in it, of every engine in this process. Guarded by itself. */
    private static final Map<String, List<Member>> CHANNELS = new HashMap<>();
    private static final Random UIDS = new Random();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RtcEngineEvents");
        thread.setDaemon(true);
        return thread;
    });

    /** One joined connection: the main one (joinChannel) takes the engine's handlers, an Ex one its own. */
    static final class Member {
        final RtcEngine engine;
        final String channelId;
        final int uid;
        final boolean main;
        volatile IRtcEngineEventHandler handler;

        Member(RtcEngine engine, String channelId, int uid, boolean main, IRtcEngineEventHandler handler) {
            this.engine = engine;
            this.channelId = channelId;
            this.uid = uid;
            this.main = main;
            this.handler = handler;
        }

        void fire(Consumer<IRtcEngineEventHandler> event) {
            EVENTS.execute(() -> {
                List<IRtcEngineEventHandler> targets = new ArrayList<>();
                if (main) {
                    targets.addAll(engine.handlers);
                } else if (handler != null) {
                    targets.add(handler);
                }
                for (IRtcEngineEventHandler target : targets) {
                    try {
                        event.accept(target);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    final Context context;
    final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    /** This engine's joined connections. Guarded by CHANNELS. */
    final List<Member> joined = new ArrayList<>();
    private volatile boolean videoEnabled;
    private volatile VideoEncoderConfiguration encoderConfiguration;
    private int nextStreamId = 1;
    private int nextTrackId = 1;

    RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context;
        if (handler != null) {
            handlers.add(handler);
        }
    }

    /**
     * The app id is ignored and creation always succeeds, whereas the SDK's create declares
     * Exception and throws when the engine cannot be initialized.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngineEx(context, handler);
    }

    /**
     * A fixed string here; the SDK returns its real version number.
     */
    public static String getSdkVersion() {
        return "local";
    }

    // ---- channels ----

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        // The token and options are ignored, so a join never fails on a bad or expired token as it
        // can with the SDK.
        return join(channelId, uid, true, null);
    }

    /** Leaves every channel this engine joined, main and Ex. */
    public int leaveChannel() {
        List<Member> mine;
        synchronized (CHANNELS) {
            mine = new ArrayList<>(joined);
        }
        for (Member member : mine) {
            leave(member);
        }
        return 0;
    }

    int join(String channelId, int uid, boolean main, IRtcEngineEventHandler handler) {
        if (channelId == null || channelId.isEmpty()) {
            return -2;
        }
        int localUid = uid != 0 ? uid : 1 + UIDS.nextInt(Integer.MAX_VALUE - 1);
        Member member = new Member(this, channelId, localUid, main, handler);
        List<Member> others;
        synchronized (CHANNELS) {
            for (Member m : joined) {
                if (m.channelId.equals(channelId) && (m.uid == localUid || m.main == main && main)) {
                    return ERR_JOIN_CHANNEL_REJECTED;
                }
            }
            List<Member> inChannel = CHANNELS.get(channelId);
            if (inChannel == null) {
                inChannel = new ArrayList<>();
                CHANNELS.put(channelId, inChannel);
            }
            others = new ArrayList<>(inChannel);
            inChannel.add(member);
            joined.add(member);
        }
        member.fire(h -> h.onJoinChannelSuccess(channelId, localUid, 0));
        for (Member other : others) {
            other.fire(h -> h.onUserJoined(localUid, 0));
            member.fire(h -> h.onUserJoined(other.uid, 0));
            if (videoEnabled) {
                int[] size = videoSize();
                other.fire(h -> h.onFirstRemoteVideoDecoded(localUid, size[0], size[1], 0));
            }
            if (other.engine.videoEnabled) {
                int[] size = other.engine.videoSize();
                member.fire(h -> h.onFirstRemoteVideoDecoded(other.uid, size[0], size[1], 0));
            }
        }
        return 0;
    }

    int leave(Member member) {
        List<Member> others;
        synchronized (CHANNELS) {
            if (!joined.remove(member)) {
                return ERR_NOT_IN_CHANNEL;
            }
            List<Member> inChannel = CHANNELS.get(member.channelId);
            others = new ArrayList<>();
            if (inChannel != null) {
                inChannel.remove(member);
                others.addAll(inChannel);
                if (inChannel.isEmpty()) {
                    CHANNELS.remove(member.channelId);
                }
            }
        }
        member.fire(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        for (Member other : others) {
            other.fire(h -> h.onUserOffline(member.uid, Constants.USER_OFFLINE_QUIT));
        }
        return 0;
    }

    Member findMember(RtcConnection connection) {
        if (connection == null) {
            return null;
        }
        synchronized (CHANNELS) {
            for (Member m : joined) {
                if (m.channelId.equals(connection.channelId) && m.uid == connection.localUid) {
                    return m;
                }
            }
        }
        return null;
    }

    private List<Member> others(Member member) {
        synchronized (CHANNELS) {
            List<Member> inChannel = CHANNELS.get(member.channelId);
            if (inChannel == null) {
                return Collections.emptyList();
            }
            List<Member> others = new ArrayList<>(inChannel);
            others.remove(member);
            return others;
        }
    }

    private int[] videoSize() {
        VideoEncoderConfiguration config = encoderConfiguration;
        return config == null ? new int[]{640, 360} : new int[]{config.width, config.height};
    }

    public boolean removeHandler(IRtcEngineEventHandler handler) {
        synchronized (CHANNELS) {
            for (Member m : joined) {
                if (m.handler == handler) {
                    m.handler = null;
                }
            }
        }
        return handlers.remove(handler);
    }

    // ---- data stream ----

    public synchronized int createDataStream(boolean reliable, boolean ordered) {
        // The reliable and ordered flags are ignored here; ids simply count up from 1.
        return nextStreamId++;
    }

    /** Hands the message to the other users of this engine's main channel. */
    public int sendStreamMessage(int streamId, byte[] message) {
        Member main = null;
        synchronized (CHANNELS) {
            for (Member m : joined) {
                if (m.main) {
                    main = m;
                }
            }
        }
        if (main == null) {
            return ERR_NOT_IN_CHANNEL;
        }
        int senderUid = main.uid;
        byte[] data = message == null ? new byte[0] : message.clone();
        for (Member other : others(main)) {
            other.fire(h -> h.onStreamMessage(senderUid, streamId, data));
        }
        return 0;
    }

    // ---- settings: recorded or accepted, no media ----

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setLogFileSize(long fileSizeInKBytes) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int enableVideo() {
        // Only a flag is set, used to report a remote video on join; the SDK's enableVideo starts
        // its video module.
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType sourceType) {
        return 0;
    }

    public boolean registerVideoFrameObserver(IVideoFrameObserver observer) {
        // The observer is not kept and never called; the SDK calls it for captured and rendered
        // frames.
        return true;
    }

    public synchronized int createCustomVideoTrack() {
        return nextTrackId++;
    }

    public int destroyCustomVideoTrack(int videoTrackId) {
        return 0;
    }

    public boolean pushExternalVideoFrame(VideoFrame frame) {
        // The frame is dropped; the SDK encodes pushed frames and sends them to the channel.
        return true;
    }

    public int pushExternalVideoFrameById(VideoFrame frame, int videoTrackId) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    /** A device score from 0 to 100. */
    public int queryDeviceScore() {
        // A fixed score here; the SDK rates the actual device.
        return 90;
    }
}
