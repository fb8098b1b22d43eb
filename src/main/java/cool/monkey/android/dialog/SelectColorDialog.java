/*
 * Hosts a text-entry dialog with a horizontal row of color swatches. The swatches either color the
 * typed text or, while the cancelText toggle is selected, paint a background span behind it.
 * onViewCreated builds the swatch row, the keyboard watcher and the listeners. onResume plays a
 * one-time hint animation, notifies the listener and posts a task that loads the initial text,
 * shows the keyboard and restores background mode when a background color was given. The fields
 * currentColor and lastColor are shared by the swatch click handler, the toggle, the span code and
 * confirmText, which hands the result to OnTextConfirmListener and closes the dialog.
 */
package cool.monkey.android.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.adapter.ChangeColorRVAdapter;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.SelectColorBean;
import cool.monkey.android.databinding.DialogSelectDialogBinding;
import cool.monkey.android.helper.KeyboardDetectHelper;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.KeyboardUtils;
import cool.monkey.android.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog fragment whose mode is the selected state of cancelText: unselected means swatches set
 * the text color, selected means they set the background span color held in lastColor.
 */
@NBSInstrumented
public class SelectColorDialog extends BaseFragmentDialog {

    private DialogSelectDialogBinding binding;

    /**
     * Created in initColorList during onViewCreated and null before that; several methods skip
     * their work while it is null.
     */
    private ChangeColorRVAdapter colorAdapter;

    /**
     * Built in initColorList; updateColorSelection later repoints it at the adapter's own list.
     */
    private List<SelectColorBean> colorItems = new ArrayList<>();

    private KeyboardDetectHelper keyboardHelper;

    /**
     * Text color sent on confirm. In background mode applyBackgroundSpan overwrites it with a
     * contrasting color, so it is not always the swatch that was picked.
     */
    private int currentColor;
    /**
     * Background color, with null meaning no background; confirmText passes it on only while
     * cancelText is selected.
     */
    private Integer lastColor;
    /**
     * Last string the span was applied to, which lets the text watcher recognise the text
     * applyBackgroundSpan itself just set.
     */
    private String lastText;

    /**
     * Supplied by setInitialValues and loaded into the input by onResume; anchorView is passed
     * back unchanged in the confirm callback.
     */
    private String initialText;
    private View anchorView;

    private OnTextConfirmListener listener;

