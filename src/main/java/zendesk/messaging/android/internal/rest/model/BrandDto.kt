/*
 * A brand record parsed by Moshi, with its snake_case JSON keys mapped to camelCase properties.
 */
package zendesk.messaging.android.internal.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so absent or null keys decode to null instead of failing.
 */
@JsonClass(generateAdapter = true)
internal data class BrandDto(
    val id: Long?,
    @Json(name = "account_id") val accountId: Long?,
    val name: String?,
    val active: Boolean?,
    @Json(name = "deleted_at") val deletedAt: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "route_id") val routeId: Long?,
    @Json(name = "signature_template") val signatureTemplate: String?
)
