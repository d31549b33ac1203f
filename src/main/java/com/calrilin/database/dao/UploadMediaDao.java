package com.calrilin.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calrilin.database.entities.ShareExpertiseEntity;

import java.util.List;

/**
 * The shared-expertise upload queue (table ShareExpertiseEntity). Lists come oldest first
 * (timeStamp), the order the uploads are sent in.
 */
@Dao
public interface UploadMediaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ShareExpertiseEntity media);

    @Update
    int update(ShareExpertiseEntity media);

    @Query("SELECT * FROM ShareExpertiseEntity WHERE uploadedStatus = :uploadedStatus ORDER BY timeStamp ASC")
    List<ShareExpertiseEntity> getMediaByUploadStatus(int uploadedStatus);

    /**
     * Rows not owned by userId: a row without an owner counts as another user's.
     */
    @Query("SELECT * FROM ShareExpertiseEntity WHERE userId IS NOT :userId")
    List<ShareExpertiseEntity> getMediaForOtherUsers(String userId);

    @Query("DELETE FROM ShareExpertiseEntity WHERE userId IS NOT :userId")
    int deleteOtherUserData(String userId);
}
