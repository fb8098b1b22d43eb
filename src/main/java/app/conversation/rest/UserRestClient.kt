/*
 * Wraps each Sunshine Conversations API call for one app and one app user, so callers pass only a
 * bearer token and the ids and bodies each call needs. appId, and appUserId where the API needs
 * it, come from the constructor. Most methods forward their arguments unchanged and return the
 * API's response or Unit. Login and logout instead build the bearer header from a user id.
 * uploadFile is the one method with its own steps: it loads a staged file through RestClientFiles,
 * streams it as a multipart part, then deletes the staged copy once the upload returns.
 */
package app.conversation.rest

import app.logout.LoginRequestBody
import app.logout.LogoutRequestBody
import app.message.ActivityDataRequest
import app.message.AppUserResponse
import app.message.ConversationResponseDto
import app.message.ConversationsResponseDto
import app.message.CreateConversationRequest
import app.message.MessageListResponseDto
import app.message.CaldaVelReferralDto
import app.message.SendMessageRequestDto
import app.message.SendMessageResponseDto
import app.message.SendPostbackRequestDto
import app.message.UpdateAppUserLocaleDto
import app.message.UpdateConversationRequestDto
import app.message.UpdatePushTokenDto
import app.message.UploadFileDto
import app.message.UploadFileResponseDto
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import zendesk.conversationkit.android.internal.rest.SunshineConversationsApi

/**
 * appId goes with every call, but the field appUserId only goes with calls on the app user's own
 * resources: getAppUser, updateAppUserLocale, createConversation and updatePushToken.
 */
