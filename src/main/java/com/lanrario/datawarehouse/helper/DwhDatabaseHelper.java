/*
 * Lazily creates one process-wide ObjectBox BoxStore named by databaseName, using the application
 * context from DwhConfig, and hands it out through a double-checked singleton.
 */
package com.lanrario.datawarehouse.helper;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.lanrario.datawarehouse.DwhConfig;
import com.lanrario.datawarehouse.data.MyObjectBox;

import io.objectbox.BoxStore;

public class DwhDatabaseHelper {
    private static BoxStore mPublicStore;
    private static final String databaseName = "dwh-db-box";

    private DwhDatabaseHelper() {
        // The store is static, so it is built only on the first construction; the ReLinker logger
        // passed in discards every message.
        if (mPublicStore == null){
            mPublicStore =
                    MyObjectBox.builder().androidContext(DwhConfig.getApplication().getApplicationContext())
                            .androidReLinker(ReLinker.log(s -> {}))
                            .name(databaseName)
                            .build();
            openBrowser(mPublicStore,DwhConfig.getApplication().getApplicationContext());
        }
    }
    private static void openBrowser(BoxStore boxStore, Context context){

    }

    /**
     * Volatile so the double-checked read in getInstance() sees a fully constructed instance.
     */
    private static volatile DwhDatabaseHelper INSTANCE = null;
    public static DwhDatabaseHelper getInstance(){
        if(INSTANCE == null){
            synchronized (DwhDatabaseHelper.class){
                if(INSTANCE == null){
                    INSTANCE = new DwhDatabaseHelper();
                }
            }
        }
        return INSTANCE;
    }

    public BoxStore getSession(){
        return mPublicStore;
    }
}
