/*
 * Uses a content provider's onCreate, which Android runs during app startup, to attach the
 * application to ApplicationHolder and then initialize SdkManager with the application context;
 * the data methods do nothing.
 */
package com.renleno.ovsdk.api;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ApplicationHolder;

import sdk.SdkManager;

public class AGTInitializationProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        try {
            Context context = this.getContext();
            if (context != null) {
                // The holder is attached before SdkManager.init; a failed cast or init throws into
                // the catch below, so startup continues without the SDK.
                ApplicationHolder.getInstance().attach((Application) context);
                SdkManager.getInstance().init(context.getApplicationContext());
            }
        } catch (Throwable ignored) {
            // Initialization failures must not break the host app's startup
        }
        // Returns true even after a caught failure or a null context, so the provider still counts
        // as loaded.
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // This provider serves no data: queries, type and insert return null, while delete and
        // update report zero rows.
        return null;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
