/*
 * Holds one text in several languages, one field per JSON language key, and picks the text that
 * matches the device language. Gift and GiftParcel both use it for titles, through getLabel for
 * display and getEn for a language-independent name. English is the fallback whenever the matching
 * text is missing or empty.
 */
package cool.monkey.android.module.sendGift.data;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cool.monkey.android.util.DeviceInfo;

import java.io.Serializable;

public class LanguageText implements Cloneable, Serializable {

    @SerializedName("ar")
    private String ar;
    @SerializedName("bn")
    private String bn;
    @SerializedName("de")
    private String de;
    @SerializedName("en")
    private String en;
    @SerializedName("es")
    private String es;
    @SerializedName("fr")
    private String fr;
    @SerializedName("hi")
    private String hi;
    @SerializedName("id")
    private String id;
    @SerializedName("it")
    private String it;
    @SerializedName("ja")
    private String ja;
    @SerializedName("ko")
    private String ko;
    @SerializedName("mr")
    private String mr;
    @SerializedName("pt")
    private String pt;
    @SerializedName("ro")
    private String ro;
    @SerializedName("ru")
    private String ru;
    @SerializedName("ta")
    private String ta;
    @SerializedName("te")
    private String te;
    @SerializedName("th")
    private String th;
    @SerializedName("tr")
    private String tr;
    @SerializedName("vi")
    private String vi;
    @SerializedName("zh")
    private String zh;
    /**
     * The JSON key "zh-rTW" cannot be a Java name, so the field uses an underscore. getLabel still
     * matches on the code "zh-rTW".
     */
    @SerializedName("zh-rTW")
    private String zh_rTW;

    public String getEn() {
        return en;
    }

    /**
     * Picks the text for the language code returned by DeviceInfo.getLanguage().
     */
    public String getLabel() {
        // The switch only picks a text when the language code exactly equals one of the listed
        // keys. Codes with a region, such as "en-US", and any unlisted code leave the English
        // default in place.
        String lang = DeviceInfo.getLanguage();
        String text = en;
        if (!TextUtils.isEmpty(lang)) {
            // Every listed key has its own case, and "en" picks the same text as the default.
            switch (lang) {
                case "zh":
                    text = zh;
                    break;
                case "zh-rTW":
                    text = zh_rTW;
                    break;
                case "ko":
                    text = ko;
                    break;
                case "de":
                    text = de;
                    break;
                case "fr":
                    text = fr;
                    break;
                case "ar":
                    text = ar;
                    break;
                case "ja":
                    text = ja;
                    break;
                case "es":
                    text = es;
                    break;
                case "pt":
                    text = pt;
                    break;
                case "ru":
                    text = ru;
                    break;
                case "en":
                    text = en;
                    break;
                case "mr":
                    text = mr;
                    break;
                case "ro":
                    text = ro;
                    break;
                case "it":
                    text = it;
                    break;
                case "hi":
                    text = hi;
                    break;
                case "te":
                    text = te;
                    break;
                case "id":
                    text = id;
                    break;
                case "ta":
                    text = ta;
                    break;
                case "bn":
                    text = bn;
                    break;
                case "tr":
                    text = tr;
                    break;
                case "th":
                    text = th;
                    break;
                case "vi":
                    text = vi;
                    break;
            }
        }
        // Falls back a second time, so a known language with no text still shows English. For
        // example, with lang "ja" and ja null, the result is the English text. If English is also
        // missing, the result is null or empty.
        return TextUtils.isEmpty(text) ? en : text;
    }

    @NonNull
    @Override
    protected LanguageText clone() throws CloneNotSupportedException {
        return (LanguageText) super.clone();
    }

}
