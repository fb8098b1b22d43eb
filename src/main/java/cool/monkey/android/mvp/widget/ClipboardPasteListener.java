/*
 * Keeps the four code boxes and their shared state in step. After any box's text changes, it moves
 * keyboard focus forward, rebuilds the code buffer owned by SecurityCodeView from every box in
 * order, and reports whether all boxes are filled. On a paste, it spreads clipboard digits across
 * the boxes. Each box gets its own instance, but every instance works on the same list and buffer.
 */
package cool.monkey.android.mvp.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

class ClipboardPasteListener implements SecurityCodeEditText.InputListener {

    final SecurityCodeView codeView;

    ClipboardPasteListener(SecurityCodeView codeView) {
        this.codeView = codeView;
    }

    @Override
    public void onInputChanged(boolean hasInput, SecurityCodeEditText editText) {
        // The check below only advances from positions under 3, so text in the fourth box (index
        // 3) leaves focus where it is.
        int index = codeView.getEditTexts().indexOf(editText);
        if (hasInput && codeView.getEditTexts().indexOf(editText) < 3) {
            codeView.focusInput(codeView.getEditTexts().get(index + 1));
        }
        // The buffer is rebuilt from scratch on every change, so it always matches the boxes'
        // current text.
        this.codeView.getCodeBuffer().delete(0, this.codeView.getCodeBuffer().length());
        for (EditText e : this.codeView.getEditTexts()) {
            String content = e.getText().toString();
            // Stops at the first empty box: with the third box empty the buffer holds just "12",
            // and inputFinish is false.
            if (TextUtils.isEmpty(content)) {
                this.codeView.dispatchInputChanged(false);
                return;
            }
            this.codeView.getCodeBuffer().append(content);
        }
        this.codeView.dispatchInputChanged(true);
    }

    @Override
    public boolean onPaste(SecurityCodeEditText editText) {
        try {
            ClipboardManager clipboard = (ClipboardManager) codeView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemCount() != 0) {
                    ClipData.Item item = clip.getItemAt(0);
                    String text = item.getText().toString();
                    // Every non-digit is stripped, so "Code: 12-34" becomes "1234"; a clip with no
                    // digits returns false.
                    text = text.replaceAll("[^0-9]", "");
                    if (text.length() > 0) {
                        int count = text.length();
                        // At most four digits are used: "123456" fills 1, 2, 3, 4. Each setText
                        // fires that box's watcher, so onInputChanged runs once per digit.
                        int length = Math.min(count, 4);
                        for (int i = 0; i < length; i++) {
                            codeView.getEditTexts().get(i).setText(String.valueOf(text.charAt(i)));
                        }
                        // Focus goes to the box after the last one filled, capped at index 3:
                        // pasting "12" focuses the third box. The move is posted so it runs after
                        // the current event is handled.
                        final int focus = Math.min(length, 3);
                        codeView.getEditTexts().get(focus).post(() -> {
                            codeView.focusInput(codeView.getEditTexts().get(focus));
                            codeView.getEditTexts().get(focus).setSelection(codeView.getEditTexts().get(focus).getText().length());
                        });
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
