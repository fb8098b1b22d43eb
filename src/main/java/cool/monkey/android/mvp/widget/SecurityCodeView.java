/*
 * Four-box numeric code input. It inflates a layout holding the boxes et_1 to et_4, keeps them in
 * that order, and wires each box to its own ClipboardPasteListener. Those listeners rebuild
 * codeBuffer and call dispatchInputChanged, which passes the code and whether it is complete to
 * the outside OnCodeChangeListener. This class adds tap and delete-key handling, plus focus
 * helpers that bring up the soft keyboard.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import cool.monkey.android.R;
import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 数字验证码输入
 */
@NBSInstrumented
public class SecurityCodeView extends RelativeLayout {

    /**
     * List order is digit order; ClipboardPasteListener relies on positions 0 to 3.
     */
    private ArrayList<SecurityCodeEditText> editTexts = new ArrayList<>();
    /**
     * Cleared and refilled by ClipboardPasteListener on each change, so it holds the digits before
     * the first empty box.
     */
    private StringBuffer codeBuffer = new StringBuffer();
    OnCodeChangeListener inputListener;

    public interface OnCodeChangeListener {
        void onCodeChanged(boolean inputFinish, String code);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must hold et_1 to et_4 as SecurityCodeEditText views, since
        // setupEditText takes them as that type.
        inflate(context, 2131558907, this);

        setupEditText(findViewById(R.id.et_1));
        setupEditText(findViewById(R.id.et_2));
        setupEditText(findViewById(R.id.et_3));
        setupEditText(findViewById(R.id.et_4));
    }

    ArrayList<SecurityCodeEditText> getEditTexts() {
        return editTexts;
    }

    StringBuffer getCodeBuffer() {
        return codeBuffer;
    }

    /**
     * Sends the buffer as it is now, so when inputFinish is false the code is partial.
     */
    void dispatchInputChanged(boolean inputFinish) {
        OnCodeChangeListener listener = this.inputListener;
        if (listener != null) {
            listener.onCodeChanged(inputFinish, codeBuffer.toString());
        }
    }

    private void setupEditText(SecurityCodeEditText editText) {
        editTexts.add(editText);
        editText.setListener(new ClipboardPasteListener(this));
        // Tapping a filled box selects its digit so the next key replaces it; tapping an empty box
        // brings up the keyboard for it. The instrumentation calls wrap the click.
        editText.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                editText.setSelection(0, editText.getText().length());
            } else {
                focusInput(editText);
            }

            NBSActionInstrumentation.onClickEventExit();
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Backspace on an empty box other than the first clears the box before it and moves
            // there, and returning true consumes the key. With "1", "2" and an empty third box,
            // one backspace there clears "2". On a filled box, false lets the normal delete run.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                Editable editable = editText.getText();
                if (editable != null) {
                    String content = editable.toString();
                    final int position = editTexts.indexOf(editText);
                    if (TextUtils.isEmpty(content) && editTexts.indexOf(editText) > 0) {
                        EditText last = editTexts.get(position - 1);
                        last.setText("");
                        focusInput(last);
                        return true;
                    }
                }
            }
            return false;
        });
    }

    public String getCode() {
        return codeBuffer.toString();
    }

    /**
     * Goes to the first empty box; if all four are filled, it goes to the last.
     */
    public void focusFirstEmpty() {
        int total = editTexts.size();
        for (int i = 0; i < total; i++) {
            SecurityCodeEditText editText = editTexts.get(i);
            Editable content = editText.getText();
            if (TextUtils.isEmpty(content)) {
                focusInput(editText);
                return;
            } else {
                if (i == total - 1) {
                    focusInput(editText);
                }
            }
        }
    }

    public void focusInput(EditText focusView) {
        if (focusView == null) {
            return;
        }
        // Uses KeyboardUtils.showSoftInput to bring up the keyboard for the given view.
        KeyboardUtils.showSoftInput(focusView);
    }

    public void setOnInputChangeListener(OnCodeChangeListener inputListener) {
        this.inputListener = inputListener;
    }

}
