// Stand-in for UMeng share's platform enum (com.umeng.socialize.bean.SHARE_MEDIA, not served),
// which the code names ni.PlatformType: the platforms the app signs in or shares with. The
// sign-in request reads the ordinal (ThirdPartyLoginListener: 5 is WeChat, 6 is QQ), so WEIXIN and
// QQ keep those places.
package ni;

public enum PlatformType {
    SINA,
    QZONE,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    MORE,
    WEIXIN,
    QQ,
    // The platforms the share SDK's platform table (share.auth.ShareHandlerRegistry) registers
    // besides those above; the app signs in or shares with none of them.
    WXWORK, FACEBOOK_MESSAGER, DOUBAN, YIXIN, YIXIN_CIRCLE, ALIPAY, DROPBOX, FACEBOOK, TWITTER,
    TUMBLR, PINTEREST, POCKET, WHATSAPP, EMAIL, SMS, LINKEDIN, LINE, FLICKR, EVERNOTE, FOURSQUARE,
    YNOTE, KAKAO, INSTAGRAM, DINGTALK, BYTEDANCE, BYTEDANCE_PUBLISH, BYTEDANCE_FRIENDS, HONOR,
    VKONTAKTE
}
