/*
 * Tracks gift red dots in two id sets: list ids mark gifts still to highlight, set ids mark
 * parcels already viewed. Rows are cleared by index by reading the current tables back from
 * GiftDataHelper and updating the shared GiftInfo cells. Both sets are saved to shared preferences
 * as dash-joined ids, list ids under a key ending with the current user id and set ids under a
 * fixed key, and loadRedDots restores them.
 */
package app.gift2;

import android.text.TextUtils;

import com.lanrario.datawarehouse.util.SharedPrefUtils;

import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.sendGift.data.GiftInfo;
import cool.monkey.android.module.sendGift.data.GiftParcel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GiftRedDotManager implements GiftRedDotStore {

    /**
     * Gift ids that should show a dot in the list table.
     */
    private HashSet<Integer> listRedDotIds;

    /**
     * Parcel ids already viewed; cells show a dot only for ids missing here.
     */
    private HashSet<Integer> setRedDotIds;

    public GiftRedDotManager() {
        listRedDotIds = new HashSet<>();
        setRedDotIds = new HashSet<>();
    }

    /**
     * Counts parcels not in the viewed set, for example 5 parcels with 2 viewed gives 3; null
     * gives 0 and an empty set counts all.
     */
    public int countUnseenParcels(List<? extends GiftParcel> gifts) {
        int count = 0;

        if (gifts == null) return count;

        if (setRedDotIds.size() == 0) {
            count = gifts.size();

            return count;
        }

        for (GiftParcel giftParcel : gifts) {
            if (setRedDotIds.contains(giftParcel.getId())) {
                continue;
            }
            count++;
        }

        return count;
    }

    @Override
    public void addRedDotIds(GiftParcel giftParcel) {

        // Does nothing until the list table is built, even if the parcel is valid.
        List<List<GiftInfo>> giftListTable = GiftDataHelper.getInstance().getGiftListTable();
        if(giftListTable == null || giftListTable.isEmpty() || giftParcel == null) {
            return;
        }
        List<GiftParcel.GiftParcelItem> giftsList = giftParcel.getGiftIdList();

        for (GiftParcel.GiftParcelItem item : giftsList) {
            listRedDotIds.add(item.getId());
        }
    }

    @Override
    public HashSet<Integer> getSetRedDotIds() {
        return setRedDotIds;
    }

    @Override
    public HashSet<Integer> getListRedDotIds() {
        return listRedDotIds;
    }

    @Override
    public void clearListRedDot(int tablePosition) {
        // Clears dots for every real cell in the row at that index; placeholders have no id to
        // remove.
        List<List<GiftInfo>> giftListTable = GiftDataHelper.getInstance().getGiftListTable();
        if(giftListTable == null || giftListTable.isEmpty() || tablePosition >= giftListTable.size()) {
            return;
        }

        if (giftListTable.size() != 0) {
            List<GiftInfo> giftInfosList = giftListTable.get(tablePosition);
            for (GiftInfo giftInfo : giftInfosList) {
                if (giftInfo.isPlaceholder()) {
                    continue;
                }
                listRedDotIds.remove(giftInfo.getId());
                giftInfo.setShowRedDot(false);
            }
        }
    }

    @Override
    public void markSetViewed(int tablePosition) {
        // Adds every real cell in the row to the viewed set and hides its dot.
        List<List<GiftInfo>> giftSets= GiftDataHelper.getInstance().getGiftSets();
        if(giftSets == null || giftSets.isEmpty() || tablePosition >= giftSets.size()) {
            return;
        }
        List<GiftInfo> giftInfosList = giftSets.get(tablePosition);

        for (GiftInfo giftInfo : giftInfosList) {
            if (giftInfo.isPlaceholder()) {
                continue;
            }
            setRedDotIds.add(giftInfo.getId());
            giftInfo.setShowRedDot(false);
        }

        countUnseenParcels(GiftDataHelper.getInstance().getAllGiftParcelList());
    }

    @Override
    public int countSetRedDots() {
        return countUnseenParcels(GiftDataHelper.getInstance().getAllGiftParcelList());
    }

    @Override
    public int countListRedDots() {
        return listRedDotIds.size();
    }

    @Override
    public void saveRedDotSets() {
        // For example ids 3 and 12 give "3-12", in HashSet order; an empty set stores an empty
        // string, which loadRedDots skips.
        StringBuilder giftListIdsString = new StringBuilder();
        if (!setRedDotIds.isEmpty()) {
            for (Iterator<Integer> iterator = setRedDotIds.iterator(); iterator.hasNext(); ) {
                giftListIdsString.append(iterator.next());
                if (iterator.hasNext()) {
                    giftListIdsString.append("-");
                }
            }
        }
        SharedPrefUtils.getInstance().putString("GIFT_REDDOT_SETS", giftListIdsString.toString());
    }

    @Override
    public void loadRedDots() {
        // Replaces a set only when its stored string is non-empty; Integer.valueOf throws on any
        // non-numeric part.
        String listIds = SharedPrefUtils.getInstance().getString("GIFT_REDDOT_LIST" + CurrentUserManager.getInstance().getUserId());
        if (!TextUtils.isEmpty(listIds)) {
            listRedDotIds.clear();
            String[] ids = listIds.split("-");
            if (ids != null) {
                int N = ids.length;
                for (int i = 0; i < N; i++) {
                    listRedDotIds.add(Integer.valueOf(ids[i]));
                }
            }
            listRedDotIds.size();
        }
        String setIds = SharedPrefUtils.getInstance().getString("GIFT_REDDOT_SETS");
        if (!TextUtils.isEmpty(setIds)) {
            setRedDotIds.clear();
            String[] ids = setIds.split("-");
            if (ids != null) {
                for(String id : ids){
                    setRedDotIds.add(Integer.valueOf(id));
                }
            }
        }
        countUnseenParcels(GiftDataHelper.getInstance().getAllGiftParcelList());
    }

    @Override
    public void addRedDotChangeListener(GiftDataHelper.RedDotChangeListener lisener) {
        // Reports the list count once at registration; the listener is not kept.
        if (lisener != null) {
            int redDotCount = listRedDotIds.size();
            lisener.onRedDotCountChanged(redDotCount);
            countUnseenParcels(GiftDataHelper.getInstance().getAllGiftParcelList());
        }
    }

    @Override
    public void saveRedDotList() {
        // Per-user key, so each signed-in user keeps separate list red dots.
        String key = "GIFT_REDDOT_LIST" + CurrentUserManager.getInstance().getUserId();
        String listIdsString = "";
        if (listRedDotIds.size() == 0) {
            SharedPrefUtils.getInstance().putString(key, listIdsString);
            return;
        }

        StringBuilder giftListIdsString = new StringBuilder();
        if (!listRedDotIds.isEmpty()) {
            for (Iterator<Integer> iterator = listRedDotIds.iterator(); iterator.hasNext(); ) {
                giftListIdsString.append(iterator.next());
                if (iterator.hasNext()) {
                    giftListIdsString.append("-");
                }
            }
        }

        SharedPrefUtils.getInstance().putString(key, giftListIdsString.toString());
    }

}
