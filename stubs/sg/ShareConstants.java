package sg;

/**
 * Stands in for the QQ open SDK's share constants (com.tencent.connect.common.Constants; not
 * served): the folder the share's compressed images go to.
 */
public final class ShareConstants {
    public static String imageDirName = "tencent/QQ_Images";

    private ShareConstants() {
    }
}
