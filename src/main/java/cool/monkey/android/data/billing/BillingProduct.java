/*
 * Holds one purchasable item as the server sends it, together with store details attached
 * afterwards. Gson fills annotated fields from their JSON keys and the other fields by their own
 * names. Price text comes from the attached Play details, while id, tag and sequence come from the
 * server. Flags such as popular or new-user are bits of tag. Subscription style, days and months
 * are read from the extra JSON string through a key map built on demand. Items sort by sequence
 * number and are equal when their ids match.
 */
package cool.monkey.android.data.billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import com.google.gson.annotations.SerializedName;

public class BillingProduct implements Comparable<BillingProduct> {

    /**
     * Tag bits are tested against tag with a mask, and one tag can hold several at once: 5 means
     * popular and best value.
     */
    public static final int PRODUCT_POPULAR = 0x01;
    public static final int PRODUCT_NEW = 0x01 << 1;

    /**
     * Value 3 is the popular and new bits together, so isNewUser needs both bits set rather than a
     * bit of its own.
     */
    public static final int PRODUCT_NEW_USER = 0x01 | 0x01 << 1;
    public static final int PRODUCT_BEST_VALUE = 0x01 << 2;
    public static final int PRICE_SHOW_MEMBER = 0x01 << 3;

    @SerializedName("store_product_id")
    private String productId;

    @SerializedName("feature_type")
    private int featureType;

    @SerializedName("id")
    private long id;

    @SerializedName("sequence_number")
    private int sequenceNumber;

    private long content;

    private String subtitle;

    private String firstDiscount;

    private String itemCategory;

    private int tag;

    @SerializedName("price")
    private String price;

    @SerializedName("banana_price")
    private int bananaPrice;

    @SerializedName("gem_price_show")
    private String gemPriceShow;

    @SerializedName("selected")
    private boolean selected;

    @SerializedName("vip_free_trial")
    private boolean vipFreeTrail;

    private boolean isEmpty;

    private String extra;

    private int period;

    private String periodType;

    /**
     * Key-to-string cache of extra, built by getExtraValue; being transient, Gson neither writes
     * nor reads it.
     */
    private transient HashMap<String, String> mExtraMap;

    /**
     * getPrice, getPriceCurrencyCode and getSubscriptionDiscountPrice all read from these store
     * details rather than from the server price field.
     */
    private ProductDetails mProductDetails;

    /**
     * Play's SKU details, which the SKU-based flow (BillingService) attaches instead of product
     * details.
     */
    private transient SkuDetails mSkuDetails;

    public String getFirstDiscount() {
        return firstDiscount;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public String getProductId() {
        return productId;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public long getContent() {
        return content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTag() {
        return tag;
    }

    /**
     * True whenever bit 0 is set, which also covers new-user tags such as 3.
     */
    public boolean isPopular() {
        return (tag & PRODUCT_POPULAR) == PRODUCT_POPULAR;
    }

    /**
     * Both low bits must be set: tag 3 or 7 gives true, tag 2 gives false.
     */
    public boolean isNewUser() {
        return (tag & PRODUCT_NEW_USER) == PRODUCT_NEW_USER;
    }

    public boolean isVipFreeTrail() {
        return vipFreeTrail;
    }

    public long getId() {
        return id;
    }

    /**
     * Store-formatted price taken from the attached product details through ProductDetailsWrapper;
     * the server's own price string is getApiPrice.
     */
    public String getPrice() {
        return ProductDetailsWrapper.getWrapperPrice(getProductDetails());
    }

    public int getBananaPrice() {
        return bananaPrice;
    }

    public String getApiPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return ProductDetailsWrapper.getWrapperPriceCurrencyCode(getProductDetails());
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public void setProductDetails(ProductDetails billingProductDetails) {
        mProductDetails = billingProductDetails;
    }

    public ProductDetails getProductDetails() {
        return mProductDetails;
    }

    public SkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        mSkuDetails = skuDetails;
    }

    /**
     * A null wrapper is ignored, so details set earlier stay in place instead of being cleared.
     */
    public void setProductDetails(ProductDetailsWrapper productDetailsWrapper) {
        if (productDetailsWrapper == null) {
            return;
        }

        setProductDetails(productDetailsWrapper.getProductDetails());
    }

    public void setItemCategory(String mItemCategory) {
        this.itemCategory = mItemCategory;
    }

    /**
     * Reads style from extra, where "2" marks a subscription and "1" (isUnlimited) an unlimited
     * item; a missing or unparsable extra gives false for both.
     */
    public boolean isSub() {
        return "2".equals(getExtraValue("style"));
    }

    public boolean isUnlimited() {
        return "1".equals(getExtraValue("style"));
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    /**
     * Uses period only when periodType is exactly "day", so period 7 gives "7". Any other type,
     * null included, falls back to the days entry of extra, which may be null.
     */
    public String getSubscribeDays() {
        if (periodType != null && !TextUtils.isEmpty(periodType) && "day".equals(periodType)) {
            return String.valueOf(period);
        }

        return getExtraValue("days");
    }

    /**
     * Same rule for months: periodType "month" with period 3 gives "3", otherwise the months entry
     * of extra.
     */
    public String getSubscribeMonths() {
        if (periodType != null && !TextUtils.isEmpty(periodType) && "month".equals(periodType)) {
            return String.valueOf(period);
        }

        return getExtraValue("months");
    }

    public void setContent(long content) {
        this.content = content;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setFeatureType(int featureType) {
        this.featureType = featureType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setFirstDiscount(String firstDiscount) {
        this.firstDiscount = firstDiscount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Returns null when extra is empty, is not valid JSON, or lacks the key. Values are stored as
     * strings, so {"style":2} and {"style":"2"} both give "2".
     */
    public String getExtraValue(String key) {
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        try {
            // Parse the extra JSON once and cache its entries
            if (mExtraMap == null || mExtraMap.isEmpty()) {
                mExtraMap = new HashMap<>();

                JSONObject jsonObject = new JSONObject(extra);

                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String keyItem = keys.next();
                    mExtraMap.put(keyItem, jsonObject.getString(keyItem));
                }
            }

            return mExtraMap.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public String getSubscriptionDiscountPrice() {
        return ProductDetailsWrapper.getSubscriptionDiscountPrice(getProductDetails());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final BillingProduct that = (BillingProduct) obj;

        // Identity is the server id alone, so two objects with different product ids or prices but
        // the same id are equal.
        return Long.valueOf(this.getId()).equals(that.getId());
    }

    public int getFeatureType() {
        return featureType;
    }

    @Override
    public String toString() {
        return "Product{" +
                "productId='" + productId + '\'' +
                ", featureType=" + featureType +
                ", id=" + id +
                ", sequenceNumber=" + sequenceNumber +
                ", content=" + content +
                ", subtitle='" + subtitle + '\'' +
                ", tag=" + tag +
                ", price='" + price + '\'' +
                ", bananaPrice=" + bananaPrice +
                ", gemPriceShow='" + gemPriceShow + '\'' +
                ", selected=" + selected +
                ", isEmpty=" + isEmpty +
                ", extra='" + extra + '\'' +
                ", mExtraMap=" + mExtraMap +
                '}';
    }

    @Override
    public int compareTo(@NonNull BillingProduct o) {
        // Ascending by sequence number: 1 sorts before 3, and equal numbers compare as 0.
        return this.getSequenceNumber() - o.getSequenceNumber();
    }
}
