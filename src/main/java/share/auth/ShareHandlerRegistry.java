/*
 * Static table from PlatformType to per-platform handler objects, filled once when the class loads
 * and read through getHandler and the public handlers map. Most platforms are registered through
 * Strings.putPlatform, which receives a key platform, the map and a second platform. The remaining
 * platforms get a FlagCommand built for that platform. The authorize and share tasks in this
 * package look up a platform here to configure its handler.
 */
package share.auth;

import java.util.HashMap;

import ni.PlatformType;
import j0.Strings;

/**
 * 平台配置Handler
 */
public abstract class ShareHandlerRegistry {
    /**
     * Keys are PlatformType values; the map is populated in the static block below, and the tasks
     * in this package read its contents.
     */
    public final static HashMap handlers;
    public static String defaultAppKey;


    static {
        // The map exists before any entry is added, so once the class is initialized getHandler
        // sees the full table.
        handlers = new HashMap();

        Strings.putPlatform(PlatformType.QQ,handlers,PlatformType.QQ);
        Strings.putPlatform(PlatformType.QZONE,handlers,PlatformType.QZONE);
        Strings.putPlatform(PlatformType.WEIXIN,handlers,PlatformType.WEIXIN);
        Strings.putPlatform(PlatformType.WEIXIN,handlers,PlatformType.VKONTAKTE);
        Strings.putPlatform(PlatformType.WEIXIN_CIRCLE,handlers,PlatformType.WEIXIN_CIRCLE);
        Strings.putPlatform(PlatformType.WEIXIN_FAVORITE,handlers,PlatformType.WEIXIN_FAVORITE);

        Strings.putPlatform(PlatformType.WXWORK,handlers,PlatformType.WXWORK);

        // FlagCommand entries are stored directly, keyed by the same platform they are built with.
        handlers.put(PlatformType.FACEBOOK_MESSAGER, new FlagCommand(PlatformType.FACEBOOK_MESSAGER));
        handlers.put(PlatformType.DOUBAN, new FlagCommand(PlatformType.DOUBAN));

        Strings.putPlatform(PlatformType.YIXIN,handlers,PlatformType.YIXIN);
        Strings.putPlatform(PlatformType.YIXIN_CIRCLE,handlers,PlatformType.YIXIN_CIRCLE);
        Strings.putPlatform(PlatformType.SINA,handlers,PlatformType.SINA);
        Strings.putPlatform(PlatformType.ALIPAY,handlers,PlatformType.ALIPAY);
        Strings.putPlatform(PlatformType.DROPBOX,handlers,PlatformType.DROPBOX);
        handlers.put(PlatformType.FACEBOOK, new FlagCommand(PlatformType.FACEBOOK));
        Strings.putPlatform(PlatformType.TWITTER,handlers,PlatformType.TWITTER);
        handlers.put(PlatformType.TUMBLR, new FlagCommand(PlatformType.TUMBLR));
        Strings.putPlatform(PlatformType.PINTEREST,handlers,PlatformType.PINTEREST);
        
        handlers.put(PlatformType.POCKET, new FlagCommand(PlatformType.POCKET));
        handlers.put(PlatformType.WHATSAPP, new FlagCommand(PlatformType.WHATSAPP));

        handlers.put(PlatformType.EMAIL, new FlagCommand(PlatformType.EMAIL));
        handlers.put(PlatformType.SMS, new FlagCommand(PlatformType.SMS));

        handlers.put(PlatformType.LINKEDIN, new FlagCommand(PlatformType.LINKEDIN));

        handlers.put(PlatformType.LINE, new FlagCommand(PlatformType.LINE));
        handlers.put(PlatformType.FLICKR, new FlagCommand(PlatformType.FLICKR));

        handlers.put(PlatformType.EVERNOTE, new FlagCommand(PlatformType.EVERNOTE));

        handlers.put(PlatformType.FOURSQUARE, new FlagCommand(PlatformType.FOURSQUARE));

        handlers.put(PlatformType.YNOTE, new FlagCommand(PlatformType.YNOTE));

        Strings.putPlatform(PlatformType.KAKAO,handlers,PlatformType.KAKAO);

        handlers.put(PlatformType.INSTAGRAM, new FlagCommand(PlatformType.INSTAGRAM));
        handlers.put(PlatformType.MORE, new FlagCommand(PlatformType.MORE));

        Strings.putPlatform(PlatformType.DINGTALK,handlers,PlatformType.DINGTALK);

        Strings.putPlatform(PlatformType.BYTEDANCE,handlers,PlatformType.BYTEDANCE);
        Strings.putPlatform(PlatformType.BYTEDANCE_PUBLISH,handlers,PlatformType.BYTEDANCE_PUBLISH);
        Strings.putPlatform(PlatformType.BYTEDANCE_FRIENDS,handlers,PlatformType.BYTEDANCE_FRIENDS);

        Strings.putPlatform(PlatformType.HONOR,handlers,PlatformType.HONOR);
    }
    /**
     * Returns null for an unregistered platform; a stored value that is not a LogConfig makes the
     * cast throw ClassCastException.
     */
    public static LogConfig getHandler(PlatformType platformType){
        LogConfig handler = (LogConfig) handlers.get(platformType);
        return handler;
    }

}
