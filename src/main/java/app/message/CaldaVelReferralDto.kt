/*
 * Holds a serializable referral payload: optional signed campaign data, messages and postback, a
 * required author, and an intent that defaults to PROACTIVE. Equality, hashing and text form all
 * use these five fields.
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name below, not the class name, is written for this type, so renaming the class
 * leaves serialized data unchanged.
 */
@Serializable
@SerialName("e6.C")
class CaldaVelReferralDto(
    private val signedCampaignData: String? = null,
    private val messages: List<ApiMessage>? = null,
    private val postback: PostbackDto? = null,
    private val author: Author,
    private val intent: Intent = Intent.PROACTIVE
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaldaVelReferralDto) return false

        if (signedCampaignData != other.signedCampaignData) return false
        if (messages != other.messages) return false
        if (postback != other.postback) return false
        if (author != other.author) return false
        if (intent != other.intent) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each step multiplies by 31 before adding. With only author
        // (hash a) and intent (hash b) set, the result is 31*a + b.
        var result = signedCampaignData?.hashCode() ?: 0
        result = 31 * result + (messages?.hashCode() ?: 0)
        result = 31 * result + (postback?.hashCode() ?: 0)
        result = 31 * result + author.hashCode()
        result = 31 * result + intent.hashCode()
        return result
    }

    override fun toString(): String {
        return "CaldaVelReferralDto(signedCampaignData=$signedCampaignData, messages=$messages, postback=$postback, author=$author, intent=$intent)"
    }
}
