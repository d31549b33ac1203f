/*
 * Builds one shared Retrofit client whose OkHttp interceptor adds session, user and device headers
 * to every outgoing request, and answers whether a URL points at that same server. The singleton
 * is created when the class loads, but `mRetrofit` stays null until `initRetrofit` runs. For that
 * reason `initRetrofit` must be called before `getAppService` or `isServerUrl`, since both read
 * `mRetrofit`. The interceptor reads the logged-in user and the token on each request, so a login
 * or logout changes the headers of the next call without rebuilding anything. Calling
 * `initRetrofit` again replaces both `mRetrofit` and `mService`.
 */
package com.calrilin.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.login.LoginRepository;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitConfig {

    private ApiService mService;
    private Retrofit mRetrofit;

    private static RetrofitConfig _instance = null;

    private static final long HTTP_WRITE_TIMEOUT = 60L * 1000;
    private static final long HTTP_READ_TIMEOUT = 60L * 1000;
    private static final long HTTP_CONNECT_TIMEOUT = 60L * 1000;

    private static final String BASE_URL = "https://service.example/";

    private RetrofitConfig() {
    }

    static {
        // Runs once when the class loads, so `_instance` is already set before any `getInstance`
        // call.
        if (_instance == null) {
            _instance = new RetrofitConfig();
        }
    }

    public static RetrofitConfig getInstance() {
        return _instance;
    }

    /**
     * Returns the service that `initRetrofit` created, or creates it from `mRetrofit`. Without a
     * prior `initRetrofit`, `mRetrofit` is null here.
     */
    ApiService getAppService() {
        if (mService == null) {
            mService = mRetrofit.create(ApiService.class);
        }
        return mService;
    }

    /**
     * True when url has the scheme and host that the app's requests go to; only such pages are
     * given the user's session token. Needs initRetrofit to have run.
     */
    public boolean isServerUrl(String url) {
        HttpUrl link = HttpUrl.parse(url);
        HttpUrl server = mRetrofit.baseUrl();
        return link != null && link.scheme().equals(server.scheme()) && link.host().equalsIgnoreCase(server.host());
    }

    public void initRetrofit() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // change log level to body
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // All three timeouts are two minutes.
        httpClient.connectTimeout(2L, TimeUnit.MINUTES);
        httpClient.readTimeout(2L, TimeUnit.MINUTES);
        httpClient.writeTimeout(2L, TimeUnit.MINUTES);
        // Runs on OkHttp's calling thread for each request, including retries and redirects
        // handled inside the chain.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
                String token = DAPApplication.getInstance().getToken();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder();

                // `addHeader` appends rather than replaces, so a request that already carries
                // these names ends up with two values.
                requestBuilder.addHeader("Content-Type", "application/json");

                // No `token` header is sent while the token is null or empty, for example before
                // login.
                if (token != null && !token.isEmpty()) {
                    requestBuilder.addHeader("token", token);
                }

                // Any exception while gathering device or user data is logged, and the request
                // still goes out. It carries whatever headers were added before the throw.
                try {
                    String deviceId = DAPApplication.getInstance().getDeviceId_2();
                    String deviceVersion = android.os.Build.VERSION.RELEASE;
                    String deviceName = AppUtils.getDeviceInfo();
                    // These user-related headers are sent only while a user is logged in. Each one
                    // is skipped when its value is null or empty.
                    if (user != null) {
                        // The ISO code comes from the application object, not from the stored
                        // user.
                        String isoCode = DAPApplication.getInstance().getStringIsoCode();
                        String role = user.getRoleName();
                        String channel = user.getChannelName();
                        String countryCode = user.getCountrycode();
                        String roleCode = user.getRolecode();
                        String channelCode = user.getChannelcode();

                        if (isoCode != null && !isoCode.isEmpty()) {
                            requestBuilder.addHeader("isoCode", isoCode);
                        }

                        if (role != null && !role.isEmpty()) {
                            requestBuilder.addHeader("role", role);
                        }

                        if (channel != null && !channel.isEmpty()) {
                            requestBuilder.addHeader("channel", channel);
                        }

                        if (countryCode != null && !countryCode.isEmpty()) {
                            requestBuilder.addHeader("countrycode", countryCode);
                        }

                        if (roleCode != null && !roleCode.isEmpty()) {
                            requestBuilder.addHeader("rolecode", roleCode);
                        }

                        if (channelCode != null && !channelCode.isEmpty()) {
                            requestBuilder.addHeader("channelcode", channelCode);
                        }
                    }

                    // These two are fixed values, sent on every request that reaches this point.
                    requestBuilder.addHeader("deviceType", "android");
                    requestBuilder.addHeader("appVersion", "4.6");

                    if (deviceId != null && !deviceId.isEmpty()) {
                        requestBuilder.addHeader("deviceid", deviceId);
                    }
                    if (deviceVersion != null && !deviceVersion.isEmpty()) {
                        requestBuilder.addHeader("deviceversion", deviceVersion);
                    }
                    if (deviceName != null && !deviceName.isEmpty()) {
                        requestBuilder.addHeader("devicename", deviceName);
                    }

                    // This header has no null or empty check. A throw here lands in the catch
                    // below, and `userdt` is then not added.
                    requestBuilder.addHeader("usertz", AppUtils.getTimeZone());

                    long currentTime = AppUtils.getCurrentTimeMilisec();
                    // A zero or negative time sends no `userdt` header. Otherwise the long goes
                    // out as decimal digits.
                    if (currentTime > 0) {
                        String currentUserTime = String.valueOf(currentTime);
                        if (!currentUserTime.isEmpty())
                            requestBuilder.addHeader("userdt", currentUserTime);
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
                // The response is passed back unchanged; this interceptor only alters the request.
                Response response = chain.proceed(requestBuilder.build());
                return response;
            }
        });

        OkHttpClient client = httpClient.build();

        // Lenient parsing lets Gson accept loosely formed JSON that strict mode would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        mRetrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                // The system property calrilin.base.url, when set, replaces BASE_URL (e.g. a local server).
                .baseUrl(System.getProperty("calrilin.base.url", BASE_URL))
                .client(client)
                // Callbacks run on the main thread, as Retrofit does by default on Android only.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        // Creates the service eagerly, so `getAppService` normally returns this instance.
        mService = mRetrofit.create(ApiService.class);
    }

}
