/*
 * Declares the Retrofit endpoints that HousingApiClient calls, each returning a Flowable that
 * emits the response parsed into its result type. The POST methods take a JSON RequestBody built
 * by the client. The GET methods take no arguments, and the one multipart method takes its form
 * fields as a list of parts. The paths are relative, so they resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package com.app.housing.authority.api;

import com.app.housing.authority.entity.BaseResult;
import com.app.housing.authority.entity.BusinessResult;
import com.app.housing.authority.entity.EnterpriseInfoResult;
import com.app.housing.authority.entity.LoginResult;
import com.app.housing.authority.entity.UploadImgResult;
import com.app.housing.authority.entity.UserInfoResult;
import com.app.housing.authority.entity.VerifyCodeResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Flowable;

import java.util.List;

/**
 * No request is issued until a Flowable is subscribed. The client first composes each one with its
 * schedulers, so the request runs on the io thread. getHome and getServiceDetailList share
 * BusinessResult, which the client regroups into header and item sections after parsing.
 */
public interface HousingApiService {
    //注册
    @POST("user/register")
    Flowable<LoginResult> register(@Body RequestBody requestBody);

    //登录
    @POST("user/login")
    Flowable<LoginResult> login(@Body RequestBody requestBody);

    //修改密码
    @POST("user/changePassword")
    Flowable<BaseResult> changePassword(@Body RequestBody requestBody);

    //修改基本用户信息
    @POST("user/changeBaseInfo")
    Flowable<BaseResult> changeBaseInfo(@Body RequestBody requestBody);

    //获取验证码
    @POST("verification/sendMobileVerifCode")
    Flowable<VerifyCodeResult> sendMobileVerifCode(@Body RequestBody requestBody);

    //忘记密码
    @POST("user/forgotPassword")
    Flowable<BaseResult> forgotPassword(@Body RequestBody requestBody);

    //判断是否有权限使用某项业务
    @POST("access/home/vertify")
    Flowable<BaseResult> verifyAccess(@Body RequestBody requestBody);

    //通过第三方登录信息获取用户企业信息
    @POST("userDispatcher/getUserEnterpriseInfoByThirdParty")
    Flowable<EnterpriseInfoResult> getUserEnterpriseInfoByThirdParty(@Body RequestBody requestBody);

    //通过第三方登录信息校验用户企业信息
    @POST("userDispatcher/checkUserEnterpriseInfoByThirdParty")
    Flowable<LoginResult> checkUserEnterpriseInfoByThirdParty(@Body RequestBody requestBody);

    //首页获取业务模块
    @GET("access/home/getHome")
    Flowable<BusinessResult> getHome();

    //业务模块
    @POST("access/home/getServiceDetailList")
    Flowable<BusinessResult> getServiceDetailList(@Body RequestBody requestBody);

    //获取用户信息
    @GET("user/getUserInfo")
    Flowable<UserInfoResult> getUserInfo();

    //获取用户企业信息
    @GET("user/getUserEnterpriseInfo")
    Flowable<EnterpriseInfoResult> getUserEnterpriseInfo();

    //退出登录
    @GET("user/logout")
    Flowable<BaseResult> logout();

    //保存证件信息
    @POST("certification/saveCertifInfo")
    Flowable<BaseResult> saveCertifInfo(@Body RequestBody requestBody);

    //上传身份证照片
    @Multipart
    @POST("certification/uploadIdentityPic")
    Flowable<UploadImgResult> uploadIdentityPic(@Part List<MultipartBody.Part> parts);

}
