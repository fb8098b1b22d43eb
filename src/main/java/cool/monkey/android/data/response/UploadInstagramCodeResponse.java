/*
 * Gson model for a reply shaped as a top-level data object plus an included array. data holds a
 * type and id, attributes with a code, and relationships with a user link whose own data gives the
 * user's type and id. Each level has a toString that embeds its children, so printing the top
 * object dumps the whole tree.
 */
package cool.monkey.android.data.response;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class UploadInstagramCodeResponse {

    @SerializedName("data")
    private InstagramData data;
    /**
     * Typed as List<Object>, so Gson fills it with generic maps, lists, strings, doubles or
     * booleans rather than model classes.
     */
    @SerializedName("included")
    private List<Object> included;

    public InstagramData getData() {
        return data;
    }

    public List<Object> getIncluded() {
        return included;
    }

    public void setData(InstagramData data) {
        this.data = data;
    }

    public void setIncluded(List<Object> included) {
        this.included = included;
    }

    @Override
    public String toString() {
        return "UploadInstagramCodeResponse{" +
                "data=" + data +
                ", included=" + included +
                '}';
    }

    /**
     * Declared static so Gson can build it without an instance of the outer class; the same holds
     * for every nested level below.
     */
    public static class InstagramData {
        @SerializedName("type")
        private String type;
        @SerializedName("id")
        private String id;
        /**
         * Null when the reply has no attributes object, so reading the code means checking each
         * level on the way down.
         */
        @SerializedName("attributes")
        private InstagramAttributes attributes;
        @SerializedName("relationships")
        private InstagramRelationships relationships;

        public InstagramAttributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        public InstagramRelationships getRelationships() {
            return relationships;
        }

        public String getType() {
            return type;
        }

        public void setAttributes(InstagramAttributes attributes) {
            this.attributes = attributes;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRelationships(InstagramRelationships relationships) {
            this.relationships = relationships;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "DataBeanX{" +
                    "type='" + type + '\'' +
                    ", id='" + id + '\'' +
                    ", attributes=" + attributes +
                    ", relationships=" + relationships +
                    '}';
        }

        public static class InstagramAttributes {
            /**
             * The only attribute mapped; Gson skips any other keys under attributes.
             */
            @SerializedName("code")
            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            @Override
            public String toString() {
                return "AttributesBean{" +
                        "code='" + code + '\'' +
                        '}';
            }
        }

        /**
         * Holds only the user relationship; Gson drops any other relationship keys in the reply.
         */
        public static class InstagramRelationships {
            @SerializedName("user")
            private InstagramUserLink user;

            public InstagramUserLink getUser() {
                return user;
            }

            public void setUser(InstagramUserLink user) {
                this.user = user;
            }

            /**
             * Adds one more data level, so the user's id is reached as
             * getRelationships().getUser().getData().getId(), and any link along that path may be
             * null.
             */
            public static class InstagramUserLink {
                @SerializedName("data")
                private InstagramUserData data;

                public InstagramUserData getData() {
                    return data;
                }

                public void setData(InstagramUserData data) {
                    this.data = data;
                }

                @Override
                public String toString() {
                    return "UserBean{" +
                            "data=" + data +
                            '}';
                }

                /**
                 * Both type and id are kept as Strings, just as at the top level.
                 */
                public static class InstagramUserData {
                    @SerializedName("type")
                    private String type;
                    @SerializedName("id")
                    private String id;

                    public String getId() {
                        return id;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    @Override
                    public String toString() {
                        return "DataBean{" +
                                "type='" + type + '\'' +
                                ", id='" + id + '\'' +
                                '}';
                    }
                }
            }
        }
    }
}
