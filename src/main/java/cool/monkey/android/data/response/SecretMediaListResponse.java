/*
 * Holds a list of MediaEntity records. The field has no @SerializedName, so Gson matches it by its
 * name under the configured naming policy.
 */
package cool.monkey.android.data.response;

import cool.monkey.android.data.db.MediaEntity;

import java.util.List;

public class SecretMediaListResponse extends ResponseConstants {
    private List<MediaEntity> list;

    public List<MediaEntity> getList() {
        return list;
    }

    public void setList(List<MediaEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "SecretMediaListResponse{" +
                "list=" + list +
                '}';
    }
}
