/*
 * Stores one UserAccount row per union uid in the HistoryLoginUserDao table, built from
 * CurrentUser data. saveOrUpdateUser finds or creates the row, fills profile, login type and VIP
 * fields through fillUserFields, then inserts or updates it. A private in-memory list of union
 * uids mirrors the table once getUnionUids loads it; getAllIdString joins it, and inserts and
 * deletes made here keep it in step. queryByLoginTypes reads rows back newest first.
 */
package app.dao;

import org.greenrobot.greendao.query.QueryBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.DaoManager;
import cool.monkey.android.data.db.UserAccount;
import cool.monkey.android.db.gen.HistoryLoginUserDao;
import cool.monkey.android.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LoginHistoryStore extends BaseEntityStore<HistoryLoginUserDao,
                UserAccount, Long> {

        private static LoginHistoryStore instance;
        /**
         * Null until getUnionUids loads it; volatile so other threads see a newly assigned list.
         */
        private volatile ArrayList<Long> cachedUnionUids;

        private LoginHistoryStore() {

        }

        public static LoginHistoryStore getInstance() {
                // Double-checked locking: the second check inside the lock stops two threads that
                // both saw null from each creating an instance.
                if (instance == null) {
                        synchronized (LoginHistoryStore.class) {
                                if (instance == null) {
                                        instance = new LoginHistoryStore();
                                }
                        }
                }
                return instance;

        }



        public void deleteByUnionUid(long unionUid) {
                // Works because saveOrUpdateUser makes the row key equal to the union uid. The
                // matching cache entry is then removed by value.
                deleteByKey(unionUid);
                if (cachedUnionUids != null) {
                        cachedUnionUids.remove(Long.valueOf(unionUid));
                }

        }

        /**
         * Blank CurrentUser values are skipped so they never erase what the row already holds; the
         * row is not saved here, the caller inserts or updates it.
         */
        private void fillUserFields(CurrentUser currentUser, UserAccount userAccount) {
                if (!TextUtils.isEmpty(currentUser.getFirstName())) {
                        userAccount.setFirstName(currentUser.getFirstName());
                }
                if (!TextUtils.isEmpty(currentUser.getThumbAvatar())) {
                        userAccount.setPhotoUrl(currentUser.getThumbAvatar());
                }
                if (!TextUtils.isEmpty(currentUser.getEmail())) {
                        userAccount.setMail(currentUser.getEmail());
                }
                if (!TextUtils.isEmpty(currentUser.getPhoneNumber())) {
                        userAccount.setPhoneNumber(currentUser.getPhoneNumber());
                }
                // -1 means unknown; LOGIN_MODE then decides, e.g. "google" gives 3, and a missing
                // or unrecognized mode keeps -1.
                if (userAccount.getLoginType() == -1) {
                        // Derive the login type from the stored login mode
                        String loginMode = SharedPrefs.getInstance().getStringWithDefault("LOGIN_MODE", "");
                        int loginType = -1;
                        switch (loginMode) {
                                case "fb":
                                        loginType = 1;
                                        break;
                                case "google":
                                        loginType = 3;
                                        break;
                                case "phone":
                                        loginType = 0;
                                        break;
                                case "tiktok":
                                        loginType = 6;
                                        break;
                                case "username":
                                        loginType = 4;
                                        break;
                                default:
                                        break;
                        }
                        userAccount.setLoginType(loginType);
                }
                // Set on every save, which is what queryByLoginTypes orders by.
                userAccount.setUpdateTime(AppManager.getInstance().getServerTimeMillis());
                // SVIP is checked first, so a user with both gets vipType 2 and the SVIP expiry;
                // with neither, expiry and type reset to 0.
                if (currentUser.isSVip()) {
                        userAccount.setIsVip(true);
                        userAccount.setExpireAt(currentUser.getMonkeySVipPrivilege().getExpireAt());
                        userAccount.setVipType(2);
                } else if (currentUser.isVip()) {
                        userAccount.setIsVip(true);
                        userAccount.setExpireAt(currentUser.getMonkeyVipPrivilege().getExpireAt());
                        userAccount.setVipType(1);
                } else {
                        userAccount.setIsVip(false);
                        userAccount.setExpireAt(0L);
                        userAccount.setVipType(0);
                }
        }

        @Override
        public HistoryLoginUserDao getDao() {
                return DaoManager.getInstance(CCApplication.getInstance().getApplicationContext())
                        .getSession()
                        .getHistoryLoginUserDao();
        }

        /**
         * E.g. a cached [5, 9] gives "5,9"; with no rows the result is an empty string.
         */
        public String getAllIdString() {
                if (cachedUnionUids == null || cachedUnionUids.isEmpty()) {
                        // The return value only guards the empty case; the loop reads
                        // cachedUnionUids, which getUnionUids has just assigned.
                        ArrayList<Long> unionUids = getUnionUids();
                        if (unionUids == null || unionUids.isEmpty()) {
                                return "";
                        }
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < cachedUnionUids.size(); i++) {
                        if (i > 0) {
                                builder.append(",");
                        }
                        builder.append(cachedUnionUids.get(i));
                }
                String result = builder.toString();
                Log.d("DAO", "getAllIdString=" + result);
                return result;
        }

        /**
         * Returns the cached list itself, not a copy, so callers share it. A null or empty cache
         * is rebuilt from all rows; with no rows it returns null and the cache stays as it was.
         */
        public ArrayList<Long> getUnionUids() {
                if (cachedUnionUids == null || cachedUnionUids.isEmpty()) {
                        List<UserAccount> accounts = loadAll();
                        if (accounts == null || accounts.isEmpty()) {
                                return null;
                        }
                        ArrayList<Long> loadedUids = new ArrayList<>();
                        for (UserAccount account : accounts) {
                                loadedUids.add(account.getUnionUid());
                        }
                        cachedUnionUids = loadedUids;
                        return loadedUids;
                }
                return cachedUnionUids;
        }

        public void saveOrUpdateUser(CurrentUser user) {
                // A union uid of 0 counts as no account.
                if (user == null || user.getUnionUid() == 0) {
                        return;
                }
                QueryBuilder<UserAccount> builder = queryBuilder();
                if (builder == null) {
                        return;
                }
                UserAccount account = null;
                Log.d("DAO","User UnionUid=" + user.getUnionUid());

                // If the query throws, the error is logged and recorded and account stays null, so
                // the new-account branch runs.
                try {
                        account = builder.where(HistoryLoginUserDao.Properties.UnionUid.eq(user.getUnionUid())).unique();
                } catch (Exception e) {
                        Log.d("DAO","User UnionUid=" + user.getUnionUid());
                        FirebaseCrashlytics.getInstance().recordException(e);
                }
                if (account == null) {
                        account = new UserAccount();
                        // Row key equals the union uid, which deleteByUnionUid relies on.
                        account.setId(user.getUnionUid());
                        account.setUnionUid(user.getUnionUid());
                        account.setUid(user.getUserId());
                        // Set before fillUserFields, which derives a type from LOGIN_MODE only
                        // when this is -1.
                        account.setLoginType(user.getLoginType());
                        account.setCreateTime(AppManager.getInstance().getServerTimeMillis());
                        fillUserFields(user, account);
                        insertEntity(account);
                        // A null cache is left alone; it picks this row up when next loaded.
                        if (cachedUnionUids != null) {
                                cachedUnionUids.add(account.getUnionUid());
                        }
                } else {
                        fillUserFields(user, account);
                        // Existing rows keep their id, uid and create time; only fillUserFields
                        // changes them.
                        update(account);
                }

        }

        /**
         * Returns at most limitCount rows whose login type is in loginTypes, latest UpdateTime
         * first, or null without a query builder.
         */
        public List<UserAccount> queryByLoginTypes(Set<Integer> loginTypes, int limitCount) {
                QueryBuilder<UserAccount> builder = queryBuilder();
                if (builder == null) {
                        return null;
                }
                return builder.where(HistoryLoginUserDao.Properties.LoginType
                        .in(loginTypes))
                        .orderDesc(HistoryLoginUserDao.Properties.UpdateTime)
                        .limit(limitCount)
                        .build()
                        .list();
        }

}
