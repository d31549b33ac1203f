package com.calrilin.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calrilin.home.model.RecomendedVideoResponse;

import java.util.List;

/**
 * The downloads table (RecomendedVideoResponse). downloadStatus is one of AppConstants.DBConstants:
 * 0 idle, 1 downloading, 2 partly downloaded, 3 queued, 4 downloaded, 5 failed, 6 unzipped; listType
 * 0 is a course-list download, 1 a shared-expertise one. Lists come oldest first (timeStamp), the
 * order the queue is worked in.
 */
@Dao
public interface MyDownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecomendedVideoResponse media);

    @Update
    int update(RecomendedVideoResponse media);

    @Query("DELETE FROM RecomendedVideoResponse WHERE _id = :id")
    int deleteById(String id);

    /**
     * 0 (idle) when the item is not in the table.
     */
    @Query("SELECT downloadStatus FROM RecomendedVideoResponse WHERE _id = :id AND listType = :listType")
    int getDownloadStatus(String id, int listType);

    /**
     * null when the item is not in the table.
     */
    @Query("SELECT * FROM RecomendedVideoResponse WHERE _id = :id")
    RecomendedVideoResponse getMediaById(String id);

    @Query("SELECT * FROM RecomendedVideoResponse WHERE listType = :listType ORDER BY timeStamp ASC")
    List<RecomendedVideoResponse> getMediaByListType(int listType);

    /**
     * The same list as getMediaByListType, kept up to date as rows change (My Downloads screen).
     */
    @Query("SELECT * FROM RecomendedVideoResponse WHERE listType = :listType ORDER BY timeStamp ASC")
    LiveData<List<RecomendedVideoResponse>> getLiveMediaByListType(int listType);

    @Query("SELECT * FROM RecomendedVideoResponse WHERE downloadStatus = :downloadStatus ORDER BY timeStamp ASC")
    List<RecomendedVideoResponse> getMediaByStatus(int downloadStatus);

    @Query("UPDATE RecomendedVideoResponse SET downloadStatus = :downloadStatus WHERE _id = :id")
    int updateDownloadStatus(String id, int downloadStatus);

    /**
     * Moves every row in oldStatus to newStatus, e.g. the running download to partly downloaded
     * when downloading stops.
     */
    @Query("UPDATE RecomendedVideoResponse SET downloadStatus = :newStatus WHERE downloadStatus = :oldStatus")
    int updateAllStatus(int oldStatus, int newStatus);

    /**
     * Rows not owned by userId: a row without an owner counts as another user's.
     */
    @Query("SELECT * FROM RecomendedVideoResponse WHERE userId IS NOT :userId")
    List<RecomendedVideoResponse> getMediaForOtherUsers(String userId);

    @Query("DELETE FROM RecomendedVideoResponse WHERE userId IS NOT :userId")
    int deleteOtherUserData(String userId);
}
