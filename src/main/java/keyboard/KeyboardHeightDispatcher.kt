/*
 * Singleton that registers the activity tracker once and passes every provider's height report on
 * to app callbacks, turning transitions into open and close events. Its last height is shared by
 * all activities.
 */
package keyboard

import android.app.Application
import java.util.LinkedList

/**
 * the keyboard height state dispatcher for the applications
 */
object KeyboardHeightDispatcher : KeyboardHeightProvider.HeightListener {

    private var initialized = false // 是否已初始化
    var isEnabled = false           // 状态跟踪调试
        private set

    /**
     * 初始化跟踪器
     *
     * @param app     : 需要跟踪的应用
     * @param enabled : 是否开启
     */
    fun init(app: Application, enabled: Boolean) {
        isEnabled = enabled
        // Later calls still update isEnabled but register no second tracker.
        if (initialized) return
        app.registerActivityLifecycleCallbacks(ActivityTracker())
        initialized = true
    }

    /**
     * the keyboard height callback
     */
    interface Callback {
        // 软键盘高度变化，包括打开和收起的情况
        fun onHeightChanged(height: Int)
        // 键盘打开
        fun onKeyboardShown(height: Int)
        // 键盘关闭
        fun onClose()
    }

    /**
     * the registered callbacks
     */
    private val listeners by lazy { LinkedList<Callback>() }

    /**
     * 添加回调
     */
    fun addCallback(callback: Callback) {
        listeners.run {
            if (!contains(callback)) {
                add(callback)
            }
        }
    }

    /**
     * 移除回调
     */
    fun removeCallback(callback: Callback) {
        listeners.remove(callback)
    }

    /**
     * 上一次内容高度
     */
    private var lastHeight = 0

    override fun onHeightChanged(height: Int) {
        // Iterates a snapshot, so a callback may add or remove callbacks during dispatch without
        // disturbing the loop.
        val listenersCopy = ArrayList(listeners)
        listenersCopy.forEachIndexed { _, listener -> listener.onHeightChanged(height) }
        // Every report goes to onHeightChanged first. A change from 0 to 800 then also fires
        // onKeyboardShown(800), a change from 800 to 600 fires nothing more, and a change from 600
        // to 0 fires onClose.
        if (lastHeight == 0 && height > 0) listenersCopy.forEachIndexed { _, listener -> listener.onKeyboardShown(height) }
        else if (lastHeight > 0 && height == 0) listenersCopy.forEachIndexed { _, listener -> listener.onClose() }
        listenersCopy.clear()
        lastHeight = height
    }
}
