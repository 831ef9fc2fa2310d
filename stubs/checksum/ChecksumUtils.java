// Stand-in for the WeChat OpenSDK's intent checksum, under the name the tree's WeChat callback
// activity gives it: the MD5 of the content, the SDK version and the sending package, which the
// sender computes the same way. Not WeChat's own digest: no WeChat app is here to send one.
package checksum;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class ChecksumUtils {
    private ChecksumUtils() {
    }

    public static byte[] buildChecksum(int sdkVersion, String content, String packageName) {
        String text = (content == null ? "" : content) + sdkVersion + packageName;
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
