/*
 * Contract a match control screen implements to receive online options, a filter type, a listener,
 * a source tag and a full-screen state.
 */
package cool.monkey.android.fragment.match

import cool.monkey.android.data.response.OnlineOption

interface MatchControlView {
    fun onResponse(option: OnlineOption?)

    fun setFilterType(type: MatchFragmentController.MatchFilterType)

    fun setCallback(callback: MatchFragmentController.MatchFragmentListener)

    fun setSource(source: String)

    fun setFullScreen(fullscreen: Boolean)
}
