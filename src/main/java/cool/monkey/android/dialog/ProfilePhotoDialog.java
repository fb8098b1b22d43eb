/*
 * Presents a bottom action sheet for one profile photo with change, set-as-main, delete and cancel
 * actions. The chosen action is reported to a PhotoActionListener along with the photo's position
 * and account item. Callers supply mode, position and item through setPhotoParams and the listener
 * through setActionListener before the view is created. onViewCreated then pads for the bottom
 * inset, shows the buttons that match the mode and wires the clicks. Each action button notifies
 * the listener, if one is set, and then dismisses; the first text view and the divider only
 * dismiss.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cool.monkey.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogEditPhotoBinding;
import cool.monkey.android.util.InsetsUtils;
import app.account.AccountInfo;

@NBSInstrumented
public class ProfilePhotoDialog extends BaseFragmentDialog {
    /**
     * Selects the offered actions: 1 gives delete and set main, 2 gives change only, 3 gives
     * delete only; any other value leaves the visibility defined in the layout.
     */
    int mode;
    /**
     * Passed back unchanged as the index argument of every listener callback.
     */
    private int position;
    private AccountInfo item;
    PhotoActionListener listener;
    private DialogEditPhotoBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_photo;
    }

    @Override
    protected int getThemeResId() {
        return R.style.MainStyle_RoundDialog_NoWindow;
    }

    private void setupClickListeners(){
        // secondTextView is change, fourthTextView is set main and thirdTextView is delete; each
        // calls the listener with the setPhotoParams values before dismissing.
        binding.secondTextView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (listener != null) {
                listener.onChangeClick(position, item);
            }
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.fourthTextView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (listener != null) {
                listener.onSetMainClick(position, item);
            }
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.thirdTextView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (listener != null) {
                listener.onDeleteClick(position, item);
            }
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
        // The first text view and the divider both close the sheet without any callback.
        binding.firstTextView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.dividerView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            dismissInternal();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * mode is read only in onViewCreated, while position and item are read at click time, so a
     * later call changes the callback arguments but not the visible buttons.
     */
    public void setPhotoParams(int mode, int position, AccountInfo item) {
        this.mode = mode;
        this.position = position;
        this.item = item;
    }

    public void setActionListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogEditPhotoBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom padding is set to the recorded bottom inset and the other three sides to 0; when
        // no insets are recorded, the layout's padding is kept.
        if (InsetsUtils.getInsets() != null) {
            binding.getRoot().setPadding(0, 0, 0, InsetsUtils.getInsets().bottom);
        }
        // The mode decides which photo actions are offered
        switch (mode){
            case 1:
                binding.secondTextView.setVisibility(View.GONE);
                binding.fourthTextView.setVisibility(View.VISIBLE);
                binding.thirdTextView.setVisibility(View.VISIBLE);
                // In mode 1, delete sits beside set main, so it gets the right-side background.
                binding.thirdTextView.setBackgroundResource(R.drawable.dialog_btn_bg_right);
                break;
            case 2:
                binding.secondTextView.setVisibility(View.VISIBLE);
                binding.fourthTextView.setVisibility(View.GONE);
                binding.thirdTextView.setVisibility(View.GONE);
                break;
            case 3:
                binding.secondTextView.setVisibility(View.GONE);
                binding.fourthTextView.setVisibility(View.GONE);
                binding.thirdTextView.setVisibility(View.VISIBLE);
                // In mode 3, delete is the only action, so it uses the plain button background.
                binding.thirdTextView.setBackgroundResource(R.drawable.dialog_btn_bg);
                break;
        }
        setupClickListeners();
    }

    /**
     * Each callback gets the position and item given to setPhotoParams and fires before the sheet
     * dismisses.
     */
    public interface PhotoActionListener {
        void onDeleteClick(int index, AccountInfo item);
        void onChangeClick(int index, AccountInfo item);
        void onSetMainClick(int index, AccountInfo item);
    }
}
