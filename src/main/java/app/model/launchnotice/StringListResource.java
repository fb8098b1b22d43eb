package app.model.launchnotice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A versioned server resource that is a list of texts (match tips, handy messages, search
 * keywords, ...).
 */
public class StringListResource extends VersionedResource {

    @SerializedName("list")
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "StringListResource{list=" + list + '}';
    }
}
