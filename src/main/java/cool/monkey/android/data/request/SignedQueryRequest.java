/*
 * Holder for a signed query: app id, user id, target, query text q, timestamp ts, signature and an
 * extra content string, plus a nested id and text pair type. Null strings become empty strings in
 * both getter and setter for the user id, target, sign and text, while q is only defaulted on read
 * and the extra content not at all.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SignedQueryRequest {

  /**
   * These fields carry no SerializedName, so their JSON keys come from the field names under
   * whatever Gson naming policy is in use.
   */
  private int appid;
  private String user_id;
  private String target;
  private String q;
  private long ts;
  private String sign;

  @SerializedName("extracontents")//额外扩展字段
  private String mExtraContent;

  public int getAppid() {
    return appid;
  }

  public String getExtraContent() {
    return mExtraContent;
  }

  public String getQ() {

    return q == null ? "" : q;
  }

  public String getSign() {
    return sign == null ? "" : sign;
  }

  public String getTarget() {
    return target == null ? "" : target;
  }

  public long getTs() {
    return ts;
  }

  public String getUser_id() {
    return user_id == null ? "" : user_id;
  }

  public void setAppid(int appid) {
    this.appid = appid;
  }

  public void setExtraContent(String extraContent) {
    mExtraContent = extraContent;
  }

  public void setQ(String q) {
    this.q = q;
  }

  public void setSign(String sign) {
    this.sign = sign == null ? "" : sign;
  }

  public void setTarget(String target) {
    this.target = target == null ? "" : target;
  }

  public void setTs(long ts) {
    this.ts = ts;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id == null ? "" : user_id;
  }

  public static class QueryItem {

    private int id;
    private String text;

    public int getId() {
      return id;
    }

    public String getText() {
      return text == null ? "" : text;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setText(String text) {
      this.text = text == null ? "" : text;
    }
  }
}
