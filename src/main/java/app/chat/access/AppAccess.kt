/*
 * App-level access pairing the app processor with its storage; yields no user.
 */
package app.chat.access

import appprocessor.AppProcessor

data class AppAccess(
    val appProcessor: AppProcessor,
    val lorlaVexStorage: LorlaVexStorage
) : AccessLevel("AppAccess")
