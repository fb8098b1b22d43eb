/*
 * Loads the discover match options once through HSeriesApiEndpointClient and serves age limits,
 * languages and a customization check from that cached response. fetchAllMatchOptions fills
 * allMatchOptions. getAge and getLanguages copy parts of it into their own fields on first use.
 * The age helpers fall back to 18 and 35 while no usable range is loaded.
 */
package cool.monkey.android.helper;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import api2.HSeriesApiEndpointClient;

import cool.monkey.android.data.response.AllMatchOptionsWrapper;
import cool.monkey.android.data.response.DiscoverFilterResponse;
import cool.monkey.android.data.response.DiscoverFilterResponse.AgeRange;
import cool.monkey.android.data.response.DiscoverFilterResponse.LanguageOption;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.data.response.PreferOption;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.ResponseChecks;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class MatchOptionsRepository {

    private DiscoverFilterResponse allMatchOptions;

    /**
     * Copied lazily from allMatchOptions by getAge and getLanguages; once set, they are not read
     * from it again.
     */
    private AgeRange age;
    private ArrayList<LanguageOption> languages;

    public static MatchOptionsRepository getInstance() {
        return InstanceHolder.getInstance();
    }


    public AgeRange getAge() {
        // Returns null before any options are loaded, which makes getMinAge and getMaxAge use
        // their defaults.
        if (allMatchOptions == null) {
            return null;
        } else if (age == null) {
            age = allMatchOptions.getAge();
        }
        return age;
    }

    public void fetchAllMatchOptions(BaseGetObjectCallback<DiscoverFilterResponse> callback) {
        if (allMatchOptions != null) {
            callback.onFetched(allMatchOptions);
            return;
        }
        HSeriesApiEndpointClient.getApiService().getAllMatchOptions().enqueue(new Callback<HttpResponse<AllMatchOptionsWrapper>>() {
            @Override
            public void onFailure(Call<HttpResponse<AllMatchOptionsWrapper>> call, Throwable t) {
                callback.onError("api onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<AllMatchOptionsWrapper>> call, retrofit2.Response<HttpResponse<AllMatchOptionsWrapper>> response) {
                if (ResponseChecks.hasData(response)) {
                    allMatchOptions = response.body().getData().getAllMatchOptionsResponse();
                    callback.onFetched(allMatchOptions);
                }
            }
        });
    }

    public ArrayList<LanguageOption> getLanguages() {
        if (allMatchOptions == null) {
            return null;
        } else if (languages == null) {
            languages = allMatchOptions.getLanguages();
        }
        return languages;
    }


    public int getMaxAge() {
        AgeRange ageRange = getAge();
        // A missing range or a max of 0 gives 35; a server max of 60 is returned as is.
        return ageRange == null || ageRange.getMaxAge() == 0 ? 35 : ageRange.getMaxAge();
    }

    public int getMaxAgeBound() {
        // One above the max, so the default 35 gives 36.
        return getMaxAge() + 1;
    }

    public int getMinAge() {
        AgeRange ageRange = getAge();
        // A missing range or a min of 0 gives 18.
        return ageRange == null || ageRange.getMinAge() == 0 ? 18 : ageRange.getMinAge();
    }

    /**
     * Missing options or preference give false. Otherwise a max age other than 0 or 99, a min age
     * other than 0 and the server minimum, or any liked region, disliked region or language counts
     * as customized. For example, min 18, max 99 and empty lists against a server minimum of 18
     * give false, while max 40 gives true.
     */
    public boolean isPreferOptionCustomized(OnlineOption onlineOption) {
        if (allMatchOptions == null || onlineOption == null || allMatchOptions.getAge() == null || onlineOption.getPreferOption() == null)
            return false;
        AgeRange ageRange = allMatchOptions.getAge();
        PreferOption preferOption = onlineOption.getPreferOption();
        return ((preferOption.getMaxAge() != 0 &&
                preferOption.getMaxAge() != 99)
                || (preferOption.getMinAge() != 0 && preferOption.getMinAge() != ageRange.getMinAge())
                || !CollectionUtils2.isEmpty(preferOption.getLikeRegionList())
                || !CollectionUtils2.isEmpty(preferOption.getDisLikeRegionList())
                || !CollectionUtils2.isEmpty(preferOption.getLanguagesList()));
    }

    private static class InstanceHolder {
        private static final MatchOptionsRepository INSTANCE = new MatchOptionsRepository();

        static MatchOptionsRepository getInstance() {
            return INSTANCE;
        }

    }
}
