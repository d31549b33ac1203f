/*
 * Drives login and the calls that follow it for a screen, funnelling each LoginRepository request
 * into a MediatorLiveData the screen observes. Each init method lazily creates its mediator and
 * must run before the matching request method, since the request methods use the field without a
 * null check. A request method takes the LiveData the repository returns, adds it as a source and
 * reposts every value with postValue. Both login paths share mResponse, and three post-login calls
 * share setMetcoineFirstTimeObserver, so an observer of either cannot tell which request produced
 * a value.
 */
package com.calrilin.login.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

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

public class LoginViewModel extends AndroidViewModel {

    private MediatorLiveData<Resource<LoginEntity>> mResponse;

    private  MediatorLiveData<Resource<String>> vassTokenObserver;

    /**
     * setMetcoineFirstTimeObserver receives the results of setMetcoineDapAccess,
     * setMetcoineFirstTime and workPlacePostFirstTimeCall alike.
     */
    private MediatorLiveData<Resource<GenericResponse>> setMetcoineDapAccessObserver,setMetcoineFirstTimeObserver;


    private MediatorLiveData<Resource<GenericResponse>> mChangePassResponse;

    /**
     * Requires initChangePass first; otherwise mChangePassResponse is null and addSource throws
     * NullPointerException.
     */
    public void changePasswordApi(ChangePasswordRequest changePasswordRequest){
        MutableLiveData<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().changePasswordApi(changePasswordRequest);

        // postValue hands each value to the main thread, so when several arrive before it runs,
        // observers see only the last one.
        mChangePassResponse.addSource(resourceLiveData, new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> resource) {
                mChangePassResponse.postValue(resource);
            }
        });
    }

    public MediatorLiveData<Resource<GenericResponse>> initChangePass(){
        if(mChangePassResponse==null){
            mChangePassResponse =new MediatorLiveData<>();
        }
        return mChangePassResponse;
    }


    /**
     * Returns the entity directly rather than through LiveData, so the result is read on the
     * caller's thread.
     */
    public LoginEntity getLoggedInUser(){
        return LoginRepository.getInstance().getLoggedInUser();
    }


    public LoginViewModel(Application application) {
        super(application);

    }

    /**
     * Needs initVassTokenObserver first; each Resource that getViexToken emits for this
     * accessToken is forwarded to vassTokenObserver.
     */
    public void getViewxToken(String accessToken){
        MutableLiveData<Resource<String>> vassTokenObs = LoginRepository.getInstance().getViexToken(accessToken);
        vassTokenObserver.addSource(vassTokenObs,
                new Observer<Resource<String>>() {
                    @Override
                    public void onChanged(Resource<String> action) {
                        vassTokenObserver.postValue(action);
                    }
                });
    }

    public MediatorLiveData<Resource<String>> initVassTokenObserver(){
        if(vassTokenObserver==null){
            vassTokenObserver = new MediatorLiveData<>();
        }
        return vassTokenObserver;
    }

    public MediatorLiveData<Resource<GenericResponse>> initMetcoineFirstTimeLogin(){
        if(setMetcoineFirstTimeObserver==null){
            setMetcoineFirstTimeObserver = new MediatorLiveData<>();
        }
        return setMetcoineFirstTimeObserver;
    }




    /**
     * This single mediator serves both login and loginMexicoUser.
     */
    public MediatorLiveData<Resource<LoginEntity>> init(){
        if(mResponse==null){
            mResponse =new MediatorLiveData<>();
        }
        return mResponse;
    }

    /**
     * Call init first. Each call attaches a new source to mResponse, and older sources keep
     * forwarding their later values.
     */
    public void login(LoginRequest loginRequest){
        final LiveData<Resource<LoginEntity>> action = LoginRepository.getInstance().login(loginRequest);
        mResponse.addSource(action, new Observer<Resource<LoginEntity>>() {
            @Override
            public void onChanged(Resource<LoginEntity> resource) {
                mResponse.postValue(resource);
            }
        });
    }

    /**
     * Follows the same flow as login, but uses a LoginRequestOther and the repository's
     * loginOther, and posts into the same mResponse.
     */
    public void loginMexicoUser(LoginRequestOther loginRequest){
        final LiveData<Resource<LoginEntity>> action = LoginRepository.getInstance().loginOther(loginRequest);
        mResponse.addSource(action, new Observer<Resource<LoginEntity>>() {
            @Override
            public void onChanged(Resource<LoginEntity> resource) {
                mResponse.postValue(resource);
            }
        });
    }

    /**
     * Posts into setMetcoineFirstTimeObserver, so initMetcoineFirstTimeLogin must have run first.
     */
    public void setMetcoineDapAccess(String token){
        MutableLiveData<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().setMetcoineDapAccess(token);

        setMetcoineFirstTimeObserver.addSource(resourceLiveData, new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> resource) {
                setMetcoineFirstTimeObserver.postValue(resource);
            }
        });
    }

    public void setMetcoineFirstTime(String token){
        MutableLiveData<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().setMetcoineFirstTime(token);

        setMetcoineFirstTimeObserver.addSource(resourceLiveData, new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> resource) {
                setMetcoineFirstTimeObserver.postValue(resource);
            }
        });
    }

    /**
     * Shares setMetcoineFirstTimeObserver with the two calls above, so its result cannot be told
     * apart from theirs by the observer.
     */
    public void workPlacePostFirstTimeCall(String token){
        MutableLiveData<Resource<GenericResponse>> resourceLiveData = LoginRepository.getInstance().workPlacePostFirstTimeCall(token);

        setMetcoineFirstTimeObserver.addSource(resourceLiveData, new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> resource) {
                setMetcoineFirstTimeObserver.postValue(resource);
            }
        });
    }

    /**
     * Both repositories are queried before the test, so both lookups always run; for example, an
     * empty video list and one expertise entry gives true, and two null lists give false.
     */
    public boolean otherUsersdataExists(String userId) {
        List<RecomendedVideoResponse> recomendedVideos = DownloadsRepository.getInstance().getMediaForOtherUsers(userId);
        List<ShareExpertiseEntity> expertiseData = ShareExpertiseRepository.getInstance().getMediaForOtherUsers(userId);

        return (recomendedVideos != null && !recomendedVideos.isEmpty())
                || (expertiseData != null && !expertiseData.isEmpty()) ? true : false;
    }
}
