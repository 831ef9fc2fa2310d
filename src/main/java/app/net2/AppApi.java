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

import ln.d_2;

import nn.a_2;
import nn.b_2;
import nn.e_2;
import nn.f_2;
import nn.k_2;
import nn.o_2;
import nn.p_2;
import nn.s_2;
import nn.t_2;

import tk.r_2;

import xk.c_2;

import zk.h_2;

/**
 * Every call here except checkVersion lists an "Authorization: " entry with an empty value.
 * RequestInterceptor in a non-zero mode writes "bearer " plus Session.token only when a request
 * already has an Authorization header and a session is logged in.
 */
public interface AppApi {
   @f_2("/api/friend/listNearbyUser")
   @k_2({"Authorization: "})
   Object listNearbyFriends(c_2<? super List<MayKnowBean>> continuation);

   @f_2("/api/invite/getInviterInfo")
   @k_2({"Authorization: "})
   Object getInviterInfo(@t_2("code") String code, c_2<? super UserProfileBean> continuation);

   /**
    * The profile can be fetched by a numeric id in the path here, or by the String no through
    * getUserProfileByNo. Both return UserProfileBean.
    */
   @f_2("api/friend/friend/id/{friendId}")
   @k_2({"Authorization: "})
   Object getUserProfileById(@s_2("friendId") long friendId, c_2<? super UserProfileBean> continuation);

   /**
    * getMyProfile and updateProfile use the same path "api/user/profile/me" and differ only in
    * their annotations. Changing this path string means checking the other one as well.
    */
   @f_2("api/user/profile/me")
   @k_2({"Authorization: "})
   Object getMyProfile(c_2<? super ProfileBean> continuation);

   /**
    * Unlike the other calls, this takes no continuation parameter and returns d_2<OssStsBean>
    * directly.
    */
   @f_2("api/aliyun/sts")
   @k_2({"Authorization: "})
   d_2<OssStsBean> getOssSts();

   // Leaves worldStatus unset and clears each argument whose bit (2, 4, 8) is set in the mask.
   static Object updatePrivacyConfDefault(AppApi api, Integer recommendStatus, Integer relationMeStatus, Integer friendRelationStatus, h_2 continuation, int mask) {
      // Bit 1 is never tested, so the mask cannot affect worldStatus. For example, mask 6 (2|4)
      // clears recommendStatus and relationMeStatus and keeps friendRelationStatus. Mask 14 clears
      // all three, and mask 0 sends the arguments as given.
      if ((mask & 2) != 0) {
         recommendStatus = null;
      }

      if ((mask & 4) != 0) {
         relationMeStatus = null;
      }

      if ((mask & 8) != 0) {
         friendRelationStatus = null;
      }

      // worldStatus is always passed as null from here.
      return api.updatePrivacyConf(null, recommendStatus, relationMeStatus, friendRelationStatus, continuation);
   }

   /**
    * All four settings are boxed Integers, so each may be null independently.
    */
   @k_2({"Authorization: "})
   @o_2("/api/privacy/updateConf")
   Object updatePrivacyConf(@t_2("worldStatus") Integer worldStatus, @t_2("recommendStatus") Integer recommendStatus, @t_2("relationMeStatus") Integer relationMeStatus, @t_2("friendRelationStatus") Integer friendRelationStatus, c_2<? super r_2> continuation);

   @e_2
   @k_2({"Authorization: "})
   @o_2("/api/loc/listNearbyStayRegular")
   Object listNearbyStayPoints(@nn.c_2("name") String name, c_2<? super List<TempPointBean>> continuation);

   @e_2
   @k_2({"Authorization: "})
   @o_2("api/user/rebind-phone")
   Object rebindPhone(@nn.c_2("newPhone") String newPhone, @nn.c_2("newPhoneAreaCode") String newPhoneAreaCode, @nn.c_2("newPhoneCode") String newPhoneCode, @nn.c_2("oldPhoneCode") String oldPhoneCode, c_2<? super r_2> continuation);

