/*
 * Backs a topic picker with three lists. topicList is the catalog from loadTopicList.
 * originalTopics is the user's saved topics from loadUserTopics. selectedTopics is the edited
 * selection. Each change to the selection through addSelectedTopic or removeSelectedTopic compares
 * it with originalTopics by id and in order, then posts the result to hasChanges. Call
 * loadUserTopics before editing, since it clears both user lists and refills them when the request
 * returns. saveTopics sends the selected ids and reports success through a fresh LiveData.
 */
package cool.monkey.android.mvp.hashtag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.HSeriesApiEndpointClient
import cool.monkey.android.base.AppManager
import cool.monkey.android.data.request.AccountAggregationRequest
import cool.monkey.android.data.request.BaseRequest
import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.util.ApiEndpointClient
import cool.monkey.android.util.ResponseChecks
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.model.topics.HashtagTopicResponse
import topics.TopicIdsRequest
import app.model.topics.Hashtag as TopicItemInfo
import app.model.topics.TopicListResponse

class TopicViewModel : ViewModel() {
    private val originalTopics: MutableList<TopicItemInfo> = ArrayList()
    /**
     * Holds at most three topics when filled through addSelectedTopic. Callers get this same list
     * object from getSelectedTopics.
     */
    private val selectedTopics: MutableList<TopicItemInfo> = ArrayList()
    private val topicList: MutableList<TopicItemInfo> = ArrayList()

    private val hasChanges = MutableLiveData<Boolean>()

    /**
     * The comparison depends on order: original [a, b] against selected [b, a] counts as changed.
     * It also counts as changed if the sizes differ.
     */
    private fun updateChangedState() {
        if (originalTopics.size != selectedTopics.size) {
            hasChanges.postValue(true)
            return
        }
        for (i in originalTopics.indices) {
            val orig = originalTopics[i]
            val now = selectedTopics[i]
            if (!isSameTopic(orig, now)) {
                hasChanges.postValue(true)
                return
            }
        }
        hasChanges.postValue(false)
    }

    private fun isSameTopic(a: TopicItemInfo, b: TopicItemInfo): Boolean {
        return a.id == b.id
    }

    private fun isSameTopicItem(a: TopicItemInfo, b: TopicItemInfo): Boolean {
        return a.id == b.id
    }

    fun addSelectedTopic(topicItemInfo: TopicItemInfo): Boolean {
        // The cap is three. When full, nothing is added and false tells the caller. Duplicates are
        // not checked here; isSelected is the id test callers can use.
        if (selectedTopics.size == 3) {
            return false
        }
        selectedTopics.add(topicItemInfo)
        updateChangedState()
        return true
    }

