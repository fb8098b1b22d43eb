/*
 * Lists the device's media codecs as flat capability entries and builds SurfaceTexture/Surface
 * pairs whose frame-available events go to native code by id. collectMediaCodecCapabilities walks
 * MediaCodecList and emits one entry per codec and supported type that passes its filter.
 * createVideoSurfaceTexture creates a texture, wraps it in a Surface and a VideoSurfaceTexture,
 * then registers that wrapper as listener, so each new frame calls the native notifier with the
 * caller's id. The wrapper's GL-facing methods mostly log failures rather than throw.
 */
package com.soltevio.io;

import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;

public class NvAndroidUnifiedVideoFileReader {
  private static final boolean m_verbose =false;

  private static final String TAG = "NvAndroidUnifiedVideoFileReader";

  public NvAndroidUnifiedVideoFileReader() {
  }

  /**
   * One row per codec-and-MIME-type pair, so a codec that supports three types yields three
   * entries sharing one codecName.
   */
  public static class MediaCodecCapabilityEntry {

    public String codecName;

    public String mimeType;

    /**
     * Holds one profile per profile-level pair, so a profile listed at several levels repeats;
     * stays null when the capabilities report no profileLevels.
     */
    public int[] profiles;

    public int[] colorFormats;
    /**
     * Stays false below API 30, where the low-latency feature query is not made.
     */
    public boolean supportLowLatency = false;
  }

