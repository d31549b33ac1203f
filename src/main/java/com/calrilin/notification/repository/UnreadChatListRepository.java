package com.calrilin.notification.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.calrilin.application.DAPApplication;
import com.calrilin.home.model.MetCoinCountResponse;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.LogManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chat conversations with unread messages (read from the chat SDK's store on the device) and
 * the metcoins the server counts for chat and for the user.
 */
public class UnreadChatListRepository {

    private static UnreadChatListRepository sInstance;
    private final ExecutorService chatStoreReader = Executors.newSingleThreadExecutor();

    private UnreadChatListRepository() {
    }

    public static UnreadChatListRepository getInstance() {
        if (sInstance == null) {
            sInstance = new UnreadChatListRepository();
        }
        return sInstance;
    }

    /**
     * The latest message of each conversation that has unread messages, newest first. The chat
     * store is read off the main thread: loading, then success with the list (empty when all is
     * read), or failed when the store can't be read.
     */
    public MutableLiveData<Resource<List<Message>>> getUnReadConversationList() {
        final MutableLiveData<Resource<List<Message>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        chatStoreReader.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Message> messages = new MessageDatabaseService(DAPApplication.getInstance())
                            .getLatestMessagesOfUnreadConversations();
                    data.postValue(Resource.success(messages));
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    data.postValue(Resource.failed("", null));
                }
            }
        });
        return data;
    }

    /**
     * Asks the server for the metcoins earned by chatting (route get_chat_metcoins), with the app
     * token and the user's chat (vaas) token.
     */
    public LiveData<Resource<GenericResponse>> getChatMetCoins(String apiToken, String viexToken) {
        final MutableLiveData<Resource<GenericResponse>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        Call<GenericResponse> call = ApiServiceManager.getChatMetCoins(viexToken, apiToken);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                GenericResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    data.setValue(Resource.serverError("", null));
                } else if ("1".equals(body.getStatus())) {
                    data.setValue(Resource.success(body));
                } else {
                    data.setValue(Resource.failed(body.getError(), body));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                LogManager.printStackTrace(t);
                data.setValue(Resource.serverError("", null));
            }
        });
        return data;
    }

    /**
     * The user's metcoin total (route get_user_metcoins).
     */
    public LiveData<Resource<MetCoinCountResponse>> getUserMetCoins(String apiToken, String userName) {
        final MutableLiveData<Resource<MetCoinCountResponse>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        Call<GenericResponse<MetCoinCountResponse>> call = ApiServiceManager.getUserMetCoins(apiToken, userName);
        new WebServiceCallBack<GenericResponse<MetCoinCountResponse>>().call(call, new Callback<GenericResponse<MetCoinCountResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<MetCoinCountResponse>> call, Response<GenericResponse<MetCoinCountResponse>> response) {
                GenericResponse<MetCoinCountResponse> body = response.body();
                if (!response.isSuccessful() || body == null) {
                    data.setValue(Resource.serverError("", null));
                } else if ("1".equals(body.getStatus()) && body.getData() != null) {
                    data.setValue(Resource.success(body.getData()));
                } else {
                    data.setValue(Resource.failed(body.getError(), null));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<MetCoinCountResponse>> call, Throwable t) {
                LogManager.printStackTrace(t);
                data.setValue(Resource.serverError("", null));
            }
        });
        return data;
    }
}
