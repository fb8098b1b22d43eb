/*
 * Shows a dialog that lists recent conversation partners to invite to a room. After the view is
 * created, onViewCreated posts a runnable that queries up to 500 recent conversations, pairs each
 * with a cached user and keys them by user id. The result goes to the UI thread, where updateList
 * hides the progress bar and shows either the list or the empty text. The invited-id set and the
 * callback are passed to RoomInviteAdapter, which mutates the set, and dismiss reports the final
 * set through onSelectionChanged.
 */
package cool.monkey.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.data.im.RichConversation
import cool.monkey.android.databinding.DialogRoomInviteBinding
import app.dao.ConversationStore
import cool.monkey.android.service.UserService
import cool.monkey.android.util.ThreadUtils

class RoomInviteDialog : BaseFragmentDialog() {

    private lateinit var binding: DialogRoomInviteBinding
    private var conversationMap: Map<Int, RichConversation>? = null
    private var invitedUserIds: MutableSet<Int>? = null
    private var inviteCallback: RoomInviteAdapter.InviteCallback? = null

    private val loadRunnable = Runnable {
        loadDefaultConversations()
    }

    private fun updateList() {
        binding.progressBar.visibility = View.GONE

        // The empty text also appears when the fragment has no context, because the adapter needs
        // one to inflate rows and load avatars.
        if (conversationMap.isNullOrEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            val ctx = context
            if (ctx != null) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.adapter = RoomInviteAdapter(ctx, conversationMap, invitedUserIds, inviteCallback)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            } else {
                binding.tvEmpty.visibility = View.VISIBLE
            }
        }
    }

    private fun loadDefaultConversations() {
        loadConversations(500)
    }

    private fun loadConversations(limit: Int) {
        val conversations = ConversationStore().queryRecent(limit, false)
        val map = mutableMapOf<Int, RichConversation>()

        if (!conversations.isNullOrEmpty()) {
            val userCache = UserService.getInstance()
            for (conversation in conversations) {
                val richConversation = RichConversation()
                richConversation.conversation = conversation
                // Conversations whose chat user is not in UserService's cache are dropped here
                // rather than fetched.
                val user = userCache.getCachedUser(conversation.chatUserId)
                if (user != null) {
                    richConversation.user = user
                    // Because the map is keyed by user id, two conversations with the same user
                    // keep only the later entry, while mutableMapOf keeps the position of the
                    // first insertion.
                    map[user.userId] = richConversation
                }
            }
            // When no user was resolved, conversationMap is not assigned and updateList shows the
            // empty text.
            if (map.isNotEmpty()) {
                this.conversationMap = map
            }
        }
        // This also runs when nothing was found, so the progress bar is hidden in that case too.
        // View changes must happen on the UI thread.
        ThreadUtils.runOnUiThread { updateList() }
    }


    private fun onCancelClick(v: View) {
        dismiss()
    }

    override fun dismiss() {
        // Runs before super.dismiss so the callback receives the ids invited while the dialog was
        // open. The close button routes through here as well.
        inviteCallback?.onSelectionChanged(invitedUserIds)
        super.dismiss()
    }

    override fun getLayoutId(): Int = 2131558619

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        // window!! throws if the dialog has no window.
        dlg.window!!.attributes.windowAnimations = cool.monkey.android.R.style.BottomDialogAnimation
        return dlg
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On the custom-view path binding stays uninitialized, so onViewCreated and updateList
        // must not run against it.
        if (usesCustomView) {
            shown = true
            return null
        }
        binding = DialogRoomInviteBinding.inflate(inflater, container, false)
        shown = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnTouch(true)

        binding.ivClose.setOnClickListener(::onCancelClick)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Loading is posted rather than run inline, and its outcome returns through runOnUiThread.
        // conversationMap is written by the runnable before updateList reads it.
        ThreadUtils.post(loadRunnable)
    }
}
