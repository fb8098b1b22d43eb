/*
 * Shows a language filter as a dialog anchored to the top of the window, full width and half the
 * real screen height. Once the view is created it shows linearLayout3 and hides linearLayout1,
 * then asks WallFilterHelper for the languages; the success callback reverses that visibility and
 * fills the tag flow layout with each language name. Tapping a tag or the "all" checked text view
 * reports a key and name to the OnFilterSelectedListener, records the choice with VideoChatStats
 * under "waterfall", then calls dismissInternal. The filters list is shared by the fetch callback
 * and the tag click handler, which indexes it by tapped position.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.LanguageInfo;
import cool.monkey.android.databinding.DialogWallFilterBinding;
import cool.monkey.android.helper.WallFilterHelper;
import cool.monkey.android.mvp.widget.flowview.TagAdapter;
import cool.monkey.android.mvp.widget.flowview.TagFlowLayout;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ViewUtils;

import cool.monkey.android.mvp.widget.flowview.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class WallFilterDialog extends BaseFragmentDialog {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int id, String name);
    }

    /**
     * Replaced by the fetched list; tag positions index into it, so its order must match the order
     * the adapter was built from.
     */
    private List<LanguageInfo> filters = new ArrayList<>();
    /**
     * Set in onStart from DisplayUtil.getRealScreenSize; index 1, halved, becomes the window
     * height.
     */
    public Integer[] screenSize;
    private Window window;
    /**
     * Set in onViewCreated and used by the tag adapter to inflate each tag view.
     */
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wall_filter;
    }

    @Override
    protected void onBackPressedHook() {
        dismissInternal();
    }

    /**
     * Colours the navigation bar colorPrimary, uses a dark status bar font, and turns on the
     * KitKat navigation-bar option only in landscape orientation.
     */
    protected void setupImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(cool.monkey.android.R.color.colorPrimary)
                .statusBarDarkFont(true).navigationBarWithKitkatEnable(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                .init();
    }

    @Override
    protected int getThemeResId() {
        return R.style.BottomSheetDialogStyle;
    }

    private DialogWallFilterBinding binding;
    private OnFilterSelectedListener listener;

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads its style when it builds the dialog, so setStyle must run here in
        // onCreate, before that happens.
        setStyle(STYLE_NORMAL,
                R.style.Theme_Mato_NoTitleDialog_Home);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the fetch callback and the click handlers reach their views
        // through it after this method returns.
        binding = DialogWallFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog; sizing is then
        // skipped and window and screenSize stay unset.
        if (dialog != null) {
            window = dialog.getWindow();
            screenSize = DisplayUtil.getRealScreenSize(window);
            window.setGravity(Gravity.TOP);
            // Integer division drops an odd pixel: a screenSize[1] of 2401 gives a height of 1200.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenSize[1] / 2);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupImmersionBar();

        setDismissOnBack(true);
        inflater = LayoutInflater.from(getActivity());
        // Both containers are put back in this state on every view creation; only a successful
        // fetch swaps them.
        binding.linearLayout3.setVisibility(View.VISIBLE);
        binding.linearLayout1.setVisibility(View.GONE);

        WallFilterHelper.getInstance().getLanguages(new BaseGetObjectCallback<List<LanguageInfo>>() {
            @Override
            public void onFetched(List<LanguageInfo> list) {
                // Returns without touching any view if either container is null.
                if (binding.linearLayout1 == null || binding.linearLayout3 == null) {
                    return;
                }
                binding.linearLayout1.setVisibility(View.VISIBLE);
                binding.linearLayout3.setVisibility(View.GONE);
                // Assigned before the emptiness check, so the click handler always reads the list
                // the callback last received.
                filters = list;
                if (CollectionUtils2.isEmpty(filters)) {
                    return;
                }
                // Names are added in list order so adapter position i matches filters.get(i) in
                // the tag click handler.
                ArrayList<String> languageNames = new ArrayList<>();
                for (LanguageInfo info : filters) {
                    languageNames.add(info.getLang());
                }
                if(binding.tagFlowLayout != null) {
                    binding.tagFlowLayout.setAdapter(new TagAdapter<String>(languageNames) {
                        @Override
                        public View getView(FlowLayout parent, int position, String bean) {
                            // Inflated with tagFlowLayout as parent but attachToRoot false, so
                            // layout params come from the flow layout without adding the view
                            // here.
                            TextView tv = (TextView) inflater.inflate(
                                    R.layout.item_filter_tag, binding.tagFlowLayout, false);
                            tv.setText(bean);
                            return tv;
                        }
                    });
                }
            }

            // A failed fetch leaves linearLayout3 visible and the tag layout without an adapter.
            @Override
            public void onError(String error) {
            }
        });

        if (binding.tagFlowLayout != null) {
            // Registered before the fetch completes; it reads filters only at tap time.
            binding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (CollectionUtils2.isEmpty(filters)) {
                        return false;
                    }
                    // A specific language was chosen, so the "all" option is unchecked.
                    binding.checkedTextView.setChecked(false);
                    if (listener != null) {
                        // The listener gets the language's key as the id and its lang string as
                        // the name.
                        listener.onFilterSelected(filters.get(position).getKey(), filters.get(position).getLang());
                    }
                    VideoChatStats.trackFilterSubmit(filters.get(position).getLang(), "waterfall");
                    dismissInternal();
                    return true;
                }
            });
        }

        // "All" starts checked until a tag is tapped.
        binding.checkedTextView.setChecked(true);
        binding.checkedTextView.setOnClickListener(v -> {
            binding.checkedTextView.setChecked(true);
            if (listener != null) {
                // -1 is the id passed for "all", together with the localized video_chat_filter_all
                // string.
                listener.onFilterSelected(-1, ResourceUtils.getStringById(R.string.video_chat_filter_all));
            }
            if (binding.tagFlowLayout != null) {
                // Clears any tag selection so only "all" appears chosen.
                binding.tagFlowLayout.clearSelection();
            }
            VideoChatStats.trackFilterSubmit(ResourceUtils.getStringById(R.string.video_chat_filter_all), "waterfall");
            dismissInternal();
        });
        // Passes linearLayout2 and the current status bar height to ViewUtils.fitStatusBar, since
        // the window sits at the top of the screen.
        ViewUtils.fitStatusBar(binding.linearLayout2,
                DimenUtils.getStatusBarHeight(getContext()));
    }
}
