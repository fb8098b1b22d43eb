package cool.monkey.android.mvp.monkeyfamous;

import android.graphics.Bitmap;

import cool.monkey.android.base.BaseView;

import java.io.File;

/**
 * The famous chat screen as its presenter drives it: recording beside the famous clip, the
 * recorded result, and its save and share.
 */
public interface FamousView extends BaseView {

    void onError2(Throwable e);

    void showCloseButton();

    void onSaved(String path);

    void onShareFailed(Throwable e);

    void trackShare();

    void onShareProgress(int currentNo, int max);

    void onShareToFacebook(File file);

    void setPreviewImage(Bitmap b);

    void fadeInPreview();

    void onVideoReady();

    void onReset();

    void onResetRequested();

    void onSaveStart();

    void onSaveProgress(int progress);

    void onShareDismissed(String userName);
}