   @o_2("/api/moment/map/page")
   @k_2({"Authorization: "})
   Object pageMomentsOnMap(@a_2 MomentQueryBean query, c_2<? super PageResult<MomentBean>> continuation);

   @o_2("/api/loc/createLocStay")
   @k_2({"Authorization: "})
   Object createStayPoint(@a_2 Map<String, String> body, c_2<? super r_2> continuation);

   /**
    * This deletes from the temporary list returned by listTempStayPoints. deleteStayPoint uses
    * delStayRegular for the list from listRegularStayPoints, so an id should go to the delete that
    * matches the list it came from.
    */
   @b_2("/api/loc/delStayTemp/{id}")
   @k_2({"Authorization: "})
   Object deleteTempStayPoint(@s_2("id") long id, c_2<? super r_2> continuation);

   @o_2("/api/loc/listStayCell")
   @k_2({"Authorization: "})
   Object listStayCells(@a_2 Map<String, String> body, c_2<? super List<GeoPoint>> continuation);

   @o_2("/api/loc/listStayTemp")
   @k_2({"Authorization: "})
   @e_2
   Object listTempStayPoints(@nn.c_2("userId") Long userId, c_2<? super List<TempPointBean>> continuation);

   @o_2("/api/loc/listStayRegular")
   @k_2({"Authorization: "})
   @e_2
   Object listRegularStayPoints(@nn.c_2("userId") Long userId, c_2<? super List<StayPointBean>> continuation);

   @p_2("/api/moment/update/lookAuth")
   @k_2({"Authorization: "})
   Object updateMomentLookAuth(@t_2("momentId") long momentId, @t_2("lookStatus") int lookStatus, c_2<? super r_2> continuation);

   /**
    * This is the regular-point counterpart of deleteTempStayPoint.
    */
   @b_2("/api/loc/delStayRegular/{id}")
   @k_2({"Authorization: "})
   Object deleteStayPoint(@s_2("id") long id, c_2<? super r_2> continuation);

   @o_2("/api/moment/like")
   @k_2({"Authorization: "})
   Object likeMoment(@t_2("momentId") long momentId, @t_2("animationType") int animationType, c_2<? super r_2> continuation);

   @o_2("/api/moment/map/list")
   @k_2({"Authorization: "})
   Object listMomentsOnMap(@a_2 Map<String, Double> body, c_2<? super List<MomentMiniBean>> continuation);

   @o_2("/api/moment/publish")
   @k_2({"Authorization: "})
   Object publishMoment(@a_2 MomentPublishBean moment, c_2<? super r_2> continuation);

   /**
    * userId is a boxed Long and may be passed as null. Paging goes in the PageParams body.
    */
   @o_2("/api/moment/page")
   @k_2({"Authorization: "})
   Object pageMoments(@t_2("userId") Long userId, @a_2 PageParams pageParams, c_2<? super PageResult<MomentBean>> continuation);

   @b_2("/api/moment/comment/delete/{id}")
   @k_2({"Authorization: "})
   Object deleteMomentComment(@s_2("id") long id, c_2<? super r_2> continuation);

   /**
    * Comments are paged by key through KeyQuery<Long> and KeyPage<Long, CommentBean>, not by
    * PageParams like most other lists here.
    */
   @o_2("/api/moment/comment/list")
   @k_2({"Authorization: "})
   Object listMomentComments(@a_2 KeyQuery<Long> query, c_2<? super KeyPage<Long, CommentBean>> continuation);

   @f_2("/api/moment/get/{momentId}")
   @k_2({"Authorization: "})
   Object getMoment(@s_2("momentId") long momentId, c_2<? super MomentBean> continuation);

   @o_2("/api/moment/comment/write")
   @k_2({"Authorization: "})
   Object writeMomentComment(@a_2 CommentReplyBean comment, c_2<? super r_2> continuation);

   @o_2("/api/user/unbind-social-account")
   @k_2({"Authorization: "})
   Object unbindSocialAccount(@a_2 Map<String, Integer> body, c_2<? super r_2> continuation);

