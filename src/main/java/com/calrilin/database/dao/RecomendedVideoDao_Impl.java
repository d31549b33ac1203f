package com.calrilin.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.b;
import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m;

import com.calrilin.database.entities.RecommendedVideoEntity;

import d.t.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for RecommendedVideoEntity. Only the id column is stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecomendedVideoDao_Impl implements RecomendedVideoDao {
	
	private final j_2 __db;
	
	private final c<RecommendedVideoEntity> __insertionAdapterOfRecommendedVideoEntity;
	
	private final b<RecommendedVideoEntity> __deletionAdapterOfRecommendedVideoEntity;
	
	public RecomendedVideoDao_Impl(j_2 __db) {
		this.__db = __db;
		this.__insertionAdapterOfRecommendedVideoEntity = new c<RecommendedVideoEntity>(__db) {
			@Override
			public String createQuery() {
				// Replaces any row that clashes on a unique key instead of failing.
				return "INSERT OR REPLACE INTO `RecommendedVideoEntity` (`id`) VALUES (?)";
			}
			
			@Override
			public void bind(f_2 stmt, RecommendedVideoEntity value) {
				if (value.getId() == null) {
					stmt.z(1);
				} else {
					stmt.q(1, value.getId());
				}
			}
		};
		this.__deletionAdapterOfRecommendedVideoEntity = new b<RecommendedVideoEntity>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `RecommendedVideoEntity` WHERE `id` = ?";
			}
			
			@Override
			public void bind(f_2 stmt, RecommendedVideoEntity value) {
				if (value.getId() == null) {
					stmt.z(1);
				} else {
					stmt.q(1, value.getId());
				}
			}
		};
	}
	
	@Override
	public void insertAll(final List<RecommendedVideoEntity> downloadedVideoList) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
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
			__deletionAdapterOfRecommendedVideoEntity.handle(recommededVideoList);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	@Override
	public LiveData<List<RecommendedVideoEntity>> getAllRecommendedVideos() {
		final String _sql = "SELECT * FROM RecommendedVideoEntity";
		final m _statement = m.s(_sql, 0);
		// The LiveData re-runs call() whenever RecommendedVideoEntity changes. The query therefore
		// has to stay usable across many calls.
		return __db.getInvalidationTracker().d(new String[]{"RecommendedVideoEntity"},
                false, new Callable<List<RecommendedVideoEntity>>() {
					@Override
					public List<RecommendedVideoEntity> call() throws Exception {
						final Cursor _cursor = androidx.room.t.c.b(__db, _statement, false, null);
						try {
							final int _cursorIndexOfId = androidx.room.t.b.b(_cursor, "id");
							// An empty table gives an empty list, never null.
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
						_statement.O();
					}
				});
	}
}
