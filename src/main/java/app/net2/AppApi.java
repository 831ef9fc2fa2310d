/*
 * Declares the Retrofit endpoints for the app's signed-in features: friends and friend requests,
 * chat messages and animations, moments and comments, stay points and map queries, invitations,
 * the blacklist, reports, privacy settings, feedback and the version check. Most methods are
 * Kotlin suspend functions, visible here as an Object return with a trailing Continuation.
 * Retrofit sends them asynchronously and resumes the coroutine with the decoded body, or throws
 * HttpException on a non-2xx reply. Every abstract method except checkVersion declares an
 * Authorization header. Outside mode 0, RequestInterceptor looks for that marker before setting
 * the session bearer token.
 */
package app.net2;

import fun.calrovel.app.bean.AnimationBean;
import fun.calrovel.app.bean.ApplyBean;
import fun.calrovel.app.bean.ChatStatusBean;
import fun.calrovel.app.bean.CommentBean;
import fun.calrovel.app.bean.CommentReplyBean;
import fun.calrovel.app.bean.ConversationBean;
import fun.calrovel.app.bean.FeedbackBean;
import fun.calrovel.app.bean.FriendChatStatusBean;
import fun.calrovel.app.bean.FriendSearchBean;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.InviteBean;
import fun.calrovel.app.bean.KeyPage;
import fun.calrovel.app.bean.KeyQuery;
import fun.calrovel.app.bean.MayKnowBean;
import fun.calrovel.app.bean.MessageBean;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.MomentMiniBean;
import fun.calrovel.app.bean.MomentPublishBean;
import fun.calrovel.app.bean.MomentQueryBean;
import fun.calrovel.app.bean.OssStsBean;
import fun.calrovel.app.bean.PageParamProps;
import fun.calrovel.app.bean.PageParams;
import fun.calrovel.app.bean.PageResult;
import fun.calrovel.app.bean.PostMessageBean;
import fun.calrovel.app.bean.PrivacyBean;
import fun.calrovel.app.bean.ProfileBean;
import fun.calrovel.app.bean.ReportBean;
import fun.calrovel.app.bean.ReportType;
import fun.calrovel.app.bean.StayPointBean;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.bean.UpdateBean;
import fun.calrovel.app.bean.UserBean;
import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.bean.UserStatusBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.DELETE;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface AppApi {
   /**
    * Paths with a leading slash, like this one, resolve from the host root and drop any path in
    * the base URL; paths without one resolve against it.
    */
   @GET("/api/friend/listNearbyUser")
   @Headers({"Authorization: "})
   Object listNearbyFriends(Continuation<? super List<MayKnowBean>> continuation);

   /**
    * Retrofit URL-encodes the code and leaves the parameter out entirely when code is null.
    */
   @GET("/api/invite/getInviterInfo")
   @Headers({"Authorization: "})
   Object getInviterInfo(@Query("code") String code, Continuation<? super UserProfileBean> continuation);

   /**
    * No leading slash, so this resolves under the base URL's path; it reaches the same place as a
    * slash-led path only when the base URL has no path beyond the root.
    */
   @GET("api/friend/friend/id/{friendId}")
   @Headers({"Authorization: "})
   Object getUserProfileById(@Path("friendId") long friendId, Continuation<? super UserProfileBean> continuation);

   @GET("api/user/profile/me")
   @Headers({"Authorization: "})
   Object getMyProfile(Continuation<? super ProfileBean> continuation);

   /**
    * Returns a Call instead of suspending: nothing is sent until execute() or enqueue(), each Call
    * runs once, and clone() gives a fresh one for another try.
    */
   @GET("api/aliyun/sts")
   @Headers({"Authorization: "})
   Call<OssStsBean> getOssSts();

   // Leaves worldStatus unset and clears each argument whose bit (2, 4, 8) is set in the mask.
   static Object updatePrivacyConfDefault(AppApi api, Integer recommendStatus, Integer relationMeStatus, Integer friendRelationStatus, SuspendLambda continuation, int mask) {
      // Example: mask 6 sets bits 2 and 4, so recommendStatus and relationMeStatus become null and
      // friendRelationStatus keeps its value; bit 1 is never tested.
      if ((mask & 2) != 0) {
         recommendStatus = null;
      }

      if ((mask & 4) != 0) {
         relationMeStatus = null;
      }

      if ((mask & 8) != 0) {
         friendRelationStatus = null;
      }

      // Retrofit drops null query values, so each cleared flag is simply absent from the URL; with
      // mask 14 the POST carries none of the four flags.
      return api.updatePrivacyConf(null, recommendStatus, relationMeStatus, friendRelationStatus, continuation);
   }

   /**
    * The flags travel as query parameters, not in a body, and any null one is omitted, so the
    * server sees only the settings passed.
    */
   @Headers({"Authorization: "})
   @POST("/api/privacy/updateConf")
   Object updatePrivacyConf(@Query("worldStatus") Integer worldStatus, @Query("recommendStatus") Integer recommendStatus, @Query("relationMeStatus") Integer relationMeStatus, @Query("friendRelationStatus") Integer friendRelationStatus, Continuation<? super Unit> continuation);

   /**
    * Form fields are encoded into the request body; a null name is skipped, leaving an empty form.
    */
   @FormUrlEncoded
   @Headers({"Authorization: "})
   @POST("/api/loc/listNearbyStayRegular")
   Object listNearbyStayPoints(@Field("name") String name, Continuation<? super List<TempPointBean>> continuation);

   /**
    * Success is only a 2xx reply, as the result type is Unit; all four values go as form fields,
    * and a null one is left out.
    */
   @FormUrlEncoded
   @Headers({"Authorization: "})
   @POST("api/user/rebind-phone")
   Object rebindPhone(@Field("newPhone") String newPhone, @Field("newPhoneAreaCode") String newPhoneAreaCode, @Field("newPhoneCode") String newPhoneCode, @Field("oldPhoneCode") String oldPhoneCode, Continuation<? super Unit> continuation);

   @POST("/api/moment/map/page")
   @Headers({"Authorization: "})
   Object pageMomentsOnMap(@Body MomentQueryBean query, Continuation<? super PageResult<MomentBean>> continuation);

   /**
    * Moshi writes the map as a flat JSON object of string values; keys are not checked here, so
    * callers must use the names the server expects.
    */
   @POST("/api/loc/createLocStay")
   @Headers({"Authorization: "})
   Object createStayPoint(@Body Map<String, String> body, Continuation<? super Unit> continuation);

   @DELETE("/api/loc/delStayTemp/{id}")
   @Headers({"Authorization: "})
   Object deleteTempStayPoint(@Path("id") long id, Continuation<? super Unit> continuation);

   /**
    * Same body shape as createStayPoint, but the reply is decoded as a list of GeoPoint.
    */
   @POST("/api/loc/listStayCell")
   @Headers({"Authorization: "})
   Object listStayCells(@Body Map<String, String> body, Continuation<? super List<GeoPoint>> continuation);

   /**
    * A null userId is left out of the form; the request is still sent, with an empty form body.
    */
   @POST("/api/loc/listStayTemp")
   @Headers({"Authorization: "})
   @FormUrlEncoded
   Object listTempStayPoints(@Field("userId") Long userId, Continuation<? super List<TempPointBean>> continuation);

   @POST("/api/loc/listStayRegular")
   @Headers({"Authorization: "})
   @FormUrlEncoded
   Object listRegularStayPoints(@Field("userId") Long userId, Continuation<? super List<StayPointBean>> continuation);

   /**
    * PUT with both values in the query string; the long and int parameters are primitives, so they
    * are always sent.
    */
   @PUT("/api/moment/update/lookAuth")
   @Headers({"Authorization: "})
   Object updateMomentLookAuth(@Query("momentId") long momentId, @Query("lookStatus") int lookStatus, Continuation<? super Unit> continuation);

   @DELETE("/api/loc/delStayRegular/{id}")
   @Headers({"Authorization: "})
   Object deleteStayPoint(@Path("id") long id, Continuation<? super Unit> continuation);

   @POST("/api/moment/like")
   @Headers({"Authorization: "})
   Object likeMoment(@Query("momentId") long momentId, @Query("animationType") int animationType, Continuation<? super Unit> continuation);

   /**
    * Values are written by Moshi as JSON numbers; a NaN or infinite value makes Moshi throw, since
    * the converter is not lenient.
    */
   @POST("/api/moment/map/list")
   @Headers({"Authorization: "})
   Object listMomentsOnMap(@Body Map<String, Double> body, Continuation<? super List<MomentMiniBean>> continuation);

   @POST("/api/moment/publish")
   @Headers({"Authorization: "})
   Object publishMoment(@Body MomentPublishBean moment, Continuation<? super Unit> continuation);

   /**
    * Combines a query userId with a JSON PageParams body; a null userId drops the parameter from
    * the URL.
    */
   @POST("/api/moment/page")
   @Headers({"Authorization: "})
   Object pageMoments(@Query("userId") Long userId, @Body PageParams pageParams, Continuation<? super PageResult<MomentBean>> continuation);

   @DELETE("/api/moment/comment/delete/{id}")
   @Headers({"Authorization: "})
   Object deleteMomentComment(@Path("id") long id, Continuation<? super Unit> continuation);

   /**
    * Moshi decodes the reply using the full generic types in this signature, so KeyPage is read
    * with Long and CommentBean as its type arguments.
    */
   @POST("/api/moment/comment/list")
   @Headers({"Authorization: "})
   Object listMomentComments(@Body KeyQuery<Long> query, Continuation<? super KeyPage<Long, CommentBean>> continuation);

   @GET("/api/moment/get/{momentId}")
   @Headers({"Authorization: "})
   Object getMoment(@Path("momentId") long momentId, Continuation<? super MomentBean> continuation);

   @POST("/api/moment/comment/write")
   @Headers({"Authorization: "})
   Object writeMomentComment(@Body CommentReplyBean comment, Continuation<? super Unit> continuation);

   /**
    * The map's values are Integer, so Moshi writes them as JSON numbers, while bindSocialAccount
    * sends strings.
    */
   @POST("/api/user/unbind-social-account")
   @Headers({"Authorization: "})
   Object unbindSocialAccount(@Body Map<String, Integer> body, Continuation<? super Unit> continuation);

   @POST("/api/user/bind-social-account")
   @Headers({"Authorization: "})
   Object bindSocialAccount(@Body Map<String, String> body, Continuation<? super Unit> continuation);

   /**
    * Same path as getMyProfile; the HTTP method alone chooses between reading and updating.
    */
   @POST("api/user/profile/me")
   @Headers({"Authorization: "})
   Object updateProfile(@Body Map<String, String> body, Continuation<? super Unit> continuation);

   @POST("api/friend/friend/pageOthersFriend/{friendId}")
   @Headers({"Authorization: "})
   Object pageOthersFriends(@Path("friendId") long friendId, @Body PageParams pageParams, Continuation<? super PageResult<UserBean>> continuation);

   @POST("api/friend/friend/pageMyFriend")
   @Headers({"Authorization: "})
   Object pageMyFriends(@Body PageParams pageParams, Continuation<? super PageResult<UserBean>> continuation);

   @DELETE("/api/friend/del/{friendId}")
   @Headers({"Authorization: "})
   Object deleteFriend(@Path("friendId") long friendId, Continuation<? super Unit> continuation);

   @FormUrlEncoded
   @POST("/api/friend/friend/mark")
   @Headers({"Authorization: "})
   Object setFriendMark(@Field("friendId") long friendId, @Field("mark") String mark, Continuation<? super Unit> continuation);

   @FormUrlEncoded
   @POST("/api/friend/friend/label")
   @Headers({"Authorization: "})
   Object setFriendLabel(@Field("friendId") long friendId, @Field("labelStatus") int labelStatus, Continuation<? super Unit> continuation);

   /**
    * Retrofit percent-encodes no, including any slash, so it stays one path segment; a null no
    * throws IllegalArgumentException before any request is made.
    */
   @GET("/api/friend/friend/no/{no}")
   @Headers({"Authorization: "})
   Object getUserProfileByNo(@Path("no") String no, Continuation<? super UserProfileBean> continuation);

   @GET("/api/friend/getRealtime")
   @Headers({"Authorization: "})
   Object getFriendChatStatus(@Query("friendId") long friendId, Continuation<? super FriendChatStatusBean> continuation);

   @POST("/api/friend/listRealtime")
   @Headers({"Authorization: "})
   Object listFriendStatuses(@Body Map<String, Double> body, Continuation<? super List<UserStatusBean>> continuation);

   /**
    * Parameter order does not matter to Retrofit: the PageParams goes in the JSON body and
    * locStatus in the query string.
    */
   @POST("/api/friend/pageByLocStatus")
   @Headers({"Authorization: "})
   Object pageFriendsByLocStatus(@Body PageParams pageParams, @Query("locStatus") int locStatus, Continuation<? super PageResult<UserLiteBean>> continuation);

   @POST("/api/friend/pageFriendLoc")
   @Headers({"Authorization: "})
   Object pageFriendLocations(@Body Map<String, String> body, Continuation<? super PageResult<FriendSearchBean>> continuation);

   @POST("/api/friend/search/pageFriend")
   @Headers({"Authorization: "})
   Object searchFriends(@Body Map<String, String> body, Continuation<? super PageResult<UserBean>> continuation);

   @POST("/api/friend/updateLocStatus")
   @Headers({"Authorization: "})
   Object updateFriendLocStatus(@Query("friendId") long friendId, @Query("locStatus") int locStatus, Continuation<? super Unit> continuation);

   @POST("api/friend/apply/send")
   @Headers({"Authorization: "})
   Object sendFriendApply(@Body Map<String, String> body, Continuation<? super Unit> continuation);

   @PUT("api/friend/apply/accept/{applyId}")
   @Headers({"Authorization: "})
   Object acceptFriendApply(@Path("applyId") long applyId, Continuation<? super Unit> continuation);

   @PUT("api/friend/apply/refuse/{applyId}")
   @Headers({"Authorization: "})
   Object refuseFriendApply(@Path("applyId") long applyId, Continuation<? super Unit> continuation);

   /**
    * Takes PageParamProps rather than the PageParams used by the other paged calls.
    */
   @POST("api/friend/apply/pageHandle")
   @Headers({"Authorization: "})
   Object pageFriendApplies(@Body PageParamProps pageParams, Continuation<? super PageResult<ApplyBean>> continuation);

   @GET("/api/invite/generate")
   @Headers({"Authorization: "})
   Object generateInvite(Continuation<? super InviteBean> continuation);

   /**
    * Moshi reads the reply as a JSON object; a value that is not a whole number fails decoding
    * with JsonDataException.
    */
   @GET("/api/invite/inviteCount")
   @Headers({"Authorization: "})
   Object getInviteCount(Continuation<? super Map<String, Integer>> continuation);

   @GET("/api/invite/addFriend")
   @Headers({"Authorization: "})
   Object addFriendByInvite(@Query("code") String code, Continuation<? super Unit> continuation);

   /**
    * A GET whose reply is decoded as a list of MessageBean for the given friendId.
    */
   @GET("/api/chat/readMsg")
   @Headers({"Authorization: "})
   Object markMessagesRead(@Query("friendId") long friendId, Continuation<? super List<MessageBean>> continuation);

   @POST("/api/chat/sendMsg")
   @Headers({"Authorization: "})
   Object sendMessage(@Body PostMessageBean message, Continuation<? super Unit> continuation);

   @POST("/api/chat/sendAnimation")
   @Headers({"Authorization: "})
   Object sendAnimation(@Body AnimationBean animation, Continuation<? super Unit> continuation);

   /**
    * Both friendId and size are primitives, so both query values are always present.
    */
   @GET("/api/chat/readAnimation")
   @Headers({"Authorization: "})
   Object readAnimations(@Query("friendId") long friendId, @Query("size") int size, Continuation<? super List<AnimationBean>> continuation);

   @GET("/api/chat/countUnread")
   @Headers({"Authorization: "})
   Object getUnreadCounts(Continuation<? super Map<String, Integer>> continuation);

   @POST("/api/chat/pageConversation")
   @Headers({"Authorization: "})
   Object pageConversations(@Body PageParams pageParams, Continuation<? super PageResult<ConversationBean>> continuation);

   /**
    * POST with friendId in the query string and no body parameter.
    */
   @POST("/api/chat/hideConversation")
   @Headers({"Authorization: "})
   Object hideConversation(@Query("friendId") long friendId, Continuation<? super Unit> continuation);

   @GET("/api/chat/chatSynthesis/{friendId}")
   @Headers({"Authorization: "})
   Object getChatStatus(@Path("friendId") long friendId, Continuation<? super ChatStatusBean> continuation);

   /**
    * blackId goes in the query string; add and remove share this shape.
    */
   @POST("/api/blacklist/add")
   @Headers({"Authorization: "})
   Object addToBlacklist(@Query("blackId") long blackId, Continuation<? super Unit> continuation);

   @POST("/api/blacklist/remove")
   @Headers({"Authorization: "})
   Object removeFromBlacklist(@Query("blackId") long blackId, Continuation<? super Unit> continuation);

   @POST("/api/blacklist/page")
   @Headers({"Authorization: "})
   Object pageBlacklist(@Body PageParams pageParams, Continuation<? super PageResult<UserLiteBean>> continuation);

   @GET("/api/complaint/listType")
   @Headers({"Authorization: "})
   Object listReportTypes(Continuation<? super List<ReportType>> continuation);

   @POST("/api/complaint/save")
   @Headers({"Authorization: "})
   Object saveReport(@Body ReportBean report, Continuation<? super Unit> continuation);

   @GET("/api/privacy/getConf")
   @Headers({"Authorization: "})
   Object getPrivacyConf(Continuation<? super PrivacyBean> continuation);

   @POST("/api/feedback/create")
   @Headers({"Authorization: "})
   Object createFeedback(@Body FeedbackBean feedback, Continuation<? super Unit> continuation);

   /**
    * The fixed platform query stays in the template and Retrofit appends build after it, so build
    * 120 requests /api/system/checkVersion?platform=android&build=120 with no Authorization
    * header.
    */
   @GET("/api/system/checkVersion?platform=android")
   Object checkVersion(@Query("build") int build, Continuation<? super UpdateBean> continuation);

   /**
    * The network switches (wifiAlert, autoConnect, autoRecover) of BackgroundTimeoutTask, sent on the
    * privacy update like its four flags; each may be null.
    */
   @Headers({"Authorization: "})
   @POST("/api/privacy/updateConf")
   Object updateNetworkConf(@Query("wifiAlert") Integer wifiAlert, @Query("autoConnect") Integer autoConnect, @Query("autoRecover") Integer autoRecover, Continuation<? super Unit> continuation);
}
