/*
 * Holds one user's account, profile, verification, location, experiment and device attributes as
 * mutable fields behind plain getters and setters. Nothing is validated or converted. A setter
 * stores its argument as given, including null, and a getter returns it unchanged. So strings stay
 * null, and numbers and booleans stay zero or false, until set. Only getBanStatus and
 * getEventGender do more than return one field: the first mirrors bannedType, and the second
 * reduces gender to one letter. toString renders most fields as one name=value string.
 */
package com.lanrario.datawarehouse.data;

/**
 * Neither equals nor hashCode is overridden, so two instances with identical fields compare
 * unequal. The class has only the implicit no-argument constructor.
 */
public class DwhUser {
    /**
     * Kept as a plain string, and toString prints it in full.
     */
    private String token;

    /**
     * uid and unionUid are separate longs. Nothing here links one to the other, and both start at
     * 0.
     */
    private long uid;

    /**
     * Stored as given, with no range check, and an unset age reads as 0.
     */
    private int age;

    /**
     * Booleans here default to false, so an unset flag cannot be told apart from one set to false.
     */
    private boolean vip;
    private boolean monkeyPay;

    /**
     * getEventGender compares this against the exact lowercase string male.
     */
    private  String gender;

    private String fbVerify;

    /**
     * The verification fields are free-form strings, not booleans, and their values come from
     * callers.
     */
    private String selfieVerify;
    private String yotiVerify;

    /**
     * USA
     */
    private String country;
    /**
     * region and city are independent of country, and no consistency between them is checked.
     */
    private String region;
    private String city;

    /**
     * Both coordinates default to 0.0, so an unset position reads the same as latitude 0,
     * longitude 0.
     */
    private double longitude;
    private double latitude;

    /**
     * These experiment and mode values are opaque strings passed through unchanged.
     */
    private String modeType;
    private String adBannerExperiment;
    private String adSplashExperiment;
    private String matchUserTag;
    private String bio;

    /**
     * Read by both getBanStatus and getBannedType, and written only by setBannedType.
     */
    private String bannedType;


    /**
     * name and bio are free text, and toString prints them quoted.
     */
    private String name;


    /**
     * The app, OS, device and SDK fields below are strings set by callers, and this class fills
     * none of them itself.
     */
    private String appVersion;
    private String os;
    private String osVersion;
    private String device;
    private String deviceLanguage;
    private String deviceId;
    private String gaid;
    private String androidId;
    private String sdkVersion;

    /**
     * Kept as a string, so no time format is enforced or parsed here.
     */
    private String createAt;


    /**
     * testAccount is false until set, and nothing here derives it from other fields.
     */
    private boolean testAccount;
    private String shumeiId;
    private String appsFlyerId;
    /**
     * previousAccounts is one string, so any list of accounts has to be packed into it by the
     * caller.
     */
    private String previousAccounts;
    private String ageVerified;
    /**
     * An int counter with no bounds check. Its setter replaces the value rather than adding to it.
     */
    private int currentBanana;

    /**
     * answer
     */
    private String Facebook;
    /**
     * moment, photos, music and mood are each stored as a single string, so any list or structured
     * content has to be encoded by the caller.
     */
    private String moment;
    private String photos;
    private String music;
    private String mood;

    /**
     * 是否打开定位
     */
    private boolean location;

    /**
     * Like currentBanana, gems is replaced wholesale by its setter, not incremented.
     */
    private int gems;

    private boolean freeTrail;

    /**
     * A free-form string, and no zone ID validation takes place.
     */
    private String timeZone;

    private String monkeyBrand;

    private long unionUid;

    /**
     * Holds a single string that toString prints as is, and any structure inside it is up to the
     * caller.
     */
    private String commonProperties;

    /**
     * hasGMS and deviceRoot are strings rather than booleans, so any text is accepted unchanged.
     */
    private String hasGMS;

    private String deviceRoot;
    private String appId;
    private String appName;
    private String deviceType;
    private String deviceBrand;
    private String deviceManufacturer;
    private String netType;
    private String systemVersion;
    /**
     * Memory and CPU figures are strings, so units and number format come from whoever sets them,
     * and no arithmetic is done here.
     */
    private String ramMemoryTotal;
    private String ramMemoryAvailable;
    private String romMemoryTotal;
    private String romMemoryAvailable;
    private String cpuModel;
    private String cpuAbi;
    private String cpuFreq;
    private String cpuCores;

    /**
     * Getters return the stored reference or primitive directly, and no default is substituted for
     * null.
     */
    public String getAdBannerExperiment() {
        return adBannerExperiment;
    }

    public String getAdSplashExperiment() {
        return adSplashExperiment;
    }

    /**
     * Primitive getters such as getAge return 0 rather than null when the field was never set.
     */
    public int getAge() { return age; }

