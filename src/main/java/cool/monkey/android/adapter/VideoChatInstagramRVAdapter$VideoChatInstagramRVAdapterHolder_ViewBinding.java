/*
 * Binds the single avatar ImageView of a VideoChatInstagramRVAdapterHolder from its item view, and
 * clears it on unbind. The lookup throws if the view is missing or is not an ImageView. unbind
 * works once and then throws, because target is already null.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VideoChatInstagramRVAdapter$VideoChatInstagramRVAdapterHolder_ViewBinding implements Unbinder {
   private VideoChatInstagramRVAdapter.VideoChatInstagramRVAdapterHolder target;

   @UiThread
   public VideoChatInstagramRVAdapter$VideoChatInstagramRVAdapterHolder_ViewBinding(VideoChatInstagramRVAdapter.VideoChatInstagramRVAdapterHolder target, View source) {
      this.target = target;
      target.mAvatar = Utils.findRequiredViewAsType(source, 2131362514, "field 'mAvatar'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      VideoChatInstagramRVAdapter.VideoChatInstagramRVAdapterHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is nulled before the field, so a second unbind fails at the check above.
         this.target = null;
         target.mAvatar = null;
      }
   }
}
