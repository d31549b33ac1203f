package com.calrilin.login.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.c;
import androidx.lifecycle.r;
import androidx.lifecycle.t;
import androidx.lifecycle.u;

import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.login.LoginRepository;
import com.calrilin.login.model.ChangePasswordRequest;
import com.calrilin.login.model.LoginRequest;
import com.calrilin.login.model.LoginRequestOther;
import com.calrilin.mydownloads.repository.DownloadsRepository;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.shareexpertise.repository.ShareExpertiseRepository;

import java.util.List;

/**
 * Each init method creates its holder once and returns that same instance afterwards. The matching
 * request method dereferences the field without a check, so if init has not run first the call
 * throws NullPointerException.
 */
public class LoginViewModel extends c {

    private r<Resource<LoginEntity>> mResponse;

    private  r<Resource<String>> vassTokenObserver;

    private r<Resource<GenericResponse>> setMetcoineDapAccessObserver,setMetcoineFirstTimeObserver;


    private r<Resource<GenericResponse>> mChangePassResponse;

    /**
     * Requires initChangePass first. Each Resource the repository yields is passed on to
     * mChangePassResponse.
     */
    public void changePasswordApi(ChangePasswordRequest changePasswordRequest){
        t<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().changePasswordApi(changePasswordRequest);

        mChangePassResponse.q(resourceLiveData, new u<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> moviesResource) {
                mChangePassResponse.m(moviesResource);
            }
        });
    }

    public r<Resource<GenericResponse>> initChangePass(){
        if(mChangePassResponse==null){
            mChangePassResponse =new r<>();
        }
        return mChangePassResponse;
    }


    /**
     * Reads straight from the repository and does not go through mResponse.
     */
    public LoginEntity getLoggedInUser(){
        return LoginRepository.getInstance().getLoggedInUser();
    }


    public LoginViewModel(Application application) {
        super(application);

    }

    /**
     * Requires initVassTokenObserver first, or vassTokenObserver is null here.
     */
    public void getViewxToken(String accessToken){
        t<Resource<String>> vassTokenObs = LoginRepository.getInstance().getViexToken(accessToken);
        vassTokenObserver.q(vassTokenObs,
                new u<Resource<String>>() {
                    @Override
                    public void onChanged(Resource<String> action) {
                        vassTokenObserver.m(action);
                    }
                });
    }

    public r<Resource<String>> initVassTokenObserver(){
        if(vassTokenObserver==null){
            vassTokenObserver = new r<>();
        }
        return vassTokenObserver;
    }

    public r<Resource<GenericResponse>> initMetcoineFirstTimeLogin(){
        if(setMetcoineFirstTimeObserver==null){
            setMetcoineFirstTimeObserver = new r<>();
        }
        return setMetcoineFirstTimeObserver;
    }




    public r<Resource<LoginEntity>> init(){
        if(mResponse==null){
            mResponse =new r<>();
        }
        return mResponse;
    }

    /**
     * login and loginMexicoUser both feed mResponse, so one observer of init receives results from
     * either request type.
     */
    public void login(LoginRequest loginRequest){
        final LiveData<Resource<LoginEntity>> action = LoginRepository.getInstance().login(loginRequest);
        mResponse.q(action, new u<Resource<LoginEntity>>() {
            @Override
            public void onChanged(Resource<LoginEntity> moviesResource) {
                mResponse.m(moviesResource);
            }
        });
    }

    public void loginMexicoUser(LoginRequestOther loginRequest){
        final LiveData<Resource<LoginEntity>> action = LoginRepository.getInstance().loginOther(loginRequest);
        mResponse.q(action, new u<Resource<LoginEntity>>() {
            @Override
            public void onChanged(Resource<LoginEntity> moviesResource) {
                mResponse.m(moviesResource);
            }
        });
    }

    /**
     * Reports through setMetcoineFirstTimeObserver, just as setMetcoineFirstTime and
     * workPlacePostFirstTimeCall do. initMetcoineFirstTimeLogin must run first, and a consumer
     * gets all three results on one holder with nothing marking which call produced each.
     */
    public void setMetcoineDapAccess(String token){
        t<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().setMetcoineDapAccess(token);

        setMetcoineFirstTimeObserver.q(resourceLiveData, new u<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> moviesResource) {
                setMetcoineFirstTimeObserver.m(moviesResource);
            }
        });
    }

    public void setMetcoineFirstTime(String token){
        t<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().setMetcoineFirstTime(token);

        setMetcoineFirstTimeObserver.q(resourceLiveData, new u<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> moviesResource) {
                setMetcoineFirstTimeObserver.m(moviesResource);
            }
        });
    }

    public void workPlacePostFirstTimeCall(String token){
        t<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().workPlacePostFirstTimeCall(token);

        setMetcoineFirstTimeObserver.q(resourceLiveData, new u<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> moviesResource) {
                setMetcoineFirstTimeObserver.m(moviesResource);
            }
        });
    }

    /**
     * True when either list has at least one item, and a null list counts as empty. For example,
     * null videos with one expertise entry gives true, and two empty lists give false.
     */
    public boolean otherUsersdataExists(String userId) {
        List<RecomendedVideoResponse> recomendedVideos = DownloadsRepository.getInstance().getMediaForOtherUsers(userId);
        List<ShareExpertiseEntity> expertiseData = ShareExpertiseRepository.getInstance().getMediaForOtherUsers(userId);

        return (recomendedVideos != null && !recomendedVideos.isEmpty())
                || (expertiseData != null && !expertiseData.isEmpty()) ? true : false;
    }
}
