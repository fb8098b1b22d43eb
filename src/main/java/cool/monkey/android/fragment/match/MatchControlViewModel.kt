/*
 * Keeps the match screen's gender and region controls in step with the current user's profile, and
 * sends the user's gender and region choices to the server. refreshOptions reads the current user
 * and the region configs from CurrentUserManager and publishes them through the LiveData fields.
 * When a match ban is active, or a non-VIP user's unlimited access has expired, it forces gender
 * to "both" and region to "all". updateGender and updateRegion first make sure the select configs
 * are loaded, fetching them and retrying if needed. They then save the choice to SharedPrefs,
 * write it into the profile field and send an UpdateProfileRequest. start registers on EventBus
 * and stop unregisters, and only while registered do the three handlers refresh or disable
 * matching.
 */
package cool.monkey.android.fragment.match

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.CurrentUser
import cool.monkey.android.data.User
import cool.monkey.android.data.request.UpdateProfileRequest
import cool.monkey.android.data.response.ConfigsResponse
import cool.monkey.android.data.response.RegionConfig
import cool.monkey.android.data.response.RegionSelectResponse
import cool.monkey.android.event.ChangeSelectGirlEvent
import cool.monkey.android.event.SubscribedEvent
import cool.monkey.android.event.UserProfileUpdateEvent
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.MatchBanHelper
import cool.monkey.android.util.ApiEndpointClient
import cool.monkey.android.util.SharedPrefs
import debug.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class MatchControlViewModel : ViewModel() {

    val vipLive = MutableLiveData<Boolean>()

    val unlimitedLive = MutableLiveData<Boolean>()

    val genderLive = MutableLiveData<String>()

    val regionLive = MutableLiveData<String>()

    /**
     * Filled from the region select configs, and posted only once those configs are loaded.
     */
    val regionConfigsLive = MutableLiveData<ArrayList<RegionConfig>>()

    val matchEnabledLive = MutableLiveData<Boolean>()

    /**
     * Re-read on each refreshOptions call. Null until the first refresh, or when there is no
     * current user, and then updateGender and updateRegion skip writing to it.
     */
    private var profile: CurrentUser? = null

    private var matchConfig: RegionSelectResponse? = null

    // Fetches the select configs first when missing and retries the update afterwards.
    private fun deferGenderUpdate(showGender: String): Boolean {
        // A true result means a fetch was started and updateGender runs again from its callback,
        // so the caller must return at once. On a fetch error the requested gender is neither
        // saved nor sent.
        if (CurrentUserManager.getInstance().genderSelectConfigs == null) {
            CurrentUserManager.getInstance()
                .fetchSelectConfigs(object : ResultCallback2<ConfigsResponse> {
                    override fun onResult(result: ConfigsResponse?) {
                        updateGender(showGender)
                    }

                    override fun onError(e: Throwable?) {
                    }

                })
                return true
        }

        return false
    }

    /**
     * Same as deferGenderUpdate, but it checks regionSelectConfigs and retries updateRegion.
     */
    private fun deferRegionUpdate(showRegion: String?): Boolean {
        if (CurrentUserManager.getInstance().regionSelectConfigs == null) {
            CurrentUserManager.getInstance()
                .fetchSelectConfigs(object : ResultCallback2<ConfigsResponse> {
                    override fun onResult(result: ConfigsResponse?) {
                        updateRegion(showRegion)
                    }

                    override fun onError(e: Throwable?) {
                    }

                })
            return true
        }

        return false
    }

    /**
     * triggerEnable is true only when called from start; event-driven refreshes pass false, so
     * they never re-post matchEnabledLive as true.
     */
    fun refreshOptions(triggerEnable: Boolean) {
        profile = CurrentUserManager.getInstance().currentUser
        if (profile != null) {
                vipLive.postValue(profile!!.isMonkeyVip)

            unlimitedLive.postValue(MatchBanHelper.hasMatchBan())
            // && binds tighter than ||, so this reads as: ban, or (not VIP and unlimited expired).
            // For example, a VIP user whose unlimited access has expired and who has no ban keeps
            // their gender.
            if (MatchBanHelper.hasMatchBan() || !profile!!.isMonkeyVip && AdNoticeManager.getInstance().isUnlimitedExpired) {
                if (profile!!.showGender != "both") {
                    updateGender("both")
                }
            }
            if (MatchBanHelper.hasMatchBan() || !profile!!.isMonkeyVip && AdNoticeManager.getInstance().isUnlimitedExpired) {
                if ("all" != profile!!.showRegion) {
                    updateRegion("all")
                }
            }
            // "lgbtq" is reset to "both" for every user, whether restricted or not.
            if (profile!!.showGender == "lgbtq") {
                updateGender("both")
            }
            // When updateGender was not deferred it has already written the new value into
            // profile, so this posts it. When it was deferred, the old value is posted.
            genderLive.postValue(profile!!.showGender)
            if (triggerEnable) {
                matchEnabledLive.postValue(true)
            }
        }

        // Region configs are read whether or not there is a profile, but regionLive needs both.
        matchConfig = CurrentUserManager.getInstance().regionSelectConfigs
        if (matchConfig != null) {
            regionConfigsLive.postValue(matchConfig!!.regionSelectConfigs)
            if (profile != null) {
                regionLive.postValue(profile!!.showRegion)
            }
        }
    }

    fun start() {
        // The isRegistered guard keeps repeated start calls from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        refreshOptions(true)
    }

    fun stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    val tag = "MatchControlViewModel"

    fun updateGender(showGender: String) {
        if (deferGenderUpdate(showGender)) {
            return
        }
        // The preference and the profile field are updated before the request, so they keep the
        // new value even if the request fails.
        SharedPrefs.getInstance().putString("GENDER_OPTION", showGender)
        if (profile != null) {
            profile!!.showGender = showGender
        }
        val request = UpdateProfileRequest()
        request.showGender = showGender
        val genderConfigs = CurrentUserManager.getInstance().genderSelectConfigs
        if (genderConfigs != null) {
            // Sends the gender config id as matchConfigVersion alongside the choice.
            request.matchConfigVersion = genderConfigs.id
        }

        ApiEndpointClient.getApiService().updateProfile(request)
            .enqueue(object : ApiEndpointClient.MonkeyCallback<User>() {
                override fun onResponseSuccess(call: Call<User>?, user: User?) {
                    if (user != null) {
                        // The server's User replaces the current profile; a null body changes
                        // nothing.
                        CurrentUserManager.getInstance().updateCurrentProfile(user)
                    }
                }

                override fun onResponseFail(call: Call<User>?, e: Throwable?) {
                    Logger2.error(tag, "updateTalkTo e: ${e?.message}")
                }

            })
    }

    /**
     * showRegion may be null and is stored and sent as it is.
     */
    fun updateRegion(showRegion: String?) {
        if (deferRegionUpdate(showRegion)) {
            return
        }

        SharedPrefs.getInstance().putString("REGION_OPTION", showRegion)
        if (profile != null) {
            profile!!.showRegion = showRegion
        }
        val request = UpdateProfileRequest()
        // Unlike a gender update, a region update sends no config version.
        request.setShowRegion(showRegion)
        ApiEndpointClient.getApiService().updateProfile(request)
            .enqueue(object : ApiEndpointClient.MonkeyCallback<User>() {
                override fun onResponseSuccess(call: Call<User>?, user: User?) {
                    if (user != null) {
                        CurrentUserManager.getInstance().updateCurrentProfile(user)
                    }
                }

                override fun onResponseFail(call: Call<User>?, e: Throwable?) {
                    Logger2.error(tag, "updateTalkTo e: ${e?.message}")
                }

            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveProfileUpdated(event: UserProfileUpdateEvent?) {
        if (event != null) {
            // Uses false so that a profile update does not re-enable matching.
            refreshOptions(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSubscribedEvent(event: SubscribedEvent?) {
        if (event != null) {
            refreshOptions(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUnlimitedRvcCompleteShowEvent(event: ChangeSelectGirlEvent?) {
        // Any ChangeSelectGirlEvent disables matching, whatever it contains.
        matchEnabledLive.postValue(false)
    }

}
