/*
 * Wraps each server call the app makes. A public method puts its arguments into a map,
 * buildRequestBody turns the map into a JSON body and signParams signs it. The Retrofit service
 * call then goes through applySchedulers and is subscribed with the caller's Subscriber. The
 * signature is not put in the body; it is stored as the encrypt key of the shared ApiClient, and
 * the next signature includes it. Every call except uploadIdentityPic runs signParams first,
 * including the GET calls that send no body. The two business-list calls also regroup the parsed
 * response into sectioned lists.
 */
package com.app.housing.authority.api;

import android.content.Context;

import com.google.gson.Gson;
import com.app.housing.authority.R;
import com.app.housing.authority.entity.BaseResult;
import com.app.housing.authority.entity.BusinessResult;
import com.app.housing.authority.entity.BusinessResult.MenuBean;
import com.app.housing.authority.entity.BusinessResult.ResultBean;
import com.app.housing.authority.entity.BusinessSection;
import com.app.housing.authority.entity.EnterpriseInfoResult;
import com.app.housing.authority.entity.LoginResult;
import com.app.housing.authority.entity.UploadImgResult;
import com.app.housing.authority.entity.UserInfoResult;
import com.app.housing.authority.entity.VerifyCodeResult;
import com.hyx.app.library.common.EmptyUtils;
import com.hyx.app.library.common.RsaUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;

public class HousingApiClient {
    /**
     * Process-wide ApiClient from getInstance. It creates the service proxy and holds the token,
     * device id, OS type and rolling encrypt key that signParams reads and writes.
     */
    private ApiClient serviceFactory;
    private HousingApiService api;
    /**
     * Used only to read the string resource for the "more" entry in getHomeBusinessList.
     */
    private Context context;

    /**
     * Each instance creates its own service proxy but shares the one ApiClient, and so its session
     * values.
     */
    public HousingApiClient(Context ctx) {
        context = ctx;
        serviceFactory = ApiClient.getInstance();
        api = serviceFactory.create(HousingApiService.class);
    }

