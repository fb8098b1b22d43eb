/*
 * Bottom dialog where the user picks languages for card filtering. When the view is created it
 * fetches FilterInfo, then bindFilterInfo fills languageList and preselects the entries
 * LanguagePrefs has saved. LanguageAdapter draws each language and toggles it through
 * updateLanguageSelection. The tvSwipeTimes view serves as the "all" option: it turns on when the
 * selection becomes empty and off when a language is picked. submitFilter saves the selected keys,
 * notifies the listener, records the event and hides the dialog.
 */
package cool.monkey.android.module.carddiscover.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.databinding.DialogCardSwipeFilterBinding;
import cool.monkey.android.helper.AccountInfoRepository;
import cool.monkey.android.module.carddiscover.data.FilterInfo;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DwhEventTracker;
import cool.monkey.android.util.ViewUtils;

import dialogs.DialogTracker;
import cardfilter.LanguagePrefs;
import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SwipeFilterDialog extends SwipeBaseDialog {

    private DialogCardSwipeFilterBinding binding;
    /**
     * Every language the server offered, in server order. The adapter's row positions index into
     * this list.
     */
    private List<FilterInfo.LanguageInfo> languageList = new ArrayList<>();
    /**
     * The entries of languageList the user has picked; an empty list means no language filter.
     * Membership checks use LanguageInfo key equality.
     */
    private List<FilterInfo.LanguageInfo> selectedLanguages = new ArrayList<>();
    private LanguageAdapter adapter;
    private FilterSubmitListener listener;


    /**
     * Because LanguageInfo equality goes by key, an entry whose key is already present replaces
     * the old one in place, and a new key is appended. This call therefore never adds a second
     * entry for one key.
     */
    private void addOrReplaceLanguage(List<FilterInfo.LanguageInfo> langList, FilterInfo.LanguageInfo language) {
        if (langList.contains(language)) {
            int pos = langList.indexOf(language);
            langList.set(pos, language);
        } else {
            langList.add(language);
        }
    }

    /**
     * Runs from the fetch callback. Both lists are rebuilt from scratch, so a later fetch result
     * replaces the earlier one rather than merging with it. A new adapter is attached each time,
     * and it reads languageList and selectedLanguages directly.
     */
    private void bindFilterInfo(FilterInfo filterInfo) {
        if (binding.recycleView == null) {
            return;
        }
        languageList.clear();
        languageList.addAll(filterInfo.getLanguage());
        selectedLanguages.clear();
        if (languageList.size() > 0) {
            for (FilterInfo.LanguageInfo info : languageList) {
                if (LanguagePrefs.getInstance().isSelected(info)) {
                    selectedLanguages.add(info);
                }
            }
            // no saved language means "all" is selected
            setAllSelected(selectedLanguages.isEmpty());
        } else {
            // With no languages offered, only the "all" option can be on.
            setAllSelected(true);
        }

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        binding.recycleView.setLayoutManager(layoutManager);
        adapter = new LanguageAdapter();
        binding.recycleView.setAdapter(adapter);
    }

    private void setAllSelected(boolean selected) {
        if (binding.tvSwipeTimes == null) {
            return;
        }
        binding.tvSwipeTimes.setSelected(selected);
        Typeface typeface = Typeface.create("sans-serif", selected ? Typeface.BOLD : Typeface.NORMAL);
        binding.tvSwipeTimes.setTypeface(typeface);
    }

    /**
     * Example: with English selected, picking French adds it and turns "all" off. Deselecting both
     * English and French then empties the list and turns "all" back on. notifyDataSetChanged
     * rebinds every row, which refreshes the selected value each row's click listener captured.
     */
    private void updateLanguageSelection(FilterInfo.LanguageInfo info, boolean selection) {
        if (selection) {
            addOrReplaceLanguage(selectedLanguages,info);
            setAllSelected(false);
        } else {
            if (selectedLanguages.contains(info)) {
                selectedLanguages.remove(info);
            }
            if (selectedLanguages.isEmpty()) {
                setAllSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getThemeResId() {
        return R.style.BaseDialogBottomTheme;
    }

    /**
     * The tracker's show count is bumped even when the base skipped the show because state was
     * saved or the dialog was already showing.
     */
    @Override
    public void showDialog(FragmentManager manager) {
        super.showDialog(manager);

        DialogTracker.getInstance().onDialogShow();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_card_swipe_filter;
    }

    protected void setupImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_FFFCFDFF)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Toggles "all". Turning it on clears every language choice and redraws the rows. Turning it
     * off leaves selectedLanguages unchanged, which may still be empty.
     */
    public void onSelectAllClicked() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        boolean selected = binding.tvSwipeTimes.isSelected();
        setAllSelected(!selected);
        if (!selected) {
            selectedLanguages.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An empty selection is saved as an empty key list. Example: with two languages selected,
     * their two keys are saved in selectedLanguages order, and the same list's toString goes to
     * both trackers.
     */
    public void submitFilter() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        List<String> languageKeys = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(selectedLanguages)) {
            for (FilterInfo.LanguageInfo info : selectedLanguages) {
                languageKeys.add(info.getKey());
            }
        }

        // The save happens before the listener runs, so anything the listener reads from
        // LanguagePrefs already reflects this choice.
        LanguagePrefs.getInstance().saveFilter(languageKeys, null, -1,-1);
        if (listener != null) {
            listener.onSubmit();
        }

        AnalyticsTracker.getInstance().trackEvent("FILTER_SUBMIT", "source", "swipe", "language", languageKeys.toString());

        DwhEventTracker.getInstance().trackEventWithTwo("FILTER_SUBMIT", "source", "swipe", "language", languageKeys.toString());

        // Hiding comes last, so a submit after state was saved still saves and reports but leaves
        // the dialog on screen.
        hideDialog();
    }

    public void setListener(FilterSubmitListener listener) {
        this.listener = listener;
    }


    /**
     * Replaces the base inflation, so showing is set here as the base does, also for a dialog the
     * system recreated without showDialog().
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogCardSwipeFilterBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        showing = true;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        DialogTracker.getInstance().onDialogDismiss();
    }

    /**
     * super.onViewCreated is not called, so the base touch listener and back callback are not set
     * up for this dialog.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setupImmersionBar();
        // On error the dialog hides without saving anything; on success the language rows are
        // built from the result.
        AccountInfoRepository.getInstance().fetchFilterInfo(new BaseGetObjectCallback<FilterInfo>() {
            @Override
            public void onFetched(FilterInfo data) {
                bindFilterInfo(data);
            }

            @Override
            public void onError(String message) {
                hideDialog();
            }
        });

        AnalyticsTracker.getInstance().trackEvent("FILTER_SHOW", "source", "swipe");

        DwhEventTracker.getInstance().trackEventWithOne("FILTER_SHOW", "source", "swipe");

        // Both relativeLayout and tvFilterClose submit, so closing through either control saves
        // the current selection.
        binding.relativeLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            submitFilter();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.tvFilterClose.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            submitFilter();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.tvSwipeTimes.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onSelectAllClicked();
            NBSActionInstrumentation.onClickEventExit();
        });

        ViewUtils.fitStatusBar(binding.linerLayout, DimenUtils.getStatusBarHeight(getContext()));
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    public interface FilterSubmitListener {
        void onSubmit();
    }

    public static class SwipeFilterHolder extends RecyclerView.ViewHolder {
        TextView label;

        SwipeFilterHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.filter_label_tv);
        }
    }

    @NBSInstrumented
    class LanguageAdapter extends RecyclerView.Adapter {

        @Override
        public SwipeFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_swipe_filter, parent, false);
            return new SwipeFilterHolder(itemView);
        }

        /**
         * Selected state is looked up by key equality on every bind. The click listener captures
         * selected at bind time, so the toggle relies on notifyDataSetChanged rebinding the row;
         * without that rebind, a second tap would repeat the first.
         */
        public void bindLanguageItem(SwipeFilterHolder holder, int position) {
            FilterInfo.LanguageInfo languageInfo = languageList.get(position);
            boolean selected = selectedLanguages.contains(languageInfo);
            holder.label.setSelected(selected);
            holder.label.setText(languageInfo.getLang());
            Typeface typeface = Typeface.create("sans-serif", selected ? Typeface.BOLD : Typeface.NORMAL);
            holder.label.setTypeface(typeface);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    updateLanguageSelection(languageInfo, !selected);
                    // Sets the new state on this row directly. The rebind from
                    // notifyDataSetChanged sets it again and also applies the matching typeface.
                    holder.label.setSelected(!selected);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NBSActionInstrumentation.setRowTagForList(holder, position);
            bindLanguageItem((SwipeFilterHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // The row count follows languageList, which bindFilterInfo fills before it attaches
            // the adapter.
            return languageList.size();
        }
    }
}
