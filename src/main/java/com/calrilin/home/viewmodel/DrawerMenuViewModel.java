package com.calrilin.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.MenuEntity;
import com.calrilin.home.model.MainMenuItem;
import com.calrilin.home.repository.RecommendedVideoRepository;
import com.calrilin.network.Resource;
import com.calrilin.utils.LogManager;

import java.util.List;

/**
 * The drawer menu: fetched from the server (the repository stores each fetched menu in
 * MenuEntity) and read back from the database when offline.
 */
public class DrawerMenuViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<List<MainMenuItem>>> mDrawerMenu;

    public DrawerMenuViewModel(Application application) {
        super(application);
    }

    public MediatorLiveData<Resource<List<MainMenuItem>>> init() {
        if (mDrawerMenu == null) {
            mDrawerMenu = new MediatorLiveData<>();
        }
        return mDrawerMenu;
    }

    /**
     * Call init first. route is the request name the menu is asked with.
     */
    public void getDrawerMenu(String token, String route) {
        LiveData<Resource<List<MainMenuItem>>> drawerMenu = RecommendedVideoRepository.getInstance().getDrawerMenu(token, route);
        mDrawerMenu.addSource(drawerMenu, new Observer<Resource<List<MainMenuItem>>>() {
            @Override
            public void onChanged(Resource<List<MainMenuItem>> listResource) {
                mDrawerMenu.postValue(listResource);
            }
        });
    }

    /**
     * The last stored menu, or null when none is stored.
     */
    public List<MainMenuItem> getMenuFromDB() {
        try {
            MenuEntity menuEntity = AppDatabase.getAppDatabase().getMenuDao().getMenus();
            if (menuEntity != null) {
                return menuEntity.getMainMenuItems();
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return null;
    }
}
