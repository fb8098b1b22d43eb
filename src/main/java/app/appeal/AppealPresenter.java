/*
 * Uploads appeal images and then submits an age-ban appeal that lists their URLs. uploadPictures
 * sets a pending counter and a fresh URL list. For each image path it asks the API for an upload
 * slot, sends the file to the returned URL with its form data, and records the stored location.
 * When the counter reaches zero, the collected URLs go to submitBanAppeal, whose callbacks hide
 * loading and report the outcome to the view. The view is cleared on release, so most callbacks
 * check it for null before using it.
 */
package app.appeal;

import api2.HSeriesApiEndpointClient;

import android.text.TextUtils;
import android.util.Log;

import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.request.AgeBanAppealRequest;
import cool.monkey.android.data.request.ExtensionsRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.UploadRequestResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.util.ScreenshotUploader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppealPresenter extends BaseLifecyclePresenter implements LifecycleListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(AppealPresenter.class);

    /**
     * Receives loading and result callbacks; release sets it to null, so asynchronous callbacks
     * guard against a missing view.
     */
    AppealView view;


    public AppealPresenter(AppealView view) {
        this.view = view;
    }

    /**
     * Locations of uploaded images, replaced with a new list on each uploadPictures call and
     * passed whole to the appeal request.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Uploads still outstanding; it counts down from the number of paths, and only reaching zero
     * triggers the appeal submission.
     */
    private int pendingCount;

    @Override
    protected void release() {
        this.view = null;
    }

    @Override
    public ActivityProvider getActivityHost() {
        return view;
    }

    public void uploadPictures(List<String> imagePaths, String token) {
        // With no paths no appeal is sent; the view only has its loading state hidden.
        if (imagePaths == null || imagePaths.isEmpty()) {
            view.hideLoading();
            return;
        }
        pendingCount = imagePaths.size();
        uploadedUrls = new ArrayList<>();
        for (String path : imagePaths) {
            // The Bearer prefix is added here, so both uploadPicture and submitBanAppeal receive
            // the complete authorization value.
            uploadPicture(path, "Bearer " + token);
        }
    }

    private void uploadPicture(String imagePath, String token) {
        ExtensionsRequest request = new ExtensionsRequest();
        // Each request asks for a single jpeg slot, which is why only the first entry of the
        // returned upload list is read.
        request.setExtensions(Arrays.asList("jpeg"));
        HSeriesApiEndpointClient.getApiService().getAgeAppealRequest(request, token).
                enqueue(new Callback<HttpResponse<UploadRequestResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<UploadRequestResponse>> call, Response<HttpResponse<UploadRequestResponse>> response) {
                        if (response != null && response.isSuccessful()) {
                            final HttpResponse<UploadRequestResponse> body = response.body();
                            if (body.isSuccess()) {
                                final String baseUrl = body.getData().getUploadRequestList().get(0).getUrl();
                                if (!TextUtils.isEmpty(baseUrl)) {
                                    final Map<String, String> formData = body.getData().getUploadRequestList().get(0).getFormData();
                                    final File file = new File(imagePath);
                                    ScreenshotUploader.uploadPicture(baseUrl, file, formData, new ScreenshotUploader.UploadResultCallback() {
                                        @Override
                                        public void onFailure() {
                                            if (view != null) {
                                                view.hideLoading();
                                            }
                                            Log.d("dealPicture", "fail:");
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // The stored location joins the upload base to the
                                            // form's key, so base B and key K give B/K.
                                            uploadedUrls.add(baseUrl + "/" + formData.get("key"));
                                            pendingCount--;
                                            // With three paths the counter goes 3, 2, 1, 0, and
                                            // the third success submits all three locations in
                                            // completion order.
                                            if (pendingCount == 0) {
                                                submitBanAppeal(uploadedUrls, token);
                                            }
                                        }
                                    });
                                    // Returning skips the hideLoading below, so loading stays
                                    // visible until the upload or appeal callbacks end it.
                                    return;
                                }
                            }
                        }
                        // Reached on an unsuccessful HTTP response, a failed API result, or an
                        // empty upload URL.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<UploadRequestResponse>> call, Throwable t) {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }

    private void submitBanAppeal(List<String> urls, String token) {
        AgeBanAppealRequest ageBanAppealRequest = new AgeBanAppealRequest();
        ageBanAppealRequest.setImages(urls);
        HSeriesApiEndpointClient.getApiService().ageBanAppeal(ageBanAppealRequest, token).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (response != null && response.isSuccessful()) {
                    // A successful HTTP response counts as an accepted appeal only when its body
                    // exists and reports success.
                    view.showAppealResult(response.body() != null && response.body().isSuccess());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // A network or conversion failure is shown as a failed appeal.
                view.showAppealResult(false);
            }
        });

    }

}
