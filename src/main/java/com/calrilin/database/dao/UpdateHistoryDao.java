package com.calrilin.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilin.database.entities.UpdateHistoryEntity;

import java.util.List;

/**
 * Content launches kept until they are sent to the server.
 */
@Dao
public interface UpdateHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UpdateHistoryEntity item);

    @Query("DELETE FROM UpdateHistoryEntity")
    void deleteAllDownloads();

    /**
     * Removes the launch of id that was sent with launchTime, which is in seconds while the row may
     * hold milliseconds. A later launch of the same content, stored meanwhile, stays.
     */
    @Query("DELETE FROM UpdateHistoryEntity WHERE id = :id AND (launchedTimeStamp = :launchTime OR launchedTimeStamp / 1000 = :launchTime)")
    void deleteSent(String id, long launchTime);

    @Query("SELECT * FROM UpdateHistoryEntity")
    List<UpdateHistoryEntity> getAllUnSyncedDownloads();
}
