/*
 * Opens the app's greenDAO SQLite database once per process and hands out the shared DaoMaster and
 * DaoSession. The constructor opens a writable database through the inner DbUpgradeHelper, so any
 * schema upgrade runs synchronously inside the first getInstance call. On upgrade, tables tied to
 * older schema versions are dropped or deduplicated first. MigrationHelper then carries the listed
 * DAO tables across, while its listener drops and recreates every table. Each raw SQL statement
 * goes through the NBS instrumentation wrapper when the handle is a plain SQLiteDatabase, and
 * through Database's own methods otherwise.
 */
package cool.monkey.android.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

import app.greendao.session.DaoMaster;
import app.greendao.session.DaoSession;
import cool.monkey.android.db.gen.ConversationDao;
import cool.monkey.android.db.gen.DBAcceptTwoPMessageDao;
import cool.monkey.android.db.gen.FriendInviteDao;
import cool.monkey.android.db.gen.HistoryLoginUserDao;
import cool.monkey.android.db.gen.HollaUserDao;
import cool.monkey.android.db.gen.MediaDao;
import cool.monkey.android.db.gen.OpenedNewMomentDao;
import cool.monkey.android.db.gen.SaveOrderDao;
import cool.monkey.android.db.gen.SecretMediasDao;
import cool.monkey.android.db.gen.SensitiveDao;

@NBSInstrumented
public class DaoManager {

  public static final String DATABASE_NAME = "monkey-db";
  /**
   * Declared volatile so the double-checked locking in getInstance never hands a partly built
   * instance to another thread.
   */
  private static volatile DaoManager mInstance;
  /**
   * The cached session that getSession returns; getNewSession replaces it.
   */
  private DaoSession mDaoSession;
  private DaoMaster mDaoMaster;


  /**
   * getWritableDatabase opens or creates the file and runs the helper's onCreate or onUpgrade
   * before the DaoMaster is built, so a failing migration surfaces here.
   */
  private DaoManager(Context context) {
    SQLiteOpenHelper helper = new DbUpgradeHelper(context, DATABASE_NAME, null);
    mDaoMaster = new DaoMaster(helper.getWritableDatabase());
    mDaoSession = mDaoMaster.newSession();
  }

  /**
   * IF EXISTS keeps a repeated drop from throwing, for example CONVERSATION when two upgrade
   * branches both drop it.
   */
  private void dropTable(Database db, String tableName) {
    String sql = "DROP TABLE IF EXISTS " + tableName;
    if (!((Object) db instanceof SQLiteDatabase)) {
      db.execSQL(sql);
    } else {
      NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }
  }

  /**
   * The context is used only by the call that creates the instance; later calls ignore it. The
   * second null check inside the lock stops two threads that both passed the first check from each
   * opening the database.
   */
  public static DaoManager getInstance(Context context) {
    if (mInstance == null) {
      synchronized (DaoManager.class) {
        if (mInstance == null) {
          mInstance = new DaoManager(context);
        }
      }
    }
    return mInstance;
  }

  public DaoMaster getMaster() {
    return mDaoMaster;
  }

  /**
   * Callers still holding the previous session keep it; only later getSession calls return the new
   * one.
   */
  public DaoSession getNewSession() {
    mDaoSession = mDaoMaster.newSession();
    return mDaoSession;
  }

  public DaoSession getSession() {
    return mDaoSession;
  }

