/*
 * Holds the friend list for a screen and fills it on request. loadFriends asks FriendListWorker
 * for a page and wraps the outcome, success or error, in a FriendDatas that goes to the single
 * LiveData exposed by getFriendDatas. Observers see each result as it arrives.
 */
package cool.monkey.android.mvp.friend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import cool.monkey.android.data.CrossUser
import cool.monkey.android.helper.FriendListWorker

class FriendViewModel : ViewModel() {

    private val friendData = MutableLiveData<FriendDatas>()
    fun getFriendDatas(): LiveData<FriendDatas> {
        return friendData
    }

    /**
     * isLoadMore is passed to the worker and copied into the result, so an observer knows whether
     * to append the list or replace it.
     */
    fun loadFriends(isLoadMore: Boolean) {
        FriendListWorker.getInstance()
            .getFriendList(isLoadMore, object : BaseGetObjectCallback<List<CrossUser>> {

                override fun onFetched(hollaUsers: List<CrossUser>) {
                    // postValue delivers from whatever thread the callback runs on. If two posts
                    // land before the main thread dispatches, observers see only the last one.
                    friendData.postValue(FriendDatas(hollaUsers, isLoadMore))
                }

                override fun onError(s: String?) {
                    // An error is posted as an empty list with the same isLoadMore flag. Observers
                    // cannot tell a failure from a page that had no friends.
                    friendData.postValue(FriendDatas(mutableListOf(), isLoadMore))
                }
            })
    }

    data class FriendDatas(val friends: List<CrossUser>, val isLoadMore: Boolean)


}
