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
    QQ
}
