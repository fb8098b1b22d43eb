/*
 * Holds one gift from the gift catalog, as Gson fills it from JSON, together with client-side
 * state such as the payment method, ask flag and ticket. Equality and hashing use the id alone, so
 * two gifts with the same id but different prices or counts count as one in sets and maps. Titles
 * come from the per-language text when it has a value and from the plain title otherwise. A copy
 * is made through the copy constructor, which clone then gives its own title texts.
 */
package cool.monkey.android.module.sendGift.data;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import payment.ComposerDefaults;

public class Gift implements Cloneable {

    private int id;
    private int price;
    private int credit;
    private String icon;
    private String lottie;
    private LanguageText titles;
    private int boughtCount;
    private String label;
    @SerializedName("label_url")
    private String labelUrl;
    /**
     * Starts as ComposerDefaults.none rather than null, so a gift built without a payment method
     * still returns a value from getPayMethod.
     */
    private ComposerDefaults payMethod = ComposerDefaults.none;
    private String title;
    private boolean isAsk;
    private boolean enableConvUse;

    private String ticketId;
    @SerializedName("mp4")
    private String mp4;

    public Gift() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Gift))
            return false;
        Gift other = (Gift) o;
        return getId() == other.getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    /**
     * The English title is used so the name does not change with the device language, for example
     * "gift_Rose" when the English text is "Rose".
     */
    public String getAnalyticsName() {
        return "gift_" + getTitleEn();
    }

    public int getBoughtCount() {
        return boughtCount;
    }

    public int getCredit() {
        return credit;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public String getLottie() {
        return lottie;
    }

    public String getMp4() {
        return mp4;
    }

    /**
     * Returns the same price field as getPrice. No separate current price is kept.
     */
    public int getNowPrice() {
        return price;
    }

    public ComposerDefaults getPayMethod() {
        return payMethod;
    }

    public int getPrice() {
        return price;
    }

    public String getTicketId() {
        return ticketId;
    }

    /**
     * Uses the label for the device language from titles. If titles is missing or its label is
     * empty, it falls back to the plain title.
     */
    public String getTitle() {
        if (titles != null) {
            String label = titles.getLabel();
            return TextUtils.isEmpty(label) ? title : label;
        }
        return title;
    }

    /**
     * Returns the English text from titles. If titles is missing or its English text is empty, it
     * returns the plain title.
     */
    public String getTitleEn() {
        if (titles != null) {
            String en = titles.getEn();
            return TextUtils.isEmpty(en) ? title : en;
        }
        return title;
    }

    public LanguageText getTitles() {
        return titles;
    }

    public boolean isAsk() {
        return isAsk;
    }

    public boolean isEnableConvUse() {
        return enableConvUse;
    }

    /**
     * Turning ask off also clears the ticket id, so a gift that is not asked for never keeps a
     * ticket. Turning it on leaves the ticket unchanged.
     */
    public void setAsk(boolean ask) {
        if (!ask) {
            ticketId = null;
        }
        isAsk = ask;
    }

    public void setBoughtCount(int boughtCount) {
        this.boughtCount = boughtCount;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setEnableConvUse(boolean enableConvUse) {
        this.enableConvUse = enableConvUse;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLottie(String lottie) {
        this.lottie = lottie;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public void setPayMethod(ComposerDefaults payMethod) {
        this.payMethod = payMethod;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitles(LanguageText titles) {
        this.titles = titles;
    }

    @Override
    public String toString() {
        return "Gift{" +
                "id=" + id +
                ", boughtCount =" + boughtCount +
                ", nowPrice =" + getNowPrice() +
                '}';
    }

    @Override
    public Gift clone() {
        // The copy constructor shares the same titles object, so it is replaced here by a separate
        // shallow copy. If that copy throws, the error is only printed and the shared titles stay
        // in place.
        Gift result = new Gift(this);
        if (titles != null) {
            try {
                result.setTitles(titles.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Copies through the getters. The title therefore takes the resolved value, which is the
     * device-language label when titles has one. isAsk and ticketId are not copied, so a copy
     * starts with false and null.
     */
    public Gift(Gift from) {
        id = from.getId();
        price = from.getPrice();
        credit = from.getCredit();
        title = from.getTitle();
        icon = from.getIcon();
        lottie = from.getLottie();
        titles = from.getTitles();
        boughtCount = from.getBoughtCount();
        label = from.getLabel();
        labelUrl = from.getLabelUrl();
        payMethod = from.getPayMethod();
        enableConvUse = from.isEnableConvUse();
        mp4 = from.getMp4();
    }

}
