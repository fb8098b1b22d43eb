/*
 * Describes a gift bundle that Gson reads from JSON and that can also go through Java
 * serialization. The bundle names its gifts by id with a quantity each, and carries banners, an
 * icon, localized titles, a sale price and an original price.
 */
package cool.monkey.android.module.sendGift.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 礼包数据对象
 */
public class GiftParcel implements Serializable {

    /**
     * One entry of the bundle, naming a gift by id and how many of it the bundle holds. The JSON
     * key for the count is "number".
     */
    public static class GiftParcelItem implements Serializable {

        /**
         * A fixed id keeps serialized entries readable as long as the fields stay compatible.
         */
        private static final long serialVersionUID = -4190838965007592056L;

        @SerializedName("number")
        private int count;
        @SerializedName("id")
        private int id;

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

    }

    private static final long serialVersionUID = -62831930219267603L;
    @SerializedName("banners")
    private List<String> banners;
    @SerializedName("gifts")
    private List<GiftParcelItem> giftIdList;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private int id;
    /**
     * The price before any discount. price holds the amount actually charged, which GiftInfo shows
     * as the subtitle.
     */
    @SerializedName("orig_price")
    private int origPrice;
    @SerializedName("price")
    private int price;
    @SerializedName("titles")
    private LanguageText titles;

    public List<String> getBanners() {
        return banners;
    }

    public List<GiftParcelItem> getGiftIdList() {
        return giftIdList;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getOrigPrice() {
        return origPrice;
    }

    public int getPrice() {
        return price;
    }

    public LanguageText getTitles() {
        return titles;
    }

}
