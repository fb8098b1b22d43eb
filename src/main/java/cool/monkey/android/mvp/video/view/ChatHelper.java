package cool.monkey.android.mvp.video.view;

/**
 * The main screen's chat helper. The screen only creates it (initHelper) and calls nothing on it,
 * so it holds nothing.
 */
class ChatHelper {
}
