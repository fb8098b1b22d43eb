package cool.monkey.android.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;

import cool.monkey.android.R;
import cool.monkey.android.base.ResultCallback;

import java.io.File;

import share.FacebookShareResult;

/**
 * Shares a video to the Facebook app. The activity hands its results to getCallbackManager().
 */
public class FacebookShareHelper {

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private final Activity activity;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public FacebookShareHelper(Activity activity) {
        this.activity = activity;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * tag names the feature the video comes from; without the Facebook app the callback gets the
     * error.
     */
    public void shareVideo(File file, String tag, ResultCallback<FacebookShareResult> callback) {
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.authorities), file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, "#" + tag);
            intent.setPackage(FACEBOOK_PACKAGE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            callback.onResult(new FacebookShareResult(null));
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            callback.onError(e);
        }
    }

    /**
     * Hands a link to the Facebook app; without the app the callback gets the error.
     */
    public void shareLink(String link, ResultCallback<FacebookShareResult> callback) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, link);
            intent.setPackage(FACEBOOK_PACKAGE);
            activity.startActivity(intent);
            callback.onResult(new FacebookShareResult(null));
        } catch (ActivityNotFoundException e) {
            callback.onError(e);
        }
    }
}
