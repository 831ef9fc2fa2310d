/*
 * Declares the Retrofit endpoints around sign-in: the three login routes, SMS codes, slide-captcha
 * fetch and check, token refresh, logout, and account deletion and its cancellation. No method
 * declares a fixed Authorization header. Those that need one take it as a @Header argument, which
 * Retrofit leaves off when null. cancelAccountDeletion, refreshToken and the logins decode an
 * AuthBean.
 */
package app.net2;

import fun.calrovel.app.bean.AuthBean;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AuthApi {
   @FormUrlEncoded
   @POST("/api/user/apply/writeOff/cancel")
   Object cancelAccountDeletion(@Field("cancelToken") String cancelToken, Continuation<? super AuthBean> continuation);

   @FormUrlEncoded
   @POST("api/user/apply/writeOff")
   Object applyAccountDeletion(@Field("refreshToken") String refreshToken, @Header("Authorization") String authorization, Continuation<? super Unit> continuation);

   @FormUrlEncoded
   @POST("api/auth/logout")
   Object logout(@Field("refreshToken") String refreshToken, @Header("Authorization") String authorization, Continuation<? super Unit> continuation);

   @POST("api/auth/thirdparty-login")
   Object loginByThirdParty(@Body Map<String, String> body, Continuation<? super AuthBean> continuation);

   /**
    * A null inviteCode is simply omitted from the form body.
    */
   @FormUrlEncoded
   @POST("api/auth/one-key-login")
   Object loginByOneKey(@Field("token") String token, @Field("inviteCode") String inviteCode, Continuation<? super AuthBean> continuation);

   @FormUrlEncoded
   @POST("api/auth/phone-login")
   Object loginByPhone(@Field("phone") String phone, @Field("areaCode") String areaCode, @Field("smsCode") String smsCode, @Field("inviteCode") String inviteCode, Continuation<? super AuthBean> continuation);

   @FormUrlEncoded
   @POST("api/msm/send-phone-code")
   Object sendPhoneCode(@Field("phone") String phone, @Field("areaCode") String areaCode, @Field("slideCaptchaId") String slideCaptchaId, Continuation<? super Unit> continuation);

   /**
    * Returns a Call, not a suspend result: execute() blocks the caller and is outside ApiClient's
    * one-request dispatcher limit, while enqueue() waits its turn in that queue.
    */
   @FormUrlEncoded
   @POST("api/auth/refresh")
   Call<AuthBean> refreshToken(@Field("refreshToken") String refreshToken, @Header("Authorization") String authorization);

   @GET("api/preAuth/getSlideCaptcha")
   Object getSlideCaptcha(Continuation<? super Map<String, String>> continuation);

   @POST("api/preAuth/validSlideCaptcha")
   Object validateSlideCaptcha(@Body Map<String, String> body, Continuation<? super Unit> continuation);
}
