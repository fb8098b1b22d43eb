/*
 * Shows one avatar image full-screen, using two Glide loads that race for the same ImageView. A
 * low-resolution image from the "source" extra goes in first as a preview. The full image from the
 * "data" extra then replaces it, with a placeholder shown until it arrives. The shared imageLoaded
 * flag stops a preview that arrives late from covering the full image. The back button and the
 * system back key both close the screen through onBackPressed, with a fade transition.
 */
package cool.monkey.android.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;

import cool.monkey.android.util.DisplayUtil;

public class AvatarActivity extends BaseInviteCallActivity {
    @BindView(R.id.avatar_image)
    ImageView mAvatarImage;

    // Set once the full image is ready, so the preview no longer replaces it
    boolean imageLoaded;

    @Override
    public void onBackPressed() {
        // finish() comes first so that overridePendingTransition applies the fade to this
        // activity's exit.
        finish();
        overridePendingTransition(R.anim.modal_fade_in, R.anim.modal_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        ButterKnife.bind(this);

        // The "bool" extra defaults to true, so when the extra is missing the male placeholder is
        // used.
        final String url = getIntent().getStringExtra("data");
        String lowUrl = getIntent().getStringExtra("source");
        boolean isMale = getIntent().getBooleanExtra("bool", true);
        int placeholderId;
        // A null or empty full-image URL picks a gender placeholder, and any other URL picks the
        // generic one. For example, url null with bool false gives avatar_female_placeholder.
        if (TextUtils.isEmpty(url)) {
            if (isMale) {
                placeholderId = R.drawable.avatar_male_placeholder;
            } else {
                placeholderId = R.drawable.avatar_female_placeholder;
            }
        } else {
            placeholderId = R.drawable.avatar_placeholder;
        }

        try {
            // This target is not the ImageView, so Glide will not cancel the preview when the full
            // request starts. The imageLoaded check decides whether the preview may still be
            // drawn, and the null check guards a view that has already been cleared.
            Glide.with(this).asBitmap().load(lowUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource,
                        Transition<? super Bitmap> transition) {
                    if (!imageLoaded) {
                        if (mAvatarImage != null) {
                            mAvatarImage.setImageBitmap(resource);
                        }
                    }
                }
            });

            // Both listener methods return false, so Glide still sets the bitmap, or the failure
            // image, on mAvatarImage itself.
            Glide.with(this).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                        Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model,
                        Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The flag is set before Glide displays the full bitmap, so a preview
                    // delivered after this point is ignored.
                    imageLoaded = true;
                    return false;
                }
            }).apply(new RequestOptions().placeholder(placeholderId).fitCenter()).into(mAvatarImage);
        } catch (Exception e) {
            // A failure from either load setup is only printed, and the layout height below is
            // still applied.
            e.printStackTrace();
        }
        // The LayoutParams object is changed in place during onCreate, before the view's first
        // layout pass measures it.
        ViewGroup.LayoutParams params = mAvatarImage.getLayoutParams();
        params.height = DisplayUtil.getScreenHeight();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Routing the back button through onBackPressed gives it the same finish and fade as the
        // system back key.
        onBackPressed();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // Returns null, so this activity supplies no lifecycle listener.
        return null;
    }
}
