package com.calrilin.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calrilin.database.entities.NativeUploadEntity;

import java.util.List;

/**
 * The native recording upload queue (table NativeUploadEntity). Lists come oldest first
 * (timeStamp), the order the uploads are sent in.
 */
@Dao
public interface NativeUploadMediaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NativeUploadEntity media);

    @Update
    int update(NativeUploadEntity media);

    /**
     * null when the item is not in the table.
     */
    @Query("SELECT * FROM NativeUploadEntity WHERE _id = :id")
    NativeUploadEntity getMediaById(String id);

    @Query("SELECT * FROM NativeUploadEntity WHERE uploadedStatus = :uploadedStatus ORDER BY timeStamp ASC")
    List<NativeUploadEntity> getMediaByUploadStatus(int uploadedStatus);

    @Query("DELETE FROM NativeUploadEntity WHERE userId IS NOT :userId")
    int deleteOtherUserData(String userId);
}
