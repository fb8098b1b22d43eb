package cool.monkey.android.helper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import api2.HSeriesApiEndpointClient;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.response.GetAggregationRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.SkinItem;
import cool.monkey.android.data.response.SourceAggregationResponse;
import cool.monkey.android.event.SkinConfigUpdatedEvent;
import cool.monkey.android.util.ResponseChecks;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Remote skins of the main screen (emoji skins, the topic icon, and per key a background image,
 * an icon and text colours), looked up by key in the skin map of the server's Source/aggregation,
 * which fetch() loads after sign-in. Until it arrives, or for a key it lacks, a lookup answers null
 * and the views keep their own art and colours.
 */
public class ResourceConfig {

    private static volatile Map<String, SkinItem> skins;

    /**
     * Loads the skins and keeps them (a reply without skins clears them); the open screens hear of
     * them through SkinConfigUpdatedEvent.
     */
    public static void fetch(ResultCallback2<SourceAggregationResponse> callback) {
        HSeriesApiEndpointClient.getApiService().getSourceAggregation(new GetAggregationRequest(Collections.singletonList("skin")))
                .enqueue(new Callback<HttpResponse<SourceAggregationResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<SourceAggregationResponse>> call, Response<HttpResponse<SourceAggregationResponse>> response) {
                        if (!ResponseChecks.hasData(response)) {
                            callback.onError(new Throwable("getSourceAggregation api no data"));
                            return;
                        }
                        SourceAggregationResponse data = response.body().getData();
                        skins = data.getSkin();
                        SkinConfigUpdatedEvent.post();
                        callback.onResult(data);
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<SourceAggregationResponse>> call, Throwable t) {
                        callback.onError(t);
                    }
                });
    }

    private static SkinItem getSkin(String key) {
        Map<String, SkinItem> map = skins;
        return map == null ? null : map.get(key);
    }

    /** The first of a skin's images, or null. */
    private static String getFirstImage(String key) {
        SkinItem skin = getSkin(key);
        List<String> images = skin == null ? null : skin.getImages();
        return images == null || images.isEmpty() ? null : images.get(0);
    }

    // key emoji_skin: the match bar's three dot images
    public static List<String> getEmojiSkinUrls() {
        SkinItem skin = getSkin("emoji_skin");
        return skin == null ? null : skin.getImages();
    }

    // key topic_icon: its first image
    public static String getTopicIconUrl() {
        return getFirstImage("topic_icon");
    }

    // keys: mode_switch, btn_gender_filter, btn_preference; a skin's first image
    public static String getBackgroundUrl(String key) {
        return getFirstImage(key);
    }

    // a skin's sub image
    public static String getIconUrl(String key) {
        SkinItem skin = getSkin(key);
        return skin == null ? null : skin.getSubImage();
    }

    // colours as #RRGGBB or #AARRGGBB
    public static String getTextColor(String key) {
        SkinItem skin = getSkin(key);
        return skin == null ? null : skin.getTextColor();
    }

    public static String getSubTextColor(String key) {
        SkinItem skin = getSkin(key);
        return skin == null ? null : skin.getSubTextColor();
    }

    /**
     * An animated image: the URL's path ends in .gif (any case, before a query).
     */
    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase(java.util.Locale.ROOT).endsWith(".gif");
    }
}
