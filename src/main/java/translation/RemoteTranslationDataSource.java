/*
 * Sends text to a remote translation service over OkHttp and reports the results through
 * BaseSetObjectCallback. Both translate methods require a current user set by setCurrentUser, turn
 * their input into numbered SignedQueryRequest.QueryItem entries, and pass them to
 * requestTranslation. requestTranslation builds a signed JSON request, picks the endpoint from
 * AppConstants.useSandbox, and enqueues it asynchronously. The response handler maps each returned
 * item to a TranslationEntity, and the single-text translate reduces that list to its first entry.
 * The null-user check reports on the caller's thread; everything after enqueue reports on OkHttp's
 * callback thread.
 */
package translation;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.reflect.TypeToken;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import config.AppConstants;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.ApiResponse;
import cool.monkey.android.data.ChatKey;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.TranslationDataSource;
import cool.monkey.android.data.TranslationEntity;
import cool.monkey.android.data.request.SignedQueryRequest;
import cool.monkey.android.data.response.TranslationResponse;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.Md5Util;
import cool.monkey.android.util.OkHttpConfigurer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import signing.SigningKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@NBSInstrumented
public class RemoteTranslationDataSource implements TranslationDataSource {
    private static final Logger LOG = LoggerFactory.getLogger(RemoteTranslationDataSource.class);
    /**
     * Set through setCurrentUser; while it is null, both translate methods fail immediately with
     * onError and send nothing.
     */
    private CurrentUser currentUser;

    static Logger logger() {
        return LOG;
    }

