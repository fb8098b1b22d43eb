/*
 * Describes one country entry, filled by Gson from the annotated keys or through the setters, and
 * passed between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor must handle the seven fields in the same order, because Parcel data carries no field
 * names. CREATOR is the object Android calls to rebuild instances and arrays from a Parcel.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class Country implements Parcelable {

  @SerializedName("icon")
  private String icon;

  @SerializedName("code")
  private String code;

  @SerializedName("en")
  private String en;

  @SerializedName("locale")
  private String locale;

  @SerializedName("initial")
  private String initial;

  @SerializedName("zh")
  private String zh; //中文名称

  @SerializedName("isFirst")
  private boolean isFirst;

  /**
   * No-arg constructor for direct creation; Gson can use it too, leaving unset fields null and
   * isFirst false.
   */
  public Country() {
  }

  public String getIcon() {
    return icon;
  }

  public String getCode() {
    return code;
  }

  public String getEn() {
    return en;
  }

  public String getLocale() {
    return locale;
  }

  public String getInitial() {
    return initial;
  }

  public String getZh() {
    return zh;
  }

  public boolean isFirst() {
    return isFirst;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setEn(String en) {
    this.en = en;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setInitial(String initial) {
    this.initial = initial;
  }

  public void setZh(String zh) {
    this.zh = zh;
  }

  public void setFirst(boolean first) {
    isFirst = first;
  }

  @Override
  public String toString() {
    // Concatenation prints a null field as null rather than throwing.
    return "Country{" +
        "icon='" + icon + '\'' +
        ", code='" + code + '\'' +
        ", en='" + en + '\'' +
        ", locale='" + locale + '\'' +
        ", initial='" + initial + '\'' +
        ", zh='" + zh + '\'' +
        ", isFirst=" + isFirst +
        '}';
  }

  @Override public int describeContents() {
    // 0 means none of the fields is a file descriptor.
    return 0;
  }

  /**
   * Seven values go out in declaration order; the Parcel constructor must read them back in the
   * same sequence.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.icon);
    dest.writeString(this.code);
    dest.writeString(this.en);
    dest.writeString(this.locale);
    dest.writeString(this.initial);
    dest.writeString(this.zh);
    // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero byte
    // as true.
    dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
  }

  /**
   * Reads in exactly the order writeToParcel wrote; swapping two reads would put, for example, the
   * code value into icon.
   */
  protected Country(Parcel in) {
    this.icon = in.readString();
    this.code = in.readString();
    this.en = in.readString();
    this.locale = in.readString();
    this.initial = in.readString();
    this.zh = in.readString();
    this.isFirst = in.readByte() != 0;
  }

  public static final Creator<Country> CREATOR = new Creator<Country>() {
    @Override public Country createFromParcel(Parcel source) {
      return new Country(source);
    }

    // Returns an array of nulls for the framework to fill.
    @Override public Country[] newArray(int size) {
      return new Country[size];
    }
  };
}
