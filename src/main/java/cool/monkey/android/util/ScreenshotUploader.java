/*
 * Scores screenshots on the device, asks the server where to put them, uploads them and then
 * deletes the local files. Each submit method wraps its post step in a DualScoreCallback and hands
 * it to enqueueScreenshot. That method gets an optional porn score and then an optional minor
 * score from classifiers gated by account flags. The static uploading flag and pendingQueue let
 * only one screenshot be scored at a time: later arrivals wait, and each completion starts the
 * next one. The Detected variants first count faces with the shared ML Kit detector. Separate
 * helpers download a URL to a file and upload a certification image.
 */
package cool.monkey.android.util;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.mlkit.vision.face.FaceDetector;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.request.GetPCRemoteScreenshotRequest;
import cool.monkey.android.data.request.GetRoomRemoteScreenshotRequest;
import cool.monkey.android.data.request.ScreenshotCheckRequest;
import cool.monkey.android.data.request.UnionUidRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResultResponse2;
import cool.monkey.android.data.response.UploadRequestResponse2;
import cool.monkey.android.helper.AccountInfoHelper;
import cool.monkey.android.helper.CurrentUserManager;

import api2.HSeriesApiEndpointClient;
import classifier.MinorScoreClassifier;
import classifier.ModelClassifier;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

@NBSInstrumented
public class ScreenshotUploader {

  private static final Logger log = LoggerFactory.getLogger(ScreenshotUploader.class.getSimpleName());
  /**
   * Keyed by file, so a second submission of the same file while busy replaces the earlier
   * callback. ConcurrentHashMap keeps no insertion order, so waiting screenshots are not taken
   * first-in first-out.
   */
  private static final ConcurrentHashMap<File, DualScoreCallback> pendingQueue = new ConcurrentHashMap();
  private static FaceDetectorOptions detectorOptions = new FaceDetectorOptions.Builder()
      .setLandmarkMode(1)
      .build();
  /**
   * Built once from detectorOptions and reused by every detectFaceCount call.
   */
  private static FaceDetector faceDetector = FaceDetection.getClient(detectorOptions);
  /**
   * True from the start of scoring until both scores are delivered. Only reset() clears it at
   * other times.
   */
  private static boolean uploading = false;

  static Logger getLogger() { return log; }
  static ConcurrentHashMap getPendingQueue() { return pendingQueue; }
  static void setUploading(boolean value) { uploading = value; }
  /**
   * Re-enters enqueueScreenshot; used to start the next waiting screenshot after one finishes.
   */
  static void dispatch(File file, DualScoreCallback callback) { enqueueScreenshot(file, callback); }
  static void sendRemoteScreenshot(File file, String roomId, long matchedUnionId, int screenshotSecond, Float pornScore, Float minorScore) {
    postRemoteScreenshot(file, roomId, matchedUnionId, screenshotSecond, pornScore, minorScore);
  }
  static void sendRoomShoot(File file, String roomId, List matchedUnionId, int screenshotSecond, int faceCount, Float pornScore, Float minorScore) {
    postRoomShoot(file, roomId, matchedUnionId, screenshotSecond, faceCount, pornScore, minorScore);
  }

  /**
   * Posts no face count, unlike the room and PC variants.
   */
  public static void submitRemoteScreenshot(File file, String roomId, long matchedUnionId, int screenshotSecond) {
    enqueueScreenshot(file, new DualScoreCallback() {
      @Override
      public void onScores(Float pornScore, Float minorScore) {
        sendRemoteScreenshot(file, roomId, matchedUnionId, screenshotSecond, pornScore, minorScore);
      }
    });
  }

  public static void submitRoomShoot(File file, String roomId, List<Long> matchedUnionId, int screenshotSecond, int faceCount) {
    enqueueScreenshot(file, new DualScoreCallback() {
      @Override
      public void onScores(Float pornScore, Float minorScore) {
        sendRoomShoot(file, roomId, matchedUnionId, screenshotSecond, faceCount, pornScore, minorScore);
      }
    });
  }

