package resource;

import com.google.gson.annotations.SerializedName;

import app.model.launchnotice.VersionedResource;

import cool.monkey.android.data.MonkeyFamous;

import java.util.List;

/**
 * The versioned server resource of the famous-mode materials ("famous"), cached by ApiResourceCache:
 * the famous people the famous screen lists.
 */
public class FamousResource extends VersionedResource {

    @SerializedName("list")
    private List<MonkeyFamous> list;

    public List<MonkeyFamous> getList() {
        return list;
    }
}
