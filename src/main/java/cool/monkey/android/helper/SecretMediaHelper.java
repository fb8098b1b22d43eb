/*
 * Loads and unlocks secret media for the current user. fetchSecretMedia answers from the database
 * map when one exists. Otherwise it queries the API, stamps each returned entity with the
 * requested id, stores the entities and a group row for that id, and returns a sid-to-url map.
 * unlockSecretMedia allows one request per media id at a time, tracked in pendingMids; it stores
 * the returned media and sets the user's gems to the amount in the response.
 */
package cool.monkey.android.helper;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.db.MediaEntity;
import cool.monkey.android.data.db.SecretMediaGroup;
import cool.monkey.android.data.request.MediaUnlockRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.SecretMediaListResponse;
import cool.monkey.android.data.response.SecretMediaResponse;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResponseChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecretMediaHelper {
    /**
     * Created lazily with double-checked locking on the class.
     */
    private static SecretMediaHelper instance;

    public static SecretMediaHelper getInstance() {
        if (instance == null) {
            synchronized (SecretMediaHelper.class) {
                if (instance == null) {
                    instance = new SecretMediaHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Media ids with an unlock request in flight. A repeated unlock for one of these is dropped,
     * and each id is removed once its response or failure arrives.
     */
    private ArrayList<String> pendingMids = new ArrayList<>();

    /**
     * 查询私密媒体
     * <p>
     * 先从数据库取 Map，没有则请求接口，
     * 结果更新到 Media 表和 SecretMedia 表，
     * 回调 Map<sid,url>
     */
    public void fetchSecretMedia(long id, ResultCallback2<HashMap<String, String>> callback) {
        HashMap<String, String> map = MediaDbHelper.getInstance().getSecretMediaMap(id);
        CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
        // Takes the cached branch when a map exists or when no user is signed in. With no map and
        // no user, the callback receives null as its result.
        if (map == null && user != null) {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(id);
            ApiEndpointClient.getApiService().getSecretMediaQuery(user.getUnionUid(), ids)
                    .enqueue(new Callback<HttpResponse<SecretMediaListResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<SecretMediaListResponse>> call, Response<HttpResponse<SecretMediaListResponse>> response) {
                            if (ResponseChecks.hasData(response)) {
                                List<MediaEntity> data = response.body().getData().getList();
                                HashMap<String, String> result = new HashMap<>();
                                for (MediaEntity e : data) {
                                    // Each entity takes the requested id so its database row links
                                    // to it. The result maps sid to url, and a later duplicate sid
                                    // overwrites an earlier one.
                                    e.setId(id);
                                    result.put(e.getSid(), e.getUrl());
                                }
                                MediaDbHelper.getInstance().updateMedias(data);
                                SecretMediaGroup secretMediaGroup = new SecretMediaGroup();
                                secretMediaGroup.setId(id);
                                MediaDbHelper.getInstance().updateSecretMedia(secretMediaGroup);
                                callback.onResult(result);

                            } else {
                                callback.onError(new NullPointerException());
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<SecretMediaListResponse>> call, Throwable t) {
                            callback.onError(t);
                        }
                    });
        } else {
            callback.onResult(map);
        }
    }

    /**
     * 解锁私密媒体
     * <p>
     * 返回数据写入 Media 表，
     * 用返回的 gems 数更新用户gems
     *
     * @param uid   用户uid
     * @param mid   私密媒体的 mediaId
     * @param mediaType 媒体类型
     */
    public void unlockSecretMedia(
            long uid,
            String mid,
            int mediaType,
            ResultCallback2<MediaEntity> callback) {
        CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
        // Returns silently, with no callback, for a mid that is already pending or when no user is
        // signed in.
        if (pendingMids.contains(mid) || user == null) {
            return;
        }
        pendingMids.add(mid);
        MediaUnlockRequest request = new MediaUnlockRequest();
        request.setUid(uid);
        request.setMid(mid);
        request.setUnionUid(user.getUnionUid());
        request.setMediaType(mediaType);
        ApiEndpointClient.getApiService().secretMediaUnlock(request)
                .enqueue(new Callback<HttpResponse<SecretMediaResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<SecretMediaResponse>> call, Response<HttpResponse<SecretMediaResponse>> response) {
                        if (ResponseChecks.hasData(response)) {
                            SecretMediaResponse data = response.body().getData();
                            if (data != null) {
                                MediaEntity media = data.getMedia();
                                // The media is stamped with the uid passed in before it is stored.
                                media.setId(uid);
                                MediaDbHelper.getInstance().updateMedia(media);
                                callback.onResult(media);
                                CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
                                if (user != null) {
                                    // Gems are replaced by the response's money value rather than
                                    // added to, and the user is then saved.
                                    user.setGems(data.getMoney());
                                    CurrentUserManager.getInstance().saveUser(user);
                                }
                            }
                        } else {
                            callback.onError(new NullPointerException());
                        }
                        // The id is removed after the callback runs, so a new unlock for this mid
                        // started inside the callback is dropped.
                        pendingMids.remove(mid);
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<SecretMediaResponse>> call, Throwable t) {
                        callback.onError(t);
                        pendingMids.remove(mid);
                    }
                });
    }

}
