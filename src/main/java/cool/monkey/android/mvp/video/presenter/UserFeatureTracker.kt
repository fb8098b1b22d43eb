/*
 * Collects per-call volume samples and quality readings, tracks whether a quality threshold has
 * been reached, and forwards the server's match user tag to analytics. addSample fills a bounded
 * list that getMostFrequentSample reduces to its most common value. recordQuality latches
 * thresholdReached once a quality meets the threshold, and reset clears both for reuse. Setting
 * userTag pushes its tag to three tracking singletons.
 */
package cool.monkey.android.mvp.video.presenter

import com.google.gson.annotations.SerializedName

import analytics.AnalyticsTracker

import cool.monkey.android.util.AnalyticsReporter
import cool.monkey.android.util.DwhEventTracker

public class UserFeatureTracker(userId: Int?) {
    private var thresholdReached: Boolean = false

    private var threshold: Int = 0

    private var userId: Int? = userId

    /**
     * Created only on first use through getSamples, so a tracker that never samples allocates no
     * list.
     */
    private val volumeSamples: Lazy<MutableList<Int>> = lazy { ArrayList<Int>() }

    private val featureEvent: Lazy<LQUserFeatureEvent> = lazy { LQUserFeatureEvent() }

    public var userTag: UserFeatureResponse? = null
        set(value) {
            field = value
            saveMatchUserTag(value?.getMatchUserTag())
        }

    private final fun saveMatchUserTag(tag: String?) {
        // Tags are written only when non-null, so setting userTag to null leaves the last written
        // property in place.
        if (tag != null) {
            AnalyticsTracker.getInstance().setUserProperty("match_user_tag", tag)
            DwhEventTracker.getInstance().setMatchUserTag("match_user_tag", tag)
            AnalyticsReporter.getInstance().setProperty("match_user_tag", tag)
        }
    }

    private final fun getSamples(): MutableList<Int> {
        return volumeSamples.value
    }

    private final fun recordSample(quality: Int?, sample: Int?) {
    }

    public fun addSample(sample: Int) {
        // Keeps at most the first 30 samples after each reset; later samples are not stored but
        // still go to recordSample.
        if (getSamples().size < 30) {
            getSamples().add(sample)
        }

        recordSample(null, sample)
    }

    public fun reset() {
        thresholdReached = false
        getSamples().clear()
    }

    public fun isThresholdReached(): Boolean {
        return thresholdReached
    }

    public fun getMostFrequentSample(): Int {
        if (getSamples().isEmpty()) {
            // Zero is returned when there are no samples, which cannot be told apart from a most
            // frequent sample of 0.
            return 0
        } else {
            // the sample seen most often; on a tie the first one counted wins
            val iterator: Iterator<Map.Entry<Int, Int>> = getSamples().groupingBy { it }.eachCount()
                .entries
                .iterator()
            var maxEntry: Map.Entry<Int, Int>?
            if (!iterator.hasNext()) {
                maxEntry = null
            } else {
                maxEntry = iterator.next()
                if (iterator.hasNext()) {
                    var maxCount: Int = maxEntry.value
                    do {
                        val entry: Map.Entry<Int, Int> = iterator.next()
                        val count: Int = entry.value
                        // The strict comparison keeps the earlier key on a tie, and eachCount
                        // preserves first-appearance order. For example, samples 5, 3, 3, 5 give
                        // counts {5=2, 3=2} and return 5.
                        if (maxCount < count) {
                            maxEntry = entry
                            maxCount = count
                        }
                    } while (iterator.hasNext())
                }
            }

            return maxEntry?.key ?: 0
        }
    }

    public fun recordQuality(quality: Int) {
        recordSample(quality, null)
        if (!thresholdReached) {
            // Once true, the flag stays true until reset. With the default threshold 50, qualities
            // 40, 60 and 30 leave it false, true and true.
            thresholdReached = quality >= threshold
        }
    }

    public fun setThreshold(value: Int) {
        // Affects only later recordQuality calls; a flag that has already latched is not cleared.
        threshold = value
    }

    init {
        this.threshold = 50
    }

    public data class UserFeatureResponse(
        @SerializedName("is_unstable")
        private val isUnstable: Boolean,
        @SerializedName("is_hangup")
        private val isHangup: Boolean,
        @SerializedName("is_sexy")
        private val isSexy: Boolean, @SerializedName("match_user_tag") private val matchUserTag: String?
    ) {
        public fun getMatchUserTag(): String? {
            return matchUserTag
        }
    }

    public data class LQUserFeatureEvent(private val userVolume: Int = 0, private val netQuality: Int = 0)
}
