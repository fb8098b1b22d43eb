/*
 * Shows a bottom sheet of language options and reports the user's pick through a callback when
 * Save is tapped. The caller passes in the options and the stored preference through
 * applyPreferences, which seeds selectedLanguages. onViewCreated then copies allLanguages into the
 * adapter, so that call must come first for any rows to appear. Rows read and edit the dialog's
 * shared selectedLanguages list, and tapping a row leaves at most one option selected. The sheet
 * can be dragged only while the list is scrolled to its top.
 */
package cool.monkey.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.data.response.DiscoverFilterResponse
import cool.monkey.android.data.response.OnlineOption
import cool.monkey.android.databinding.DialogLanguageFilterBinding
import cool.monkey.android.databinding.ItemChooseRegionBinding
import cool.monkey.android.util.setDebouncedClickListener

@StabilityInferred(parameters = 0)
class LanguageFilterDialog : BaseFragmentDialog() {
    private var binding: DialogLanguageFilterBinding? = null
    private var adapter: LanguageAdapter? = null
    private var allLanguages = ArrayList<DiscoverFilterResponse.LanguageOption>()
    private var selectedLanguages = ArrayList<DiscoverFilterResponse.LanguageOption>()
    private var selectionListener: ((List<DiscoverFilterResponse.LanguageOption>) -> Unit)? = null
    private var preferences: OnlineOption? = null

    /**
     * Replaces the option list by reference and preselects every option whose key appears in
     * preferOption.languagesList, keeping the list order. For example, keys [en, fr] against
     * options en, de and fr select en and fr. An empty remoteList leaves the previous selection
     * untouched.
     */
    fun applyPreferences(remoteList: ArrayList<DiscoverFilterResponse.LanguageOption>, r:OnlineOption?){
        allLanguages = remoteList
        preferences = r
        if (allLanguages.isNotEmpty()) {
            selectedLanguages.clear()
            if (preferences != null && preferences!!.preferOption != null && preferences!!.preferOption != null) {
                for (each: DiscoverFilterResponse.LanguageOption in allLanguages) {
                    if (preferences!!.preferOption.languagesList.contains(each.key)) {
                        selectedLanguages.add(each)
                    }
                }
            }
        }
    }

    fun setSelectionListener(listener: ((List<DiscoverFilterResponse.LanguageOption>) -> Unit)?) {
        selectionListener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_language_filter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogLanguageFilterBinding.bind(view)
        // A tap that reaches the root view closes the sheet without calling the listener.
        binding?.root?.setDebouncedClickListener { dismissInternal() }
        binding?.tvSave?.setDebouncedClickListener {
            // The listener receives the dialog's own selectedLanguages list, which is empty if
            // nothing is ticked.
            selectionListener?.invoke(selectedLanguages)
            dismissInternal()
        }
        // Setup RecyclerView
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(view.context)
            // The adapter gets a copy made at this moment, so options passed in later do not show
            // up. The field keeps the adapter so rows can refresh the list.
            adapter = LanguageAdapter(allLanguages.toList()).also { this@LanguageFilterDialog.adapter = it }
        }
        setupBottomSheetDismiss()
    }

    private fun setupBottomSheetDismiss() {
        val b = binding ?: return
        val behavior = BottomSheetBehavior.from(b.container)
        // Opening fully expanded with collapsing skipped means a downward drag goes straight to
        // hidden, and the callback below turns that into a dismissal.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        b.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Dragging is allowed only when the list cannot scroll further up, so a downward
                // swipe inside a scrolled list scrolls the list instead of pulling the sheet down.
                behavior.isDraggable = !recyclerView.canScrollVertically(-1)
            }
        })
        val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        val down = FloatArray(2)
        // A touch on secondText turns dragging on for that gesture, then restores the
        // list-position rule on release or cancel.
        b.secondText.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    down[0] = event.x; down[1] = event.y; behavior.isDraggable = true
                }
                MotionEvent.ACTION_UP -> {
                    behavior.isDraggable = !b.list.canScrollVertically(-1)
                    // The gesture counts as a tap only if the finger moved less than the system
                    // touch slop on both axes since ACTION_DOWN.
                    val isClick = kotlin.math.abs(event.x - down[0]) < touchSlop && kotlin.math.abs(event.y - down[1]) < touchSlop
                    if (isClick) v.performClick()
                }
                MotionEvent.ACTION_CANCEL -> {
                    behavior.isDraggable = !b.list.canScrollVertically(-1)
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            false
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                // Either state counts as the user closing the sheet.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissInternal()
                }
            }
            override fun onSlide(sheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Declared as an inner class so rows can reach the dialog's selectedLanguages and adapter
     * fields.
     */
    inner class LanguageAdapter(private val items: List<DiscoverFilterResponse.LanguageOption>) :
        RecyclerView.Adapter<LanguageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val binding = ItemChooseRegionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return LanguageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            holder.bind(items[position], position)
        }

        override fun getItemCount(): Int = items.size
    }

    inner class LanguageViewHolder(private val binding: ItemChooseRegionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DiscoverFilterResponse.LanguageOption, position: Int) {
            // Selection is checked against the shared list at bind time, and that value is
            // captured by this row's click listener.
            val isSelected = selectedLanguages.contains(item)
            binding.label.text = item.name
            binding.label.isSelected = isSelected
            binding.checkBox.isChecked = isSelected

            binding.root.setDebouncedClickListener {
                binding.checkBox.isChecked = !isSelected
                // Tapping the selected row empties the selection, and tapping any other row
                // replaces it. For example, [A] becomes [B] after tapping B, and becomes [] after
                // tapping B again.
                if (isSelected) {
                    selectedLanguages.remove(item)
                } else {
                    selectedLanguages.clear()
                    selectedLanguages.add(item)
                }
                // Rebinding every row refreshes the other rows' checkmarks and the selection state
                // each row's listener has captured.
                adapter?.notifyDataSetChanged()
            }

        }
    }
}
