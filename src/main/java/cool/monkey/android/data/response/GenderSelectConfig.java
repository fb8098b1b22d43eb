package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the gender configs' config_list: the gem price of a gender option (regular and
 * VIP, each with the struck-through original), its tag image and its mode ("PAY" or "FREE").
 */
public class GenderSelectConfig {
    @SerializedName("price")
    private int price;

    @SerializedName("original_price")
    private int originalPrice;

    @SerializedName("vip_price")
    private int vipPrice;

    @SerializedName("vip_original_price")
    private int vipOriginalPrice;

    @SerializedName("tag")
    private String tag;

    @SerializedName("mode")
    private String mode;

    public int getPrice() {
        return price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public int getVipOriginalPrice() {
        return vipOriginalPrice;
    }

    public String getTag() {
        return tag;
    }

    public String getMode() {
        return mode;
    }

    /**
     * GenderConfigs keeps config_list untyped (Gson's maps); this reads each entry back as a
     * GenderSelectConfig. A null list gives null.
     */
    public static ArrayList<GenderSelectConfig> fromList(List<Object> items) {
        if (items == null) {
            return null;
        }
        ArrayList<GenderSelectConfig> configs = new ArrayList<>();
        for (Object item : items) {
            configs.add(JsonUtils.convertObject(item, GenderSelectConfig.class));
        }
        return configs;
    }
}
