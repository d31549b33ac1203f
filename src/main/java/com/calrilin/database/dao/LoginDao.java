package com.calrilin.database.dao;

import com.calrilin.database.entities.LoginEntity;

public interface LoginDao {

    /**
     * Returns null when no row is stored; otherwise only the first row.
     */
    LoginEntity getLogedInUser();

    void insertAll(LoginEntity myProfile);

    void deleteLogedInUser();

    int updateLogedInUser(boolean isLoggedin);

    int updateTermAndCondition(boolean isTermCondition);
}
