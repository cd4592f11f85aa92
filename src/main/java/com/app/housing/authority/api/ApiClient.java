package com.app.housing.authority.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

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

    private ApiClient() {
        this(true);
    }

    private String token = "";
    private String encryptKey = "";
    private String deviceId = "";
    private String osType = "01";

    Interceptor headerInterceptor = chain -> {
        Request original = chain.a();
        Request request = original.e()
                .a("authToken", token)
                .a("deviceId", deviceId)
                .a("encryptKey", encryptKey)
                .a("osType", osType)
                .method(original.b(), original.d())
                .a();
        return chain.proceed(request);
    };

    private ApiClient(boolean useRxJava) {

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("http://203.0.113.10:80/poseidon-server/")
                .client(buildHttpClient())
                .addConverterFactory(f.a.a.a_2.a());
        if (useRxJava) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        retrofit = builder.a();
    }

    public static ApiClient getInstance() {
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
    };
    public void setEncryptKey(String encryptKey){
        this.encryptKey = encryptKey;
    };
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
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // 生成安全Socket工厂
            final SSLSocketFactory factory = sslContext.getSocketFactory();

            // 创建builder
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .a(headerInterceptor)  //头
                    .a(logging)  //日志
                    .a(10, TimeUnit.SECONDS)
                    .b(20, TimeUnit.SECONDS);
            // 判断基础路径是https
            if ("http://203.0.113.10:80/poseidon-server/".contains("https")) {
                builder.sslSocketFactory(factory, trustManager);
            }
            return builder.a();
        } catch (Exception e) {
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
