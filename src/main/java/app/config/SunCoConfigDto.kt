/*
 * Serializable settings block with every field non-null and without defaults, so decoding fails if
 * any is absent.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
data class SunCoConfigDto(
    val app: AppInfo,
    val baseUrl: BaseUrl,
    val integration: IntegrationConfig,
    val restRetryPolicy: RetryPolicy,
    val integrations: List<IntegrationEntry>
)