internal class UserRestClient(
    private val appId: String,
    private val appUserId: String,
    private val sunshineConversationsApi: SunshineConversationsApi,
    private val restClientFiles: RestClientFiles
) {

    /**
     * The header is formed as "Bearer " followed by userId, so the caller passes the raw value
     * rather than a ready-made header.
     */
    suspend fun loginAppUser(
        userId: String,
        loginRequest: LoginRequestBody
    ): AppUserResponse = sunshineConversationsApi.loginAppUser(
        appId = appId,
        bearer = "Bearer $userId",
        loginRequest = loginRequest
    )

    /**
     * The appUserId parameter shadows the constructor field, so this request targets the user
     * passed here rather than the one this client was built for.
     */
    suspend fun logoutAppUser(
        userId: String,
        appUserId: String,
        logoutRequest: LogoutRequestBody
    ) {
        sunshineConversationsApi.logoutAppUser(
            appId = appId,
            appUserId = appUserId,
            bearer = "Bearer $userId",
            logoutRequest = logoutRequest
        )
    }

    /**
     * Unlike login and logout, this method and every later one forward bearerToken as given,
     * without adding a prefix.
     */
    suspend fun getAppUser(
        bearerToken: String
    ): AppUserResponse = sunshineConversationsApi.getAppUser(bearerToken, appId, appUserId)

    suspend fun updateAppUserLocale(
        bearerToken: String,
        updateAppUser: UpdateAppUserLocaleDto
    ) = sunshineConversationsApi.updateAppUserLocale(bearerToken, appId, appUserId, updateAppUser)

    suspend fun getConversations(
        bearerToken: String,
        iterator: String,
        maxCount: Int
    ): ConversationsResponseDto {
        return sunshineConversationsApi.getConversations(bearerToken, appId, iterator, maxCount)
    }

    suspend fun getConversation(
        bearerToken: String,
        conversationId: String
    ): ConversationResponseDto {
        return sunshineConversationsApi.getConversation(bearerToken, appId, conversationId)
    }

    suspend fun createConversation(
        bearerToken: String,
        body: CreateConversationRequest
    ): ConversationResponseDto {
        return sunshineConversationsApi.createConversation(bearerToken, appId, appUserId, body)
    }

    suspend fun getMessages(
        bearerToken: String,
        conversationId: String,
        before: Double
    ): MessageListResponseDto {
        return sunshineConversationsApi.getMessages(bearerToken, appId, conversationId, before)
    }

    @Throws(FileNotFoundException::class)
    suspend fun uploadFile(
        bearerToken: String,
        conversationId: String,
        uploadFileDto: UploadFileDto
    ): UploadFileResponseDto {
        // The staged file is looked up by the upload's directory and file name, then sent as the
        // multipart field "source" under its own file name.
        val file = restClientFiles.getFile(uploadFileDto.upload.directory, uploadFileDto.upload.fileName)
        // A mimeType that OkHttp cannot parse becomes a null media type, so the part is sent
        // without a Content-Type instead of the call failing.
        val fileRequestBody = FileRequestBody(file, uploadFileDto.upload.mimeType.toMediaTypeOrNull())

        return with(uploadFileDto) {
            sunshineConversationsApi.uploadFile(
                bearer = bearerToken,
                appId = appId,
                conversationId = conversationId,
                author = author,
                metadata = metadata,
                file = MultipartBody.Part.createFormData("source", upload.fileName, fileRequestBody)
            ).also {
                // Because deletion is chained with also, it runs only after uploadFile returns a
                // response; if the call throws, the staged file stays in place. Only the file name
                // is passed here, not the directory used for the lookup.
                restClientFiles.deleteFile(upload.fileName)
            }
        }
    }

    suspend fun sendMessage(
        bearerToken: String,
        conversationId: String,
        body: SendMessageRequestDto
    ): SendMessageResponseDto {
        return sunshineConversationsApi.sendMessage(
            bearer = bearerToken,
            appId = appId,
            conversationId = conversationId,
            body = body
        )
    }

    suspend fun sendPostbackAction(
        bearerToken: String,
        conversationId: String,
        body: SendPostbackRequestDto
    ) {
        sunshineConversationsApi.sendPostbackAction(
            bearer = bearerToken,
            appId = appId,
            conversationId = conversationId,
            body = body
        )
    }

    suspend fun updatePushToken(
        bearerToken: String,
        deviceId: String,
        updatePushTokenDto: UpdatePushTokenDto
    ) {
        sunshineConversationsApi.updatePushToken(
            bearer = bearerToken,
            appId = appId,
            appUserId = appUserId,
            deviceId = deviceId,
            body = updatePushTokenDto
        )
    }

    suspend fun caldaVelReferral(
        bearerToken: String,
        conversationId: String,
        body: CaldaVelReferralDto
    ): ConversationResponseDto {
        return sunshineConversationsApi.caldaVelReferral(
            bearer = bearerToken,
            appId = appId,
            conversationId = conversationId,
            body = body
        )
    }

    suspend fun sendActivityData(
        bearerToken: String,
        conversationId: String,
        body: ActivityDataRequest
    ) {
        sunshineConversationsApi.sendActivityData(
            bearer = bearerToken,
            appId = appId,
            conversationId = conversationId,
            body = body
        )
    }

    suspend fun updateConversation(
        bearerToken: String,
        conversationId: String,
        body: UpdateConversationRequestDto
    ): ConversationResponseDto {
        return sunshineConversationsApi.updateConversation(
            bearer = bearerToken,
            appId = appId,
            conversationId = conversationId,
            body = body
        )
    }

    // An empty file is sent as a single zero byte.
    private class FileRequestBody(private val file: File, private val mediaType: MediaType?) : RequestBody() {
        /**
         * The length is read once, when the body is built, so contentLength and writeTo use the
         * same value. For example, a 2048-byte file reports 2048 and is streamed whole.
         */
        private val fileLength = file.length()
        private val emptyBody = byteArrayOf(0x0)
        override fun contentLength() = if (fileLength > 0) fileLength else emptyBody.size.toLong()

        override fun contentType() = mediaType

        override fun writeTo(sink: BufferedSink) {
            if (fileLength > 0) {
                // use closes the file source once writeAll has copied it into the sink.
                file.source().use { sink.writeAll(it) }
            } else {
                sink.write(emptyBody)
            }
        }
    }
}
