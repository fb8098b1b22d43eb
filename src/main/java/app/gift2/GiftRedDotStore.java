/*
 * Contract for red-dot state behind GiftDataHelper: gift list ids to highlight, viewed parcel ids,
 * clearing by table row, counts, and separate load and save.
 */
package app.gift2;

import cool.monkey.android.module.sendGift.data.GiftParcel;

import java.util.HashSet;

public interface GiftRedDotStore {

    void addRedDotIds(GiftParcel giftParcel);
    HashSet<Integer> getSetRedDotIds();
    HashSet<Integer> getListRedDotIds();
    void clearListRedDot(int tablePosition);
    void markSetViewed(int tablePosition);
    int countSetRedDots();
    int countListRedDots();
    void saveRedDotSets();
    void loadRedDots();
    void addRedDotChangeListener(GiftDataHelper.RedDotChangeListener lisener);
    void saveRedDotList();
}
