package cool.monkey.android.util;

/**
 * The camera as the story camera holds it: init() makes sure the video SDK's streaming context
 * exists and marks the camera taken; setCameraState records who holds it (state 0 = free).
 */
public class CameraManager {

    private static int cameraState;
    private static boolean cameraOpen;
    private static Object holder;

    public static void init() {
        EditorManager.getInstance();
        setCameraState(1, true, null);
    }

    public static synchronized void setCameraState(int state, boolean open, Object owner) {
        cameraState = state;
        cameraOpen = open;
        holder = owner;
    }
}
