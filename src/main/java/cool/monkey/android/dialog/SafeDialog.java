/*
 * Themed Dialog whose show catches any Exception thrown by Dialog.show and prints its stack trace,
 * so the caller goes on without the dialog.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class SafeDialog extends Dialog {

    public SafeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        try{
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