   @o_2("/api/user/bind-social-account")
   @k_2({"Authorization: "})
   Object bindSocialAccount(@a_2 Map<String, String> body, c_2<? super r_2> continuation);

   @o_2("api/user/profile/me")
   @k_2({"Authorization: "})
   Object updateProfile(@a_2 Map<String, String> body, c_2<? super r_2> continuation);

   /**
    * pageOthersFriends takes the friend id in the path and the paging in the body. pageMyFriends
    * below takes only the paging.
    */
   @o_2("api/friend/friend/pageOthersFriend/{friendId}")
   @k_2({"Authorization: "})
   Object pageOthersFriends(@s_2("friendId") long friendId, @a_2 PageParams pageParams, c_2<? super PageResult<UserBean>> continuation);

   @o_2("api/friend/friend/pageMyFriend")
   @k_2({"Authorization: "})
   Object pageMyFriends(@a_2 PageParams pageParams, c_2<? super PageResult<UserBean>> continuation);

   @b_2("/api/friend/del/{friendId}")
   @k_2({"Authorization: "})
   Object deleteFriend(@s_2("friendId") long friendId, c_2<? super r_2> continuation);

   @e_2
   @o_2("/api/friend/friend/mark")
   @k_2({"Authorization: "})
   Object setFriendMark(@nn.c_2("friendId") long friendId, @nn.c_2("mark") String mark, c_2<? super r_2> continuation);

   @e_2
   @o_2("/api/friend/friend/label")
   @k_2({"Authorization: "})
   Object setFriendLabel(@nn.c_2("friendId") long friendId, @nn.c_2("labelStatus") int labelStatus, c_2<? super r_2> continuation);

   @f_2("/api/friend/friend/no/{no}")
   @k_2({"Authorization: "})
   Object getUserProfileByNo(@s_2("no") String no, c_2<? super UserProfileBean> continuation);

   @f_2("/api/friend/getRealtime")
   @k_2({"Authorization: "})
   Object getFriendChatStatus(@t_2("friendId") long friendId, c_2<? super FriendChatStatusBean> continuation);

   @o_2("/api/friend/listRealtime")
   @k_2({"Authorization: "})
   Object listFriendStatuses(@a_2 Map<String, Double> body, c_2<? super List<UserStatusBean>> continuation);

   /**
    * The body carries the paging, and locStatus goes as a separate query value.
    */
   @o_2("/api/friend/pageByLocStatus")
   @k_2({"Authorization: "})
   Object pageFriendsByLocStatus(@a_2 PageParams pageParams, @t_2("locStatus") int locStatus, c_2<? super PageResult<UserLiteBean>> continuation);

   @o_2("/api/friend/pageFriendLoc")
   @k_2({"Authorization: "})
   Object pageFriendLocations(@a_2 Map<String, String> body, c_2<? super PageResult<FriendSearchBean>> continuation);

   @o_2("/api/friend/search/pageFriend")
   @k_2({"Authorization: "})
   Object searchFriends(@a_2 Map<String, String> body, c_2<? super PageResult<UserBean>> continuation);

   @o_2("/api/friend/updateLocStatus")
   @k_2({"Authorization: "})
   Object updateFriendLocStatus(@t_2("friendId") long friendId, @t_2("locStatus") int locStatus, c_2<? super r_2> continuation);

   @o_2("api/friend/apply/send")
   @k_2({"Authorization: "})
   Object sendFriendApply(@a_2 Map<String, String> body, c_2<? super r_2> continuation);

   @p_2("api/friend/apply/accept/{applyId}")
   @k_2({"Authorization: "})
   Object acceptFriendApply(@s_2("applyId") long applyId, c_2<? super r_2> continuation);

   @p_2("api/friend/apply/refuse/{applyId}")
   @k_2({"Authorization: "})
   Object refuseFriendApply(@s_2("applyId") long applyId, c_2<? super r_2> continuation);

