/*
 * Holds a serializable list of campaign ids, with equality and hashing decided only by that list's
 * elements in order.
 */
package campaign.storage

import kotlinx.serialization.Serializable

@Serializable
internal class CampaignStorage(val campaignIds: List<String>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignStorage) return false
        if (campaignIds != other.campaignIds) return false

        return true
    }

    /**
     * Agrees with equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return campaignIds.hashCode()
    }

    override fun toString(): String {
        return "SendOnceCampaignsStorage(campaignIds=$campaignIds)"
    }

}
