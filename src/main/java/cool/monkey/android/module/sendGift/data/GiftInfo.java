/*
 * Turns a Gift or a GiftParcel into the values one grid cell shows, or makes an empty placeholder
 * cell. The static convert methods fill in the title, subtitle, gem flag and red dot, and keep the
 * source object as the item. updateGiftInfo holds the subtitle and gem rule for gifts, so it can
 * be called again to refresh an existing cell after a gift's owned count or price changes.
 */
package cool.monkey.android.module.sendGift.data;

/**
 * 礼物数据封装, 可以用来代表个体，也可以代表一个格子（空格子）
 */
public class GiftInfo<T> {

    private int id;
    private String title;
    private String subtitle;
    private boolean isShowGem;
    private boolean isShowRedDot;
    private T item;

    private String label;

    private String icon;
    private boolean isPlaceholder;


    /**
     * The label is copied here but not in convertGiftParcel, so parcel cells always have a null
     * label.
     */
    public static GiftInfo<Gift> convertGift(Gift gift, boolean isShowRedDot) {
        GiftInfo<Gift> info = new GiftInfo<>();
        info.setId(gift.getId());
        info.setIcon(gift.getIcon());
        info.setTitle(gift.getTitle());
        updateGiftInfo(gift, info);
        info.setItem(gift);
        info.setShowRedDot(isShowRedDot);
        info.setLabel(gift.getLabel());
        return info;
    }

    /**
     * The subtitle is always the parcel price and the gem is always shown, even when the price is
     * 0. The title is empty when the parcel has no titles.
     */
    public static GiftInfo<GiftParcel> convertGiftParcel(GiftParcel parcel, boolean isShowRedDot) {
        GiftInfo<GiftParcel> info = new GiftInfo<>();
        info.setId(parcel.getId());
        info.setIcon(parcel.getIcon());
        info.setTitle(parcel.getTitles() != null ? parcel.getTitles().getLabel() : "");
        info.setSubtitle(String.valueOf(parcel.getPrice()));
        info.setShowGem(true);
        info.setItem(parcel);
        info.setShowRedDot(isShowRedDot);
        return info;
    }

    /**
     * Uses the raw type. Apart from the placeholder flag, every field keeps its default, so the id
     * is 0 and the item is null.
     */
    public static GiftInfo getPlaceholder() {
        GiftInfo info = new GiftInfo();
        info.setPlaceholder(true);
        return info;
    }

    /**
     * An owned count takes priority over price. A count of 3 gives "x3" with no gem. With a count
     * of 0, a price of 0 or less gives "Free" with no gem, and a price of 50 gives "50" with a
     * gem.
     */
    public static void updateGiftInfo(Gift gift, GiftInfo info) {
        if (gift.getBoughtCount() > 0) {
            info.setSubtitle(String.format("x%1$s", gift.getBoughtCount()));
            info.setShowGem(false);
        } else {
            boolean isFree = gift.getPrice() <= 0;
            info.setSubtitle(isFree ? "Free" : String.valueOf(gift.getNowPrice()));
            info.setShowGem(!isFree);
        }
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public T getItem() {
        return item;
    }

    @Deprecated
    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public boolean isShowGem() {
        return isShowGem;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPlaceholder(boolean placeholder) {
        isPlaceholder = placeholder;
    }

    public void setShowGem(boolean showGem) {
        isShowGem = showGem;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "GiftInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", item=" + item +
                '}';
    }
}