    /**
     * 根据参数创建RequestBody对象，并对参数签名
     *
     * @param params
     * @return
     */
    private RequestBody buildRequestBody(HashMap<String, Object> params) {
        // The body is serialized here, before signParams adds authToken, deviceId, encryptKey and
        // osType to the same map. The JSON sent therefore holds only the caller's keys, while the
        // signature covers the caller's keys plus those four.
        String data = new Gson().toJson(params);
        signParams(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
    }

    /**
     * 为上层调用和底层数据访问指定线程调度器。
     *
     * @param <T>
     * @return
     */
    private <T> FlowableTransformer<T, T> applySchedulers() {
        // throttleFirst passes the first item and drops any that follow within 500 ms. The call
        // runs and is cancelled on the io scheduler, and results reach the Subscriber on the
        // Android main thread, so callbacks may touch views.
        return observable ->
                observable.throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 签名
     *
     * @param params
     */
    private void signParams(HashMap<String, Object> params) {
        // LinkedHashMap keeps insertion order, so the keys added in sorted order below are
        // serialized in that order.
        LinkedHashMap<String, Object> signMap = new LinkedHashMap<String, Object>();
        // These four session values are written into the caller's map and overwrite any key of the
        // same name. encryptKey is the signature left by the previous call, so each signature
        // depends on the one before it and call order matters.
        params.put("authToken", serviceFactory.getToken());
        params.put("deviceId", serviceFactory.getDeviceId());
        params.put("encryptKey", serviceFactory.getEncryptKey());
        params.put("osType", serviceFactory.getOsType());
        List<String> keyList = new ArrayList<String>(params.keySet());
        // Sorting by natural String order makes the signed JSON independent of HashMap order. For
        // example, keys {mobile, type} are signed as authToken, deviceId, encryptKey, mobile,
        // osType, type.
        Collections.sort(keyList);
        for (String key : keyList) {
            Object val = params.get(key);
            // Values that EmptyUtils.isNotEmpty rejects are left out of the signed string.
            if (EmptyUtils.isNotEmpty(val)) {
                signMap.put(key, val);
            }
        }
        String signQueryData = new Gson().toJson(signMap);
        try {
            // The signature replaces the shared encrypt key, which the next signParams call will
            // sign along with its own data.
            String dataSign = RsaUtils.sign(signQueryData);
            ApiClient.getInstance().setEncryptKey(dataSign);
        } catch (Exception e) {
            // If signing throws, the error is only printed and the previous encrypt key stays in
            // place; the caller still sends its request.
            e.printStackTrace();
        }
    }

    /**
     * 注册
     *
     * @param mobile
     * @param verifCode
     * @param password
     * @param nickName
     * @param identityCard
     * @param companyName
     * @param callback
     */
    public void register(String mobile, String verifCode, String password,
                         String nickName, String identityCard, String companyName,
                         Subscriber<LoginResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("verifCode", verifCode);
        // The password is encrypted before signing, so the signature covers the encrypted form.
        params.put("password", RsaUtils.encrypt(password));
        params.put("nickName", nickName);
        params.put("identityCard", identityCard);
        params.put("companyName", companyName);
        RequestBody body = buildRequestBody(params);
        // compose adds the throttle and thread switching, and subscribe starts the request; the
        // result or error arrives at callback on the main thread.
        api.register(body).compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 登录
     *
     * @param loginAccount
     * @param password
     * @param loginType
     * @param verifCode
     */
    public void login(String loginAccount, String password, String loginType, String verifCode,
                      Subscriber<LoginResult> callback) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("loginAccount", loginAccount);
        params.put("password", RsaUtils.encrypt(password));
        params.put("loginType", loginType);
        params.put("verifCode", verifCode);
        RequestBody body = buildRequestBody(params);
        api.login(body).compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 通过第三方者登陆
     *
     * @param longinName
     * @param password
     * @param dynamicPassWord
     */
    public void loginByThirdParty(String longinName, String password, String dynamicPassWord,
                                  Subscriber<EnterpriseInfoResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("longinName", longinName);
        params.put("password", password);
        params.put("dynamicPassWord", dynamicPassWord);
        RequestBody body = buildRequestBody(params);
        api.getUserEnterpriseInfoByThirdParty(body).compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param type
     * @param callback
     */
    public void sendVerifyCode(String mobile, String type, Subscriber<VerifyCodeResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("type", type);
        RequestBody body = buildRequestBody(params);
        api.sendMobileVerifCode(body).compose(applySchedulers()).subscribe(callback);
    }


    /**
     * 验证业务
     *
     * @param serviceEnum
     * @param callback
     */
    public void verifyService(String serviceEnum, Subscriber<BaseResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("serviceEnum", serviceEnum);
        RequestBody body = buildRequestBody(params);
        api.verifyAccess(body).compose(applySchedulers()).subscribe(callback);
    }


    /**
     * 保存证件信息
     *
     * @param filePaths
     * @param callback
     */
    public void uploadIdentityPics(ArrayList<HashMap> filePaths, Subscriber<BaseResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Gson writes each map in the list as a JSON object inside fileList, and the signature
        // covers the whole list as one value.
        params.put("fileList", filePaths);
        RequestBody body = buildRequestBody(params);
        api.saveCertifInfo(body).compose(applySchedulers()).subscribe(callback);
    }

    public void getHomeBusinessList(Subscriber<BusinessResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // This GET sends no parameters. signParams runs on an empty map only to refresh the shared
        // encrypt key before the request.
        signParams(params);
        // This map runs on the io thread, because it sits before observeOn, so the regrouping
        // never blocks the UI.
        api.getHome().map(businessResult -> {
            ArrayList<ResultBean> results = businessResult.getResult();
            // When result is null or empty, setBusinessList is never called and the field keeps
            // whatever parsing left in it.
            if (results != null && results.size() > 0) {
                // One list collects all groups. Each group adds a header section with its title,
                // followed by its menu entries.
                ArrayList<BusinessSection> businessList = new ArrayList<>();
                for (ResultBean resultBean : results) {
                    businessList.add(new BusinessSection(true, resultBean.getTitle()));
                    if (resultBean.getList() != null) {
                        int size = resultBean.getList().size();
                        for (int i = 0; i < size; i++) {
                            MenuBean menuBean = resultBean.getList().get(i);
                            // Each group keeps at most seven entries. When an eighth exists, it is
                            // replaced by a "more" entry carrying the group's type and title, and
                            // the loop stops. For example, a group of 10 adds a header, 7 items
                            // and 1 "more" entry, 9 sections in all; a group of exactly 7 gets no
                            // "more" entry.
                            if (i < 7) {
                                businessList.add(new BusinessSection(menuBean));
                            } else {
                                MenuBean moreMenuBean = new MenuBean();
                                moreMenuBean.setType(resultBean.getType());
                                moreMenuBean.setTypeName(resultBean.getTitle());
                                moreMenuBean.setName(context.getString(R.string.more));
                                moreMenuBean.setSubName("查看所有该类业务");
                                moreMenuBean.setIsOnline("01");
                                businessList.add(new BusinessSection(moreMenuBean));
                                break;
                            }
                        }
                    }
                    // This is set on every pass of the outer loop, but always with the same list
                    // object, so the final value holds all groups.
                    businessResult.setBusinessList(businessList);
                }
            }
            return businessResult;
        }).compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 修改基本用户信息
     *
     * @param nickName
     * @param companyName
     * @param identityCard
     * @param callback
     */
    public void changeBaseInfo(String nickName, String companyName, String identityCard, Subscriber<BaseResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("nickName", nickName);
        params.put("companyName", companyName);
        params.put("identityCard", identityCard);
        RequestBody body = buildRequestBody(params);
        api.changeBaseInfo(body).compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 修改密码
     *
     * @param oldpassword
     * @param newPassword
     * @param callback
     */
    public void changePassword(String oldpassword, String newPassword, Subscriber<BaseResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("oldPassword", RsaUtils.encrypt(oldpassword));
        params.put("newPassword", RsaUtils.encrypt(newPassword));
        RequestBody body = buildRequestBody(params);
        api.changePassword(body).compose(applySchedulers()).subscribe(callback);
    }

    public void getServiceDetailList(String type, Subscriber<BusinessResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        RequestBody body = buildRequestBody(params);
        // Same grouping as getHomeBusinessList, but with no seven-item cap and no "more" entry:
        // each header is followed by every menu entry in its group.
        api.getServiceDetailList(body).map(businessResult -> {
            ArrayList<ResultBean> results = businessResult.getResult();
            if (results != null && results.size() > 0) {
                ArrayList<BusinessSection> businessList = new ArrayList<>();
                for (ResultBean resultBean : results) {
                    businessList.add(new BusinessSection(true, resultBean.getTitle()));
                    if (resultBean.getList() != null) {
                        for (MenuBean menuBean : resultBean.getList()) {
                            businessList.add(new BusinessSection(menuBean));
                        }
                    }
                    businessResult.setBusinessList(businessList);
                }
            }
            return businessResult;
        }).compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 获取用户信息
     *
     * @param callback
     */
    public void getUserInfo(Subscriber<UserInfoResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // As with getHomeBusinessList, signing an empty map only refreshes the shared key; the GET
        // carries no parameters.
        signParams(params);
        api.getUserInfo().compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 忘记密码
     *
     * @param mobile
     * @param verifCode
     * @param password
     * @param callback
     */
    public void forgotPassword(String mobile, String verifCode, String password, Subscriber<BaseResult> callback) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("verifCode", verifCode);
        params.put("password", RsaUtils.encrypt(password));
        RequestBody body = buildRequestBody(params);
        api.forgotPassword(body).compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 上传身份证照片
     *
     * @param fileType 图片类型
     * @param filePath
     * @param callback
     */
    public void uploadIdentityPic(String fileType, String filePath, Subscriber<UploadImgResult> callback) {
        // A multipart form with a fileType text part and a file part, passed to the service as a
        // list of parts. No signParams call is made here, so the shared encrypt key is not
        // refreshed.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", fileType);

        File file = new File(filePath);
        // OkHttp reads the file when it writes the request, so a missing path shows up as an error
        // on the Subscriber, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestFile);
        List<MultipartBody.Part> parts = builder.build().parts();
        api.uploadIdentityPic(parts).compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 校验第三方登录的用户企业信息
     *
     * @param dynamicPassWord
     * @param callback
     */
    public void checkThirdPartyLogin(String dynamicPassWord, Subscriber<LoginResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("dynamicPassWord", dynamicPassWord);
        RequestBody body = buildRequestBody(params);
        api.checkUserEnterpriseInfoByThirdParty(body).compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 获取用户企业信息
     *
     * @param callback
     */
    public void getUserEnterpriseInfo(Subscriber<EnterpriseInfoResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Signed over an empty map only to refresh the shared key before the bodyless GET.
        signParams(params);
        api.getUserEnterpriseInfo().compose(applySchedulers()).subscribe(callback);
    }

    /**
     * 退出登录
     *
     * @param callback
     */
    public void logout(Subscriber<BaseResult> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The key is refreshed even for logout, so the server sees the same signing sequence as
        // other calls.
        signParams(params);
        api.logout().compose(applySchedulers()).subscribe(callback);
    }
}
