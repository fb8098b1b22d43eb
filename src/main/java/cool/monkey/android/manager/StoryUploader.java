/*
 * Uploads an edited story video in a fixed chain: compile the timeline into a final file, fetch
 * upload URLs, build a cover and a thumbnail, upload cover, thumbnail and video, then post a
 * success event. Each step calls the next from its completion callback, so control moves through
 * SDK and network callbacks rather than returning to startUpload. Any failure posts
 * UploadShotVideoFailedEvent, logs a failure reason and clears the uploading flag, but keeps
 * currentVideo so retryUpload can restart the chain. Progress is stored on the VideoInfo, so a
 * retry skips steps that already succeeded.
 */
package cool.monkey.android.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoFrameRetriever;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.AudioClip;
import cool.monkey.android.data.VideoInfo;
import cool.monkey.android.data.request.UploadStoryRequest;
import cool.monkey.android.data.story.UploadStoryInfo;
import cool.monkey.android.event.StartUploadShotVideoEvent;
import cool.monkey.android.event.UploadShotVideoFailedEvent;
import cool.monkey.android.event.UploadShotVideoSuccessEvent;
import cool.monkey.android.service.CallbackDispatcher;
import cool.monkey.android.stats.MomentStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.EditorManager;
import cool.monkey.android.util.FileCacheUtils;
import cool.monkey.android.util.MediaUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Single shared instance; the fields below hold the state of the one upload that may run at a
 * time.
 */
public class StoryUploader {
    private static StoryUploader instance;

    private final Logger logger = LoggerFactory.getLogger(StoryUploader.class.getSimpleName());

    /**
     * Busy flag read by isUploading and startUpload and cleared from callbacks that may run on
     * other threads; volatile makes each write visible to those readers.
     */
    private volatile boolean uploading;
    /**
     * Held from startUpload until the video upload succeeds, so retryUpload can resume a failed
     * chain.
     */
    private VideoInfo currentVideo;
    /**
     * Upload type and retry flag given to startUpload, reused by retryUpload and passed on in the
     * success event.
     */
    private int uploadType = 0;
    private boolean retryFlag = false;

    /**
     * Draws the whole overlay stretched over the full cover, since the null source rect means the
     * entire overlay bitmap. The Canvas constructor requires cacheBitmap to be mutable.
     */
    public static void overlayBitmap(Bitmap cacheBitmap, Bitmap overlayBitmap) {
        if (cacheBitmap == null) {
            return;
        }
        int width = cacheBitmap.getWidth();
        int height = cacheBitmap.getHeight();
        Canvas canvas = new Canvas(cacheBitmap);
        Rect rect = new Rect(0, 0, width, height);
        canvas.drawBitmap(overlayBitmap, null, rect, null);
    }

