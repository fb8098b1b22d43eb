/*
 * Runs the middle step of account deletion: the user picks one of six reasons and continues to
 * DeleteAccountEndActivity. The radio listener sets three shared fields on every change:
 * `selectedReasonIndex`, `inputEnabled` and `reasonDetail`. It then refreshes the continue button,
 * and onContinueClicked reads those fields to build the next intent. Only the sixth reason makes
 * the text field focusable and pops up the keyboard. Tapping linearLayout1 refocuses the field,
 * and tapping linearLayout2 hides the keyboard.
 */
package cool.monkey.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.databinding.ActivityDeleteAccountMiddleBinding;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented
public class DeleteAccountMiddleActivity extends BaseInviteCallActivity {
    private ActivityDeleteAccountMiddleBinding binding;

    /**
     * Gates focusReasonInput; it is true only while reason 6 is checked.
     */
    private boolean inputEnabled = false;

    /**
     * 0 means nothing is picked yet and continuing does nothing; 1 to 6 match radioButton1 to
     * radioButton6.
     */
    private int selectedReasonIndex = 0;

    /**
     * Null until a radio button is checked; it is forwarded to the end screen for analytics.
     */
    private String reasonDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        binding = ActivityDeleteAccountMiddleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindReasonSelection();
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * imageView and textView1 close the screen, linearLayout2 hides the keyboard, linearLayout1
     * focuses the free-text field, and textView2 continues.
     */
    private void bindClickListeners() {
        binding.imageView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCancelClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout2.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            hideKeyboard();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.linearLayout1.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            focusReasonInput();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.textView2.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onContinueClicked();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.textView1.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCloseClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    // The keyboard counts as shown when the visible frame ends more than a quarter of the decor
    // view's height above its bottom
    private boolean isKeyboardShown(){
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The heights use integer division. With a decor height of 2000 and a visible bottom of
        // 1200, the difference is 800, which exceeds 500, so the keyboard counts as shown; a
        // bottom of 1900 gives 100, which counts as not shown.
        int heightDiff = screenHeight - r.bottom;
        return heightDiff > screenHeight / 4;
    }

    /**
     * Alpha is only a visual hint; onContinueClicked itself ignores index 0.
     */
    public void updateContinueButton() {
        if (selectedReasonIndex == 0) {
            binding.textView2.setAlpha(0.5f);
        } else {
            binding.textView2.setAlpha(1.0f);
        }
    }

    /**
     * Hiding uses the edit text's window token, so it works no matter which view holds focus.
     */
    public void hideKeyboard() {
        if (binding.editText != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
            }
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public void onCancelClicked() {
         finish();
    }

    public void onCloseClicked() {
        finish();
    }

    /**
     * This activity is not finished, so going back from the end screen returns here with the
     * selection intact.
     */
    public void onContinueClicked() {
        // Reason 6 is the free-text option; the others pass their index
        if (selectedReasonIndex == 6) {
            Intent intent = new Intent(this, DeleteAccountEndActivity.class);
            // The text is read at click time, so edits made after choosing reason 6 are included;
            // it may also be empty.
            intent.putExtra("IINTENT_DELETE_ACCOUNT_END_ACTIVITY", binding.editText.getText().toString());
            intent.putExtra("IINTENT_DELETE_ACCOUNT_END_ACTIVITY_RESAON", reasonDetail);
            startActivity(intent);
        } else if (selectedReasonIndex > 0){
            Intent intent = new Intent(this, DeleteAccountEndActivity.class);
            // String concatenation turns the index into text, so index 4 becomes "4".
            intent.putExtra("IINTENT_DELETE_ACCOUNT_END_ACTIVITY", "" + selectedReasonIndex);
            intent.putExtra("IINTENT_DELETE_ACCOUNT_END_ACTIVITY_RESAON", reasonDetail);
            startActivity(intent);
        }
    }

    /**
     * Only acts for reason 6. It restores focusability because the other reasons turn it off, and
     * it toggles the keyboard only when the keyboard looks hidden, since toggling an open keyboard
     * would close it.
     */
    public void focusReasonInput() {
        if (inputEnabled) {
            binding.editText.setFocusable(true);
            binding.editText.setFocusableInTouchMode(true);
            binding.editText.requestFocus();
            if (!isKeyboardShown()) {
                InputMethodManager imgr = (InputMethodManager) binding.editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Each branch sets the index, the input flag, the field's focusability and the localized
     * label, then refreshes the button.
     */
    public void bindReasonSelection() {
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == binding.radioButton1.getId()) {
                    inputEnabled = false;
                    selectedReasonIndex = 1;
                    // For fixed reasons the field can't take focus, and any text already in it is
                    // ignored on continue.
                    binding.editText.setFocusable(false);
                    reasonDetail = ResourceUtils.getStringById(R.string.my_account_delete_account_dialog_reason_1);
                    updateContinueButton();
                } else if (checkedId == binding.radioButton2.getId()) {
                    inputEnabled = false;
                    selectedReasonIndex = 2;
                    binding.editText.setFocusable(false);
                    reasonDetail = ResourceUtils.getStringById(R.string.my_account_delete_account_dialog_reason_2);
                    updateContinueButton();
                } else if (checkedId == binding.radioButton3.getId()) {
                    inputEnabled = false;
                    selectedReasonIndex = 3;
                    binding.editText.setFocusable(false);
                    reasonDetail = ResourceUtils.getStringById(R.string.my_account_delete_account_dialog_reason_3);
                    updateContinueButton();
                } else if (checkedId == binding.radioButton4.getId()) {
                    inputEnabled = false;
                    selectedReasonIndex = 4;
                    binding.editText.setFocusable(false);
                    reasonDetail = ResourceUtils.getStringById(R.string.my_account_delete_account_dialog_reason_4);
                    updateContinueButton();
                } else if (checkedId == binding.radioButton5.getId()) {
                    inputEnabled = false;
                    selectedReasonIndex = 5;
                    binding.editText.setFocusable(false);
                    reasonDetail = ResourceUtils.getStringById(R.string.my_account_delete_account_dialog_reason_5);
                    updateContinueButton();
                } else if (checkedId == binding.radioButton6.getId()) {
                    // The other branches call setFocusable(false), which also clears touch-mode
                    // focusability, so both are restored here before focus is requested.
                    selectedReasonIndex = 6;
                    inputEnabled = true;
                    binding.editText.setFocusable(true);
                    binding.editText.setFocusableInTouchMode(true);
                    binding.editText.requestFocus();
                    reasonDetail = ResourceUtils.getStringById(R.string.my_account_delete_account_dialog_reason_6);
                    updateContinueButton();

                    // Same check as focusReasonInput: the keyboard is toggled open only when it is
                    // not already showing.
                    if (!isKeyboardShown()) {
                        InputMethodManager imgr = (InputMethodManager) binding.editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    /**
     * The remaining overrides wrap each super call in instrumentation hooks; onStop reports before
     * super with no end call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
