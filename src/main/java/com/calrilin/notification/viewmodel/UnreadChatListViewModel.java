/*
 * Bridges three repository requests to the UI through three separate MediatorLiveData fields: the
 * unread conversation list, the chat coin request and the user's coin count. Each field is created
 * only by its own init method (init, initChatMetCoin, initMetCoin), so the matching init must be
 * called before the request method that calls addSource on it. Each request fetches a fresh
 * LiveData from the UnreadChatListRepository singleton and forwards every value it emits,
 * unchanged, into the mediator the caller observes.
 */
package com.calrilin.notification.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.applozic.mobicomkit.api.conversation.Message;
import com.calrilin.home.model.MetCoinCountResponse;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.notification.repository.UnreadChatListRepository;

import java.util.List;

public class UnreadChatListViewModel extends AndroidViewModel {
    /**
     * Fed by getUnreadChatList and created by init; the Message type comes from the Applozic
     * conversation API.
     */
    private MediatorLiveData<Resource<List<Message>>> mUnreadChatList;
    private MediatorLiveData<Resource<GenericResponse>> mChatMetCoin;
    private MediatorLiveData<Resource<MetCoinCountResponse>> mUserMetCoin;

    public UnreadChatListViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUnreadChatList() {
        MutableLiveData<Resource<List<Message>>> getUnreadChatList = UnreadChatListRepository.getInstance().getUnReadConversationList();
        // Repeated calls stack further sources on the same mediator, and whichever source emits
        // last sets the observed value.
        mUnreadChatList.addSource(getUnreadChatList, new Observer<Resource<List<Message>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<Message>> listResource) {
                mUnreadChatList.setValue(listResource);
            }
        });
    }

    public void getChatMetCoins(String apiToken, String viexToken) {
        LiveData<Resource<GenericResponse>> chatMetCoin = UnreadChatListRepository.getInstance().getChatMetCoins(apiToken, viexToken);
        // Requires initChatMetCoin to have run first, since mChatMetCoin is null until then.
        mChatMetCoin.addSource(chatMetCoin, new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<GenericResponse> genericResource) {
                mChatMetCoin.setValue(genericResource);
            }
        });
    }

    public void getUserMetCoins(String apiToken, String userName) {
        LiveData<Resource<MetCoinCountResponse>> userMetCoin = UnreadChatListRepository.getInstance().getUserMetCoins(apiToken, userName);
        // Requires initMetCoin to have run first, since mUserMetCoin is null until then.
        mUserMetCoin.addSource(userMetCoin, new Observer<Resource<MetCoinCountResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<MetCoinCountResponse> metCoinResource) {
                mUserMetCoin.setValue(metCoinResource);
            }
        });
    }

    /**
     * Returns the same mediator on every call, so observers registered through separate calls
     * share one stream of values.
     */
    public MediatorLiveData<Resource<List<Message>>> init() {
        if (mUnreadChatList == null) {
            mUnreadChatList = new MediatorLiveData<>();
        }

        return mUnreadChatList;
    }

    public MediatorLiveData<Resource<GenericResponse>> initChatMetCoin() {
        if (mChatMetCoin == null) {
            mChatMetCoin = new MediatorLiveData<>();
        }

        return mChatMetCoin;
    }

    public MediatorLiveData<Resource<MetCoinCountResponse>> initMetCoin() {
        if (mUserMetCoin == null) {
            mUserMetCoin = new MediatorLiveData<>();
        }

        return mUserMetCoin;
    }
}