  /**
   * Kept as an inner class so it can call the outer dropTable.
   */
  @NBSInstrumented
  public class DbUpgradeHelper extends DaoMaster.SchemaOpenHelper {

    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory);
    }

    /**
     * Each threshold is an inclusive schema version and the branches are independent, so an older
     * database runs every branch it falls under. For oldVersion 19 all four run, and CONVERSATION
     * is already dropped when its deduplication runs, which then finds no table and returns false.
     */
    private void checkDropData(Database db, int oldVersion, int newVersion) {
      if (oldVersion <= 83) {
        dropTable(db, "BLOCK_USER");
        dropTable(db, "USER");
      }
      if (oldVersion <= 81) {
        dropTable(db, "CONVERSATION");
        dropTable(db, "IMUSER");
        dropTable(db, "DBRELATION_USER");
        dropTable(db, "MOMENT_NEW");
      }
      if (oldVersion <= 43) {
        dropTable(db, "CONVERSATION");
      }

      if (oldVersion <= 19) {
        dropDuplicateRow(db, "CONVERSATION", ConversationDao.Properties.ConversationId.columnName);
        dropDuplicateRow(db, "FRIEND_INVITE", FriendInviteDao.Properties.FriendId.columnName);
      }
    }

    /**
     * Returns false when the table is missing or has no repeated value in column, and true once
     * the rebuild ran, including when an exception sent it down the drop-table path. For rows with
     * rowid 1 and 2 sharing value a and rowid 3 holding b, rows 2 and 3 survive.
     */
    private boolean dropDuplicateRow(Database db, String tableName, String column) {
      try {
        if (!isTableExists(db, false, tableName)) {
          return false;
        }
        if (!hasDuplicateRow(db, tableName, column)) {
          return false;
        }
        // The temp name is derived from the table, so FRIEND_INVITE uses FRIEND_INVITE_TEMP. A
        // leftover from an interrupted earlier run is dropped first so that CREATE TABLE does not
        // fail.
        String tmpTable = tableName + "_TEMP";
        String sql = "DROP TABLE IF EXISTS " + tmpTable;
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL(sql);
        } else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // 创建临时表，并写入非重复部分数据
        sql = "CREATE TABLE " + tmpTable + " AS SELECT * FROM " + tableName
            + " WHERE ROWID IN (SELECT MAX(ROWID) FROM " + tableName + " GROUP BY " + column + ")";
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL(sql);
        } else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // 清空原始表
        sql = "DELETE FROM " + tableName;
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL(sql);
        } else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // 将临时表数据写回原表
        sql = "INSERT INTO " + tableName + " SELECT * FROM " + tmpTable;
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL(sql);
        } else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // 删除临时表
        sql = "DROP TABLE " + tmpTable;
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL(sql);
        } else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }

      } catch (Exception e) {
        e.printStackTrace();
        //如处理过程中遇到异常，删除原表
        String sql = "DROP TABLE IF EXISTS " + tableName;
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL(sql);
        } else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
      }
      return true;
    }


    /**
     * The subquery lists values seen more than once, and LIMIT 1 stops at the first matching row,
     * so the check is true as soon as any value repeats. Column values a, a, b give one row and a
     * result of true.
     */
    private boolean hasDuplicateRow(Database db, String tableName, String column) {

      String sql = "SELECT " + column + " FROM " + tableName
          + " WHERE " + column + " IN (SELECT " + column + " FROM " + tableName
          + " GROUP BY " + column + " HAVING COUNT("
          + column + ")>1) LIMIT 1";

      Cursor cursor = null;
      if (!((Object) db instanceof SQLiteDatabase)) {
        cursor = db.rawQuery(sql, null);
      } else {
        cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) db, sql, null);
      }
      if (cursor != null) {
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
      }
      return false;
    }

    /**
     * temporary chooses sqlite_temp_master over sqlite_master, and the table name is passed as a
     * bound argument. The method returns false for a null db, an empty name, no result row or an
     * exception, and the finally block closes the cursor in every case.
     */
    private boolean isTableExists(Database db, boolean temporary, String tableName) {
      if (db == null || TextUtils.isEmpty(tableName)) {
        return false;
      }
      Cursor cursor = null;
      try {
        int count = 0;
        String dbName = temporary ? "sqlite_temp_master" : "sqlite_master";
        String sql = "SELECT COUNT(*) FROM " + dbName + " WHERE type = ? AND name = ?";
        String[] selectionArgs = new String[]{"table", tableName};
        if (!((Object) db instanceof SQLiteDatabase)) {
          cursor = db.rawQuery(sql, selectionArgs);
        } else {
          cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) db, sql, selectionArgs);
        }
        if (cursor != null && cursor.moveToFirst()) {
          count = cursor.getInt(0);
        } else {
          return false;
        }
        return count > 0;
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      return false;
    }

    /**
     * checkDropData must run first so the tables it drops are absent when migrate recreates all
     * tables; they come back empty with the current schema.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
      // These are the DAO classes whose tables migrate is told to carry over.
      Class[] daoClasses = new Class[]{
          DBAcceptTwoPMessageDao.class,
          ConversationDao.class,
          OpenedNewMomentDao.class,
          SaveOrderDao.class,
          SensitiveDao.class,
          MediaDao.class,
          SecretMediasDao.class,
          HistoryLoginUserDao.class,
          HollaUserDao.class,
      };
      checkDropData(db, oldVersion, newVersion);
      // The listener lets migrate drop and recreate every table through DaoMaster, passing along
      // its ifNotExists choice.
      MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
        @Override
        public void onCreateAllTables(Database db, boolean ifNotExists) {
          DaoMaster.createAllTables(db, ifNotExists);
        }

        @Override
        public void onDropAllTables(Database db, boolean ifNotExists) {
          DaoMaster.dropAllTables(db, ifNotExists);
        }
      }, daoClasses);
    }
  }
}