  /**
   * A failed detection still submits, with faceCount 0, because detectFaceCount reports 0 instead
   * of an error.
   */
  public static void submitRoomShootDetected(File file, String roomId, List<Long> matchedUnionId, int screenshotSecond) {

    detectFaceCount(file, new BaseGetObjectCallback.SimpleCallback<Integer>() {

      @Override
      public void onFetched(Integer faceCount) {
        submitRoomShoot(file, roomId, matchedUnionId, screenshotSecond, faceCount);
      }
    });
  }

  /**
   * matchedUnionId is unboxed when passed to submitPcShoot(long), so it must not be null.
   */
  public static void submitPcShootDetected(File file, String roomId, Long matchedUnionId, int screenshotSecond) {

    detectFaceCount(file, new BaseGetObjectCallback.SimpleCallback<Integer>() {

      @Override
      public void onFetched(Integer faceCount) {
        submitPcShoot(file, roomId, matchedUnionId, screenshotSecond, faceCount);
      }
    });
  }

  /**
   * Reports null when the flag is off, the file is null or the classifier calls onError. Otherwise
   * it reports the confidence boxed as a Float.
   */
  private static void detectPornScore(File file, ScoreCallback callback) {

    if (AccountInfoHelper.INSTANCE.isPHunterEnabled() && file != null) {

      ModelClassifier.INSTANCE.classifyFile(file, new ModelClassifier.ClassifyCallback() {

        @Override
        public void onResult(float confidence, long processTimes) {
          callback.onScore(Float.valueOf(confidence));
        }

        @Override
        public void onError() {
          callback.onScore(null);
        }
      });
    } else {
      callback.onScore(null);
    }
  }

  /**
   * The face count is given by the caller here; the scores come from the queue.
   */
  public static void submitPcShoot(File file, String roomId, long matchedUnionId, int screenshotSecond, int faceCount) {
    enqueueScreenshot(file, new DualScoreCallback() {
      @Override
      public void onScores(Float pornScore, Float minorScore) {
        postPcShoot(file, roomId, matchedUnionId, screenshotSecond, faceCount, pornScore, minorScore);
      }
    });
  }

  /**
   * Same gating pattern as detectPornScore, but uses its own account flag and the minor
   * classifier.
   */
  public static void detectMinorScore(File file, ScoreCallback callback) {

    if (AccountInfoHelper.INSTANCE.isTHunterMinorEnabled() && file != null) {

      MinorScoreClassifier.INSTANCE.classifyFile(file, new MinorScoreClassifier.ClassifyCallback() {

        @Override
        public void onResult(float confidence, long processTimes) {
          callback.onScore(Float.valueOf(confidence));
        }

        @Override
        public void onError() {
          callback.onScore(null);
        }
      });
    } else {
      callback.onScore(null);
    }
  }

  // Scores one screenshot at a time; screenshots arriving meanwhile wait in the queue
  private static void enqueueScreenshot(File file, DualScoreCallback callback) {

    // A busy scorer parks the file and returns at once. The callback runs only when this entry is
    // later drained, and never if reset() clears the queue first.
    if (uploading) {
      pendingQueue.put(file, callback);
      return;
    }

    // Set before the asynchronous classification starts, so submissions arriving meanwhile are
    // queued and not scored in parallel.
    uploading = true;

    detectPornScore(file, new ScoreCallback() {
      @Override
      public void onScore(Float pornScore) {

        // The minor classifier runs only after the porn score has arrived, so the two scores for
        // one file are never computed together.
        detectMinorScore(file, new ScoreCallback() {
          @Override
          public void onScore(Float minorScore) {
            // Either score may be null. The caller's post step is itself asynchronous, so the next
            // screenshot can start scoring while this one is still uploading.
            callback.onScores(pornScore, minorScore);

            // Cleared before draining, so the dispatch below starts scoring instead of putting the
            // entry straight back into the queue.
            uploading = false;

            try {
              // Only one entry is drained per completion. The rest are started one by one as each
              // following scoring finishes.
              if (!pendingQueue.isEmpty()) {

                Iterator<Map.Entry<File, DualScoreCallback>> iterator = pendingQueue.entrySet().iterator();

                Map.Entry<File, DualScoreCallback> item = iterator.next();

                File key = item.getKey();
                DualScoreCallback value = item.getValue();

                // Removed before dispatch so the entry cannot be picked again while its own
                // scoring runs.
                iterator.remove();

                dispatch(key, value);
              }

            } catch (Exception e) {
              // Any failure while draining drops every waiting screenshot without calling its
              // callback and clears the flag, so later submissions start fresh.
              reset();
            }
          }
        });
      }
    });
  }

