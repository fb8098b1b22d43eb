/*
 * Tracks the relationship with one other user, identified by uid, and decides whether the current
 * user may keep sending messages in that chat. Add and remove requests go through the API client,
 * and their callbacks write the new like state back through postLikeStatus. Each change to the
 * like state or the sent-message count then recomputes canSendMessages. Both values are exposed as
 * LiveData for observers. FriendStatusChangeEvent updates arrive only between registerEventBus and
 * unregisterEventBus.
 */
package friend

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.MutableLiveData
import api2.HSeriesApiEndpointClient
import app.api.CallExtensions
import app.api.ResultBuilder
import app.dao.HollaUserStore
import base.BaseCase
import cool.monkey.android.R
import cool.monkey.android.data.db.DbMessage
import cool.monkey.android.data.enums.LikeState
import cool.monkey.android.data.request.TargetIdRequest
import cool.monkey.android.data.response.LikeStatusResponse
import cool.monkey.android.data.response.ResponseConstants
import cool.monkey.android.event.FriendStatusChangeEvent
import cool.monkey.android.helper.AppConfig
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.stats.ChatStats
import cool.monkey.android.util.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class FriendCase
    (private val isMinor: Boolean, private val uid: Long, firstName: String) : BaseCase() {

    // Add and remove share this one in-flight flag. It is set before a request is queued and
    // cleared in every success and error callback, so a second tap is ignored until the first
    // request finishes.
    private var addingFriend = false

    val firstName: String

    // Stays null until the first status arrives, and updateCanSendMessages publishes nothing while
    // it is null.
    private val likeStatus = MutableLiveData<LikeState?>()

    private val canSendMessages = MutableLiveData<Boolean?>()

    // Counts only messages the current user sent with one of the message types listed in
    // checkMessages. It is compared against maxMessages.
    private var sendMsgCount = 0

    // 最多发送的消息数
    private var maxMessages: Int = AppConfig.getInstance().loadConvSendMsgLimit()

    init {
        this.firstName = firstName
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // A null status is ignored, so it can never clear the current state.
    fun updateLikeStatus(newLikeStatus: LikeState?) {
        if (newLikeStatus != null) {
            Log.e(TAG, "updatetLikeStatus " + newLikeStatus, Throwable())
            postLikeStatus(newLikeStatus)
            updateCanSendMessages()
        }
    }

    /**
     * 和朋友相关的操作 ============
     */

    fun addFriend2() {
        // A multiLike state needs no request. An already liked state only repeats the success
        // toast.
        if (likeStatus.getValue() === LikeState.multiLike) {
            return
        }

        if (likeStatus.getValue() === LikeState.liked) {
            ToastUtils2.showCenterToast(R.string.holla_succeed)
            return
        }

        if (addingFriend) {
            return
        }

        addingFriend = true

        val call = HSeriesApiEndpointClient.getApiService().addFriend(TargetIdRequest(uid))
        CallExtensions.enqueue(call) { resultBuilder: ResultBuilder? ->
            this.onAddFriendRequest(
                this,
                resultBuilder!!
            )
        }
    }

    // Unlike addFriend2, this does not check the current state. It only refuses while another add
    // or remove is in flight.
    fun removeFriend2() {
        if (addingFriend) {
            return
        }
        addingFriend = true
        val call = HSeriesApiEndpointClient.getApiService().removeFriend(TargetIdRequest(uid))
        CallExtensions.enqueue(call) { resultBuilder: ResultBuilder? ->
            this.onRemoveFriendRequest(
                this,
                resultBuilder!!
            )
        }
    }

    // Adds to the existing count rather than restarting from zero, so later pages of history
    // accumulate. For example, a count of 3 plus 2 qualifying messages gives 5. Passing the same
    // page twice counts it twice.
    fun checkLoadMoreMessages(dbMessages: List<DbMessage>) {
        var count = sendMsgCount
        for (message in dbMessages) {
            Log.e(
                TAG,
                "checkLoadMoreMessages:" + message.getType() + " " + message.getContent() + " " + message.getSenderId() + " " + CurrentUserManager.getInstance()
                    .getUserId()
            )

            // Only messages sent by the current user count, and only with types 1, 1034, 1035 or
            // 10003.
            if (message.getSenderId() == CurrentUserManager.getInstance().getUserId() && (message.getType() == 1 || message.getType() == 1034 || message.getType() == 1035 || message.getType() == 10003)) {
                count++
                if (count < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }
        sendMsgCount = count
        updateCanSendMessages()
    }

    /**
     * 统计当前用户已发送的消息数量，判断是否可以继续发送消息
     *
     * @param dbMessages 消息列表
     */
    fun checkMessages(dbMessages: List<DbMessage>) {
        // Recounts from zero, replacing any total built up by checkLoadMoreMessages or
        // incrementSendMsgCount.
        var count = 0
        for (message in dbMessages) {
            Log.e(
                TAG,
                "checkMessages:" + message.getType() + " " + message.getContent() + " " + message.getSenderId() + " " + CurrentUserManager.getInstance()
                    .getUserId()
            )

            if (message.getSenderId() == CurrentUserManager.getInstance().getUserId() && (message.getType() == 1 || message.getType() == 1034 || message.getType() == 1035 || message.getType() == 10003)) {
                count++
                if (count < 0) throw ArithmeticException("Count overflow has happened.")
            }
        }
        sendMsgCount = count
        updateCanSendMessages()
    }

    fun isMultiLike2(): Boolean {
        return LikeState.isMultiLike(likeStatus.getValue())
    }

    // Call this after each message the user sends, so the limit applies before the history is
    // recounted.
    fun incrementSendMsgCount() {
        sendMsgCount++
        updateCanSendMessages()
    }

    // Pulses the view from scale 1 to 1.1 and back to 1 over 300 ms at a constant rate, applying
    // each frame through updateScale.
    fun playLikeAnimation(view: View) {
        val scaleAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f)
        scaleAnimator.setDuration(300)
        scaleAnimator.setInterpolator(LinearInterpolator())
        scaleAnimator.addUpdateListener { animation: ValueAnimator? ->
            this.updateScale(
                view,
                animation!!
            )
        }
        scaleAnimator.start()
    }


    // The callers always pass this as friend, so the callbacks update this same instance.
    private fun onAddFriendRequest(friend: FriendCase, resultBuilder: ResultBuilder) {
        resultBuilder.setSuccessCallback { it: LikeStatusResponse? ->
            this.onAddFriendSuccess(
                friend,
                it!!
            )
        }
        resultBuilder.setErrorCallback { it: Response<*>?, i: Int?, it2: Throwable? ->
            this.onAddFriendError(
                friend,
                it, i!!, it2!!
            )
        }
    }

    private fun onAddFriendSuccess(friend: FriendCase, response: LikeStatusResponse) {
        friend.postLikeStatus(response.getLikeStatus())
        friend.updateCanSendMessages()

        // While the state is multiLike, no toast is shown. Otherwise a banned target takes
        // priority over a restricted one, and either gets its own report and toast.
        if (!LikeState.isMultiLike(response.getLikeStatus())) {
            if (response.isBannedTarget()) {
                ChatStats.reportTipsRestrictedShow(
                    "minor_banned",
                    "add_friends"
                )
                ToastUtils2.showCenterToast(R.string.add_friend_banned_tips)
            } else if (response.isRestrictedTarget()) {
                ChatStats.reportTipsRestrictedShow(
                    "minor_restricted",
                    "add_friends"
                )
                ToastUtils2.showCenterToast(R.string.add_friend_minor_limited_tips)
            } else {
                ToastUtils2.showCenterToast(R.string.holla_succeed)
            }
        }
        // The flag is cleared only after the state and toasts are handled, so a repeat tap cannot
        // slip in mid-update.
        friend.addingFriend = false
    }

    private fun onAddFriendError(
        friend: FriendCase, response: Response<*>?,
        errorCode: Int, throwable: Throwable
    ) {
        friend.addingFriend = false
        // Only error code 41 shows a toast. Every other error is only logged.
        if (errorCode == 41) {
            ToastUtils2.showCenterToast(R.string.user_has_been_removed)
        }

        Log.e(TAG, errorCode.toString(), throwable)
    }

    // Sending stays allowed without limit under multiLike, and otherwise only while the count is
    // below maxMessages. For example, with a limit of 3, a count of 2 gives true and a count of 3
    // gives false. postValue delivers the result to observers later on the main thread.
    private fun updateCanSendMessages() {
        if (likeStatus.getValue() != null) {
            Log.e(
                "checkSendMessagesData",
                "isMultiLike():" + this.isMultiLike2() + "  sendMsgCount:" + sendMsgCount
            )
            canSendMessages.postValue(this.isMultiLike2() || sendMsgCount < maxMessages)
        }
    }

    private fun postLikeStatus(newLikeState: LikeState?) {
        Log.e(
            TAG,
            "postFriend " + likeStatus.getValue() + " : " + newLikeState
        )
        // Once the state is multiLike, only an empty new state can replace it. All other updates
        // are dropped.
        if (!LikeState.isMultiLike(likeStatus.getValue()) || LikeState.isEmpty(newLikeState)) {
            Log.e(TAG, "postFriend 0")
            // Writes the LiveData and the user store only on a real change, so repeated identical
            // updates cost nothing. setValue requires the main thread.
            if (likeStatus.getValue() !== newLikeState) {
                Log.e(TAG, "postFriend 1")
                likeStatus.setValue(newLikeState)
                HollaUserStore.getInstance()
                    .updateLikeStatus(newLikeState, uid.toInt())
            }
        }
    }

    private fun updateScale(view: View?, animation: ValueAnimator) {
        val scale = animation.getAnimatedValue() as Float?
        view!!.setScaleX(scale!!)
        view.setScaleY(scale)
    }

    private fun onRemoveFriendError(
        friend: FriendCase, response: Response<*>?,
        errorCode: Int, throwable: Throwable
    ) {
        Log.e(
            TAG, "code:" + errorCode,
            throwable
        )
        friend.addingFriend = false
    }

    private fun onRemoveFriendRequest(friend: FriendCase, resultBuilder: ResultBuilder) {
        resultBuilder.setSuccessCallback { it: ResponseConstants? ->
            this.onRemoveFriendSuccess(
                friend,
                it!!
            )
        }
        resultBuilder.setErrorCallback { it: Response<*>?, i: Int?, it2: Throwable? ->
            this.onRemoveFriendError(
                friend,
                it, i!!, it2!!
            )
        }
    }

    // Removing a friend resets the state to empty and recomputes the send permission before
    // releasing the flag.
    private fun onRemoveFriendSuccess(friend: FriendCase, response: ResponseConstants?) {
        friend.postLikeStatus(LikeState.empty)
        friend.updateCanSendMessages()
        friend.addingFriend = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedFriendStatusChangeEvent(event: FriendStatusChangeEvent) {
        // Matches events in either direction, whether this user is the target or the sender.
        if (event.uid == uid || event.senderUid == uid) {
            postLikeStatus(event.rvcLikeStatus)
            updateCanSendMessages()
        }
    }

    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun getLikeStatusLiveData(): MutableLiveData<LikeState?> {
        return likeStatus
    }

    fun getCanSendMessagesLiveData(): MutableLiveData<Boolean?> {
        return canSendMessages
    }

    companion object {
        private const val TAG = "FriendCase"
    }
}
