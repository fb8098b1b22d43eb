/*
 * Looks up the seven views of a SuperDMAdapter.AdapterHolder in its item view by resource id,
 * stores them in the holder's fields, and clears them again on unbind. The constructor runs first.
 * unbind works once per binding: a second call finds target null and throws.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SuperDMAdapter$AdapterHolder_ViewBinding implements Unbinder {
   private SuperDMAdapter.AdapterHolder target;

   @UiThread
   public SuperDMAdapter$AdapterHolder_ViewBinding(SuperDMAdapter.AdapterHolder target, View source) {
      this.target = target;
      // Every lookup is required. Utils.findRequiredViewAsType throws an exception naming the
      // field if the id is absent from the item view or the view has another type.
      target.mProductPriceText = Utils.findRequiredViewAsType(source, 2131364202, "field 'mProductPriceText'", TextView.class);
      target.mProductDesText = Utils.findRequiredViewAsType(source, 2131364200, "field 'mProductDesText'", TextView.class);
      target.mProductPopularLL = Utils.findRequiredViewAsType(source, 2131364201, "field 'mProductPopularLL'", LinearLayout.class);
      target.mProductBuyCount = Utils.findRequiredViewAsType(source, 2131363585, "field 'mProductBuyCount'", TextView.class);
      target.mItemAll = Utils.findRequiredViewAsType(source, 2131363584, "field 'mItemAll'", LinearLayout.class);
      target.mProductBuyDes = Utils.findRequiredViewAsType(source, 2131363586, "field 'mProductBuyDes'", TextView.class);
      // mBuyCountGroup is typed as a plain View, so only the view's presence is checked here, not
      // its class.
      target.mBuyCountGroup = Utils.findRequiredView(source, 2131363434, "field 'mBuyCountGroup'");
   }

   @Override
   @CallSuper
   public void unbind() {
      SuperDMAdapter.AdapterHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is cleared before the fields, so a repeated unbind reaches the exception above
         // instead of clearing the fields twice.
         this.target = null;
         target.mProductPriceText = null;
         target.mProductDesText = null;
         target.mProductPopularLL = null;
         target.mProductBuyCount = null;
         target.mItemAll = null;
         target.mProductBuyDes = null;
         target.mBuyCountGroup = null;
      }
   }
}
