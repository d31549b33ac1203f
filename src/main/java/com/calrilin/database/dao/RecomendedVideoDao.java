/*
 * Room access to RecommendedVideoEntity rows. It offers a bulk insert that replaces rows with
 * clashing keys, a delete of one entity, and a LiveData view of every row.
 */
package com.calrilin.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilin.database.entities.RecommendedVideoEntity;

import java.util.List;

/**
 * Ids of recommended videos.
 */
@Dao
public interface RecomendedVideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RecommendedVideoEntity> downloadedVideoList);

    /**
     * Removes only the stored row whose primary key matches this entity's; other rows stay.
     */
    @Delete
    void deleteAllRecommendedVideo(RecommendedVideoEntity recommededVideoList);

    @Query("SELECT * FROM RecommendedVideoEntity")
    LiveData<List<RecommendedVideoEntity>> getAllRecommendedVideos();
}
