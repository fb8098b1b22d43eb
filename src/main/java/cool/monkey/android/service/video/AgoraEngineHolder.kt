/*
 * Builds a single Agora RtcEngineEx on first request and caches it. The engine is created with the
 * application instance and the agoraService handler from VideoServiceManager, set to the
 * broadcaster role and given volume-indication reporting. In sandbox builds it also writes a
 * size-limited debug log file to external storage.
 */
package cool.monkey.android.service.video

import android.os.Environment
import config.AppConstants
import cool.monkey.android.base.CCApplication
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import java.io.File

class AgoraEngineHolder {

    private var rtcEngine: RtcEngineEx? = null

    fun getRtcEngine(): RtcEngineEx {
        // The first call creates the engine and stores it, and every later call returns that same
        // instance.
        return rtcEngine
            ?: createRtcEngine(CCApplication.getInstance()).also { rtcEngine = it }
    }

    private fun createRtcEngine(application: CCApplication): RtcEngineEx {
        val rtcEngine = RtcEngine.create(
            application,
            "YOUR_AGORA_APP_ID",
            VideoServiceManager.getInstance().agoraService
        ) as RtcEngineEx
        if (AppConstants.sandboxDefault) {
            rtcEngine.setLogFile("${Environment.getExternalStorageDirectory().absolutePath}${File.separator}agora_debug.log")
            rtcEngine.setLogFilter(15)
            rtcEngine.setLogFileSize(10 * 1024L)
        }
        rtcEngine.setChannelProfile(1)
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        rtcEngine.enableAudioVolumeIndication(
            200,
            3,
            true
        )
        return rtcEngine
    }

}
