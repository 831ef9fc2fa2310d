package app.net2;

import fun.calrovel.app.bean.AuthBean;

import java.util.Map;

import ln.d_2;

import nn.a_2;
import nn.e_2;
import nn.f_2;
import nn.i;
import nn.o_2;

import tk.r_2;

import xk.c_2;

/**
 * No method here lists an "Authorization: " entry. Calls that need the current credentials take
 * the header value as an explicit authorization argument.
 */
public interface AuthApi {
   @e_2
   @o_2("/api/user/apply/writeOff/cancel")
   Object cancelAccountDeletion(@nn.c_2("cancelToken") String cancelToken, c_2<? super AuthBean> continuation);

   /**
    * Both the refresh token and the authorization value are required, and the reply carries no
    * AuthBean.
    */
   @e_2
   @o_2("api/user/apply/writeOff")
   Object applyAccountDeletion(@nn.c_2("refreshToken") String refreshToken, @i("Authorization") String authorization, c_2<? super r_2> continuation);

   @e_2
   @o_2("api/auth/logout")
   Object logout(@nn.c_2("refreshToken") String refreshToken, @i("Authorization") String authorization, c_2<? super r_2> continuation);

   @o_2("api/auth/thirdparty-login")
   Object loginByThirdParty(@a_2 Map<String, String> body, c_2<? super AuthBean> continuation);

   @e_2
   @o_2("api/auth/one-key-login")
   Object loginByOneKey(@nn.c_2("token") String token, @nn.c_2("inviteCode") String inviteCode, c_2<? super AuthBean> continuation);

   @e_2
   @o_2("api/auth/phone-login")
   Object loginByPhone(@nn.c_2("phone") String phone, @nn.c_2("areaCode") String areaCode, @nn.c_2("smsCode") String smsCode, @nn.c_2("inviteCode") String inviteCode, c_2<? super AuthBean> continuation);

   @e_2
   @o_2("api/msm/send-phone-code")
   Object sendPhoneCode(@nn.c_2("phone") String phone, @nn.c_2("areaCode") String areaCode, @nn.c_2("slideCaptchaId") String slideCaptchaId, c_2<? super r_2> continuation);

   /**
    * refreshToken returns d_2<AuthBean> directly and takes no continuation, unlike the other
    * calls.
    */
   @e_2
   @o_2("api/auth/refresh")
   d_2<AuthBean> refreshToken(@nn.c_2("refreshToken") String refreshToken, @i("Authorization") String authorization);

   @f_2("api/preAuth/getSlideCaptcha")
   Object getSlideCaptcha(c_2<? super Map<String, String>> continuation);

   @o_2("api/preAuth/validSlideCaptcha")
   Object validateSlideCaptcha(@a_2 Map<String, String> body, c_2<? super r_2> continuation);
}
