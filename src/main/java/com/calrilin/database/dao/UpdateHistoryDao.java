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

    @Query("SELECT * FROM UpdateHistoryEntity")
    List<UpdateHistoryEntity> getAllUnSyncedDownloads();
}