    public String getAgeVerified() {
        return ageVerified;
    }

    public String getAndroidId() { return androidId; }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppsFlyerId() {
        return appsFlyerId;
    }

    /**
     * Returns the same bannedType field as getBannedType, so the two always agree.
     */
    public String getBanStatus() {
        return bannedType;
    }

    public String getBannedType() {
        return bannedType;
    }

    public String getBio() {
        return bio;
    }

    public String getCity() {
        return city;
    }

    public String getCommonProperties() {
        return commonProperties;
    }

    public String getCountry() {
        return country;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getCpuCores() {
        return cpuCores;
    }

    public String getCpuFreq() {
        return cpuFreq;
    }

    public String getCpuModel() {
        return cpuModel;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getCurrentBanana() { return currentBanana; }

    public String getDevice() {
        return device;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceRoot() {
        return deviceRoot;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Returns M only when gender equals male exactly, and anything else, including null or Male,
     * returns F. For example, gender male gives M and gender MALE gives F. Calling equals on the
     * literal keeps a null gender from throwing.
     */
    public String getEventGender(){
        return "male".equals(this.getGender()) ? "M" : "F";
    }

    /**
     * Reads the capitalized field, which toString prints under that same capitalized name.
     */
    public String getFacebook() {
        return this.Facebook;
    }

    public String getFbVerify() {
        return fbVerify;
    }

    public String getGaid() {
        return gaid;
    }

    public int getGems() {
        return gems;
    }

    /**
     * Returns the raw stored value, while getEventGender gives the one-letter form.
     */
    public String getGender() {
        return gender;
    }

    public String getHasGMS() {
        return hasGMS;
    }

    /**
     * Plain double reads, with no rounding or range check.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMatchUserTag() {
        return matchUserTag;
    }

    public String getModeType() {
        return modeType;
    }

    public String getMoment() {
        return moment;
    }

    public String getMonkeyBrand() {
        return monkeyBrand;
    }

    public String getMood() {
        return mood;
    }

    public String getMusic() {
        return music;
    }

    public String getName() {
        return name;
    }

    public String getNetType() {
        return netType;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhotos() {
        return photos;
    }

    public String getPreviousAccounts() {
        return previousAccounts;
    }

    public String getRamMemoryAvailable() {
        return ramMemoryAvailable;
    }

    public String getRamMemoryTotal() {
        return ramMemoryTotal;
    }

    public String getRegion() {
        return region;
    }

    public String getRomMemoryAvailable() {
        return romMemoryAvailable;
    }

    public String getRomMemoryTotal() {
        return romMemoryTotal;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSelfieVerify() {
        return selfieVerify;
    }

    public String getShumeiId() {
        return shumeiId;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Independent of getUid, and both return 0 until set.
     */
    public long getUnionUid() {
        return unionUid;
    }

    public String getYotiVerify() {
        return yotiVerify;
    }

    /**
     * Boolean getters use the is prefix and return false until the matching setter is called.
     */
    public boolean isFreeTrail() {
        return freeTrail;
    }

    public boolean isLocation() {
        return location;
    }

    public boolean isMonkeyPay() {
        return monkeyPay;
    }

    public boolean isTestAccount() {
        return testAccount;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Setters overwrite the field with the argument as given, and passing null clears a string
     * field.
     */
    public void setAdBannerExperiment(String adBannerExperiment) {
        this.adBannerExperiment = adBannerExperiment;
    }

    public void setAdSplashExperiment(String adSplashExperiment) {
        this.adSplashExperiment = adSplashExperiment;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAgeVerified(String ageVerified) {
        this.ageVerified = ageVerified;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppsFlyerId(String appsFlyerId) {
        this.appsFlyerId = appsFlyerId;
    }

    /**
     * The only setter for bannedType, so it changes the result of both getBannedType and
     * getBanStatus.
     */
    public void setBannedType(String bannedType) {
        this.bannedType = bannedType;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommonProperties(String commonProperties) {
        this.commonProperties = commonProperties;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public void setCpuCores(String cpuCores) {
        this.cpuCores = cpuCores;
    }

    public void setCpuFreq(String cpuFreq) {
        this.cpuFreq = cpuFreq;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCurrentBanana(int currentBanana) {
        this.currentBanana = currentBanana;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceRoot(String deviceRoot) {
        this.deviceRoot = deviceRoot;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The field name differs from the parameter only in case, so the plain assignment targets the
     * field without this.
     */
    public void setFacebook(String facebook) {
        Facebook = facebook;
    }

    public void setFbVerify(String fbVerify) {
        this.fbVerify = fbVerify;
    }

    public void setFreeTrail(boolean freeTrail) {
        this.freeTrail = freeTrail;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    /**
     * Storing any spelling other than male makes getEventGender report F.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasGMS(String hasGMS) {
        this.hasGMS = hasGMS;
    }

    /**
     * No range check, so values outside -90 to 90 are stored as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Sets only the flag, and latitude and longitude are left as they are.
     */
    public void setLocation(boolean location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMatchUserTag(String matchUserTag) {
        this.matchUserTag = matchUserTag;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public void setMoment(String moment) {
        this.moment = moment;
    }

    public void setMonkeyBrand(String monkeyBrand) {
        this.monkeyBrand = monkeyBrand;
    }

    public void setMonkeyPay(boolean monkeyPay) {
        this.monkeyPay = monkeyPay;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public void setPreviousAccounts(String previousAccounts) {
        this.previousAccounts = previousAccounts;
    }

    public void setRamMemoryAvailable(String ramMemoryAvailable) {
        this.ramMemoryAvailable = ramMemoryAvailable;
    }

    public void setRamMemoryTotal(String ramMemoryTotal) {
        this.ramMemoryTotal = ramMemoryTotal;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRomMemoryAvailable(String romMemoryAvailable) {
        this.romMemoryAvailable = romMemoryAvailable;
    }

    public void setRomMemoryTotal(String romMemoryTotal) {
        this.romMemoryTotal = romMemoryTotal;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSelfieVerify(String selfieVerify) {
        this.selfieVerify = selfieVerify;
    }

    public void setShumeiId(String shumeiId) {
        this.shumeiId = shumeiId;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTestAccount(boolean testAccount) {
        this.testAccount = testAccount;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Overwrites uid alone, and unionUid keeps its own value.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnionUid(long unionUid) {
        this.unionUid = unionUid;
    }

    /**
     * Stores this flag only, and no other field, such as freeTrail, is updated with it.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setYotiVerify(String yotiVerify) {
        this.yotiVerify = yotiVerify;
    }
    /**
     * Builds a single name=value string. String fields are wrapped in single quotes and print as
     * 'null' when unset, while numbers and booleans appear bare. It reads fields directly rather
     * than through getters, so bannedType appears under its own name, not as a ban status.
     */
    @Override
    public String toString() {
        // Fields are listed in this order, not in declaration order, and token, the device IDs and
        // the coordinates all appear in the output.
        return "DwhUser{" +
                "token='" + token + '\'' +
                ", uid=" + uid +
                ", age=" + age +
                ", gender='" + gender + '\'' +
                ", country='" + country + '\'' +
                ", region='" + region + '\'' +
                ", city='" + city + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", bannedType='" + bannedType + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", device='" + device + '\'' +
                ", deviceLanguage='" + deviceLanguage + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", gaid='" + gaid + '\'' +
                ", androidId='" + androidId + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", createAt='" + createAt + '\'' +
                ", currentBanana=" + currentBanana +
                ", Facebook='" + Facebook + '\'' +
                ", bio='" + bio + '\'' +
                ", name='" + name + '\'' +
                ", moment='" + moment + '\'' +
                ", photos='" + photos + '\'' +
                ", music='" + music + '\'' +
                ", mood='" + mood + '\'' +
                ", selfieVerify='" + selfieVerify + '\'' +
                ", fbVerify='" + fbVerify + '\'' +
                ", yotiVerify='" + yotiVerify + '\'' +
                ", location=" + location +
                ", gems=" + gems +
                ", vip=" + vip +
                ", freeTrail=" + freeTrail +
                ", monkeyBrand='" + monkeyBrand + '\'' +
                ", shumeiId='" + shumeiId + '\'' +
                ", monkeyPay=" + monkeyPay +
                ", testAccount=" + testAccount +
                ", modeType='" + modeType + '\'' +
                ", adBannerExperiment='" + adBannerExperiment + '\'' +
                ", adSplashExperiment='" + adSplashExperiment + '\'' +
                ", matchUserTag='" + matchUserTag + '\'' +
                ", ageVerified='" + ageVerified + '\'' +
                ", unionUid=" + unionUid +
                ", commonProperties='" + commonProperties + '\'' +
                ", hasGMS='" + hasGMS + '\'' +
                ", deviceRoot='" + deviceRoot + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", appsFlyerId='" + appsFlyerId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceBrand='" + deviceBrand + '\'' +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +
                ", netType='" + netType + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", ramMemoryTotal='" + ramMemoryTotal + '\'' +
                ", ramMemoryAvailable='" + ramMemoryAvailable + '\'' +
                ", romMemoryTotal='" + romMemoryTotal + '\'' +
                ", romMemoryAvailable='" + romMemoryAvailable + '\'' +
                ", cpuModel='" + cpuModel + '\'' +
                ", cpuAbi='" + cpuAbi + '\'' +
                ", cpuFreq='" + cpuFreq + '\'' +
                ", cpuCores='" + cpuCores + '\'' +
                '}';
    }
}
