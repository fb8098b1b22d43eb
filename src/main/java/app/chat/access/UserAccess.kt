/*
 * Per-user access pairing the user processor with its storage; fetchUser delegates there.
 */
package app.chat.access

import userprocessor.UserProcessor

data class UserAccess(
    val userProcessor: UserProcessor,
    val lorlaVexStorage: LorlaVexStorage
) : AccessLevel("UserAccess")
