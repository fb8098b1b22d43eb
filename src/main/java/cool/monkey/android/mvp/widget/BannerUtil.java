/*
 * Fills a Banner with the titles of the VIP privilege cards that AccountInfoRepository fetches,
 * once its callback delivers them. initBanner is loadBanner with compact set to true. The compact
 * flag only travels into SubscribeTipsAdapter, and an error reply is only logged.
 */
package cool.monkey.android.mvp.widget;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.youth.banner.Banner;

import cool.monkey.android.adapter.SubscribeTipsAdapter;
import cool.monkey.android.data.response.VipPrivilegesCard;
import cool.monkey.android.helper.AccountInfoRepository;

import debug.Logger2;

import java.util.ArrayList;
import java.util.List;

public class BannerUtil {
  static String TAG = "BannerUtil";

  public static void initBanner(Banner banner) {
    loadBanner(banner,true);
  }
  public static void loadBanner(Banner banner, boolean compact) {
    try {
      if (banner != null) {
        AccountInfoRepository.getInstance().fetchVipPrivilegesCards(new BaseGetObjectCallback<List<VipPrivilegesCard>>() {
          @Override
          public void onFetched(List<VipPrivilegesCard> data) {
            // A null or empty card list leaves the banner as it was.
            if (data == null || data.isEmpty()) {
              return;
            }
            List<CharSequence> titles = new ArrayList<>();
            for (VipPrivilegesCard item : data) {
              titles.add(item.getTitle());
            }
            if (banner != null) {
              // Returns without configuring anything when the banner reports no ViewPager2.
              if (banner.getViewPager2() == null) {
                return;
              }
              // Swipes are disabled and pages advance on their own: each title stays 2000 ms, then
              // a 500 ms scroll moves to the next one.
              banner.setUserInputEnabled(false)
                .setLoopTime(2000)
                .setScrollTime(500)
                .setAdapter(new SubscribeTipsAdapter(titles,compact));
            }
          }

          @Override
          public void onError(String e) {
            Logger2.error(TAG, "getVipPrivilegesCards e = " + e);
          }
        });
      }
    } catch (Exception e) {
      e.getStackTrace();
      Logger2.error(TAG, "BannerUtil e = " + e);
    }
  }

}
