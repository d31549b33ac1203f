package com.calrilin.login.viewmodel;

import android.app.Application;

import androidx.lifecycle.c;
import androidx.lifecycle.r;
import androidx.lifecycle.t;
import androidx.lifecycle.u;

import com.calrilin.login.LoginRepository;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;

public class DisclamierViewModel extends c {

    private r<Resource<GenericResponse>> mResponse;

    public DisclamierViewModel(Application application) {
        super(application);
    }

    /**
     * Must run before updateDisclamier, which dereferences mResponse with no null check. Repeated
     * calls return the same instance.
     */
    public r<Resource<GenericResponse>> init(){
        if(mResponse==null){
            mResponse =new r<>();
        }
        return mResponse;
    }

    public void updateDisclamier(String desclamer,String token,String channelCode){
       t<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().updateDesclaimer(desclamer,token,channelCode);
        mResponse.q(resourceLiveData, new u<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> moviesResource) {
                mResponse.m(moviesResource);
            }
        });
    }

    /**
     * Only updates the repository's stored user. Nothing is posted to mResponse, so observers of
     * init see no result.
     */
    public void updateDisclamierInDB(boolean isDesclaimerAccepted){
        LoginRepository.getInstance().updateLoggedInUserDesclaimer(isDesclaimerAccepted);
    }
}
