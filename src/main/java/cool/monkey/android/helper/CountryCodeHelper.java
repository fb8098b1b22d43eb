/*
 * Finds a Country record for the device by matching the SIM or network country value against the
 * locale of each entry in the bundled country_code.json asset. The parsed list is cached, but the
 * load is retried whenever the cached list is null or empty. The resolved current country is
 * cached after the first call. When the device value is empty, the list cannot be loaded, or
 * nothing matches, a freshly built United States entry is used instead.
 */
package cool.monkey.android.helper;

import android.text.TextUtils;

import cool.monkey.android.base.CCApplication;

import com.google.gson.reflect.TypeToken;

import cool.monkey.android.data.Country;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.JsonUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class CountryCodeHelper {

  /**
   * Created lazily by getInstance under a class-level lock that is checked twice.
   */
  private static CountryCodeHelper instance;

  private List<Country> countries;

  private Country currentCountry;

  private CountryCodeHelper() {
  }

  public static CountryCodeHelper getInstance() {
    if (instance == null) {
      synchronized (CountryCodeHelper.class) {
        if (instance == null) {
          instance = new CountryCodeHelper();
        }
      }
    }
    return instance;
  }

  /**
   * Builds a new object on every call, so a caller can change the returned entry without affecting
   * any cached country.
   */
  public Country getDefaultCountry() {
    Country defaultCountry = new Country();
    defaultCountry.setCode("1");
    defaultCountry.setEn("United States");
    defaultCountry.setInitial("U");
    defaultCountry.setLocale("US");
    defaultCountry.setIcon("flag_us");
    defaultCountry.setZh("美国");
    return defaultCountry;
  }

  public List<Country> getCountries() {
    // An empty list is treated like a missing one, so a failed or empty parse is tried again on
    // the next call instead of being kept.
    if (countries == null || countries.isEmpty()) {
      countries = loadCountries();
    }

    return countries;
  }

  public Country getCurrentCountry() {
    // The first result is kept, including the United States fallback, so a later change of SIM or
    // network country is not seen by this instance.
    if (currentCountry == null) {
      currentCountry = resolveCountry();
    }

    return currentCountry;
  }

  private List<Country> loadCountries() {
    try {
      BufferedReader bufferedReader = new BufferedReader(
          new InputStreamReader(CCApplication.getInstance().getResources().getAssets()
              .open("country_code.json")));

      StringBuilder builder = new StringBuilder();
      String line;
      // Lines are joined without their line breaks, which JSON parsing accepts because line breaks
      // can only be whitespace between tokens.
      while ((line = bufferedReader.readLine()) != null) {
        builder.append(line);
      }
      bufferedReader.close();

      String json = builder.toString();
      // An empty asset yields null rather than an empty list.
      if (TextUtils.isEmpty(json)) {
        return null;
      }
      return JsonUtils
          .fromJsonType(json, new TypeToken<List<Country>>() {
          }.getType());
    } catch (Exception e) {
      // Any exception, such as a missing asset or malformed JSON, yields null, and callers treat
      // null like an empty list.
      return null;
    }
  }

  private Country resolveCountry() {
    String countryCodeValue = DeviceInfo.getSimOrNetworkCountry();
    if (TextUtils.isEmpty(countryCodeValue)) {
      return getDefaultCountry();
    }

    List<Country> countries = getCountries();
    if (countries == null || countries.isEmpty()) {
      return getDefaultCountry();
    }

    for (Country country : countries) {
      if (country == null) {
        continue;
      }

      // The comparison is exact and case-sensitive, so "US" matches the default entry's locale but
      // "us" would not, and the first match in file order wins.
      if (countryCodeValue.equals(country.getLocale())) {
        return country;
      }
    }

    return getDefaultCountry();
  }
}
