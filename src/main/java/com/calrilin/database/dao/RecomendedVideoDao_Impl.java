/*
 * Keeps a table of recommended video ids through Room. It offers a list insert that replaces
 * conflicting rows, a delete of one entity matched by id, and an observable query of all rows. The
 * query returns LiveData whose callable re-runs the same pooled SELECT whenever Room's
 * invalidation tracker reports a write to RecommendedVideoEntity. Observers therefore get a fresh
 * list after each insert or delete.
 */
package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.calrilin.database.entities.RecommendedVideoEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecomendedVideoDao_Impl implements RecomendedVideoDao {
	
	private final RoomDatabase __db;
	
	private final EntityInsertionAdapter<RecommendedVideoEntity> __insertionAdapterOfRecommendedVideoEntity;
	
	// Deletes by id only. An entity with a null id binds NULL, and because NULL never equals
	// anything in SQL, no row is deleted.
	private final EntityDeletionOrUpdateAdapter<RecommendedVideoEntity> __deletionAdapterOfRecommendedVideoEntity;
	
	public RecomendedVideoDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfRecommendedVideoEntity = new EntityInsertionAdapter<RecommendedVideoEntity>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `RecommendedVideoEntity` (`id`) VALUES (?)";
			}
			
			@Override
			public void bind(SupportSQLiteStatement stmt, RecommendedVideoEntity value) {
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
			}
		};
		this.__deletionAdapterOfRecommendedVideoEntity = new EntityDeletionOrUpdateAdapter<RecommendedVideoEntity>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `RecommendedVideoEntity` WHERE `id` = ?";
			}
			
			@Override
			public void bind(SupportSQLiteStatement stmt, RecommendedVideoEntity value) {
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
			}
		};
	}
	
	@Override
	public void insertAll(final List<RecommendedVideoEntity> downloadedVideoList) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// The whole list is written inside one transaction, so a failure part way through
			// leaves none of its rows stored.
			__insertionAdapterOfRecommendedVideoEntity.insert(downloadedVideoList);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	public void deleteAllRecommendedVideo(final RecommendedVideoEntity recommededVideoList) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Removes only the row whose id equals the given entity's id; all other rows stay.
			__deletionAdapterOfRecommendedVideoEntity.handle(recommededVideoList);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	public LiveData<List<RecommendedVideoEntity>> getAllRecommendedVideos() {
		final String _sql = "SELECT * FROM RecommendedVideoEntity";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The false flag marks the query as not needing a transaction. The table name array tells
		// the tracker which writes should make it re-run the callable.
		return __db.getInvalidationTracker().createLiveData(new String[]{"RecommendedVideoEntity"},
                false, new Callable<List<RecommendedVideoEntity>>() {
					@Override
					public List<RecommendedVideoEntity> call() throws Exception {
						final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
						try {
							final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
							// Each row becomes one entity carrying only its id. An empty table
							// gives an empty list, not null.
							final List<RecommendedVideoEntity> _result = new ArrayList<RecommendedVideoEntity>(_cursor.getCount());
							while (_cursor.moveToNext()) {
								final RecommendedVideoEntity _item;
								_item = new RecommendedVideoEntity();
								final String _tmpId;
								_tmpId = _cursor.getString(_cursorIndexOfId);
								_item.setId(_tmpId);
								_result.add(_item);
							}
							return _result;
						} finally {
							_cursor.close();
						}
					}
					
					@Override
					protected void finalize() {
						_statement.release();
					}
				});
	}
}
