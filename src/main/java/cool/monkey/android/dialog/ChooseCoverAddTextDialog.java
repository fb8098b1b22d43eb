/*
 * Runs a dialog where the user types the text for a cover text sticker and can put a coloured
 * highlight behind it. The caller sets the starting text, colours, sticker and callback with
 * setTextParams and setCallback before showing it. onViewCreated builds the colour row, keyboard
 * helper and listeners, and each onResume loads the starting text and any highlight. The fields
 * textColor, bgColor and lastText are shared by the toggle, the text watcher and the span code,
 * and they decide what confirm reports. Confirm sends the text back and closes the dialog, and a
 * closing keyboard closes it too.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.adapter.ChangeColorRVAdapter;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.SelectColorBean;
import cool.monkey.android.databinding.DialogChooseCoverAddTextBinding;
import cool.monkey.android.helper.KeyboardDetectHelper;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.KeyboardUtils;
import cool.monkey.android.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ChooseCoverAddTextDialog extends BaseFragmentDialog {
    /**
     * Set in onCreateView; the methods that touch views dereference it, so they only work while
     * the view exists.
     */
    private DialogChooseCoverAddTextBinding binding;
    private ChangeColorRVAdapter colorAdapter;
    /**
     * Ten swatches from setupColorList; updateColorSelection replaces this with the adapter's own
     * list.
     */
    private List<SelectColorBean> colorItems = new ArrayList<>();
    /**
     * Colour of the typed text. While a highlight is on, applyBackgroundSpan overwrites it with a
     * contrasting colour, and turning the highlight off restores it from bgColor.
     */
    private int textColor;

    /**
     * Highlight colour, null meaning no highlight; confirm reports it only while the toggle is
     * selected.
     */
    private Integer bgColor;
    /**
     * Content that last received a span, so the text-change pass caused by applyBackgroundSpan's
     * own setText sees equal text and stops instead of recursing.
     */
    private String lastText;

    private KeyboardDetectHelper keyboardHelper;
    private String initialText;
    /** The sticker being edited, handed back on confirm; null for a new one. */
    private View textSticker;
    private CoverTextCallback callback;

    /**
     * What the dialog opens with: the sticker's text and colours (bgColor null for no highlight)
     * and the sticker itself, or nulls for a new sticker.
     */
    public void setTextParams(String text, View textSticker, int textColor, Integer bgColor) {
        this.initialText = text;
        this.textSticker = textSticker;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    public void setCallback(CoverTextCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_cover_add_text;
    }

    /**
     * Only calls the instrumentation enter and exit hooks, so a swatch tap changes no state here.
     */
    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        NBSActionInstrumentation.onItemClickEnter(view, position);
        NBSActionInstrumentation.onItemClickExit();
    };

    /**
     * A closing keyboard, for example from the back key, dismisses the whole dialog.
     */
    private final KeyboardDetectHelper.KeyboardListener keyboardListener = new KeyboardDetectHelper.KeyboardListener() {
        @Override
        public void onKeyboardChange(boolean isOpen) {
            if (!isOpen) {
                dismiss();
            }
        }
    };

    /**
     * Reuses an existing helper; detachKeyboardHelper(true) nulls it when the view is destroyed,
     * so a recreated view gets a new one.
     */
    private void setupKeyboardHelper() {
        if (keyboardHelper == null) {
            keyboardHelper = new KeyboardDetectHelper(getActivity());
        }
        keyboardHelper.setKeyboardListener(keyboardListener);
    }

    /**
     * The watcher fires on every change, including the setText calls this class makes itself,
     * which is why lastText is needed.
     */
    private void bindListeners() {
        binding.doneView.setOnClickListener(this::onConfirmClick);
        binding.bgToggle.setOnClickListener(this::onBgToggleClick) ;
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reapplyBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * With isRelease false only the listener is cleared and the helper stays for
     * setupKeyboardHelper to reuse.
     */
    private void detachKeyboardHelper(boolean isRelease) {
        if (keyboardHelper != null) {
            keyboardHelper.setKeyboardListener(null);
            if (isRelease) {
                keyboardHelper = null;
            }
        }
    }

    /**
     * Plays the highlight-toggle intro animation only once. After that the toggle is shown at full
     * alpha straight away.
     */
    public void showAddTextIntro() {
        if (binding.lottieView == null)
            return;
        boolean b = SharedPrefs.getInstance().getBoolean("HAVE_SHOW_ADD_TEXT_BG_LOTTIE");
        if (b) {
            binding.bgToggle.setAlpha(1.0f);
            binding.bgToggle.setVisibility(View.VISIBLE);
            return;
        }

        // The flag is written before playback starts, so an interrupted intro is not shown again.
        SharedPrefs.getInstance().putBoolean("HAVE_SHOW_ADD_TEXT_BG_LOTTIE", true);


        binding.lottieView.setAnimation("text_add_bg.json");
        binding.lottieView.setVisibility(View.VISIBLE);
        binding.lottieView.playAnimation();

        binding.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (binding.lottieView == null)
                    return;

                // Over 200 ms the animation fades out while the toggle fades in from alpha 0; when
                // both finish, the animation view is hidden and the toggle made visible.
                ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(binding.lottieView, "alpha", 1f, 0f);
                ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(binding.bgToggle, "alpha", 0f, 1f);
                AnimatorSet set = new AnimatorSet();
                set.play(fadeOutAnimator).with(fadeInAnimator);
                set.setDuration(200);
                set.start();
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (binding.lottieView == null)
                            return;
                        binding.lottieView.setVisibility(View.GONE);
                        binding.bgToggle.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Besides hiding the soft keyboard, this also closes the dialog through dismissInternal.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
        }
        dismissInternal();
    }

    /**
     * Only the first swatch (color1) starts selected and black comes last;
     * updateColorSelection(null) falls back to that same first item.
     */
    public void setupColorList() {
        colorItems.clear();

        SelectColorBean color1 = new SelectColorBean(true, ResourceUtils.getColorById(R.color.color1), ResourceUtils.getDrawableById(R.drawable.shape_white_selected));
        SelectColorBean color2 = new SelectColorBean(false, ResourceUtils.getColorById(R.color.color2), ResourceUtils.getDrawableById(R.drawable.shape_ff2ca2b2));
        SelectColorBean color3 = new SelectColorBean(false, ResourceUtils.getColorById(R.color.color3), ResourceUtils.getDrawableById(R.drawable.shape_ff3490fc));
        SelectColorBean color4 = new SelectColorBean(false, ResourceUtils.getColorById(R.color.color4), ResourceUtils.getDrawableById(R.drawable.shape_ff3fcbc5));
        SelectColorBean color5 = new SelectColorBean(false, ResourceUtils.getColorById(R.color.color5), ResourceUtils.getDrawableById(R.drawable.shape_ff495683));
        SelectColorBean color6 = new SelectColorBean(false, ResourceUtils.getColorById(R.color.color6), ResourceUtils.getDrawableById(R.drawable.shape_ff916aba));
        SelectColorBean color7 = new SelectColorBean(false, ResourceUtils.getColorById(R.color.color7), ResourceUtils.getDrawableById(R.drawable.shape_ffa58585));
        SelectColorBean color8 = new SelectColorBean(false, ResourceUtils.getColorById(R.color.color8), ResourceUtils.getDrawableById(R.drawable.shape_ffb6d634));
        SelectColorBean color9 = new SelectColorBean(false, ResourceUtils.getColorById(R.color.color9), ResourceUtils.getDrawableById(R.drawable.shape_ffda201e));

        SelectColorBean color10 = new SelectColorBean(false, ResourceUtils.getColorById(R.color.black), ResourceUtils.getDrawableById(R.drawable.shape_black_selected));

        colorItems.add(color1);
        colorItems.add(color2);
        colorItems.add(color3);
        colorItems.add(color4);
        colorItems.add(color5);
        colorItems.add(color6);
        colorItems.add(color7);
        colorItems.add(color8);
        colorItems.add(color9);
        colorItems.add(color10);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.colorRecyclerView.setLayoutManager(layoutManager);

        colorAdapter = new ChangeColorRVAdapter(getActivity());
        colorAdapter.setOnItemClickListener(itemClickListener);

        colorAdapter.replaceAll(colorItems);

        binding.colorRecyclerView.setAdapter(colorAdapter);
    }



    /**
     * bgColor goes back only while the toggle is selected, otherwise null. textColor is whatever
     * it is at that moment, so with a highlight on it is the contrasting colour, not the
     * highlight.
     */
    public void onConfirmClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (callback != null) {
            // The size goes back in pixels, as the text sticker applies it.
            float textSize = binding.editText.getTextSize();
            callback.onTextConfirmed(binding.editText.getText().toString(), textColor, textSize,
                    binding.editText.getHeight(), textSticker, binding.bgToggle.isSelected() ? bgColor : null);
        }
        hideKeyboard();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBgToggleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        toggleBackground();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Re-spans the text after an edit, but only while the highlight is on and has a colour.
     */
    public void reapplyBackground() {
        if (binding.bgToggle.isSelected() && bgColor != null) {
            applyBackgroundSpan(bgColor, true);
        }
    }

    /**
     * Example: text in color3, toggle on: bgColor becomes color3 and applyBackgroundSpan sets
     * textColor to color1; toggle off: textColor goes back to color3 and the swatch for color3 is
     * selected again.
     */
    public void toggleBackground() {
        if (binding.bgToggle == null || colorAdapter == null) {
            return;
        }

        if (binding.bgToggle.isSelected()) {
            // remove background span
            binding.bgToggle.setSelected(false);
            textColor = bgColor;
            updateColorSelection(textColor);

            // Setting the plain String drops every span, and the cursor is moved back to the end.
            String plainText = binding.editText.getText().toString();
            binding.editText.setText(plainText);
            binding.editText.setSelection(plainText.length());
            binding.editText.setTextColor(textColor);
        } else {
            binding.bgToggle.setSelected(true);

            // The highlight takes the current text colour. If the field is empty,
            // applyBackgroundSpan returns early and the span first appears once the user types.
            int currentTextColor = textColor;
            bgColor = currentTextColor;

            updateColorSelection(bgColor);
            applyBackgroundSpan(bgColor, false);
        }
    }

    /**
     * A null target selects the first item. Otherwise it selects items whose colour equals the
     * target and deselects the rest, so a colour not in the row leaves nothing selected.
     */
    public void updateColorSelection(Integer targetColor) {
        if (targetColor == null) {
            if (colorAdapter != null) {
                List<SelectColorBean> adapterColorItems = colorAdapter.getItems();
                if (adapterColorItems == null || adapterColorItems.isEmpty()) {
                    return;
                }
                for (int i = 0; i < adapterColorItems.size(); i++) {
                    if (i == 0) {
                        adapterColorItems.get(i).setSelected(true);
                    } else {
                        adapterColorItems.get(i).setSelected(false);
                    }
                }
                // The list items are changed in place, so the adapter has to be told to redraw.
                colorAdapter.notifyDataSetChanged();
                colorItems = adapterColorItems;
            }

        } else {
            if (colorAdapter != null) {
                List<SelectColorBean> adapterColorItems = colorAdapter.getItems();
                if (adapterColorItems == null || adapterColorItems.isEmpty()) {
                    return;
                }
                for (SelectColorBean colorItem : adapterColorItems) {
                    if (colorItem != null && colorItem.getColor() == targetColor) {
                        colorItem.setSelected(true);
                    } else {
                        colorItem.setSelected(false);
                    }
                }
                colorAdapter.notifyDataSetChanged();
                colorItems = adapterColorItems;
            }
        }
    }

    /**
     * Covers the whole text with one background span and picks a contrasting text colour. It
     * returns without change on empty text, and on text-watcher calls whose content equals
     * lastText.
     */
    public void applyBackgroundSpan(int backgroundColor, boolean fromTextChange) {
        if (binding.editText == null)
            return;

        String content = binding.editText.getText().toString();
        if ((!fromTextChange && TextUtils.isEmpty(content))
                || (fromTextChange && (TextUtils.isEmpty(content) || content.equals(lastText)))) {
            return;
        }
        // lastText has to be set before setText below, because that setText re-enters through the
        // watcher and must find equal text.
        lastText = content;
        // pick a text color that contrasts with the background
        if (backgroundColor == ResourceUtils.getColorById(R.color.color1)) {
            textColor = ResourceUtils.getColorById(R.color.black);
        } else {
            textColor = ResourceUtils.getColorById(R.color.color1);
        }
        binding.editText.setTextColor(textColor);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(content);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(backgroundColor);
        // The span is rebuilt from the full string on each call, from index 0 to the length, so it
        // always covers all the text.
        stringBuilder.setSpan(backgroundColorSpan, 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.editText.setText(stringBuilder);
        // Every span pass leaves the cursor at the end, even after a mid-text edit.
        binding.editText.setSelection(content.length());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogChooseCoverAddTextBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden and the helper released with the view, so no listener can call
        // dismiss on a destroyed dialog.
        if (binding.editText != null) {
            KeyboardUtils.hideKeyboard(binding.editText);
        }
        detachKeyboardHelper(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The callback hears of every dismissal, including the one that follows confirm.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onTextDialogDismissed();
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
        // Runs on every resume, so the callback may hear of the opening more than once.
        if (callback != null) {
            callback.onTextDialogOpened();
        }
        showAddTextIntro();
        if (binding.editText != null) {
            // Posted so that it runs after the field is attached; focus, text and keyboard are set
            // there.
            binding.editText.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    binding.editText.requestFocus();
                    binding.editText.setTextColor(textColor);

                    if (!TextUtils.isEmpty(initialText)) {
                        binding.editText.setText(initialText);
                        binding.editText.setSelection(initialText.length());
                    }

                    // The toggle is reset and then selected only when bgColor is set, with the
                    // span applied last so it covers the loaded text.
                    binding.bgToggle.setSelected(false);
                    KeyboardUtils.showKeyboard(binding.editText);

                    if (bgColor != null) {
                        binding.bgToggle.setSelected(true);
                        applyBackgroundSpan(bgColor, false);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The colour list is built before bindListeners, and the keyboard helper gets its listener
        // here, ahead of onResume.
        setCancelable(true);
        setupColorList();
        setupKeyboardHelper();
        bindListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (binding.editText != null) {
            // The field is emptied ahead of the base class restore; the onResume runnable then
            // loads initialText.
            binding.editText.setText("");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * onTextConfirmed gets the text size in pixels, the field height, the sticker passed to
     * setTextParams (null for a new one), and a null bgColor when there is no highlight.
     */
    public interface CoverTextCallback {
        void onTextDialogOpened();

        void onTextDialogDismissed();

        void onTextConfirmed(String text, int textColor, float textSize, float height, View textSticker, Integer bgColor);
    }
}
