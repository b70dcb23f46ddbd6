/*
 * Keeps the local SQLite database through ORMLite. onCreate builds the article and info tables,
 * onUpgrade drops both and runs onCreate again, and clearTables empties them but keeps the schema.
 * Errors while creating or dropping are logged, then rethrown unchecked, so the open that
 * triggered them fails.
 */
package com.peldezo.data.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.InfoBean;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Local ORMLite database with the tables articles (ArticleBean) and infos (InfoBean).
 */
@Singleton
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    public static final String DATABASE_NAME = "peldezo.db";

    /**
     * Raising this number makes the framework call onUpgrade on the next open, and that throws
     * away all cached rows.
     */
    private static final int DATABASE_VERSION = 1;

    @Inject
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists lets onCreate run again from onUpgrade, or over a table that
            // already exists, without failing.
            TableUtils.createTableIfNotExists(connectionSource, ArticleBean.class);
            TableUtils.createTableIfNotExists(connectionSource, InfoBean.class);
        } catch (SQLException e) {
            Log.e(TAG, "onCreate", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * The tables only cache server data, so an upgrade drops and recreates them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {
        try {
            // The true flag ignores errors such as a missing table, so upgrading a half-built
            // database still reaches onCreate.
            TableUtils.dropTable(connectionSource, ArticleBean.class, true);
            TableUtils.dropTable(connectionSource, InfoBean.class, true);
        } catch (SQLException e) {
            Log.e(TAG, "onUpgrade", e);
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    /**
     * Empties both tables, e.g. at logout.
     */
    public void clearTables() throws SQLException {
        // If the first clear throws, the infos table is left as it was.
        TableUtils.clearTable(getConnectionSource(), ArticleBean.class);
        TableUtils.clearTable(getConnectionSource(), InfoBean.class);
    }
}
