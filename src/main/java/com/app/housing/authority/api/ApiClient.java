/*
 * Builds one process-wide Retrofit client for the housing server and hands out service proxies
 * from it. getInstance creates the single ApiClient on first use. Its constructor joins serverRoot
 * with the server path, builds the OkHttp client, and registers Gson conversion and RxJava 2 call
 * adaptation. Each outgoing request first passes the header interceptor, which stamps the current
 * token, device id, encrypt key and OS type, and then the logging interceptor. Values stored
 * through the setters therefore apply to requests sent after the call.
 */
package com.app.housing.authority.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ApiClient {
    private Retrofit retrofit;
    private static ApiClient instance;

    /**
     * getInstance only reaches this constructor, so the shared client always has the RxJava 2
     * adapter and service interfaces may return RxJava 2 types.
     */
    private ApiClient() {
        this(true);
    }

    private String token = "";
    private String encryptKey = "";
    private String deviceId = "";
    private String osType = "01";

    /**
     * The lambda reads the fields when each request is sent, not when the lambda is made, so a
     * token set after startup reaches later calls. header() replaces any header of the same name
     * that the service method already set.
     */
    Interceptor headerInterceptor = chain -> {
        Request original = chain.request();
        Request request = original.newBuilder()
                .header("authToken", token)
                .header("deviceId", deviceId)
                .header("encryptKey", encryptKey)
                .header("osType", osType)
                .method(original.method(), original.body())
                .build();
        return chain.proceed(request);
    };

    /**
     * Field initializers, including headerInterceptor, run before this body, so buildHttpClient
     * can already register the interceptor.
     */
    private ApiClient(boolean useRxJava) {

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(serverRoot() + "poseidon-server/")
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create());
        if (useRxJava) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        retrofit = builder.build();
    }

    /** The housing server's root, set by the system property "housing.server". */
    public static String serverRoot() {
        return System.getProperty("housing.server", "http://203.0.113.10:80/");
    }

    public static ApiClient getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
    public void setToken(String token){
        this.token = token;
    }
    public void setEncryptKey(String encryptKey){
        this.encryptKey = encryptKey;
    }
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    public OkHttpClient buildHttpClient() {
        // 日志拦截
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates,
            // and the first manager it returns is taken as the X509 one.
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // 生成安全Socket工厂
            final SSLSocketFactory factory = sslContext.getSocketFactory();

            // 创建builder
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(headerInterceptor)  //头
                    .addInterceptor(logging)  //日志
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS);
            // 判断基础路径是https
            if (serverRoot().contains("https")) {
                // Any root containing "https" anywhere in the string gets this explicit socket
                // factory; otherwise OkHttp keeps its own defaults.
                builder.sslSocketFactory(factory, trustManager);
            }
            return builder.build();
        } catch (Exception e) {
            // Setup failures are rethrown unchecked, so they surface from the constructor and from
            // getInstance.
            throw new RuntimeException(e);
        }
    }

    public String getToken() {
        return token;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsType() {
        return osType;
    }

}
