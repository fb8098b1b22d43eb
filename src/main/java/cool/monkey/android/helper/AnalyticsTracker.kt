/*
 * Forwards the analytics payload that the server attaches to responses to the client analytics
 * reporter and the data-warehouse tracker. Entry points accept a whole HTTP response, a
 * ResponseException, or the payload itself. Common properties are applied first, then each named
 * event is sent with optional caller-supplied extra properties. The properties of the latest
 * MATCH_REQUEST and MATCH_RECEIVED events are kept in memory, so later client-side connect,
 * timeout and cancel events can be sent with the same properties.
 */
package cool.monkey.android.helper

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import cool.monkey.android.data.response.AnalyticsResponse
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.ResponseException
import cool.monkey.android.util.AnalyticsReporter
import cool.monkey.android.util.DwhEventTracker
import cool.monkey.android.util.toObjectMap
import cool.monkey.android.util.toStringMap

object AnalyticsTracker {
    private val logger = LoggerFactory.getLogger(AnalyticsTracker::class.java)

    /**
     * Volatile so that a replay on another thread sees the latest copy written by trackEvents.
     */
    @Volatile
    private var lastMatchRequestProps: HashMap<String, String>? = null

    @Volatile
    private var lastMatchReceivedProps: HashMap<String, String>? = null

    @JvmStatic
    fun trackCommonProperties(analyticsResponse: AnalyticsResponse?) {
        val commonProperties = analyticsResponse?.commonProperties
        if (commonProperties.isNullOrEmpty()) {
            return
        }
        val objectProperties = toObjectMap(commonProperties) ?: return
        AnalyticsReporter.getInstance().setTrackingProperties(objectProperties)
        AnalyticsReporter.getInstance().setUserProperties(objectProperties)
        DwhEventTracker.getInstance().setCommonProperties(objectProperties)
    }

    @JvmStatic
    fun trackAnalyticsResponse(
        analyticsResponse: AnalyticsResponse?,
        extraEventPropsByName: Map<String, Map<String, String>>? = null,
    ) {
        if (analyticsResponse == null) {
            return
        }
        // Exceptions from either step are logged and swallowed, so a bad payload never fails the
        // caller's response handling; events after a failing one in the same payload are not sent.
        try {
            trackCommonProperties(analyticsResponse)
            trackEvents(analyticsResponse, extraEventPropsByName)
        } catch (e: Exception) {
            logger.error("consume analytics failed: ${e.message}", e)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackResponse(
        response: HttpResponse<*>?,
        extraEventPropsByName: Map<String, Map<String, String>>? = null,
    ) {
        trackAnalyticsResponse(response?.analyticsResponse, extraEventPropsByName)
    }

    @JvmStatic
    fun trackError(throwable: Throwable?) {
        // Only ResponseException carries an analytics payload; any other throwable is ignored.
        if (throwable is ResponseException) {
            trackAnalyticsResponse(throwable.analytics, null)
        }
    }

    @JvmStatic
    fun trackEvents(
        analyticsResponse: AnalyticsResponse?,
        extraEventPropsByName: Map<String, Map<String, String>>?,
    ) {
        val events = analyticsResponse?.events
        if (events.isNullOrEmpty()) {
            return
        }
        for (event in events) {
            val eventName = event.name
            if (eventName.isBlank()) {
                continue
            }
            // Extra properties are merged after the server ones, so the caller's value wins on a
            // shared key: server {a=1} plus extra {a=2} sends a=2.
            val props = toStringMap(event.properties) ?: HashMap()
            if (extraEventPropsByName != null) {
                val extra = extraEventPropsByName[eventName]
                if (extra != null) {
                    props.putAll(extra)
                }
            }
            // 缓存 props：MATCH_REQUEST_CANCEL 复用 MATCH_REQUEST 的 props，MATCH_CONNECT 系列复用 MATCH_RECEIVED 的 props。
            if ("MATCH_REQUEST" == eventName) {
                // Copies are cached so that the replay source is independent of the map handed to
                // the trackers.
                lastMatchRequestProps = HashMap(props)
            } else if ("MATCH_RECEIVED" == eventName) {
                lastMatchReceivedProps = HashMap(props)
            }
            AnalyticsReporter.getInstance().trackEventWithParams(eventName, props)
            DataWarehouseTracker.getInstance().trackEvent(eventName, props)
        }
    }

    /**
     * 使用缓存的 MATCH_RECEIVED props 直接补发客户端埋点。
     */
    @JvmStatic
    fun trackMatchConnect(): Boolean = trackMatchReceived("MATCH_CONNECT")

    @JvmStatic
    fun trackMatchConnectTimeout(): Boolean = trackMatchReceived("MATCH_CONNECT_TIME_OUT")

    /**
     * Returns false until a MATCH_REQUEST has been seen; the cached properties are sent with
     * nothing removed.
     */
    @JvmStatic
    fun trackMatchRequestCancel(): Boolean {
        val cached = lastMatchRequestProps ?: return false
        return trackClientEvent("MATCH_REQUEST_CANCEL", HashMap(cached))
    }

    private fun trackMatchReceived(eventName: String): Boolean {
        val cached = lastMatchReceivedProps ?: return false
        // Works on a copy, so the cache keeps waiting_time and can be replayed again for both
        // connect and timeout.
        val props = HashMap(cached)
        // 移除 waiting_time
        props.remove("waiting_time")
        return trackClientEvent(eventName, props)
    }

    private fun trackClientEvent(eventName: String, props: HashMap<String, String>): Boolean {
        // True only when both trackers accepted the event without throwing.
        return try {
            AnalyticsReporter.getInstance().trackEventWithParams(eventName, props)
            DataWarehouseTracker.getInstance().trackEvent(eventName, props)
            true
        } catch (e: Exception) {
            logger.error("trackClientEvent $eventName failed: ${e.message}", e)
            false
        }
    }
}