  public static MediaCodecCapabilityEntry[] collectMediaCodecCapabilities(boolean encoder) {
    MediaCodecCapabilityEntry mediaCodecCapabilityEntry = null;
    try {
      ArrayList<MediaCodecCapabilityEntry> entries = new ArrayList<MediaCodecCapabilityEntry>();

      int count = MediaCodecList.getCodecCount();
      for (int i = 0; i < count; i += 1) {
        MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
        // Only codecs whose encoder flag matches the argument are collected
        if (codecInfo.isEncoder() == encoder) {
          String codecName = codecInfo.getName();

          String[] supportedTypes = codecInfo.getSupportedTypes();
          for (int j = 0; j < supportedTypes.length; j += 1) {
            String mimeType = supportedTypes[j];
            // Non-audio types are always kept; audio types only for codecs named with the "OMX."
            // prefix, so an audio type on a codec without that prefix is skipped.
            if (!mimeType.startsWith("audio/") || codecName.startsWith("OMX.")) {
              mediaCodecCapabilityEntry = new MediaCodecCapabilityEntry();
              mediaCodecCapabilityEntry.codecName = codecName;
              mediaCodecCapabilityEntry.mimeType = mimeType;

              MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(mimeType);

              MediaCodecInfo.CodecProfileLevel[] profileLevels = codecCapabilities.profileLevels;
              if (profileLevels != null) {
                mediaCodecCapabilityEntry.profiles = new int[profileLevels.length];
                for (int k = 0; k < profileLevels.length; k += 1) {
                  mediaCodecCapabilityEntry.profiles[k] = profileLevels[k].profile;
                }
              }

              mediaCodecCapabilityEntry.colorFormats = codecCapabilities.colorFormats;

              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mediaCodecCapabilityEntry.supportLowLatency = codecCapabilities.isFeatureSupported("low-latency");
              }
              entries.add(mediaCodecCapabilityEntry);
            }
          }
        }
      }

      // Any exception during the scan discards the partial list and returns null, while a device
      // with no matching codecs gives an empty array; callers must handle both.
      return entries.toArray(new MediaCodecCapabilityEntry[entries.size()]);
    } catch (Exception exception) {
      Log.e(TAG, "" + exception.getMessage());
      return null;
    }
  }

  /**
   * Receives the id given to createVideoSurfaceTexture, letting native code match the event to its
   * own texture object.
   */
  private static native void notifySurfaceTextureFrameAvailable(long surfaceTexutureId);

  public static VideoSurfaceTexture createVideoSurfaceTexture(long surfaceTexutureId, int textureName, boolean singleBufferMode, Handler handler) {
	  VideoSurfaceTexture videoSurfaceTexture = null;
    Surface surface = null;
    SurfaceTexture surfaceTexture = null;
    try {
      // A positive name binds the texture to that GL texture now; otherwise the texture starts
      // detached and must be attached with attachToGLContext before frames can be latched.
      if (textureName > 0) {
        surfaceTexture = new SurfaceTextureRemodel(textureName, singleBufferMode);
      }
      else {
        surfaceTexture = new SurfaceTextureRemodel(singleBufferMode);
      }
      surface = new Surface(surfaceTexture);
      videoSurfaceTexture = new VideoSurfaceTexture(surfaceTexutureId, surfaceTexture, surface);
      // The listener is set only after the wrapper exists, so frame callbacks can never reach a
      // half-built object; they run on the given handler's looper.
      surfaceTexture.setOnFrameAvailableListener(videoSurfaceTexture, handler);
      return videoSurfaceTexture;
    } catch (Exception exception) {
        Log.e(TAG,""+exception.getMessage());
        // If the wrapper was never built, whatever was created is released piece by piece;
        // otherwise the wrapper releases both. Either way the method returns null.
        if (videoSurfaceTexture == null) {
            if (surface != null) {
                surface.release();
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
        }
        else {
            videoSurfaceTexture.release();
        }
    }
    return null;
  }

  private static class SurfaceTextureRemodel extends SurfaceTexture {
    public SurfaceTextureRemodel(int textureName, boolean singleBufferMode) {
      super(textureName, singleBufferMode);
    }

    public SurfaceTextureRemodel(boolean singleBufferMode) {
      super(singleBufferMode);
    }
  }

   /**
    * Pairs the native id with its texture and surface. Failures in attach, timestamp, matrix and
    * tex-image calls are logged, and attach returns false and getTimestamp returns 0, so 0 cannot
    * be told apart from a failed read.
    */
   static class VideoSurfaceTexture implements SurfaceTexture.OnFrameAvailableListener {

    private long m_id;

    private Surface m_surface;

    private SurfaceTexture m_surfaceTexture;

    VideoSurfaceTexture(long id, SurfaceTexture surfaceTexture, Surface surface) {
      m_id = id;
      m_surfaceTexture = surfaceTexture;
      m_surface = surface;
    }

    public boolean attachToGLContext(int textureName) {
      try {
        m_surfaceTexture.attachToGLContext(textureName);
        return true;
      } catch (Exception exception) {
        Log.e(TAG,""+exception.getMessage());
        return false;
      }
    }

    void detachFromGLContext() {
		try{
      m_surfaceTexture.detachFromGLContext();
		} catch (Exception exception) {
        Log.e(TAG,""+exception.getMessage());
    }
    }

    public Surface getSurface() {
      return m_surface;
    }

    public SurfaceTexture getSurfaceTexture() {
      return m_surfaceTexture;
    }

    public long getTimestamp() {
      try {
        return m_surfaceTexture.getTimestamp();
      } catch (Exception exception) {
        Log.e(TAG,""+exception.getMessage());
        return 0;
      }
    }

    /**
     * SurfaceTexture fills a 16-float column-major matrix; if the call fails, mtx is left as it
     * was.
     */
    public void getTransformMatrix(float[] mtx) {
      try{
      m_surfaceTexture.getTransformMatrix(mtx);
      } catch (Exception exception) {
        Log.e(TAG,""+exception.getMessage());
    }
    }

    /**
     * The texture argument is ignored; the stored id alone identifies the source.
     */
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
      notifySurfaceTextureFrameAvailable(m_id);
    }

    /**
     * The surface is released before its texture; unlike the other methods, failures here are not
     * caught.
     */
    public void release() {
      if (m_surface != null) {
        m_surface.release();
      }

      if (m_surfaceTexture != null) {
        m_surfaceTexture.release();
      }
    }

    public void releaseTexImage() {
      try {
        m_surfaceTexture.releaseTexImage();
      } catch (Exception exception) {
        Log.e(TAG,""+exception.getMessage());
    }
    }

    /**
     * Latches the newest frame into the GL texture, which requires the thread's current context to
     * own it; errors are logged and swallowed.
     */
    public void updateTexImage() {

      try {
        m_surfaceTexture.updateTexImage();
      } catch (Exception exception) {
        Log.e(TAG,""+exception.getMessage());
    }


    }
  }
}
