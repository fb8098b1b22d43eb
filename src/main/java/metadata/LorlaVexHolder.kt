package metadata

import app.chat.access.LorlaVexStore

/**
 * Holder class to store LorlaVexStore instance
 */
class LorlaVexHolder(
    private val lorlaVexStore: LorlaVexStore
) : LorlaVexProvider
