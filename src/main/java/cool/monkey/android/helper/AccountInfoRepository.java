/*
 * Loads account configuration nodes from the account-info endpoint and keeps a few of them in
 * memory for reuse. The single-node fetchers answer from a cached value when one is held.
 * Otherwise they go through fetchAccountInfoFields and fetchAccountInfoForKeys, which join node
 * names into one comma-separated query and report through a BaseGetObjectCallback.
 * requestAccountInfo asks for a fixed set of nodes, refreshes the shared cached fields from the
 * reply, then hands the data to the gift, ad-notice and event-bus code.
 */
package cool.monkey.android.helper;

import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import app.gift2.GiftDataHelper;

import cool.monkey.android.data.response.AppConfigResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.VipPrivilegesCard;
import cool.monkey.android.event.UnlimitedRvcFinishShowEvent;
import cool.monkey.android.module.carddiscover.data.FilterInfo;
import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResponseChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

public class AccountInfoRepository {

    /**
     * Null means not loaded; both fetchFilterInfo and requestAccountInfo overwrite it from a
     * reply, even with null.
     */
    private FilterInfo filterInfo;
    /**
     * Set only by a successful requestAccountInfo, so it reads as the float default 0 until then.
     */
    private float swipeLikeProbability;

    /**
     * Null and empty both count as not loaded, so an empty list from the server is requested again
     * on the next fetch.
     */
    private List<VipPrivilegesCard> vipPrivilegesCards;

    /**
     * Zero doubles as the not-loaded marker, so a price that really is 0 sends a new request on
     * every fetchUnlockConvoPrice call.
     */
    private int unlockConvoPrice;

    public static AccountInfoRepository getInstance() {
        return InstanceHolder.getInstance();
    }


