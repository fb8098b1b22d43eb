/*
 * Puts plain text on the system clipboard, either through a Context the caller passes or through
 * the application instance. Only the second path checks that the clipboard service exists, and
 * only it shows a "Copied" toast afterward.
 */
package cool.monkey.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.mvp.widget.CustomToast;

public class ClipboardUtils {

    //复制文本到剪切板
    public static void setClipboardText(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", content);
        clipboard.setPrimaryClip(clipData);
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // A null ClipboardManager skips both the copy and the toast.
        if (clipboard != null) {
            // 将文本内容放到系统剪贴板里。
            ClipData clip = ClipData.newPlainText("", text);
            clipboard.setPrimaryClip(clip);
            CustomToast.showToast("Copied");
        }
    }

}
