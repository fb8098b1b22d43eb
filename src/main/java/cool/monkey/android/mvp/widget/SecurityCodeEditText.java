/*
 * One box of the code input that reports its changes to a single InputListener. After every edit,
 * it tells the listener whether the box now has text. When a listener is set, a context-menu paste
 * goes to the listener instead of the normal paste.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SecurityCodeEditText extends AppCompatEditText {

    interface InputListener {
        void onInputChanged(boolean hasInput, SecurityCodeEditText editText);
        boolean onPaste(SecurityCodeEditText editText);
    }

    /**
     * Package-private and set through setListener; while it is null, edits report nothing and
     * paste works as usual.
     */
    InputListener listener;

    public SecurityCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextWatcher();
    }

    private void setupTextWatcher() {
        // Selecting everything on focus means a typed digit replaces the box's current one instead
        // of being added to it.
        setSelectAllOnFocus(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for setText called from code, so filling boxes programmatically
                // still reaches the listener.
                if (s != null && listener != null) {
                    listener.onInputChanged(s.length() > 0, SecurityCodeEditText.this);
                }
            }
        });
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.paste: {
                if (listener != null) {
                    // The listener's result is returned as is and super is skipped even when that
                    // result is false, so the default paste runs only with no listener.
                    return listener.onPaste(this);
                }
                break;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }
}
