package cool.monkey.android.data.response;

/**
 * One Instagram media item of a user: its id and the attributes holding the image's address.
 */
public class InstagramItem {

    private String id;
    private AttributesBean attributes;

    public String getId() {
        return id;
    }

    public AttributesBean getAttributesBean() {
        return attributes;
    }

    public static class AttributesBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
