/*
 * Immutable connection settings assembled through Builder. The region defaults to US and the
 * subdomain to an empty string when they are not set.
 */
package lorlavex

public class LorlaVexSettings private constructor(
    public val integrationId: String,
    public val region: Region,
    public val subdomain: String,
) {

    public enum class Region(internal val value: String) {
        US(""),
        EU(".eu-1"),
    }

    public companion object {
        public fun builder(integrationId: String): Builder = Builder(integrationId = integrationId)
    }

    public class Builder(private val integrationId: String) {

        private var region: Region = Region.US

        private var subdomain: String? = null

        public fun region(region: Region): Builder = apply { this.region = region }

        public fun subdomain(subdomain: String): Builder = apply { this.subdomain = subdomain }

        /**
         * A missing subdomain becomes an empty string, so built settings never hold null. Calling
         * region or subdomain more than once keeps the last value.
         */
        public fun build(): LorlaVexSettings = LorlaVexSettings(
            integrationId = integrationId,
            region = region,
            subdomain = subdomain ?: "",
        )
    }
}
