/*
 * Bundles a code, name, user id, online flag and profile.
 */
package cool.monkey.android.event

import cool.monkey.android.data.UserProfile

class PcRalteToEvent(val code: String, val firstName: String, val userId: Int, val isOnline: Boolean, val user: UserProfile)