    /**
     * A topic expires when its offlineAt is positive and the server time in seconds has reached
     * it. With offlineAt 1000, a server time of 1000 removes it. A null or zero offlineAt never
     * expires. Expired topics are also dropped from the catalog, and the return value says whether
     * anything was removed.
     */
    fun removeExpiredTopics(): Boolean {
        var changed = false
        val iterator = selectedTopics.iterator()
        while (iterator.hasNext()) {
            val topic = iterator.next()
            if ((topic.offlineAt ?: 0L) > 0
                && AppManager.getInstance().getServerTimeSeconds() >= (topic.offlineAt
                    ?: 0L)
            ) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping over selectedTopics.
                iterator.remove()
                topicList.removeIf { item -> isSameTopic(topic, item) }
                changed = true
            }
        }
        return changed
    }

    fun getTopicList2(): MutableList<TopicItemInfo> {
        return topicList
    }

    fun getSelectedTopics(): MutableList<TopicItemInfo> {
        return selectedTopics
    }

    fun loadTopicList(): LiveData<List<TopicItemInfo>> {
        // Each call makes a new LiveData, so observers must attach to the returned one. null means
        // failure or no data.
        val result = MutableLiveData<List<TopicItemInfo>>()
        HSeriesApiEndpointClient.getApiService()
            .getTopicList(BaseRequest())
            .enqueue(object : Callback<HttpResponse<TopicListResponse>> {
                override fun onResponse(
                    call: Call<HttpResponse<TopicListResponse>>,
                    response: Response<HttpResponse<TopicListResponse>>,
                ) {
                    if (ResponseChecks.hasData(response)) {
                        val data = response.body()?.data
                        // A response with data but no list clears the catalog and posts an empty
                        // list.
                        val list = data?.topicList ?: mutableListOf()
                        topicList.clear()
                        topicList.addAll(list)
                        result.postValue(list)
                    } else {
                        result.postValue(null)
                    }
                }

                override fun onFailure(call: Call<HttpResponse<TopicListResponse>>, t: Throwable) {
                    result.postValue(null)
                }
            })
        return result
    }

    fun loadUserTopics(): MutableLiveData<List<TopicItemInfo>> {
        // The user lists are reset before the request, so until the response arrives the selection
        // is empty and reports no changes.
        hasChanges.postValue(false)
        originalTopics.clear()
        selectedTopics.clear()

        val data = MutableLiveData<List<TopicItemInfo>>()
        val apiService = HSeriesApiEndpointClient.getApiService()
        val request = AccountAggregationRequest()
        // Only the hashtag field of the account is requested. HashtagCallback reads data.hashtag
        // from it.
        request.fields = arrayOf("hashtag")
        val callback = HashtagCallback(data, this)
        apiService.getAccountInfo(request).enqueue(callback)
        return data
    }

    fun getHasChanges(): MutableLiveData<Boolean> {
        return hasChanges
    }

    fun isSelected(topicItemInfo: TopicItemInfo): Boolean {
        var selected = false
        for (topic in selectedTopics) {
            if (topicItemInfo.id == topic.id) {
                selected = true
            }
        }
        return selected
    }

    fun removeSelectedTopic(topicItemInfo: TopicItemInfo) {
        // Removes every selected entry with the same id. If nothing matches, hasChanges is still
        // recomputed and posted.
        selectedTopics.removeIf { item -> isSameTopicItem(topicItemInfo, item) }
        updateChangedState()
    }

    fun saveTopics(): LiveData<Boolean> {
        val statusLiveData = MutableLiveData<Boolean>()
        val topicIds: MutableList<String> = ArrayList()
        for (item in selectedTopics) {
            // Topics with a null id are skipped, so the request may hold fewer ids than
            // selectedTopics.
            item.id?.let { topicIds.add(it) }
        }

        HSeriesApiEndpointClient.getApiService()
            .saveTopic(TopicIdsRequest(topicIds))
            .enqueue(TopicSaveCallback(statusLiveData))
        return statusLiveData
    }

    /**
     * Holds the view model so it can fill the private lists directly once the account response
     * arrives.
     */
    private class HashtagCallback(
        private val data: MutableLiveData<List<TopicItemInfo>>,
        private val model: TopicViewModel,
    ) : ApiEndpointClient.MonkeyCallback<HttpResponse<AppConfigResponse>>() {
        override fun onResponseSuccess(
            call: Call<HttpResponse<AppConfigResponse>>,
            homeInfoResponseHttpResponse: HttpResponse<AppConfigResponse>,
        ) {
            val topics: MutableList<TopicItemInfo>? =
                homeInfoResponseHttpResponse.data?.hashtag
            // The same loaded topics seed both the baseline and the editable selection, so
            // hasChanges starts false. They are also pushed to CurrentUserManager.
            if (topics != null) {
                model.originalTopics.addAll(topics)
                model.selectedTopics.addAll(topics)
                CurrentUserManager.getInstance().setTopics(topics)
            }
            // Posts the originalTopics list object itself. If the response had no hashtags, it is
            // the empty list that loadUserTopics cleared.
            data.postValue(model.originalTopics)
        }

        override fun onResponseFail(
            call: Call<HttpResponse<AppConfigResponse>>,
            e: Throwable,
        ) {
            // On failure, observers get originalTopics, which loadUserTopics has just cleared, so
            // the list is empty.
            data.postValue(model.originalTopics)
        }
    }

    private class TopicSaveCallback(private val data: MutableLiveData<Boolean>) :
        Callback<HttpResponse<HashtagTopicResponse>> {
        override fun onResponse(
            call: Call<HttpResponse<HashtagTopicResponse>>,
            response: Response<HttpResponse<HashtagTopicResponse>>,
        ) {
            if (ResponseChecks.hasData(response)) {
                val responseData = response.body()?.data
                // On success, the topic list the server returns replaces the topics in
                // CurrentUserManager. The posted value is true only in this branch.
                val topics = responseData?.topicList ?: mutableListOf()
                CurrentUserManager.getInstance().setTopics(topics)
                data.postValue(true)
            } else {
                data.postValue(false)
            }
        }

        override fun onFailure(
            call: Call<HttpResponse<HashtagTopicResponse>>,
            t: Throwable,
        ) {
            data.postValue(false)
        }
    }
}
