/*
 * Caches server resources as JSON strings in a private SharedPreferences file, keyed by resource
 * type, and stores each type's latest server version under the type name plus "_v".
 * fetchResourcesVersions loads the version table once, unless that request fails. fetchResource
 * serves the cached copy when its version matches the stored one. Otherwise it requests the type
 * from the API and saves what comes back, falling back to the cached copy when the response holds
 * none or the call fails. Results and errors reach callers through CallbackDispatcher.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.service.CallbackDispatcher;

import resource.ChannelsResource;
import app.model.launchnotice.DataResponse;
import resource.FamousResource;
import resource.GifCategoriesResource;
import resource.LabelIconsResource;
import app.model.launchnotice.LaunchNoticeResource;
import app.model.launchnotice.StringListResource;
import app.model.launchnotice.VersionedResource;
import app.model.launchnotice.VersionsResponse;

import retrofit2.Call;

public class ApiResourceCache {

    /**
     * Created when the class loads, so AppManager must already hold a context by the first
     * getInstance call.
     */
    private static final ApiResourceCache INSTANCE = new ApiResourceCache();

    private SharedPreferences preferences;
    /**
     * Lets only one version request start; the failure callback sets it back to false so a later
     * call can retry.
     */
    private boolean fetched = false;

    private ApiResourceCache() {
        preferences = AppManager.getContext().getSharedPreferences("APIResourcesCache", Context.MODE_PRIVATE);
    }

    /**
     * An unsuccessful response or a null version table leaves the stored versions untouched.
     * Server fields map to local type names that can differ, e.g. getTrees is stored as channels_v
     * and getMcHandyMessages as questions_v.
     */
    private void saveVersions(VersionsResponse response) {
        if (!response.isSuccess()) return;
        VersionsResponse.Versions versions = response.getVersions();
        if (versions == null) return;

        preferences.edit()
                .putLong(versionKey("channels"), versions.getTrees())
                .putLong(versionKey("famous"), versions.getMfMaterials())
                .putLong(versionKey("label_icons"), versions.getLabelIcons())
                .putLong(versionKey("launchnotice"), versions.getLaunchNotice())
                .putLong(versionKey("match_tips"), versions.getMatchTips())
                .putLong(versionKey("chat_tips"), versions.getMcMatchTips())
                .putLong(versionKey("questions"), versions.getMcHandyMessages())
                .putLong(versionKey("ama"), versions.getAma())
                .putLong(versionKey("famous_tips"), versions.getMfMatchTips())
                .putLong(versionKey("ban_tips"), versions.getBanMatchTips())
                .putLong(versionKey("lgbtq_tips"), versions.getLgbtqTips())
                .apply();
    }

    public static ApiResourceCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when nothing is stored under the type or the JSON does not parse. A parsed
     * result is tagged with its type and marked as cached, and isResourceValid later relies on
     * that type.
     */
    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    public <T extends VersionedResource> T getCachedResource(final String type) {
        String cacheJson = preferences.getString(type, null);
        if (TextUtils.isEmpty(cacheJson)) return null;

        Class klass = classForKey(type);
        if (klass == null) return null;

        T result = (T) JsonUtils.fromJsonType(cacheJson, klass);
        if (result != null) {
            result.setType(type);
            result.setCache(true);
        }
        return result;
    }

    /**
     * Every type not given its own case falls to the default, including the tip and keyword lists,
     * and is read as a StringListResource.
     */
    private static Class<? extends VersionedResource> classForKey(String type) {
        switch (type) {
            case "channels": {
                return ChannelsResource.class;
            }
            case "famous": {
                return FamousResource.class;
            }
            case "label_icons": {
                return LabelIconsResource.class;
            }
            case "gif_categories": {
                return GifCategoriesResource.class;
            }
            case "launchnotice": {
                return LaunchNoticeResource.class;
            }
            case "questions":
            case "ama":
            case "chat_tips":
            case "match_tips":
            case "famous_tips":
            case "gif_search_keywords":
            case "ban_tips":
            case "lgbtq_tips":
            default:
                return StringListResource.class;
        }
    }

    /**
     * Gives -1 when no version has been saved for the type, e.g. before fetchResourcesVersions
     * succeeds.
     */
    private long getStoredVersion(String type) {
        return preferences.getLong(versionKey(type), -1);
    }

    private static String versionKey(String type) {
        return type + "_v";
    }

    public void fetchLaunchNotice(ResultCallback2<LaunchNoticeResource> callback) {
        fetchResource("launchnotice", callback);
    }

    public void fetchQuestions(ResultCallback2<StringListResource> callback) {
        fetchResource("questions", callback);
    }

    public void fetchMatchTips(ResultCallback2<StringListResource> callback) {
        fetchResource("match_tips", callback);
    }

    public void fetchBanTips(ResultCallback2<StringListResource> callback) {
        fetchResource("ban_tips", callback);
    }

    public void fetchLgbtqTips(ResultCallback2<StringListResource> callback) {
        fetchResource("lgbtq_tips", callback);
    }

    /**
     * On a valid cache hit the callback is notified at once and no request is made. Otherwise the
     * cached copy, even if stale or null, is kept as the fallback for the network result.
     */
    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    public void fetchResource(final String resourceType, final ResultCallback2 callback) {
        final VersionedResource cachedResource = getCachedResource(resourceType);

        if (isResourceValid(cachedResource)) {
            CallbackDispatcher.notifyResult(callback, cachedResource);
            return;
        }

        ApiEndpointClient.getApiService().getResources(resourceType).enqueue(new ApiEndpointClient.MonkeyCallback<DataResponse>() {
            @Override
            public void onResponseSuccess(Call<DataResponse> call, DataResponse response) {
                if (response.isSuccess() && response.getData() != null) {
                    // The response data holds the resource under a member named by the type. When
                    // that member is missing, the cached copy, possibly null, is reported instead.
                    com.google.gson.JsonObject result = response.getData().getAsJsonObject(resourceType);

                    VersionedResource resource;
                    if (result != null) {
                        Class klass = classForKey(resourceType);
                        resource = (VersionedResource) JsonUtils.getGson().fromJson(result, klass);
                    } else {
                        resource = null;
                    }
                    if (resource != null) {
                        resource.setType(resourceType);
                        saveResource(resource);
                    } else {
                        resource = cachedResource;
                    }
                    CallbackDispatcher.notifyResult(callback, resource);
                } else {
                    // Routes an unsuccessful response through the same fallback as a network
                    // error: the cached copy if there is one, else the error.
                    onResponseFail(call, new IllegalStateException("Response error"));
                }
            }

            @Override
            public void onResponseFail(Call<DataResponse> call, Throwable error) {
                if (cachedResource != null) {
                    CallbackDispatcher.notifyResult(callback, cachedResource);
                } else {
                    CallbackDispatcher.notifyError(callback, error);
                }
            }
        });
    }

    /**
     * Removes only the cached JSON for these two types; their stored versions remain.
     */
    public void clearChannelAndFamous() {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.remove("channels");
            editor.remove("famous");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            editor.apply();
        }
    }

    /**
     * launchnotice is never treated as current, so fetchLaunchNotice always goes to the network
     * and uses its cache only as a fallback. Example: cached channels at version 5 are valid only
     * while channels_v holds 5.
     */
    public boolean isResourceValid(VersionedResource resource) {
        return resource != null
                && resource.getType() != null
                && !"launchnotice".equals(resource.getType())
                && resource.getVersion() == getStoredVersion(resource.getType());
    }

    public void fetchResourcesVersions() {
        synchronized (this) {
            if (fetched) return;
            fetched = true;
        }

        ApiEndpointClient.getApiService().getResourcesVersions().enqueue(new ApiEndpointClient.MonkeyCallback<VersionsResponse>() {
            @Override
            public void onResponseSuccess(Call<VersionsResponse> call, VersionsResponse response) {
                saveVersions(response);
            }

            @Override
            public void onResponseFail(Call<VersionsResponse> call, Throwable error) {
                fetched = false;
            }
        });
    }

    /**
     * A null resource or one with no type is ignored. The JSON is written asynchronously under the
     * type key, and the version key is left unchanged.
     */
    public void saveResource(VersionedResource resource) {
        if (resource == null || resource.getType() == null) return;

        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.putString(resource.getType(), JsonUtils.toJson(resource));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            editor.apply();
        }
    }
}
