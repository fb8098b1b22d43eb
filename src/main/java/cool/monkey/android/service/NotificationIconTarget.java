/*
 * Glide target that receives the push image, sets it as the notification's large icon and posts
 * the notification under the task's id.
 */
package cool.monkey.android.service;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class NotificationIconTarget extends SimpleTarget<Bitmap> {

    final ImageNotificationTask imageTask;

    NotificationIconTarget(ImageNotificationTask imageTask) {
        this.imageTask = imageTask;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        imageTask.notificationBuilder.setLargeIcon(resource);
        // This is the only place the image notification is posted, so it appears only if the
        // bitmap loads.
        imageTask.notificationManager.notify(imageTask.notifyId, imageTask.notificationBuilder.build());
    }
}
