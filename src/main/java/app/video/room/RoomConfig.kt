package app.video.room

import cool.monkey.android.service.video.VideoServiceCallback

/**
 * Join parameters for SoloRoom; videoCallback receives join, leave and video-ready events.
 */
class RoomConfig(
    val roomId: String,
    val roomToken: String,
    private val global: Boolean,
    val videoCallback: VideoServiceCallback
)
