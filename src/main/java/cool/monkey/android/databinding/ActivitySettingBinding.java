/*
 * Gathers twenty views of activity_setting into typed fields beneath a LinearLayout root: one
 * ImageView, one ScrollView, one RelativeLayout, two TextViews and fifteen LinearLayouts. inflate
 * creates the tree and defers to bind. bind calls ViewBindings.findChildViewById once per id in a
 * fixed order and stops at the first absent one with a NullPointerException naming it. bind builds
 * the instance only when all twenty are present, so every field of a live instance refers to a
 * real view.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Views of activity_setting: the back button, the rows of the scrolling list (each a LinearLayout that opens one page or action), the online-status switch and the sign-out row.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The top of the tree, handed to bind and returned by getRoot; it is not found through an id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as an ImageView; the binding itself adds no listener to this or any other field.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * The ScrollView found under scroll_view. Like every other field here, it is resolved through
     * findChildViewById, which searches below the root by id.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * The number in each name is only part of its id, as in linearLayout5 from linear_layout5.
     * Declaration and lookup follow their own order: 5, 3, 4, 10 and so on.
     */
    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout10;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final LinearLayout linearLayout14;

    @NonNull
    public final LinearLayout linearLayout12;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout11;

    @NonNull
    public final LinearLayout linearLayout16;

    @NonNull
    public final LinearLayout linearLayout13;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * The only RelativeLayout field. If relative_layout1 were another view class, its lookup would
     * fail with ClassCastException, not a missing-view error.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final LinearLayout linearLayout9;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Private. The parameter order matches the order in which bind looks the views up. A swap of
     * two LinearLayout arguments would still compile, so keep the call in bind and this list
     * aligned.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ScrollView scrollView,
            @NonNull LinearLayout linearLayout5,
            @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout linearLayout10,
            @NonNull TextView textView1,
            @NonNull LinearLayout linearLayout8,
            @NonNull TextView textView2,
            @NonNull LinearLayout linearLayout7,
            @NonNull LinearLayout linearLayout14,
            @NonNull LinearLayout linearLayout12,
            @NonNull LinearLayout linearLayout6,
            @NonNull LinearLayout linearLayout11,
            @NonNull LinearLayout linearLayout16,
            @NonNull LinearLayout linearLayout13,
            @NonNull LinearLayout linearLayout2,
            @NonNull RelativeLayout relativeLayout1,
            @NonNull LinearLayout linearLayout9,
            @NonNull LinearLayout linearLayout1) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.linearLayout5 = linearLayout5;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout10 = linearLayout10;
        this.textView1 = textView1;
        this.linearLayout8 = linearLayout8;
        this.textView2 = textView2;
        this.linearLayout7 = linearLayout7;
        this.linearLayout14 = linearLayout14;
        this.linearLayout12 = linearLayout12;
        this.linearLayout6 = linearLayout6;
        this.linearLayout11 = linearLayout11;
        this.linearLayout16 = linearLayout16;
        this.linearLayout13 = linearLayout13;
        this.linearLayout2 = linearLayout2;
        this.relativeLayout1 = relativeLayout1;
        this.linearLayout9 = linearLayout9;
        this.linearLayout1 = linearLayout1;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, the same object that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root's layout_ attributes give it no layout params until a parent
     * adds it.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because inflate with true would return parent rather than the
        // new root that bind needs. A true attachToParent is then honoured by addView, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be an inflated activity_setting tree rooted at a LinearLayout; otherwise the
     * cast on return throws ClassCastException.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so after a break it names the missing one.
        int id;
        // Any lookup that comes back null breaks out here, skipping the return below.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Checked third, before linear_layout3. With both absent, only linear_layout5 is
            // reported, since the checks stop at the first failure.
            id = R.id.linear_layout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.linear_layout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.linear_layout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linear_layout10;
            LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout10 == null) {
                break missingId;
            }

            id = R.id.text_view1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.linear_layout8;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = R.id.text_view2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.linear_layout7;
            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.linear_layout14;
            LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout14 == null) {
                break missingId;
            }

            id = R.id.linear_layout12;
            LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout12 == null) {
                break missingId;
            }

            id = R.id.linear_layout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.linear_layout11;
            LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout11 == null) {
                break missingId;
            }

            id = R.id.linear_layout16;
            LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout16 == null) {
                break missingId;
            }

            id = R.id.linear_layout13;
            LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout13 == null) {
                break missingId;
            }

            id = R.id.linear_layout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.relative_layout1;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.linear_layout9;
            LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout9 == null) {
                break missingId;
            }

            id = R.id.linear_layout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            // Runs only after all twenty lookups succeed, so a missing child is reported before a
            // wrong root type would be.
            return new ActivitySettingBinding((LinearLayout) rootView, imageView, scrollView, linearLayout5, linearLayout3, linearLayout4, linearLayout10, textView1, linearLayout8, textView2, linearLayout7, linearLayout14, linearLayout12, linearLayout6, linearLayout11, linearLayout16, linearLayout13, linearLayout2, relativeLayout1, linearLayout9, linearLayout1);
        }
        // getResourceName expands the int id into package:type/entry form, for example
        // package:id/linear_layout12 if that were the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is that name after the fixed prefix, and no instance is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
