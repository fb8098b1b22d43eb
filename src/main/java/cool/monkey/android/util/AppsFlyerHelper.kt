/*
 * Connects the AppsFlyer SDK to the app and records where an install or open came from.
 * initAppsFlyer passes a ConversionListener to init, subscribes handleDeepLink as the deep-link
 * listener, and then calls start. On a first launch, the conversion data yields a link source.
 * That source is stored under DEEP_LINK_SOURCE and tracked as an event, and it is handed to the
 * caller's callback only when it came from Custom_param. Both listener paths store any campaign
 * under DEEP_LINK_CAMPAIGN and track it with the type onConversionDataSuccess or initSdk.
 */
package cool.monkey.android.util

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import analytics.EventTracker
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import cool.monkey.android.base.CCApplication
import cool.monkey.android.base.ResultCallback2
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@StabilityInferred(parameters = 0)
object AppsFlyerHelper {
    val logger = LoggerFactory.getLogger(AppsFlyerHelper::class.java.simpleName)

    /**
     * Keeps the callback and application only to report the source and to read the AppsFlyer UID.
     * The other three listener methods only log.
     */
    private class ConversionListener(private val callback: ResultCallback2<String>, private val app: CCApplication) :
        AppsFlyerConversionListener {
        override fun onConversionDataSuccess(map: MutableMap<String, Any>) {
            try {
                logger.info("deepLinkSource--map---$map")
                // A missing or non-Boolean is_first_launch makes this cast throw. The catch below
                // logs it, so nothing is stored or tracked.
                val firstLaunch = map["is_first_launch"] as Boolean
                if (!firstLaunch) {
                    return
                }
                // Custom_param takes priority over shortlink. The callback fires only for a
                // non-empty Custom_param: with Custom_param "" and shortlink "abc", "abc" is
                // stored and tracked but never reported to the caller.
                var afSource: String? = map["Custom_param"] as String?
                if (TextUtils.isEmpty(afSource)) {
                    afSource = map["shortlink"] as String?
                } else {
                    callback.onResult(afSource)
                }
                // Runs even when both keys are empty, so a first launch without a source still
                // stores and tracks a null or empty value.
                SharedPrefs.getInstance().putString("DEEP_LINK_SOURCE", afSource)

                val sourceParams = HashMap<String, Any?>()
                sourceParams["link_content"] = afSource
                sourceParams["afid"] = AppsFlyerLib.getInstance().getAppsFlyerUID(app)
                EventTracker.of("DEEP_LINK_SOURCE").putAllFromMap(sourceParams).trackAll()
                logger.info("deepLinkSource---$afSource")

                // Campaign handling is reached only on a first launch, because the early return
                // above skips non-first launches.
                val campaign = map["campaign"] as String?
                if (campaign.isNullOrEmpty()) {
                    return
                }
                logger.info("appsFlyer map campaign=$campaign")
                // handleDeepLink writes this same key, so whichever path runs last leaves its
                // campaign here. The type field tells the two events apart.
                SharedPrefs.getInstance().putString("DEEP_LINK_CAMPAIGN", campaign)
                val campaignParams = HashMap<String, Any?>()
                campaignParams["type"] = "onConversionDataSuccess"
                campaignParams["campaign"] = campaign
                campaignParams["afid"] = AppsFlyerLib.getInstance().getAppsFlyerUID(app)
                EventTracker.of("DEEP_LINK_CAMPAIGN").putAllFromMap(campaignParams).trackAll()
            } catch (e: Exception) {
                logger.error("conversionDataListener Success error = ${e.localizedMessage}")
            }
        }

        override fun onConversionDataFail(s: String) {
            logger.info("onConversionDataFail $s")
        }

        override fun onAppOpenAttribution(map: MutableMap<String, String>) {
            logger.info("onAppOpenAttribution $map")
        }

        override fun onAttributionFailure(s: String) {
            logger.info("onAttributionFailure $s")
        }

    }

    /**
     * Acts only on a FOUND result that carries a deep link with a non-empty campaign. Anything
     * else returns without storing or tracking. Exceptions are logged, not rethrown.
     */
    private fun handleDeepLink(application: CCApplication, deepLinkResult: DeepLinkResult) {
        try {
            val deepLink = deepLinkResult.deepLink
            if (deepLink == null || deepLinkResult.status != DeepLinkResult.Status.FOUND) {
                return
            }
            val campaign = deepLink.getCampaign()
            if (campaign.isNullOrEmpty()) {
                return
            }
            logger.info("appsFlyer campaign=$campaign")
            SharedPrefs.getInstance().putString("DEEP_LINK_CAMPAIGN", campaign)
            val params = HashMap<String, Any?>()
            params["type"] = "initSdk"
            params["campaign"] = campaign
            params["afid"] = AppsFlyerLib.getInstance().getAppsFlyerUID(application)
            EventTracker.of("DEEP_LINK_CAMPAIGN").putAllFromMap(params).trackAll()
        } catch (e: Exception) {
            logger.error("DeepLinkListener error = ${e.localizedMessage}")
        }
    }

    /**
     * The callback is handed to ConversionListener and is invoked from it only for a first-launch
     * conversion with a non-empty Custom_param.
     */
    fun initAppsFlyer(app: CCApplication, callback: ResultCallback2<String>) {
        val deepLinkListener: DeepLinkListener = DeepLinkListener { deepLinkResult ->
            handleDeepLink(app, deepLinkResult)
        }
        // 注册AppsFlyer的深链监听
        // 注册AppsFlyer的conversion监听
        val conversionListener: AppsFlyerConversionListener = ConversionListener(callback, app)
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, app)
        AppsFlyerLib.getInstance().subscribeForDeepLink(deepLinkListener)
        AppsFlyerLib.getInstance().start(app)
    }

    /**
     * Gives an empty string instead of null both when there is no application context and when the
     * SDK returns no UID.
     */
    fun getAppsFlyerUid(): String {
        val context = CCApplication.getInstance().applicationContext
        if (context != null) {
            return AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
        }
        return ""
    }
}
