/*
 * Builds a profile update body in which every field but autoCreateUname is boxed or a String, so a
 * caller sets only what should change and the rest stay null. With Gson's default settings those
 * nulls are left out of the JSON. Fields with @SerializedName go out under snake_case keys; the
 * rest use their field names. All fields have setters, and all but rvcBlur and showRegion also
 * have getters.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileRequest extends BaseRequest{

  private String address;
  private Integer age;
  /**
   * Boxed so that null can mean not set, unlike autoCreateUname below.
   */
  @SerializedName("auto_accept")
  private Boolean autoAccept;
  /**
   * A primitive, so it is false unless set and is always written by Gson, unlike the boxed fields.
   */
  @SerializedName("auto_create_uname")
  private boolean autoCreateUname;
  private String bio;
  /**
   * Held as a String under birth_date; the class does no parsing or format check.
   */
  @SerializedName("birth_date")
  private String birthday;
  /**
   * Sent as cancel_delete_account, next to the separate delete_account flag below.
   */
  @SerializedName("cancel_delete_account")
  private Boolean cancelDeleteAccount;
  private String city;
  /**
   * Stored as an Integer code; the class gives the values no meaning.
   */
  @SerializedName("constellation")
  private Integer constellation;
  private String country;
  @SerializedName("delete_account")
  private Boolean deleteAccount;
  @SerializedName("delete_bio")
  private Boolean deleteBio;
  @SerializedName("delete_mood")
  private Boolean deleteMood;
  @SerializedName("facebook_token")
  private String facebookToken;
  @SerializedName("first_name")
  private String firstName;
  private String gender;
  @SerializedName("global_match_status")
  private Boolean globalMatchStatus;
  /**
   * Named languages here but written under preferred_languages, as one String.
   */
  @SerializedName("preferred_languages")
  private String languages;
  /**
   * Latitude and longitude are separate nullable Doubles, so one can be sent without the other.
   */
  private Double latitude;
  private Double longitude;
  /**
   * Written under chat_match_gender; the getter and setter keep the field's capitalised name.
   */
  @SerializedName("chat_match_gender")
  private String MCMatchGender;
  /**
   * Has a getter and setter but is left out of toString.
   */
  @SerializedName("match_config_version")
  private Integer matchConfigVersion;
  private String mood;
  private String password;
  /**
   * Named preFilledStatus here but sent as pre_filled.
   */
  @SerializedName("pre_filled")
  private Integer preFilledStatus;
  @SerializedName("profile_match_gender")
  private String profileMatchGender;
  @SerializedName("receive_in_unsolicited")
  private Boolean receiveUnsolicited;
  /**
   * Has a setter but no getter, and toString leaves it out.
   */
  @SerializedName("rvc_blur")
  private Boolean rvcBlur;
  @SerializedName("show_gender")
  private String showGender;
  /**
   * Sent as region_option; like rvcBlur it is set-only and missing from toString.
   */
  @SerializedName("region_option")
  private String showRegion;
  /**
   * Field name uses snapChatName, while the JSON key is snapchat_username.
   */
  @SerializedName("snapchat_username")
  private String snapChatName;
  /**
   * An Integer id under song_id; left null, it is not written by a default Gson instance.
   */
  @SerializedName("song_id")
  private Integer songId;
  /**
   * Sent under the key token, while uaaToken and facebookToken use uaa_token and facebook_token.
   */
  private String token;
  @SerializedName("uaa_token")
  private String uaaToken;
  @SerializedName("unique_name")
  private String uniqueName;
  /**
   * Written as user_online_switch; like the other Boolean switches it has three states: true,
   * false, or null when unset.
   */
  @SerializedName("user_online_switch")
  private Boolean userOnlineSwitch;

  public String getAddress() {
    return address;
  }

  public Integer getAge() {
    return age;
  }

  public Boolean getAutoAccept() {
    return autoAccept;
  }

  public String getBio() {
    return bio;
  }

  public String getBirthday() {
    return birthday;
  }

  public Boolean getCancelDeleteAccount() {
    return cancelDeleteAccount;
  }

  public String getCity() {
    return city;
  }

  public Integer getConstellation() {
    return constellation;
  }

  public String getCountry() {
    return country;
  }

  public Boolean getDeleteAccount() {
    return deleteAccount;
  }

  public Boolean getDeleteBio() {
    return deleteBio;
  }

  public Boolean getDeleteMood() {
    return deleteMood;
  }

  public String getFacebookToken() {
    return facebookToken;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getGender() {
    return gender;
  }

  public Boolean getGlobalMatchStatus() {
    return globalMatchStatus;
  }

  public String getLanguages() {
    return languages;
  }

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public String getMCMatchGender() {
    return MCMatchGender;
  }

  public Integer getMatchConfigVersion() {
    return matchConfigVersion;
  }

  public String getMood() {
    return mood;
  }

  public String getPassword() {
    return password;
  }

  public Integer getPreFilledStatus() {
    return preFilledStatus;
  }

  public String getProfileMatchGender() {
    return profileMatchGender;
  }

  public Boolean getReceiveUnsolicited() {
    return receiveUnsolicited;
  }

  public String getShowGender() {
    return showGender;
  }

  public String getSnapChatName() {
    return snapChatName;
  }

  public Integer getSongId() {
    return songId;
  }

  public String getToken() {
    return token;
  }

  public String getUaaToken() {
    return uaaToken;
  }

  public String getUniqueName() {
    return uniqueName;
  }

  public Boolean getUserOnlineSwitch() {
    return userOnlineSwitch;
  }

  public boolean isAutoCreateUname() {
    return autoCreateUname;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * Boxed parameter, so passing null undoes an earlier setAge.
   */
  public void setAge(Integer age) {
    this.age = age;
  }

  public void setAutoAccept(Boolean autoAccept) {
    this.autoAccept = autoAccept;
  }

  /**
   * Takes a primitive, so this flag cannot return to an unsent state once the object exists.
   */
  public void setAutoCreateUname(boolean autoCreateUname) {
    this.autoCreateUname = autoCreateUname;
  }

  public void setBio(String bio) {
    this.bio = bio;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setCancelDeleteAccount(Boolean cancelDeleteAccount) {
    this.cancelDeleteAccount = cancelDeleteAccount;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setConstellation(Integer constellation) {
    this.constellation = constellation;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setDeleteAccount(Boolean deleteAccount) {
    this.deleteAccount = deleteAccount;
  }

  public void setDeleteBio(Boolean deleteBio) {
    this.deleteBio = deleteBio;
  }

  public void setDeleteMood(Boolean deleteMood) {
    this.deleteMood = deleteMood;
  }

  public void setFacebookToken(String facebookToken) {
    this.facebookToken = facebookToken;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setGlobalMatchStatus(Boolean globalMatchStatus) {
    this.globalMatchStatus = globalMatchStatus;
  }

  public void setLanguages(String languages) {
    this.languages = languages;
  }

  /**
   * Passing null clears a coordinate that was set before.
   */
  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public void setMCMatchGender(String MCMatchGender) {
    this.MCMatchGender = MCMatchGender;
  }

  public void setMatchConfigVersion(Integer matchConfigVersion) {
    this.matchConfigVersion = matchConfigVersion;
  }

  public void setMood(String mood) {
    this.mood = mood;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPreFilledStatus(Integer preFilledStatus) {
    this.preFilledStatus = preFilledStatus;
  }

  public void setProfileMatchGender(String profileMatchGender) {
    this.profileMatchGender = profileMatchGender;
  }

  public void setReceiveUnsolicited(Boolean receiveUnsolicited) {
    this.receiveUnsolicited = receiveUnsolicited;
  }

  /**
   * The only way to set rvcBlur; nothing in this class reads it back.
   */
  public void setRvcBlur(Boolean rvcBlur) {
    this.rvcBlur = rvcBlur;
  }

  public void setShowGender(String showGender) {
    this.showGender = showGender;
  }

  /**
   * Sets the value sent under region_option.
   */
  public void setShowRegion(String showRegion) {
    this.showRegion = showRegion;
  }

  public void setSnapChatName(String snapChatName) {
    this.snapChatName = snapChatName;
  }

  public void setSongId(Integer songId) {
    this.songId = songId;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUaaToken(String uaaToken) {
    this.uaaToken = uaaToken;
  }

  public void setUniqueName(String uniqueName) {
    this.uniqueName = uniqueName;
  }

  public void setUserOnlineSwitch(Boolean userOnlineSwitch) {
    this.userOnlineSwitch = userOnlineSwitch;
  }

  /**
   * Lists every field except rvcBlur, showRegion and matchConfigVersion, in an order of its own
   * that differs from the declarations.
   */
  @Override
  public String toString() {
    return "UpdateProfileRequest{" +
        "age=" + age +
        ", firstName='" + firstName + '\'' +
        ", gender='" + gender + '\'' +
        ", longitude=" + longitude +
        ", latitude=" + latitude +
        ", birthday='" + birthday + '\'' +
        ", languages='" + languages + '\'' +
        ", deleteAccount=" + deleteAccount +
        ", cancelDeleteAccount=" + cancelDeleteAccount +
        ", bio='" + bio + '\'' +
        ", showGender='" + showGender + '\'' +
        ", snapChatName='" + snapChatName + '\'' +
        ", uniqueName='" + uniqueName + '\'' +
        ", password='" + password + '\'' +
        ", token='" + token + '\'' +
        ", uaaToken='" + uaaToken + '\'' +
        ", facebookToken='" + facebookToken + '\'' +
        ", country='" + country + '\'' +
        ", city='" + city + '\'' +
        ", address='" + address + '\'' +
        ", MCMatchGender='" + MCMatchGender + '\'' +
        ", receiveUnsolicited=" + receiveUnsolicited +
        ", globalMatchStatus=" + globalMatchStatus +
        ", mood='" + mood + '\'' +
        ", songId=" + songId +
        ", constellation=" + constellation +
        ", deleteBio=" + deleteBio +
        ", deleteMood=" + deleteMood +
        ", profileMatchGender='" + profileMatchGender + '\'' +
        ", preFilledStatus=" + preFilledStatus +
        ", userOnlineSwitch=" + userOnlineSwitch +
        ", autoAccept=" + autoAccept +
        ", autoCreateUname=" + autoCreateUname +
        '}';
  }
}
