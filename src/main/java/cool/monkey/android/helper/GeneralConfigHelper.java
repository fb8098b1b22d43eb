/*
 * Reads server-supplied general settings from the GeneralConfigs held by CurrentUserManager. Each
 * getter returns a fixed fallback when no config is loaded yet. Every call re-reads the config, so
 * a newly stored config takes effect at once. The class also holds one string that callers set and
 * read, and a static default for the PC group check.
 */
package cool.monkey.android.helper;

import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.data.response.ProfileString;
import cool.monkey.android.mvp.video.presenter.UserFeatureTracker;

public class GeneralConfigHelper {

  private static GeneralConfigHelper instance;

  /**
   * Returned by isRvcToPcGroup only while no config is loaded. It is false until someone assigns
   * it.
   */
  public static boolean defaultRvcToPc;

  /**
   * No getter here fills this value; only setCachedValue does.
   */
  private String cachedValue;

  public static GeneralConfigHelper getInstance() {
    if (instance == null) {
      synchronized (GeneralConfigHelper.class) {
        if (instance == null) {
          instance = new GeneralConfigHelper();
        }
      }
    }
    return instance;
  }

  /**
   * 判断 是否 是PC分组
   */
  public boolean isRvcToPcGroup() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
    if (generalConfigs == null) {
      return defaultRvcToPc;
    }
    // Only a group value of exactly 1 counts, so 0, 2 or a negative value give false.
    return generalConfigs.getRvcToPcGroup() == 1;
  }

  /**
   * 获取声音匹配阈值
   */
  public int getMatchVoiceThreshold() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
    return generalConfigs == null ? 50 : generalConfigs.getMatchVoiceThreshold();
  }

  public String getMethod() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
    // With no config the method is "native", which WebPurchaseHelper.isWebPayment treats as not
    // web.
    return generalConfigs == null ? "native" : generalConfigs.getMethod();
  }

  public int getNewUserDiscountShow() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
    if (generalConfigs == null) {
      return 1;
    } else {
      int newUserDiscountShow = generalConfigs.getNewUserDiscountShow();
      // Zero or negative config values are replaced by 1, so the result is always at least 1.
      return newUserDiscountShow > 0 ? newUserDiscountShow : 1;
    }
  }

  public String getCachedValue() {
    return cachedValue;
  }

  public ProfileString getDelProfileText() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
    if (generalConfigs == null) {
      // Returns null when no config is loaded, and callers must handle that.
      return null;
    }

    return generalConfigs.getDelProfileString();
  }

  public int getRvcToPcCountdown() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
    return generalConfigs == null ? 25 : generalConfigs.getRvcToPcCountdown();
  }

  public int getTwoPInviteGapMillis() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();

    // The config gives seconds and this returns milliseconds: the 600-second default gives 600000
    // and a config of 30 gives 30000. Values above about 2147483 seconds overflow the int.
    return generalConfigs == null ? 600 * 1000 : generalConfigs.getTwoPInvitePopGap() * 1000;
  }

  public int getUnderageRule() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();

    return generalConfigs == null ? 0 : generalConfigs.getUnderageRule();
  }

  public String getUrl() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
    // Returns an empty string with no config, which makes isWebPayment return false.
    return generalConfigs == null ? "" : generalConfigs.getUrl();
  }

  /**
   * 根据配置生成用户状态标记
   */
  public UserFeatureTracker.UserFeatureResponse getUserStatusFlags() {
    GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
    // Returns null without a config. Otherwise it builds a new response from the unstable, hangup
    // and sexy flags and the match user tag.
    if (generalConfigs == null) {
      return null;
    }

    return new UserFeatureTracker.UserFeatureResponse(
        generalConfigs.isUnstable(),
        generalConfigs.isHangup(),
        generalConfigs.isSexy(),
        generalConfigs.getMatchUserTag());
  }

  public void setCachedValue(String cachedValue) {
    this.cachedValue = cachedValue;
  }
}