    public void fetchFilterInfo(BaseGetObjectCallback<FilterInfo> callback) {
        // A cached value is delivered synchronously, inside this call, with no request.
        if (filterInfo != null) {
            callback.onFetched(filterInfo);
            return;
        }
        fetchAccountInfoFields(new BaseGetObjectCallback<AppConfigResponse>() {
            @Override
            public void onFetched(AppConfigResponse value) {
                filterInfo = value.getFilterInfo();
                callback.onFetched(filterInfo);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);

            }
        }, "discover_language_label_filters");

    }


    public float getSwipeLikeProbability() {
        return swipeLikeProbability;
    }

    public void fetchUnlockConvoPrice(BaseGetObjectCallback<Integer> callback) {
        if (unlockConvoPrice != 0) {
            callback.onFetched(unlockConvoPrice);
            return;
        }
        fetchAccountInfoFields(new BaseGetObjectCallback<AppConfigResponse>() {
            @Override
            public void onFetched(AppConfigResponse value) {
                unlockConvoPrice = value.getUnlockConvoPrice();
                callback.onFetched(unlockConvoPrice);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }, "unlock_conversation_price");
    }


    public void fetchVipPrivilegesCards(BaseGetObjectCallback<List<VipPrivilegesCard>> callback) {
        if (vipPrivilegesCards != null && !vipPrivilegesCards.isEmpty()) {
            callback.onFetched(vipPrivilegesCards);
            return;
        }
        fetchAccountInfoFields(new BaseGetObjectCallback<AppConfigResponse>() {
            @Override
            public void onFetched(AppConfigResponse value) {
                vipPrivilegesCards = value.getVipPrivilegesCards();
                callback.onFetched(vipPrivilegesCards);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }, "vip_privileges_cards");
    }


    /**
     * A null or empty node list goes to onError right away without a request; delay is passed
     * through unchanged as the third query argument.
     */
    public void fetchAccountInfoForKeys(BaseGetObjectCallback<AppConfigResponse> callback, int delay, final String... nodes) {
        if (nodes == null || nodes.length == 0) {
            callback.onError("nodes is empty");
            return;
        }
        LogUtils.i("account2:", Arrays.toString(nodes));
        // For nodes {"gift_version", "ab_info_versions"} this is "[gift_version,
        // ab_info_versions]", which the next step turns into "gift_version,ab_info_versions"; a
        // space inside a node name would be removed as well.
        String args = Arrays.toString(nodes);

        // strip the brackets and spaces to get a comma-separated list
        args = args.substring(1, args.length() - 1).replaceAll(" ", "");

        ApiEndpointClient.getApiService()
                .getAccountInfo(args, CurrentUserManager.getInstance().getUnionUid(), delay)
                .enqueue(new Callback<HttpResponse<AppConfigResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<AppConfigResponse>> call, Throwable t) {
                        // Both failure paths give a message such as "refresh nodes = [a, b] failed
                        // , response = ...", with the throwable message or the raw response in the
                        // second slot.
                        callback.onError(String.format("refresh nodes = %1$s failed , response = %2$s", Arrays.toString(nodes), t.getMessage()));
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<AppConfigResponse>> call, retrofit2.Response<HttpResponse<AppConfigResponse>> response) {
                        if (ResponseChecks.hasData(response)) {
                            callback.onFetched(response.body().getData());
                        } else {
                            callback.onError(String.format("refresh nodes = %1$s failed , response = %2$s", Arrays.toString(nodes), response));
                        }
                    }
                });
    }

    /**
     * Same as fetchAccountInfoForKeys with a delay of 0.
     */
    public void fetchAccountInfoFields(BaseGetObjectCallback<AppConfigResponse> callback, final String... nodes) {

        fetchAccountInfoForKeys(callback, 0, nodes);
    }

    /**
     * Runs the full requestAccountInfo only for its field updates and side effects, passing a
     * default SimpleCallback instead of a caller's callback.
     */
    public void refreshAccountInfo(boolean postUnlimitedFinish) {
        requestAccountInfo(postUnlimitedFinish, new BaseGetObjectCallback.SimpleCallback<>());
    }

    /**
     * The next fetchVipPrivilegesCards then goes to the network.
     */
    public void clearVipPrivilegesCards(){
        this.vipPrivilegesCards = null;
    }

    /**
     * Joins its six node names into one comma-separated string the same way as
     * fetchAccountInfoForKeys, but reports fixed error texts that do not name the nodes.
     */
    public void requestAccountInfo(boolean postUnlimitedFinish, BaseGetObjectCallback<AppConfigResponse> callback) {

        List<String> nodes = new ArrayList<>();
        nodes.add("gift_config");
        nodes.add("gift_version");
        nodes.add("card_talent_like_probability");
        nodes.add("unlock_conversation_price");
        nodes.add("vip_privileges_cards");
        nodes.add("ab_info_versions");
        String args = nodes.toString();
        args = args.substring(1, args.length() - 1).replaceAll(" ", "");
        ApiEndpointClient.getApiService().getAccountInfo(args,
                CurrentUserManager.getInstance().getUnionUid(),
                0)
                .enqueue(new Callback<HttpResponse<AppConfigResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<AppConfigResponse>> call, Throwable t) {
                        callback.onError("getAccountInfo api onFailure");

                    }

                    @Override
                    public void onResponse(Call<HttpResponse<AppConfigResponse>> call, retrofit2.Response<HttpResponse<AppConfigResponse>> response) {
                        if (ResponseChecks.hasData(response)) {
                            AppConfigResponse accountInfo = response.body().getData();
                            // The shared fields are updated before the caller is notified, so a
                            // callback that reads getSwipeLikeProbability or calls fetchFilterInfo
                            // already sees the new values.
                            swipeLikeProbability = accountInfo.getSwipeLikeProbability();
                            AnalyticsReporter.getInstance().setAbVersion(accountInfo.getAbInfoVersions());
                            filterInfo = accountInfo.getFilterInfo();
                            vipPrivilegesCards = accountInfo.getVipPrivilegesCards();
                            callback.onFetched(accountInfo);

                            // Gift parsing, the unlimited-match notice and the optional event all
                            // run after the caller's onFetched has returned.
                            GiftDataHelper.getInstance().parseResponse(accountInfo);

                            AdNoticeManager.getInstance().onUnlimitedInfoFetched(accountInfo.getFreeUnlimitedMatch(), null);
                            if (postUnlimitedFinish) {
                                EventBus.getDefault().post(new UnlimitedRvcFinishShowEvent());
                            }
                        } else {
                            callback.onError("getAccountInfo api no data");
                        }

                    }
                });
    }

    /**
     * Holder idiom: INSTANCE is built once, when getInstance first touches this nested class.
     */
    private static class InstanceHolder {
        private static final AccountInfoRepository INSTANCE = new AccountInfoRepository();

        static AccountInfoRepository getInstance() {
            return INSTANCE;
        }

    }
}