    /**
     * Clicks are ignored while no listener or adapter exists, or when position is not below the
     * adapter's item count.
     */
    private AdapterView.OnItemClickListener onColorItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position);
            if (listener != null && colorAdapter != null) {
                if (colorAdapter.getItemCount() > position && binding.cancelText != null) {
                    // Background mode: the swatch becomes the background color, and byText false
                    // makes the span reapply even when the text has not changed.
                    if (binding.cancelText.isSelected()) {
                        SelectColorBean colorItem = colorAdapter.getItem(position);
                        if (colorItem != null) {
                            lastColor = colorItem.getColor();
                            applyBackgroundSpan(lastColor, false);
                            updateColorSelection(lastColor);
                        }
                    } else {
                        // Text mode: the swatch color becomes the text color directly, with no
                        // span.
                        SelectColorBean colorItem = colorAdapter.getItem(position);
                        if (colorItem != null) {
                            currentColor = colorItem.getColor();
                            binding.textInput.setTextColor(currentColor);
                            updateColorSelection(currentColor);
                        }
                    }
                }
            }
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    /**
     * Closing the soft keyboard dismisses the dialog.
     */
    private KeyboardDetectHelper.KeyboardListener keyboardListener = new KeyboardDetectHelper.KeyboardListener() {
        @Override
        public void onKeyboardChange(boolean opened) {
            if (!opened) {
                dismiss();
            }
        }
    };

    /**
     * Reuses an existing helper and only rebinds its listener, so it is rebuilt only after
     * releaseKeyboardHelper(true) has dropped it.
     */
    private void initKeyboardHelper() {
        if (keyboardHelper == null) {
            keyboardHelper = new KeyboardDetectHelper(getActivity());
        }
        keyboardHelper.setKeyboardListener(keyboardListener);
    }

    private void setupListeners() {
        binding.confirmText.setOnClickListener(this::onConfirmClick);
        binding.cancelText.setOnClickListener(this::onToggleClick);

        // Every text change reapplies the background span in background mode; the lastText check
        // in applyBackgroundSpan ends the loop started by its own setText.
        binding.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reapplyColorSpan();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onToggleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        toggleColorSelection();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Detaching the listener stops a later keyboard change from dismissing a torn-down dialog;
     * destroy also drops the helper so initKeyboardHelper builds a new one.
     */
    private void releaseKeyboardHelper(boolean destroy) {
        if (keyboardHelper != null) {
            keyboardHelper.setKeyboardListener(null);
            if (destroy) {
                this.keyboardHelper = null;
            }
        }
    }

    public void playAddTextBgAnimation() {
        if (binding.loadingView == null) {
            return;
        }
        // Once the preference flag is set, the toggle simply appears. The flag is written before
        // the animation starts, so the hint plays once per stored preferences even if the dialog
        // closes mid-animation.
        if (SharedPrefs.getInstance().getBoolean("HAVE_SHOW_ADD_TEXT_BG_LOTTIE")) {
            binding.cancelText.setAlpha(1f);
            binding.cancelText.setVisibility(View.VISIBLE);
        } else {
            SharedPrefs.getInstance().putBoolean("HAVE_SHOW_ADD_TEXT_BG_LOTTIE", true);
            binding.loadingView.setAnimation("text_add_bg.json");
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadingView.playAnimation();
            binding.loadingView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (binding.loadingView == null) {
                        return;
                    }
                    // When the hint animation ends, the animation view fades out while the toggle
                    // fades in, both over 200 ms, and then the animation view is removed from
                    // layout.
                    ObjectAnimator loadingAnimator = ObjectAnimator.ofFloat(binding.loadingView, "alpha", 1f, 0f);
                    ObjectAnimator addTextBgAnimator = ObjectAnimator.ofFloat(binding.cancelText, "alpha", 0f, 1f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(loadingAnimator).with(addTextBgAnimator);
                    set.setDuration(200);
                    set.start();
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (binding.loadingView == null) {
                                return;
                            }
                            binding.loadingView.setVisibility(View.GONE);
                            binding.cancelText.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
    }

    /**
     * onShow fires from onResume, onDismissed from onDismiss, and onTextConfirmed from
     * confirmText.
     */
    public interface OnTextConfirmListener {
        void onTextConfirmed(String text, int color, float textSize, float rotation, View anchorView, Integer lastColor);

        void onShow();

        void onDismissed();
    }

    /**
     * The listener receives the plain text (toString drops spans), the input's text size in pixels
     * and its rotation, and lastColor only in background mode, otherwise null. The keyboard is
     * hidden before the dialog is closed.
     */
    public void confirmText() {
        if (listener != null && colorAdapter != null) {
            listener.onTextConfirmed(binding.textInput.getText().toString(), currentColor, binding.textInput.getTextSize(), binding.textInput.getRotation(), anchorView, binding.cancelText.isSelected() ? lastColor : null);
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.textInput.getWindowToken(), 0);
        }
        dismissInternal();

    }

    /**
     * Ten swatches are built in a fixed order, with only the first starting selected. Its color,
     * primary_black_text, is the one applyBackgroundSpan treats specially, and
     * updateColorSelection(null) falls back to it.
     */
    public void initColorList() {
        colorItems.clear();
        colorItems.add(new SelectColorBean(true, ResourceUtils.getColorById(R.color.primary_black_text), ResourceUtils.getDrawableById(R.drawable.bg_item_color_magic_white)));
        colorItems.add(new SelectColorBean(false, ResourceUtils.getColorById(R.color.cool_mc_default_yellow), ResourceUtils.getDrawableById(R.drawable.bg_item_color_magic_yellow)));
        colorItems.add(new SelectColorBean(false, ResourceUtils.getColorById(R.color.cool_mc_default_green), ResourceUtils.getDrawableById(R.drawable.bg_item_text_color_green)));
        colorItems.add(new SelectColorBean(false, ResourceUtils.getColorById(R.color.cool_mc_default_blue), ResourceUtils.getDrawableById(R.drawable.bg_item_text_color_blue)));
        colorItems.add(new SelectColorBean(false, ResourceUtils.getColorById(R.color.cool_mc_default_purple), ResourceUtils.getDrawableById(R.drawable.bg_item_text_color_purple)));
        colorItems.add(new SelectColorBean(false, ResourceUtils.getColorById(R.color.cool_mc_default_red), ResourceUtils.getDrawableById(R.drawable.bg_item_text_color_red)));
        colorItems.add(new SelectColorBean(false, ResourceUtils.getColorById(R.color.cool_mc_default_orange), ResourceUtils.getDrawableById(R.drawable.bg_item_text_color_orange)));
        colorItems.add(new SelectColorBean(false, ResourceUtils.getColorById(R.color.cool_mc_default_brown), ResourceUtils.getDrawableById(R.drawable.bg_item_text_color_brown)));
        colorItems.add(new SelectColorBean(false, ResourceUtils.getColorById(R.color.cool_mc_default_pink), ResourceUtils.getDrawableById(R.drawable.bg_item_text_color_pink)));
        colorItems.add(new SelectColorBean(false, ResourceUtils.getColorById(R.color.primary_white_text), ResourceUtils.getDrawableById(R.drawable.bg_item_text_color_black)));
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the swatches out as one scrolling row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        colorAdapter = new ChangeColorRVAdapter(getActivity());
        colorAdapter.setOnItemClickListener(onColorItemClickListener);
        colorAdapter.replaceAll(colorItems);
        binding.recyclerView.setAdapter(colorAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_dialog;
    }

    public void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        confirmText();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Acts only in background mode with a background color set; byText true makes it skip empty
     * text and text that is already spanned.
     */
    public void reapplyColorSpan() {
        if (binding.cancelText.isSelected() && lastColor != null) {
            applyBackgroundSpan(lastColor, true);
        }
    }

    public void toggleColorSelection() {
        if (binding.cancelText == null || colorAdapter == null) {
            return;
        }

        // Leaving background mode: the background color becomes the text color, and setText with a
        // plain String removes the span. Example: yellow background, then toggle off, gives plain
        // yellow text.
        if (binding.cancelText.isSelected()) {
            binding.cancelText.setSelected(false);
            currentColor = lastColor;
            updateColorSelection(currentColor);
            String text = binding.textInput.getText().toString();
            binding.textInput.setText(text);
            // setText resets the cursor, so it is put back at the end.
            binding.textInput.setSelection(text.length());
            binding.textInput.setTextColor(currentColor);
        } else {
            // Entering background mode: the current text color becomes the background color, and
            // applyBackgroundSpan then picks a contrasting text color.
            binding.cancelText.setSelected(true);
            lastColor = currentColor;
            updateColorSelection(lastColor);
            applyBackgroundSpan(lastColor, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogSelectDialogBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard, then removes the listener and drops the helper so the next
        // onViewCreated rebuilds it.
        if (binding.textInput != null) {
            KeyboardUtils.hideKeyboard(binding.textInput);
        }
        releaseKeyboardHelper(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        playAddTextBgAnimation();
        if (listener != null) {
            listener.onShow();
        }
        if (binding.textInput != null) {
            // Deferred with post so focus, text and keyboard are set after the input's queued work
            // has run. The initial color is set first, and background mode, when lastColor is set,
            // then overrides it with a contrasting text color.
            binding.textInput.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    binding.textInput.requestFocus();
                    binding.textInput.setTextColor(currentColor);
                    if (!TextUtils.isEmpty(initialText)) {
                        binding.textInput.setText(initialText);
                        binding.textInput.setSelection(initialText.length());
                    }
                    // The toggle is reset to text mode before lastColor is checked, so a dialog
                    // reused without a lastColor starts in text mode.
                    binding.cancelText.setSelected(false);
                    KeyboardUtils.showKeyboard(binding.textInput);
                    if (lastColor != null) {
                        binding.cancelText.setSelected(true);
                        applyBackgroundSpan(lastColor, false);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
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
        updateWindowFlags(true);
        initColorList();
        initKeyboardHelper();
        setupListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // The input is cleared before the framework restores view state; the task posted in
        // onResume sets the initial text afterwards.
        if (binding.textInput != null) {
            binding.textInput.setText("");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Marks the swatches whose color equals color and clears every other one, so no swatch stays
     * selected if none matches. A null color selects only the first swatch. The whole adapter is
     * refreshed, and colorItems is repointed to the adapter's list.
     */
    public void updateColorSelection(Integer color) {
        if (color == null && colorAdapter != null) {
            List<SelectColorBean> items = colorAdapter.getItems();
            if (items != null && !items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    if (i == 0) {
                        items.get(i).setSelected(true);
                    } else {
                        items.get(i).setSelected(false);
                    }
                }
                colorAdapter.notifyDataSetChanged();
                colorItems = items;
            }
            return;
        }
        if (colorAdapter != null) {
            List<SelectColorBean> items = colorAdapter.getItems();
            if (items != null && !items.isEmpty()) {
                for (SelectColorBean colorItem : items) {
                    if (colorItem != null && colorItem.getColor() == color) {
                        colorItem.setSelected(true);
                    } else {
                        colorItem.setSelected(false);
                    }
                }
                colorAdapter.notifyDataSetChanged();
                colorItems = items;
            }
        }
    }

    /**
     * When the view already exists, the swatch row is synced at once, highlighting lastColor if
     * given and otherwise color. The input itself picks up text, colors and background mode only
     * on the next onResume.
     */
    public void setInitialValues(String text, View anchorView, int color, Integer lastColor) {
        this.initialText = text;
        this.anchorView = anchorView;
        this.currentColor = color;
        this.lastColor = lastColor;

        if (colorAdapter != null) {
            if (this.lastColor != null) {
                updateColorSelection(this.lastColor);
            } else {
                updateColorSelection(color);
            }
        }
    }

    public void setListener(OnTextConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * byText true (text watcher path) skips empty text and text equal to the last spanned string;
     * byText false (swatch click, toggle, resume) skips only empty text. Example: a background
     * equal to the first swatch's primary_black_text gives primary_white_text text, and any other
     * background, such as yellow, gives primary_black_text text.
     */
    public void applyBackgroundSpan(int color, boolean byText) {
        if (binding.textInput == null) {
            return;
        }
        String spanText = binding.textInput.getText().toString();
        if (byText && (TextUtils.isEmpty(spanText) || spanText.equals(lastText))) {
            return;
        }
        if (!byText && TextUtils.isEmpty(spanText)) {
            return;
        }
        // lastText is set before setText so that the watcher's nested call sees identical text and
        // returns instead of spanning again.
        lastText = spanText;
        if (color == ResourceUtils.getColorById(R.color.primary_black_text)) {
            currentColor = ResourceUtils.getColorById(R.color.primary_white_text);
        } else {
            currentColor = ResourceUtils.getColorById(R.color.primary_black_text);
        }
        binding.textInput.setTextColor(currentColor);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(spanText);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(color);
        // The span covers the whole string; the text watcher rebuilds it on every change.
        stringBuilder.setSpan(backgroundColorSpan, 0, spanText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.textInput.setText(stringBuilder);
        // setText resets the cursor, so it is moved to the end of the text.
        binding.textInput.setSelection(spanText.length());
    }

}
