/*
 * Runs a started service that keeps a floating voice view on screen and opens a call screen when
 * the view is tapped. onStartCommand binds the view to the url and male extras, shows it and sets
 * its tap handler. Local broadcasts later show it again, or dismiss it and stop the service. The
 * companion object holds the running instance, an active flag and a mode shared with callers, so
 * setMode must run before a tap for the receive screen to open. Either stop or the dismiss
 * broadcast ends the service, and onDestroy clears the shared state.
 */
package cool.monkey.android.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.LogUtils

import cool.monkey.android.util.ClickGuard
import cool.monkey.android.activity.PreVideoCallActivity
import cool.monkey.android.activity.PreVideoReceiveActivity
import cool.monkey.android.mvp.widget.FloatingVoiceView

class VoiceFloatingService : Service() {

    private var floatingView: FloatingVoiceView? = null
    private var url: String? = null
    private var male: Boolean? = null

    // Shows or dismisses the floating view on local broadcasts
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "action_show_floating" -> {
                    floatingView?.show()
                }
                "action_dismiss_floating" -> {
                    floatingView?.dismiss()
                    stopSelf()
                }
            }
        }
    }

    // Opens the call screen for the current mode (2 = receiving) and hides the floating view
    fun openCallScreen() {
        var intent = Intent(this, PreVideoCallActivity::class.java)
        // Any mode other than 2, including the default 1, opens PreVideoCallActivity.
        if (mode == 2) {
            intent = Intent(this, PreVideoReceiveActivity::class.java)
        }
        // A service has no task of its own, so the new-task flag is needed to start an activity
        // from here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        floatingView?.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Kept in the companion so that stop() can reach this service from outside.
        instance = this
        active = true

        floatingView = FloatingVoiceView(this)
        val filter = IntentFilter("action_show_floating")
        filter.addAction("action_dismiss_floating")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        LogUtils.i("video---onDestroy")
        floatingView?.dismiss()
        floatingView = null
        active = false
        instance = null
        // Pairs with the registration in onCreate, so a destroyed service receives no more
        // broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        url = intent?.getStringExtra("url")
        male = intent?.getBooleanExtra("male", false)
        // male is null only when the intent was null, because getBooleanExtra otherwise returns a
        // value; in that case bind is skipped.
        if (male != null) {
            floatingView?.bind(url, male ?: false)
        }
        floatingView?.show()
        floatingView?.setOnClickListener {
            // Ignore repeated taps within two seconds
            if (!ClickGuard.isTooFast(floatingView, 2 * 1000L)) {
                openCallScreen()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means the service can only be started, not bound.
        return null
    }

    companion object {
        private var instance: VoiceFloatingService? = null
        private var active = false
        private var mode = 1

        fun isActive(): Boolean {
            return active
        }

        fun setMode(mode: Int) {
            this.mode = mode
        }

        fun stop() {
            instance?.stopSelf()
            // onDestroy also clears the instance, but this line drops the reference at once.
            instance = null
        }
    }
}
