/*
 * Callback contract the presenter uses to hand queried images back to its host.
 */
package cool.monkey.android.mvp.gallery;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.LocalImage;

import java.util.List;

interface GalleryView extends ActivityProvider {
    void onImagesLoaded(List<LocalImage> localImages);
}
