package likes;

/**
 * Stand-in, under the tree's name, for the WeChat OpenSDK's WXMediaMessage.IMediaObject (the SDK is
 * not on the build's class path): the media object of a WeChat message, its type code and its own
 * argument check (app.share.MediaMessage.getType/checkArgs call them).
 */
public interface LikeCommand {
    int type();

    boolean checkArgs();
}
