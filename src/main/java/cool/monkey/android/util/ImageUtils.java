/*
 * Maps numeric mood type codes to a drawable and a label string, and loads user icons into
 * ImageViews with Glide. getTypeLabel builds on getTypeResources and takes the label from its
 * second slot. loadImage saves the requested URL as a view tag, so asking for the same URL again
 * on the same view skips a new Glide request.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cool.monkey.android.R;

public class ImageUtils {

    public static String getTypeLabel(Context context, Integer type) {
        // An unknown type gives a null label instead of an exception.
        int[] typeRes = getTypeResources(type);
        if (typeRes != null) {
            return context.getString(typeRes[1]);
        }

        return null;
    }

    public static int[] getTypeResources(Integer type) {
        // Valid codes are 1 to 12. Null, zero, negatives and anything above 12 give null, so
        // callers must check before indexing.
        if (type == null || type <= 0) {
            return null;
        }

        // drawable, label
        int[] res = new int[]{0, 0};
        switch (type) {
            case 1: {
                res[0] = R.drawable.ic_image_live_android;
                res[1] = R.string.mood_text_live_android;
            }
            break;

            case 2: {
                res[0] = R.drawable.ic_image_live_apple;
                res[1] = R.string.mood_text_live_apple;
            }
            break;

            case 3: {
                res[0] = R.drawable.ic_image_time_travel;
                res[1] = R.string.mood_text_time_travel;
            }
            break;

            case 4: {
                res[0] = R.drawable.ic_image_live_blueberry;
                res[1] = R.string.mood_text_live_blueberry;
            }
            break;

            case 5: {
                res[0] = R.drawable.ic_image_live_milk;
                res[1] = R.string.mood_text_live_milk;
            }
            break;

            case 6: {
                res[0] = R.drawable.ic_image_live_cool_box;
                res[1] = R.string.mood_text_live_cool_box;
            }
            break;

            case 7: {
                res[0] = R.drawable.ic_image_live_broccoli;
                res[1] = R.string.mood_text_live_broccoli;
            }
            break;

            case 8: {
                res[0] = R.drawable.ic_image_live_blueberry2;
                res[1] = R.string.mood_text_live_blueberry2;
            }
            break;

            case 9: {
                res[0] = R.drawable.ic_image_portrait;
                res[1] = R.string.mood_text_portrait;
            }
            break;

            case 10: {
                res[0] = R.drawable.ic_image_magic_mirror;
                res[1] = R.string.mood_text_magic_mirror;
            }
            break;

            case 11: {
                res[0] = R.drawable.ic_image_seafood;
                res[1] = R.string.mood_text_seafood;
            }
            break;

            case 12: {
                res[0] = R.drawable.ic_image_sky;
                res[1] = R.string.mood_text_sky;
            }
            break;

            default:
                return null;
        }

        return res;
    }

    public static void loadImage(Context context, ImageView imageView, String iconUrl, boolean useDefault) {
        // useDefault picks the girl default icon as both the placeholder and the empty-URL image;
        // otherwise the generic default user icon is used. The two branches differ only in that
        // resource.
        if (useDefault) {
            if (TextUtils.isEmpty(iconUrl)) {
                // Clearing the tag makes the next non-empty URL load, even if it matches one shown
                // before the default icon.
                imageView.setTag(R.id.image_load_tag, null);
                imageView.setImageResource(R.drawable.ic_default_girl_user_icon);
                return;
            }
            // The tag holds the URL last requested for this view, so rebinding a list row with the
            // same URL starts no new load. The tag is set before the request, so a failed request
            // is not retried for that URL.
            if (!iconUrl.equals(imageView.getTag(R.id.image_load_tag))) {
                imageView.setTag(R.id.image_load_tag, iconUrl);
                try {
                    // Glide.with throws IllegalArgumentException for an activity that is already
                    // destroyed. That exception is swallowed, and the view keeps its current
                    // image.
                    Glide.with(context)
                            .asBitmap()
                            .load(iconUrl)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_default_girl_user_icon)
                                    .fitCenter()
                                    .dontAnimate())
                            .into(imageView);
                } catch (IllegalArgumentException e) {
                }
            }

        } else {
            if (TextUtils.isEmpty(iconUrl)) {
                imageView.setTag(R.id.image_load_tag, null);
                imageView.setImageResource(R.drawable.ic_default_user_icon);
                return;
            }
            // Uses the same tag check as above, with the generic default icon as the placeholder.
            if (!iconUrl.equals(imageView.getTag(R.id.image_load_tag))) {
                imageView.setTag(R.id.image_load_tag, iconUrl);
                try {
                    Glide.with(context)
                            .asBitmap()
                            .load(iconUrl)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_default_user_icon)
                                    .fitCenter()
                                    .dontAnimate())
                            .into(imageView);
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }
}
