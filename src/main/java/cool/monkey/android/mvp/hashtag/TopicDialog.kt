/*
 * Dialog for choosing profile topics, where the selection itself is kept by TopicViewModel and the
 * dialog only mirrors it into the label row and the list's radio buttons. Both views read the
 * selection back from the view model: toggle updates the model first, then the label row, then
 * rebinds the whole list. The save button is enabled only while hasChanges reports true, and is
 * disabled while a save runs. The binding exists between onViewCreated and onDestroyView, and
 * toggle does nothing outside that span.
 */
package cool.monkey.android.mvp.hashtag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.topics.Hashtag as TopicItemInfo
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogTopicBinding
import cool.monkey.android.databinding.ItemTopicBinding

/**
 * Lets the user pick up to three topics for the profile: the chosen ones sit in the label row,
 * the list below offers all topics, and save sends the choice to the server.
 */
class TopicDialog : BaseFragmentDialog() {
    /**
     * Nulled in onDestroyView so the dialog does not keep the destroyed views.
     */
    private var binding: DialogTopicBinding? = null
    /**
     * Lazy, so the ViewModel is fetched on first use after the view exists;
     * ViewModelProvider(this) scopes it to this dialog.
     */
    private val viewModel: TopicViewModel by lazy {
        ViewModelProvider(this).get(TopicViewModel::class.java)
    }
    /**
     * The full list shown by the adapter; replaced as a whole each time loadTopicList answers.
     */
    private val topics = ArrayList<TopicItemInfo>()
    private val adapter = TopicAdapter()

    override fun getLayoutId(): Int = R.layout.dialog_topic

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = DialogTopicBinding.bind(view)
        binding = b
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = adapter
        b.progressBar.visibility = View.VISIBLE
        // Stays disabled until getHasChanges emits true.
        b.saveButton.isEnabled = false
        b.closeButton.setOnClickListener { dismissInternal() }
        b.saveButton.setOnClickListener {
            // Disabled before the request so a second tap cannot start another save; it comes back
            // only on a result other than true.
            b.saveButton.isEnabled = false
            viewModel.saveTopics().observe(viewLifecycleOwner) { saved ->
                if (saved == true) {
                    dismissInternal()
                } else {
                    b.saveButton.isEnabled = true
                }
            }
        }
        viewModel.getHasChanges().observe(viewLifecycleOwner) { changed ->
            b.saveButton.isEnabled = changed == true
        }
        // The emitted value is not used: the label row is rebuilt from getSelectedTopics and the
        // list rebound so its radio buttons match the loaded selection.
        viewModel.loadUserTopics().observe(viewLifecycleOwner) {
            b.topicLabelLayout.setData(viewModel.getSelectedTopics())
            adapter.notifyDataSetChanged()
        }
        viewModel.loadTopicList().observe(viewLifecycleOwner) { list ->
            b.progressBar.visibility = View.GONE
            topics.clear()
            if (list != null) {
                topics.addAll(list)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun toggle(topic: TopicItemInfo) {
        // A tap arriving after the views are destroyed does nothing.
        val labels = binding?.topicLabelLayout ?: return
        if (viewModel.isSelected(topic)) {
            viewModel.removeSelectedTopic(topic)
            labels.removeTopic(topic)
        } else if (viewModel.addSelectedTopic(topic)) {
            labels.addTopic(topic)
        }
        adapter.notifyDataSetChanged()
    }

    private inner class TopicAdapter : RecyclerView.Adapter<TopicAdapter.Holder>() {
        inner class Holder(val item: ItemTopicBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = topics.size

        /**
         * Both the row and the radio call toggle; the radio's own checked state is overwritten on
         * every rebind.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val topic = topics[position]
            holder.item.titleText.text = topic.title
            holder.item.selectRadio.isChecked = viewModel.isSelected(topic)
            holder.item.root.setOnClickListener { toggle(topic) }
            holder.item.selectRadio.setOnClickListener { toggle(topic) }
        }
    }

    companion object {
        private const val KEY_SOURCE = "source"

        /** source names the screen that opens the dialog, for example "me" or "rvc". */
        fun newInstance(source: String): TopicDialog {
            val dialog = TopicDialog()
            // Kept in the arguments under KEY_SOURCE so it survives the fragment being recreated.
            dialog.arguments = Bundle().apply { putString(KEY_SOURCE, source) }
            return dialog
        }
    }
}