    /**
     * Skips compilation when a final file from an earlier attempt still exists, which is the case
     * on a retry after a later step failed.
     */
    private void compileVideo(VideoInfo video) {
        if (!TextUtils.isEmpty(video.getFinalVideoPath()) && new File(video.getFinalVideoPath()).exists()) {
            requestUploadInfo(video);
            return;
        }

        NvsTimeline timeline = EditorManager.getInstance().getTimeline();

        if (timeline == null) {
            logger.warn("Fail to upload story due to no time line");
            UploadShotVideoFailedEvent.post(video);
            MomentStats.logMomentPostFailed("compile_video_fail");
            setUploading(false);
            return;
        }

        // A timestamped name keeps each compile from overwriting an earlier output.
        File finalFile = new File(FileCacheUtils.getVpostDir(CCApplication.getInstance()), System.currentTimeMillis() + "_final");


        NvsStreamingContext context = EditorManager.getInstance().getStreamingContext();
        // The callback is set on the shared streaming context before compileTimeline starts, so
        // the finish or failure of this compile reaches this upload.
        context.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {
                logger.warn("Fail to upload story due to compose video fail");
                UploadShotVideoFailedEvent.post(video);
                MomentStats.logMomentPostFailed("compile_video_fail");
                setUploading(false);
            }

            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {
                // The path is recorded first, so a later retry can skip compiling again.
                video.setFinalVideoPath(finalFile.getAbsolutePath());
                MediaUtils.scanMediaFiles(AppManager.getContext(), finalFile.getAbsolutePath());
                requestUploadInfo(video);
                // The editor is released only once the final file exists.
                EditorManager.getInstance().release();
            }

            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {

            }
        });
        EditorManager.compileTimeline(context, timeline, finalFile.getAbsolutePath());
    }

    /**
     * Returns true at once only if both the cover and the thumbnail files already exist; otherwise
     * it rebuilds the cover and then the thumbnail.
     */
    private boolean createCover(VideoInfo video) {
        if (video.getCoverPath() != null && new File(video.getCoverPath()).exists() && video.getThumbCoverPath() != null && new File(video.getThumbCoverPath()).exists()) {
            return true;
        }

        Bitmap coverBitmap = null;
        NvsVideoFrameRetriever frameRetriever = null;
        Bitmap overlay = null;
        boolean succeeded = true;
        try {
            frameRetriever = EditorManager.getInstance().getStreamingContext().createVideoFrameRetriever(video.getFinalVideoPath());
            // Famous videos use a fixed 1,000,000 timestamp; others scale the cover time by 1000,
            // so a cover time of 2500 gives 2,500,000. Frames are taken at a custom height of
            // 1280.
            coverBitmap = frameRetriever.getFrameAtTimeWithCustomVideoFrameHeight(video.isFamous()?1000000l:video.getCoverTime()*1000l, 1280);
            String overlayPath = video.getCoverAddTextImagePath();
            if (!TextUtils.isEmpty(overlayPath)) {
                overlay = FileCacheUtils.loadBitmap(overlayPath);
                if (overlay != null) {
                    overlayBitmap(coverBitmap, overlay);
                }
            }

            File coverFile = new File(FileCacheUtils.getVeditDir(AppManager.getContext()), System.currentTimeMillis() + "_final.webp");

            // A failed compression leaves coverPath unset and makes the method return false.
            if (FileCacheUtils.compressWebp(coverBitmap, coverFile, 102400L)) {
                video.setCoverPath(coverFile.getAbsolutePath());
            } else {
                succeeded = false;
            }

            // Short-circuit: if the cover failed, the thumbnail is not attempted. The thumbnail
            // must be built here, because the finally block recycles coverBitmap.
            succeeded = succeeded && createThumbCover(video, coverBitmap);
        } catch (Exception e) {
            succeeded = false;
            e.printStackTrace();
        } finally {
            // Recycling and release run on success and failure alike, so no frame, overlay bitmap
            // or retriever outlives this call.
            if (coverBitmap != null) {
                coverBitmap.recycle();
            }

            if (frameRetriever != null) {
                frameRetriever.release();
            }
            if (overlay != null) {
                overlay.recycle();
            }
        }
        return succeeded;
    }

    /**
     * Scales the cover frame and saves it as a separate WebP. It returns false if scaling yields
     * null or compression fails, and the scaled copy is recycled either way.
     */
    private boolean createThumbCover(VideoInfo video, Bitmap srcBitmap) {
        if (video.getThumbCoverPath() != null && new File(video.getThumbCoverPath()).exists()) {
            return true;
        }
        Bitmap bitmap = FileCacheUtils.scaleBitmap(srcBitmap, 0, 480, true);
        if (bitmap != null) {
            File coverFile = new File(FileCacheUtils.getVeditDir(AppManager.getContext()), System.currentTimeMillis() + "_final_thumb.webp");
            boolean succeeded = FileCacheUtils.compressWebp(bitmap, coverFile, 102400L);
            if (succeeded) {
                video.setThumbCoverPath(coverFile.getAbsolutePath());
            }
            bitmap.recycle();

            return succeeded;
        }

        return false;
    }

    /**
     * Lazy double-checked creation of the shared instance.
     */
    public static StoryUploader getInstance() {
        if (instance == null) {
            synchronized (StoryUploader.class) {
                if (instance == null) {
                    instance = new StoryUploader();
                }
            }
        }

        return instance;
    }

    private void prepareCover(VideoInfo videoInfo) {
        // On the main thread the call is handed to CallbackDispatcher.postToMainQueue (a background
        // thread) and re-enters from there; frame retrieval and WebP encoding only run past this check.
        if (CallbackDispatcher.isMainThread()) {
            CallbackDispatcher.postToMainQueue(new Runnable() {
                @Override
                public void run() {
                    prepareCover(videoInfo);
                }
            });

            return;
        }

        // On failure, createCover has already released every bitmap it made, so only the failure
        // event and stats remain.
        if (createCover(videoInfo)) {
            uploadCover(videoInfo);
        } else {
            logger.warn("Fail to upload story due to create cover fail");
            UploadShotVideoFailedEvent.post(videoInfo);
            MomentStats.logMomentPostFailed("compile_cover_fail");
            setUploading(false);
        }
    }

    /**
     * If upload URLs came back on an earlier attempt, no new request is sent and the chain goes
     * straight to the cover.
     */
    private void requestUploadInfo(VideoInfo video) {
        if (video.getUploadInfo() != null) {
            prepareCover(video);
            return;
        }

        UploadStoryRequest uploadStoryRequest = video.getUploadStoryInfoRequest();
        if (video.getEditDuration() > 0) {
            // Edit duration is divided by 1,000,000 and rounded up, so 2,300,000 becomes 2.3 and
            // is sent as 3.
            uploadStoryRequest.setDuration((int) (Math.ceil(video.getEditDuration() / 1000000.0f)));
        }
        int songId = 0;
        AudioClip audioClip = video.getAudioClip();
        if (audioClip != null) {
            songId = audioClip.getId();
        }
        // A song id is sent only when an audio clip with a positive id is attached.
        if (songId > 0) {
            uploadStoryRequest.setSongId(songId);
        }
        File videoFile = new File(video.getFinalVideoPath());
        // File size is sent in whole kilobytes by integer division: a 5,000,000-byte file gives
        // 4882.
        uploadStoryRequest.setVideo_size(videoFile.length() / 1024);

        ApiEndpointClient.getApiService().getUploadStoryInfo(video.getUploadStoryInfoRequest()).enqueue(new ApiEndpointClient.MonkeyCallback<UploadStoryInfo>() {
            @Override
            public void onResponseSuccess(Call<UploadStoryInfo> call, UploadStoryInfo uploadStoryInfo) {
                logger.debug("uploadStoryInfo   " + uploadStoryInfo.getCover_upload_url());
                // Stored on the video so that a retry skips this request.
                video.setUploadInfo(uploadStoryInfo);
                prepareCover(video);
            }

            @Override
            public void onResponseFail(Call<UploadStoryInfo> call, Throwable t) {
                logger.warn("Fail to upload story due to get upload info fail");
                setUploading(false);
                MomentStats.logMomentPostFailed("request_fail");
                UploadShotVideoFailedEvent.post(video);
            }
        });
    }

    /**
     * Skipped when an earlier attempt already uploaded the cover. This first upload uses the cover
     * URL from the upload info.
     */
    private void uploadCover(VideoInfo video) {
        if (video.hasUploadCover()) {
            uploadThumbCover(video);
            return;
        }

        UploadStoryInfo uploadStoryInfo = video.getUploadInfo();
        MediaType jpegType = MediaType.parse("image/jpeg");
        RequestBody coverBody = RequestBody.create(jpegType, new File(video.getCoverPath()));

        ApiEndpointClient.getInstance().uploadFile(coverBody, uploadStoryInfo.getCover_upload_url(), new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                // Marked before moving on, so a retry after a later failure does not upload the
                // cover again.
                video.setHasUploadCover(true);

                uploadThumbCover(video);
            }

            @Override
            public void onError(Throwable e) {
                logger.error("Fail to upload cover", e);
                UploadShotVideoFailedEvent.post(video);
                MomentStats.logMomentPostFailed("upload_cover_fail");
                setUploading(false);
            }
        });
    }


    private void uploadThumbCover(VideoInfo video) {
        // The thumbnail step is skipped when the upload info holds no thumbnail URL or the
        // thumbnail is already uploaded.
        if (video.getUploadInfo().getThumbCoverUploadUrl() == null || video.isHasUploadThumbCover()) {
            uploadVideo(video);
            return;
        }

        UploadStoryInfo uploadStoryInfo = video.getUploadInfo();
        MediaType jpegType = MediaType.parse("image/jpeg");
        RequestBody thumbCoverBody = RequestBody.create(jpegType, new File(video.getThumbCoverPath()));

        ApiEndpointClient.getInstance().uploadFile(thumbCoverBody, uploadStoryInfo.getThumbCoverUploadUrl(), new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                video.setHasUploadThumbCover(true);
                uploadVideo(video);
            }

            @Override
            public void onError(Throwable e) {
                logger.error("Fail to upload thumb cover", e);
                UploadShotVideoFailedEvent.post(video);
                MomentStats.logMomentPostFailed("upload_thumb_fail");
                setUploading(false);
            }
        });
    }

    /**
     * Last step, with no skip check, so every attempt that gets this far uploads the whole video
     * file.
     */
    private void uploadVideo(VideoInfo video) {
        File videoFile = new File(video.getFinalVideoPath());
        UploadStoryInfo uploadStoryInfo = video.getUploadInfo();
        MediaType videoType = MediaType.parse("video/mpeg4");
        RequestBody videoBody = RequestBody.create(videoType, videoFile);

        ApiEndpointClient.getInstance().uploadFile(videoBody, uploadStoryInfo.getVideo_upload_url(), new ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                logger.debug("uploadStory  onResult()  video  success s = " + s);
                video.setHasUploaded(true);
                // The retry flag and type captured at startUpload go into the success event before
                // uploading is cleared.
                boolean retry = retryFlag;
                UploadShotVideoSuccessEvent.post(video, uploadStoryInfo, retry,uploadType);
                setUploading(false);
                // The compiled file is deleted after upload except for famous videos.
                if(!video.isFamous()){
                    videoFile.delete();
                }
                // A missing or zero duration is logged as 1 second. Otherwise 4,560,000 becomes
                // 4.56 and is formatted as "4.6"; Locale.ENGLISH keeps the decimal point a dot.
                float duration = video.getEditDuration() <= 0 ? 1f : video.getEditDuration() / 1000000.0f;
                AudioClip audioClip = video.getAudioClip();
                boolean playAMA = video.isAddAMA();
                long storyId = video.getUploadInfo().getId();
                String durationStr = String.format(Locale.ENGLISH, "%.1f", duration);
                boolean isRetry = video.getIsRetry();
                String videoFrom = video.getVideoFrom();
                boolean hasAddStamp = video.isAddText();
                boolean hasCoverStamp = video.hasUploadCover();
                MomentStats.logStoryPost(playAMA, storyId, durationStr, isRetry, videoFrom, hasAddStamp, hasCoverStamp,
                        video.hasSticker, video.stickerQuestion, video.isSwitchNearByClosed(),!TextUtils.isEmpty(video.getCoverText()),video.isFamous(),video.getSource(),video.isTextBgColor(),video.isCoverBgColor(),video.getGifTypeId(),video.getGifId(),video.isStopGo(),video.isHaveTimerVideo(),audioClip);
                // Clearing the video ends the job, so retryUpload returns false from now on.
                currentVideo = null;
            }

            @Override
            public void onError(Throwable e) {
                logger.error("Fail to upload video", e);
                UploadShotVideoFailedEvent.post(video);
                MomentStats.logMomentPostFailed("upload_video_fail");
                setUploading(false);
            }
        });
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Restarts the held video with its stored type and retry flag after marking it as a retry.
     * Steps done earlier are skipped as noted above.
     */
    public boolean retryUpload() {
        if (currentVideo == null) {
            return false;
        }

        currentVideo.setRetry(true);
        startUpload(currentVideo,uploadType, retryFlag);
        return true;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    /**
     * Refuses a video with no upload request, and refuses any call while another upload is
     * running. It returns false in both cases.
     */
    public boolean startUpload(VideoInfo videoInfo ,int type, boolean retry) {
        if (videoInfo == null || videoInfo.getUploadStoryInfoRequest() == null) {
            logger.warn("Fail to upload story due to null video info or upload story info");
            return false;
        }

        if (uploading) {
            return false;
        }
        currentVideo = videoInfo;
        uploadType = type;
        retryFlag = retry;
        // Marked busy before the start event and compile, so later callers are refused while the
        // chain runs.
        setUploading(true);
        StartUploadShotVideoEvent.post();
        compileVideo(videoInfo);
        return true;
    }
}
