package resource;

import com.google.gson.annotations.SerializedName;

import app.model.launchnotice.VersionedResource;
import cool.monkey.android.data.GifCategory;

import java.util.List;

/**
 * The versioned server resource listing the GIF categories ("gif_categories"), cached by
 * ApiResourceCache.
 */
public class GifCategoriesResource extends VersionedResource {

    @SerializedName("list")
    private List<GifCategory> list;

    public List<GifCategory> getList() {
        return list;
    }
}
