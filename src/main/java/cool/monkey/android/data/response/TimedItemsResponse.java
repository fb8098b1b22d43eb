/*
 * Turns a JSON list of timed entries into RecentCardSummary objects. getItems walks the list, and
 * each entry writes its creation time and duration, then passes its nested target user to copyTo,
 * which fills the user fields into the same summary. nextRefreshAt is passed through as parsed.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.RecentCardSummary;
import cool.monkey.android.util.CollectionUtils2;
import java.util.ArrayList;
import java.util.List;

public class TimedItemsResponse {

  @SerializedName("next_refresh_at")
  private long nextRefreshAt;

  @SerializedName("list")
  private List<TimedItemEntry> list;

  public long getNextRefreshAt() {
    return nextRefreshAt;
  }

  /**
   * Returns a fresh list on each call, empty when the parsed list is null or empty; null entries
   * are dropped, so the result can be shorter than the input.
   */
  public List<RecentCardSummary> getItems() {
    final List<RecentCardSummary> items = new ArrayList<>();
    if (CollectionUtils2.isListEmpty(list)) {
      return items;
    }
    for (TimedItemEntry entry : list) {
      if (entry == null) {
        continue;
      }
      items.add(TimedItemEntry.convert(entry));
    }
    return items;
  }

  /**
   * Private to this response, so its entries are reached only through getItems.
   */
  private static class TimedItemEntry {

    @SerializedName("target_user")
    private TargetUser targetUser;

    @SerializedName("duration")
    private int duration;

    @SerializedName("created_at")
    private long createdAt;

    /**
     * Static entry point used by getItems, and it hands the work to toItem.
     */
    static RecentCardSummary convert(TimedItemEntry entry) {
      return entry.toItem();
    }

    private RecentCardSummary toItem() {
      final RecentCardSummary item = new RecentCardSummary();
      item.setCreatedAt(this.createdAt);
      item.setDuration(this.duration);
      // Without a target_user, the summary gets only createdAt and duration, and its user fields
      // keep whatever a new RecentCardSummary starts with.
      if (targetUser != null) {
        TargetUser.copyTo(targetUser, item);
      }
      return item;
    }
  }

  private static class TargetUser {

    @SerializedName("id")
    private long id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("icon_mini")
    private String iconMini;

    @SerializedName("gender")
    private String gender;

    @SerializedName("mbx_uid")
    private String mbxUid;

    /**
     * Reads 0 when rvc_like_status is absent.
     */
    @SerializedName("rvc_like_status")
    private int rvcLikeStatus;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("region_name")
    private String regionName;
    @SerializedName("city_name")
    private String cityName;

    /**
     * Fills the caller's summary in place and does not return a new one.
     */
    static void copyTo(TargetUser target, RecentCardSummary item) {
      target.fillItem(item);
    }

    private void fillItem(RecentCardSummary item) {
      item.setUserId(id);
      item.setFirstName(firstName);
      item.setIconMini(iconMini);
      item.setGender(gender);
      item.setMbxUid(mbxUid);
      item.setRvcLikeStatus(rvcLikeStatus);
      item.setCountryName(countryName);
      item.setRegionName(regionName);
      item.setCityName(cityName);
    }
  }
}