   /**
    * Friend applies page with PageParamProps, unlike the PageParams used by the other paged calls.
    */
   @o_2("api/friend/apply/pageHandle")
   @k_2({"Authorization: "})
   Object pageFriendApplies(@a_2 PageParamProps pageParams, c_2<? super PageResult<ApplyBean>> continuation);

   @f_2("/api/invite/generate")
   @k_2({"Authorization: "})
   Object generateInvite(c_2<? super InviteBean> continuation);

   @f_2("/api/invite/inviteCount")
   @k_2({"Authorization: "})
   Object getInviteCount(c_2<? super Map<String, Integer>> continuation);

   @f_2("/api/invite/addFriend")
   @k_2({"Authorization: "})
   Object addFriendByInvite(@t_2("code") String code, c_2<? super r_2> continuation);

   /**
    * This call returns the message list for friendId as well.
    */
   @f_2("/api/chat/readMsg")
   @k_2({"Authorization: "})
   Object markMessagesRead(@t_2("friendId") long friendId, c_2<? super List<MessageBean>> continuation);

   @o_2("/api/chat/sendMsg")
   @k_2({"Authorization: "})
   Object sendMessage(@a_2 PostMessageBean message, c_2<? super r_2> continuation);

   @o_2("/api/chat/sendAnimation")
   @k_2({"Authorization: "})
   Object sendAnimation(@a_2 AnimationBean animation, c_2<? super r_2> continuation);

   /**
    * size is sent as its own query value alongside friendId.
    */
   @f_2("/api/chat/readAnimation")
   @k_2({"Authorization: "})
   Object readAnimations(@t_2("friendId") long friendId, @t_2("size") int size, c_2<? super List<AnimationBean>> continuation);

   @f_2("/api/chat/countUnread")
   @k_2({"Authorization: "})
   Object getUnreadCounts(c_2<? super Map<String, Integer>> continuation);

   @o_2("/api/chat/pageConversation")
   @k_2({"Authorization: "})
   Object pageConversations(@a_2 PageParams pageParams, c_2<? super PageResult<ConversationBean>> continuation);

   @o_2("/api/chat/hideConversation")
   @k_2({"Authorization: "})
   Object hideConversation(@t_2("friendId") long friendId, c_2<? super r_2> continuation);

   /**
    * The friendId goes in the path here. getFriendChatStatus sends it as a query value and returns
    * a different bean.
    */
   @f_2("/api/chat/chatSynthesis/{friendId}")
   @k_2({"Authorization: "})
   Object getChatStatus(@s_2("friendId") long friendId, c_2<? super ChatStatusBean> continuation);

   @o_2("/api/blacklist/add")
   @k_2({"Authorization: "})
   Object addToBlacklist(@t_2("blackId") long blackId, c_2<? super r_2> continuation);

   @o_2("/api/blacklist/remove")
   @k_2({"Authorization: "})
   Object removeFromBlacklist(@t_2("blackId") long blackId, c_2<? super r_2> continuation);

   @o_2("/api/blacklist/page")
   @k_2({"Authorization: "})
   Object pageBlacklist(@a_2 PageParams pageParams, c_2<? super PageResult<UserLiteBean>> continuation);

   @f_2("/api/complaint/listType")
   @k_2({"Authorization: "})
   Object listReportTypes(c_2<? super List<ReportType>> continuation);

   @o_2("/api/complaint/save")
   @k_2({"Authorization: "})
   Object saveReport(@a_2 ReportBean report, c_2<? super r_2> continuation);

   @f_2("/api/privacy/getConf")
   @k_2({"Authorization: "})
   Object getPrivacyConf(c_2<? super PrivacyBean> continuation);

   @o_2("/api/feedback/create")
   @k_2({"Authorization: "})
   Object createFeedback(@a_2 FeedbackBean feedback, c_2<? super r_2> continuation);

   /**
    * This is the only call here without an Authorization entry. The platform is fixed in the path
    * string, and only build varies.
    */
   @f_2("/api/system/checkVersion?platform=android")
   Object checkVersion(@t_2("build") int build, c_2<? super UpdateBean> continuation);
}
