/*
 * Initializes the SDK from a ContentProvider's onCreate, which Android runs during app startup, so
 * the host app never has to call AccountManager.init itself. Every data operation is a stub that
 * returns null or 0.
 */
package com.valmelor.oversea.games;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.valmelor.oversea.games.core.AccountManager;
import com.valmelor.oversea.games.log.Logger;

/**
 * @hide
 */
public class SdkInitializationProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Logger.info("initialize sdk...");
        Context context = getContext();
        if (context != null) {
            // The application context is used so that the singleton does not keep a shorter-lived
            // context.
            Context applicationContext = context.getApplicationContext();
            AccountManager.getInstance().init(applicationContext);
        } else {
            Logger.warn("context is null.");
        }
        // Returns true even when the context is null, so the provider still counts as loaded.
        return true;
    }

    /**
     * Like the other data methods below, this performs no work.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
