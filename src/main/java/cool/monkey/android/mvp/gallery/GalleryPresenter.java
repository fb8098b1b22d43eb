/*
 * Queries the device media store for JPEG and PNG images, newest modified first, and passes them
 * to its GalleryView as LocalImage objects. onStart is the only trigger. Each call queues a query
 * on AsyncTask's serial executor, so overlapping requests run one after another. After release
 * clears the view, queued queries return before touching the content resolver.
 */
package cool.monkey.android.mvp.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.LocalImage;

import java.util.ArrayList;
import java.util.List;

public class GalleryPresenter extends BaseLifecyclePresenter implements LifecycleListener {
    private GalleryView view;

    public GalleryPresenter(GalleryView view) {
        this.view = view;
    }

    @Override
    public ActivityProvider getActivityHost() {
        return view;
    }

    @Override
    protected void release() {
        view = null;
    }

    /**
     * The view is copied into a local once, so a release during the query cannot null it halfway
     * through, and delivery still requires isActivityAlive. A null cursor gives an empty list,
     * which is still delivered.
     */
    public void queryLocalImages() {
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            final List<LocalImage> imageList = new ArrayList<>();
            Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projections = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DISPLAY_NAME};

            GalleryView host = view;
            if (host == null) {
                return;
            }
            Context context = host.getOwnerActivity();
            if (context == null) {
                return;
            }
            Cursor cursor = context.getContentResolver().query(externalContentUri, projections, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    // The content URI is built from the row id on the external volume, not taken
                    // from the DATA path.
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
                    int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    // Size is passed in whole kilobytes by integer division: 2,500,000 bytes
                    // becomes 2441.
                    LocalImage image = new LocalImage(path, size / 1024, name, width, height, uri);
                    imageList.add(image);
                }
                cursor.close();
            }
            if (isActivityAlive()) {
                host.onImagesLoaded(imageList);
            }
        });
    }

    @Override
    public void onStart() {
        queryLocalImages();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