    /**
     * Builds a new client per request with 10 s connect and write timeouts and a 30 s read
     * timeout, then lets OkHttpConfigurer adjust the builder.
     */
    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder newBuilder = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS);
        OkHttpConfigurer.configure(newBuilder);
        // newBuilder is always an OkHttpClient.Builder here, so the client always comes from
        // NBSOkHttp3Instrumentation.builderInit rather than a plain build().
        return !(newBuilder instanceof OkHttpClient.Builder) ? newBuilder.build() : NBSOkHttp3Instrumentation.builderInit(newBuilder);
    }

    /**
     * langList is sent as the target field and also stored on every resulting entity; list becomes
     * the q field as JSON, and chatKey becomes the extra content as JSON.
     */
    private void requestTranslation(long userId, final String langList, List<SignedQueryRequest.QueryItem> list, final ChatKey chatKey, final BaseSetObjectCallback<List<TranslationEntity>> baseSetObjectCallback) {
        String str;
        SignedQueryRequest signedQueryRequest = new SignedQueryRequest();
        signedQueryRequest.setAppid(100);
        signedQueryRequest.setTarget(langList);
        // The timestamp is in whole seconds from the server clock, not the device clock; for
        // example, 12345678 ms becomes 12345 after integer division.
        signedQueryRequest.setTs(AppManager.getInstance().getServerTimeMillis() / 1000);
        signedQueryRequest.setUser_id(userId + "");
        signedQueryRequest.setQ(JsonUtils.toJson(list));
        signedQueryRequest.setExtraContent(JsonUtils.toJson(chatKey));
        // Signature over the request fields in key order, then the salt and the timestamp
        signedQueryRequest.setSign(Md5Util.md5(("appid" + signedQueryRequest.getAppid() + "extracontents" + signedQueryRequest.getExtraContent() + "q" + signedQueryRequest.getQ() + "target" + signedQueryRequest.getTarget() + "user_id" + userId + SigningKeys.SALT) + signedQueryRequest.getTs()));
        if (!AppConstants.useSandbox.booleanValue()) {
            str = "https://api.translate-service.example/ctranslate/start";
        } else {
            str = "https://api-sandbox.translate-service.example/ctranslate/start";
        }
        Request build = new Request.Builder().url(str).post(RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(signedQueryRequest))).addHeader("Content-type", "application/json").build();
        // enqueue returns at once; FirebasePerfOkHttpClient forwards the call while recording it,
        // and the callback below runs later on OkHttp's thread.
        FirebasePerfOkHttpClient.enqueue(createHttpClient().newCall(build), new Callback() {
            @Override // okhttp3.Callback
            public void onFailure(Call call, IOException iOException) {
                baseSetObjectCallback.onError("call translator api failed");
            }

            @Override // okhttp3.Callback
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        // Reading the body as a string consumes and closes it; a null body throws
                        // here and is reported by the catch below.
                        String string = response.body().string();
                        RemoteTranslationDataSource.logger().debug("translator result:{}", string);
                        ApiResponse apiResponse = (ApiResponse) JsonUtils.fromJsonType(string, new TypeToken<ApiResponse>() {
                        }.getType());
                        // A null parse, a missing data list and an empty data list all count as no
                        // data.
                        if (apiResponse != null && apiResponse.getData() != null && !apiResponse.getData().isEmpty()) {
                            ArrayList arrayList = new ArrayList();
                            for (TranslationResponse translationResponse : apiResponse.getData()) {
                                // Entities follow the order of the response data; the query ids
                                // are not used to match them back to the inputs.
                                arrayList.add(new TranslationEntity(translationResponse.getSourceText(), langList, translationResponse.getTargetText()));
                            }
                            baseSetObjectCallback.onFinished(arrayList);
                        } else {
                            baseSetObjectCallback.onError("get translator response no data");
                        }
                    } catch (Exception e10) {
                        // Any exception in parsing, or in the caller's own onFinished, ends up
                        // here and is reported with its toString text.
                        baseSetObjectCallback.onError("get translator response error:" + e10.toString());
                    }
                } else {
                    // The response is closed before its code and message are read for the error
                    // text; both come from the status line, not the body.
                    response.close();
                    baseSetObjectCallback.onError("call translator api response error code:" + response.code() + ", msg:" + response.message());
                }
            }
        });
    }

    @Override // cool.monkey.android.data.TranslationDataSource
    public void refresh() {
    }

    public void setCurrentUser(CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    @Override // cool.monkey.android.data.TranslationDataSource
    public void translate(@NonNull String str, @NonNull String str2, ChatKey chatKey, final BaseSetObjectCallback<TranslationEntity> baseSetObjectCallback) {
        if (this.currentUser == null) {
            baseSetObjectCallback.onError("TranslationRemoteDataSource: mCurrentUser = null");
            return;
        }
        SignedQueryRequest.QueryItem queryItem = new SignedQueryRequest.QueryItem();
        queryItem.setId(1);
        queryItem.setText(str2);
        requestTranslation(this.currentUser.getUserId(), str, Collections.singletonList(queryItem), chatKey, new BaseSetObjectCallback<List<TranslationEntity>>() {
            @Override // com.lanrario.datawarehouse.callback.BaseSetObjectCallback
            public void onError(String str3) {
                baseSetObjectCallback.onError(str3);
            }

            @Override // com.lanrario.datawarehouse.callback.BaseSetObjectCallback
            public void onFinished(List<TranslationEntity> list) {
                // Only the first entity is passed on. It fails as "data empty" when its result
                // text is null or empty, and a null or empty list fails as "no data".
                if (list != null && !list.isEmpty()) {
                    TranslationEntity translationEntity = list.get(0);
                    if (translationEntity == null || TextUtils.isEmpty(translationEntity.getResultText())) {
                        baseSetObjectCallback.onError("data empty");
                        return;
                    } else {
                        baseSetObjectCallback.onFinished(translationEntity);
                        return;
                    }
                }
                baseSetObjectCallback.onError("no data");
            }
        });
    }

    @Override // cool.monkey.android.data.TranslationDataSource
    public void translate(String str, List<TranslationEntity> list, ChatKey chatKey, BaseSetObjectCallback<List<TranslationEntity>> baseSetObjectCallback) {
        // A null user, a null list and an empty list all produce this same message before any
        // request is built.
        if (this.currentUser == null || list == null || list.isEmpty()) {
            baseSetObjectCallback.onError("TranslationRemoteDataSource: mCurrentUser = null");
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i10 = 0; i10 < list.size(); i10++) {
            SignedQueryRequest.QueryItem queryItem = new SignedQueryRequest.QueryItem();
            // Ids run from 0 to size-1 in list order; for example, three entities get ids 0, 1 and
            // 2, and each item sends that entity's raw text.
            queryItem.setId(i10);
            queryItem.setText(list.get(i10).getRawText());
            arrayList.add(queryItem);
        }
        // The caller's callback is passed straight through, so it receives the whole mapped list.
        requestTranslation(this.currentUser.getUserId(), str, arrayList, chatKey, baseSetObjectCallback);
    }
}
