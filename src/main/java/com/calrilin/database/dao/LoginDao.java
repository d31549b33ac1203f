/*
 * Declares the Room access contract for the single stored login record: read it, replace it,
 * delete it, and set its first-login and terms flags on every row of the table at once.
 */
package com.calrilin.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calrilin.database.entities.LoginEntity;

@Dao
public interface LoginDao {

    @Query("SELECT * FROM LoginEntity")
    LoginEntity getLogedInUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(LoginEntity myProfile);

    @Query("DELETE FROM LoginEntity")
    void deleteLogedInUser();

    @Query("UPDATE LoginEntity SET isFirstTimeLoggedIn = :isLoggedin")
    int updateLogedInUser(boolean isLoggedin);

    @Query("UPDATE LoginEntity SET isTermCondition = :isTermCondition")
    int updateTermAndCondition(boolean isTermCondition);
}