  /**
   * Builds a new client for each call, with 10 s connect and write timeouts and a 30 s read
   * timeout. Network errors, non-2xx responses and write errors all end in onFailure. Callbacks
   * run on the OkHttp callback thread.
   */
  public static void downloadFile(String url, final File file, final DownloadCallback callback) {

    OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.builderInit(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS));
    final Request request = new Request.Builder().url(url).build();

    FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        callback.onFailure();
      }

      @Override
      public void onResponse(Call call, Response response) {

        if (response.isSuccessful()) {
          // The try-with-resources block closes the sink even when writeAll throws partway, which
          // may leave a partial file.
          try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(response.body().source());
            sink.close();

            callback.onSuccess();
          } catch (Exception e) {
            callback.onFailure();
          } finally {
            // Releases the connection whether or not the write succeeded.
            response.close();
          }
        } else {
          // Closed before reporting failure, so the body of a non-2xx response is never read.
          response.close();
          callback.onFailure();
        }
      }
    });
  }

  /**
   * Never reports an error: an unreadable file, a detector failure or no faces each give 0.
   */
  private static void detectFaceCount(File file, BaseGetObjectCallback<Integer> callback) {

    try {
      // fromFilePath throws when the file cannot be opened; the catch below turns that into a
      // count of 0.
      InputImage input = InputImage.fromFilePath(CCApplication.getInstance(),  Uri.fromFile(file));
      faceDetector.process(input)
          .addOnSuccessListener(faces -> {
            int count = CollectionUtils2.isEmpty(faces) ? 0 : faces.size();
            LogUtils.e("faceCount : " + count);

            callback.onFetched(count);

          })
          .addOnFailureListener(
              e -> {
                callback.onFetched(0);
              }
          );
    } catch (Exception e) {
      callback.onFetched(0);
    }
  }

  /**
   * Discards queued screenshots without calling their callbacks or deleting their files.
   */
  public static void reset() {
    pendingQueue.clear();
    uploading = false;
  }

  public interface DownloadCallback {
    void onSuccess();
    void onFailure();
  }

  public interface UploadResultCallback {
    void onFailure();
    void onSuccess();
  }

  public interface ScoreCallback {
    void onScore(Float score);
  }

  /**
   * Each score is null when its classifier is disabled, gets a null file or fails.
   */
  public interface DualScoreCallback {
    void onScores(Float pornScore, Float minorScore);
  }

  /**
   * Sends the file as a raw image/jpeg body, not multipart. The result object is ignored and only
   * success or failure is passed on.
   */
  public static void uploadImage(String url, final File file, final UploadResultCallback callback) {

    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

    ApiEndpointClient.getInstance().uploadFile(requestBody, url, new ResultCallback() {
      @Override
      public void onResult(Object result) {
        callback.onSuccess();
      }

      @Override
      public void onError(Throwable error) {
        callback.onFailure();
      }
    });
  }

  // Fetches the certification upload URL and uploads the image to it
  public static void uploadCertifiedImage(File file) {
    // The upload URL is requested for the current user's union uid.
    UnionUidRequest request = new UnionUidRequest(CurrentUserManager.getInstance().getUnionUid());
    ApiEndpointClient.getApiService().getCertificationUrl(request).enqueue(new ApiEndpointClient.MonkeyCallback<ResultResponse2<String>>() {
      @Override
      public void onResponseSuccess(retrofit2.Call<ResultResponse2<String>> call, ResultResponse2<String> response) {
        // With a null response or empty URL nothing is uploaded. The upload outcome and request
        // failures are both ignored, so nothing retries.
        if (response != null) {
          String url = response.getData();
          if (!TextUtils.isEmpty(url)) {
            uploadImage(url, file, new UploadResultCallback() {
              @Override
              public void onSuccess() {

              }

              @Override
              public void onFailure() {

              }
            });
          }
        }
      }

      @Override
      public void onResponseFail(retrofit2.Call<ResultResponse2<String>> call, Throwable error) {

      }
    });
  }

  /**
   * Unlike the room variants, this request carries the user's token and a face count. It first
   * asks the server for an upload target, then posts the file there with uploadPicture.
   */
  public static void postPcShoot(File file, String roomId, long matchedUnionId, int screenshotSecond, int faceCount, Float pornScore, Float minorScore) {

    GetPCRemoteScreenshotRequest request = new GetPCRemoteScreenshotRequest();

    request.setToken(CurrentUserManager.getInstance().getToken());
    request.setRoomId(roomId);
    request.setMatchedUnionId(matchedUnionId);
    request.setScreenshotSecond(screenshotSecond);
    request.setFaceCount(faceCount);

    // Only positive scores are set. A null or 0.0 score leaves the field unset, while 0.37f is
    // sent as 0.37.
    if (minorScore != null && minorScore.floatValue() > 0) {
      request.setMinorScore(minorScore.floatValue());
    }

    if (pornScore != null && pornScore.floatValue() > 0) {
      request.setPornScore(pornScore.floatValue());
    }

    HSeriesApiEndpointClient.getApiService().getPcShootRequest(request).enqueue(new retrofit2.Callback<HttpResponse<UploadRequestResponse2>>() {
      @Override
      public void onFailure(retrofit2.Call<HttpResponse<UploadRequestResponse2>> call, Throwable t) {
        // The local file is deleted on every outcome: request failure, a response without data,
        // and upload success or failure. So it is never kept for a retry.
        FileCacheUtils.deleteRecursively(file);
      }

      @Override
      public void onResponse(retrofit2.Call<HttpResponse<UploadRequestResponse2>> call, retrofit2.Response<HttpResponse<UploadRequestResponse2>> response) {
        // Only a response that ResponseChecks.hasData accepts leads to an upload; anything else
        // just deletes the file.
        if (ResponseChecks.hasData(response)) {

          UploadRequestResponse2 uploadResponse = response.body().getData();
          uploadPicture(uploadResponse.getUploadRequest().getUrl(), file, uploadResponse.getUploadRequest().getFormData(), new UploadResultCallback() {
            @Override
            public void onSuccess() {
              FileCacheUtils.deleteRecursively(file);
            }

            @Override
            public void onFailure() {
              FileCacheUtils.deleteRecursively(file);
            }
          });

        } else {
          FileCacheUtils.deleteRecursively(file);
        }
      }
    });
  }

  /**
   * Posts a multipart form to url: each formData pair becomes a text part, and the file follows as
   * an image/jpeg part named "file". The callbacks are moved to the UI thread.
   */
  public static void uploadPicture(String url, final File file, final Map<String, String> formData, final UploadResultCallback callback) {
    // formData must not be null, since both the log line and the loop below read it.
    log.debug("uploadPicture url:{} formData:{}, file:{}", url + "/" + formData.get("key"), formData, file.getName());

    OkHttpClient okHttpClient = ApiEndpointClient.getInstance().getUploadClient(null);

    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    for (Map.Entry<String, String> entry : formData.entrySet()) {
      // Null entries are skipped instead of aborting the form.
      if (entry != null) {
        builder.addFormDataPart(entry.getKey(), entry.getValue());
      }
    }

    // Added after all form fields, so it is the last part in the body.
    builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));

    final Request request = new Request.Builder().url(url).post(builder.build()).build();

    FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {

      public void onFailure(Call call, IOException e) {
        log.info("uploadPicture fail:{}", e.toString());
        // Hops to the UI thread so callers can touch views.
        ThreadUtils.runOnUiThread(callback::onFailure);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // Closing first only releases the body. isSuccessful reads the status code, which stays
        // available afterwards.
        response.close();
        ThreadUtils.runOnUiThread(() -> {
          if (response.isSuccessful()) {
            getLogger().info("uploadPicture success:{}", response);
            callback.onSuccess();
            return;
          }
          getLogger().info("uploadPicture fail: response = {}", response);
          callback.onFailure();
        });
      }
    });
  }

  /**
   * Unlike postPcShoot, this request sets no token and no face count, and it carries a single
   * matched id.
   */
  private static void postRemoteScreenshot(File file, String roomId, long matchedUnionId, int screenshotSecond, Float pornScore, Float minorScore) {

    GetRoomRemoteScreenshotRequest request = new GetRoomRemoteScreenshotRequest();

    request.setRoomId(roomId);
    request.setMatchedUnionId(matchedUnionId);
    request.setScreenshotSecond(screenshotSecond);

    if (pornScore != null && pornScore > 0) {
      request.setPornScore(pornScore);
    }

    if (minorScore != null && minorScore > 0) {
      request.setMinorScore(minorScore);
    }

    // Same two-step flow as postPcShoot: get an upload target, upload, then always delete the
    // local file.
    HSeriesApiEndpointClient.getApiService().getRemoteRoomScreenshotRequest(request).enqueue(new retrofit2.Callback<HttpResponse<UploadRequestResponse2>>() {
      @Override
      public void onFailure(retrofit2.Call<HttpResponse<UploadRequestResponse2>> call, Throwable t) {
        FileCacheUtils.deleteRecursively(file);
      }

      @Override
      public void onResponse(retrofit2.Call<HttpResponse<UploadRequestResponse2>> call, retrofit2.Response<HttpResponse<UploadRequestResponse2>> response) {
        if (ResponseChecks.hasData(response)) {
          UploadRequestResponse2 uploadResponse = response.body().getData();
          uploadPicture(uploadResponse.getUploadRequest().getUrl(), file, uploadResponse.getUploadRequest().getFormData(), new UploadResultCallback() {
            @Override
            public void onSuccess() {
              FileCacheUtils.deleteRecursively(file);
            }

            @Override
            public void onFailure() {
              FileCacheUtils.deleteRecursively(file);
            }
          });

        } else {
          FileCacheUtils.deleteRecursively(file);
        }
      }
    });
  }

  /**
   * Carries a list of matched ids and the face count, but no token.
   */
  private static void postRoomShoot(File file, String roomId, List<Long> matchedUnionIds, int screenshotSecond, int faceCount, Float pornScore, Float minorScore) {

    ScreenshotCheckRequest request = new ScreenshotCheckRequest();

    request.setRoomId(roomId);
    request.setScreenshotSecond(screenshotSecond);
    request.setMatchedUnionIds(matchedUnionIds);
    request.setFaceCount(faceCount);

    // Positive-only, as in the other posts: a null or zero score leaves the field unset.
    if (pornScore != null && pornScore > 0) {
      request.setPornScore(pornScore);
    }

    if (minorScore != null && minorScore > 0) {
      request.setMinorScore(minorScore);
    }

    // Every branch below ends by deleting the local file, whether the upload happens or not.
    HSeriesApiEndpointClient.getApiService().getRoomShootRequest(request).enqueue(new retrofit2.Callback<HttpResponse<UploadRequestResponse2>>() {
      @Override
      public void onFailure(retrofit2.Call<HttpResponse<UploadRequestResponse2>> call, Throwable t) {
        FileCacheUtils.deleteRecursively(file);
      }

      @Override
      public void onResponse(retrofit2.Call<HttpResponse<UploadRequestResponse2>> call, retrofit2.Response<HttpResponse<UploadRequestResponse2>> response) {
        if (ResponseChecks.hasData(response)) {
          UploadRequestResponse2 uploadResponse = response.body().getData();
          uploadPicture(uploadResponse.getUploadRequest().getUrl(), file, uploadResponse.getUploadRequest().getFormData(), new UploadResultCallback() {
            @Override
            public void onSuccess() {
              FileCacheUtils.deleteRecursively(file);
            }

            @Override
            public void onFailure() {
              FileCacheUtils.deleteRecursively(file);
            }
          });

        } else {
          FileCacheUtils.deleteRecursively(file);
        }
      }
    });
  }
}
