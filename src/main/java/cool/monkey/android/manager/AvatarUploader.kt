/*
 * Uploads a local image as the user's avatar through a chain of asynchronous steps. It checks the
 * path, asks the API for an upload URL and grid id, sends the file to that URL through
 * ScreenshotUploader, marks the grid finished and then refreshes the current user. Each step
 * starts the next only from its success callback, and a failure at any step ends the chain with
 * onError. isDuplicateError lets callers pick out one server error code.
 */
package cool.monkey.android.manager

import android.text.TextUtils
import cool.monkey.android.base.ResultCallback
import cool.monkey.android.data.CurrentUser
import cool.monkey.android.data.response.AvatarUploadTokenResponse
import cool.monkey.android.data.response.ResponseException
import cool.monkey.android.data.response.ResultResponse
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.util.ApiEndpointClient
import cool.monkey.android.util.ApiEndpointClient.MonkeyCallback
import cool.monkey.android.util.ScreenshotUploader
import java.io.File
import retrofit2.Call

object AvatarUploader {

    /**
     * True only for a ResponseException whose errorCode is 105123; null or any other throwable
     * gives false.
     */
    fun isDuplicateError(error: Throwable?): Boolean {
        return (error as? ResponseException)?.errorCode == 105123
    }

    fun uploadAvatar(localPath: String, callback: ResultCallback<CurrentUser?>) {
        // Both checks report on the caller's thread before any network call is made.
        if (TextUtils.isEmpty(localPath)) {
            callback.onError(IllegalArgumentException("empty avatar path"))
            return
        }
        val file = File(localPath)
        if (!file.exists() || !file.isFile) {
            callback.onError(IllegalArgumentException("avatar file missing"))
            return
        }
        requestUploadToken(file, callback)
    }

    private fun requestUploadToken(file: File, callback: ResultCallback<CurrentUser?>) {
        ApiEndpointClient.getApiService().requestAvatarUploadToken().enqueue(
            object : MonkeyCallback<AvatarUploadTokenResponse>() {
                override fun onResponseSuccess(
                    call: Call<AvatarUploadTokenResponse>,
                    response: AvatarUploadTokenResponse?
                ) {
                    val data = response?.data
                    val uploadUrl = data?.imageUploadUrl
                    val gridId = data?.gridId ?: 0L
                    // The token is accepted only when the response reports success, the URL is
                    // non-empty and the grid id is positive; a missing data block gives gridId 0
                    // and is rejected.
                    if (response?.isSuccess != true || TextUtils.isEmpty(uploadUrl) || gridId <= 0L) {
                        callback.onError(IllegalStateException("invalid avatar upload token"))
                        return
                    }
                    // uploadUrl cannot be null here, because TextUtils.isEmpty above also treats
                    // null as empty.
                    putAvatar(uploadUrl!!, file, gridId, callback)
                }

                override fun onResponseFail(call: Call<AvatarUploadTokenResponse>, error: Throwable?) {
                    callback.onError(error ?: IllegalStateException("avatar token request failed"))
                }
            }
        )
    }

    private fun putAvatar(uploadUrl: String, file: File, gridId: Long, callback: ResultCallback<CurrentUser?>) {
        ScreenshotUploader.uploadImage(uploadUrl, file, object : ScreenshotUploader.UploadResultCallback {
            override fun onSuccess() {
                finishGrid(gridId, callback)
            }

            override fun onFailure() {
                callback.onError(IllegalStateException("avatar put failed"))
            }
        })
    }

    private fun finishGrid(gridId: Long, callback: ResultCallback<CurrentUser?>) {
        // The finish call sends a one-element list holding only this upload's grid id.
        ApiEndpointClient.getApiService().gridFinish(listOf(gridId)).enqueue(
            object : MonkeyCallback<ResultResponse>() {
                override fun onResponseSuccess(call: Call<ResultResponse>, response: ResultResponse?) {
                    // The finish response body is not inspected; reaching onResponseSuccess is
                    // enough to go on to the user refresh.
                    CurrentUserManager.getInstance().refreshCurrentUser(object : ResultCallback<CurrentUser?> {
                        override fun onResult(user: CurrentUser?) {
                            if (user != null) {
                                callback.onResult(user)
                            } else {
                                callback.onError(IllegalStateException("refresh user null after avatar upload"))
                            }
                        }

                        // If the refresh fails but CurrentUserManager still holds a user, the
                        // upload is reported as a success with that user; only when no user is
                        // held does the error reach the caller.
                        override fun onError(error: Throwable?) {
                            val user = CurrentUserManager.getInstance().currentUser
                            if (user != null) {
                                callback.onResult(user)
                            } else {
                                callback.onError(error ?: IllegalStateException("refresh failed after avatar upload"))
                            }
                        }
                    })
                }

                override fun onResponseFail(call: Call<ResultResponse>, error: Throwable?) {
                    callback.onError(error ?: IllegalStateException("avatar finish failed"))
                }
            }
        )
    }
}
