package callback;

/**
 * Stands in for the QQ open SDK's com.tencent.open.utils.AsynLoadImgBack (not served): told when the
 * share image has been copied to local storage (code 0 and its path) or failed (code, null path).
 */
public interface ImageShareCallback {
    void shareLocalImage(int code, String localPath);
}
