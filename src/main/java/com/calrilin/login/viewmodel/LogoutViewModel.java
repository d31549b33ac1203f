package com.calrilin.login.viewmodel;

import android.app.Application;

import androidx.lifecycle.c;
import androidx.lifecycle.r;
import androidx.lifecycle.t;
import androidx.lifecycle.u;

import com.calrilin.login.LoginRepository;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;

public class LogoutViewModel extends c {

    private r<Resource<GenericResponse>> mResponse;

    public LogoutViewModel(Application application){
        super(application);
    }


    public r<Resource<GenericResponse>> init(){
        if(mResponse==null){
            mResponse =new r<>();
        }
        return mResponse;
    }

    /**
     * Call init first, because mResponse is used without a null check. s1 and s2 are passed to the
     * repository in this order.
     */
    public void logout(String s1, String s2){
        t<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().logout(s1,s2);
        mResponse.q(resourceLiveData, new u<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> moviesResource) {
                mResponse.m(moviesResource);
            }
        });
    }

    /**
     * Neither this nor updateTermAndCondition posts anything to mResponse.
     */
    public void clearData(){
        LoginRepository.getInstance().clearData();
    }



    public void updateTermAndCondition(boolean acceptedTermAndCondition){
        LoginRepository.getInstance().updateTermAndCondition(acceptedTermAndCondition);
    }

}
