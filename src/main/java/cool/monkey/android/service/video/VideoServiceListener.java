/*
 * Callbacks a video call service uses to report remote users by integer uid, join and leave,
 * errors, token requests and incoming messages.
 */
package cool.monkey.android.service.video;

import android.view.View;
import cool.monkey.android.mvp.video.model.VideoMessage;

public interface VideoServiceListener {

	void onReceivedRemoteStream(int uid, View view);

	void onRemoteUserJoined(int uid);

	void onRemoteUserLeft(int uid);

	void onError();

	void onJoined();

	void onLeft();

	void onRequestToken();

	void onMessageReceived(VideoMessage message);
}
