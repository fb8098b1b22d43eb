package cool.monkey.android.event;

/**
 * Posted once a new avatar is uploaded and the profile reloaded; carries the new thumbnail URL.
 */
public class UploadAvatarSuccess {
    public String thumbAvatar;

    public UploadAvatarSuccess(String thumbAvatar) {
        this.thumbAvatar = thumbAvatar;
    }
}
