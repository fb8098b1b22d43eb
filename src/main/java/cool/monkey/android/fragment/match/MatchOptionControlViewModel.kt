/*
 * Manages the user's online match option, made of a gender plus preference filters, for the match
 * screen. start keeps a new OnlineOption built from the given one and registers on EventBus, then
 * refreshOptions publishes the VIP/SVIP flags, the ban state, the gender and the preference select
 * configs. For restricted users, refreshOptions first resets the gender to "B" and clears any
 * customized preferences. It then saves that option through saveOnlineOption and publishes only
 * from the save callback. saveOnlineOption posts the gender and prefer option to the server, and
 * on any response stores the saved option in the onlineOption field.
 */
package cool.monkey.android.fragment.match

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.CurrentUser
import cool.monkey.android.data.request.MatchOptionRequest
import cool.monkey.android.data.response.DiscoverFilterResponse
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.OnlineOption
import cool.monkey.android.data.response.ResponseConstants
import cool.monkey.android.event.ChangeSelectGirlEvent
import cool.monkey.android.event.SubscribedEvent
import cool.monkey.android.event.UserProfileUpdateEvent
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.MatchBanHelper
import cool.monkey.android.helper.MatchOptionsRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import api2.HSeriesApiEndpointClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MatchOptionControlViewModel : ViewModel() {
    /**
     * The working option set by start. refreshOptions changes it in place, and saveOnlineOption
     * reassigns it when the server responds.
     */
    var onlineOption: OnlineOption? = null

    /**
     * first is isMonkeyVip, second is isSVip.
     */
    val vipPairLive = MutableLiveData<Pair<Boolean, Boolean>>()

    val unlimitedLive = MutableLiveData<Boolean>()

    val genderLive = MutableLiveData<String>()

    val optionLive = MutableLiveData<DiscoverFilterResponse>()

    val matchEnabledLive = MutableLiveData<Boolean>()

    private var profile: CurrentUser? = null

    /**
     * Taken from preferenceSelectConfigs on each refresh; when it is null, optionLive is not
     * posted.
     */
    private var option: DiscoverFilterResponse? = null

    fun refreshOptions(triggerEnable: Boolean) {
        profile = CurrentUserManager.getInstance().currentUser
        if (profile != null) {
            option = CurrentUserManager.getInstance().preferenceSelectConfigs
            vipPairLive.postValue(Pair(profile!!.isMonkeyVip, profile!!.isSVip))
            unlimitedLive.postValue(MatchBanHelper.hasMatchBan())
            // Before start runs, onlineOption is null, so only the flags and the enable state are
            // published.
            if (onlineOption != null) {
                // Restricted users fall back to the default options, which are saved before publishing.
                if (MatchBanHelper.hasMatchBan() || (!profile!!.isMonkeyVip && AdNoticeManager.getInstance().isUnlimitedExpired)) {
                    // An empty gender is left as it is; any other value that is not "B" becomes
                    // "B".
                    if (onlineOption!!.gender != "B" && onlineOption!!.gender != "") {
                        onlineOption!!.gender = "B"
                    }
                    // Preferences are cleared only when the repository reports them as customized:
                    // the region lists and languages are emptied, minAge comes from the repository
                    // and maxAge is set to 99. A null preferOption is skipped.
                    if (MatchOptionsRepository.getInstance().isPreferOptionCustomized(onlineOption)) {
                        val minAge = MatchOptionsRepository.getInstance().minAge
                        onlineOption!!.preferOption?.let {
                            it.likeRegionList = ArrayList()
                            it.disLikeRegionList = ArrayList()
                            it.minAge = minAge
                            it.maxAge = 99
                            it.languagesList = ArrayList()
                        }
                    }
                    saveOnlineOption(onlineOption!!, object : ResultCallback2<Boolean> {
                        override fun onResult(result: Boolean?) {
                            // This runs whether the save reported true or false, so the reset
                            // gender is shown either way.
                            genderLive.postValue(onlineOption?.gender)
                            option?.apply {
                                optionLive.postValue(this)
                            }
                        }

                        override fun onError(e: Throwable?) {
                        }

                    })
                } else {
                    // Unrestricted users get their stored option published right away, with no
                    // save.
                    genderLive.postValue(onlineOption!!.gender)
                    option?.apply {
                        optionLive.postValue(this)
                    }
                }
            }

            if (triggerEnable) {
                matchEnabledLive.postValue(true)
            }
        }
    }

    fun start(option: OnlineOption?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // refreshOptions and saveOnlineOption work on this new instance rather than on the
        // caller's reference.
        this.onlineOption = OnlineOption(option)
        refreshOptions(true)
    }

    fun stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private val tag = "MatchControlViewModel"

    fun saveOnlineOption(onlineOption: OnlineOption, callback: ResultCallback2<Boolean>) {
        val request = MatchOptionRequest()
        val matchOptions = MatchOptionRequest.MatchOptions()
        matchOptions.setGender(onlineOption.gender)
        matchOptions.setPreferOption(onlineOption.preferOption)
        request.setOnlineOption(matchOptions)
        HSeriesApiEndpointClient.getApiService()
            .setOnlineOption(request).enqueue(object : Callback<HttpResponse<ResponseConstants>> {
                override fun onResponse(
                    call: Call<HttpResponse<ResponseConstants>>,
                    response: Response<HttpResponse<ResponseConstants>>
                ) {
                    // Retrofit calls onResponse for any HTTP reply, so any status code counts as
                    // success here. When called from refreshOptions this stores the same object
                    // the field already holds.
                    this@MatchOptionControlViewModel.onlineOption = onlineOption
                    callback.onResult(true)
                }
                override fun onFailure(
                    call: Call<HttpResponse<ResponseConstants>>,
                    t: Throwable
                ) {
                    // On a network failure the field stays as it was and the result is false;
                    // callback.onError is never called.
                    callback.onResult(false)
                }

            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveProfileUpdated(match: UserProfileUpdateEvent?) {
        if (match != null) {
            // Uses false, so the refresh does not re-post matchEnabledLive as true.
            refreshOptions(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSubscribedEvent(match: SubscribedEvent?) {
        if (match != null) {
            refreshOptions(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUnlimitedRvcCompleteShowEvent(match: ChangeSelectGirlEvent?) {
        // Any ChangeSelectGirlEvent turns matching off, whatever the event carries.
        matchEnabledLive.postValue(false)
    }
}
