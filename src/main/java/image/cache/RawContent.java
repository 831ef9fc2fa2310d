/*
 * Supplies cache bytes or a file from a value the caller puts in data after construction: a byte
 * array for kind 0, or a string converted by AesUtil.toBytes. getFile saves the bytes through
 * ImageUtils only when they are non-empty and returns null otherwise.
 */
package image.cache;

import cache.CacheItem;
import crypto.AesUtil;
import imaging.ImageUtils;

import java.io.File;
import java.io.Serializable;

public final class RawContent extends CacheItem {

    // 0: data holds a byte array; otherwise data holds a string to convert
    public final int kind;

    /**
     * Must be set before getBytes or getFile, and its runtime type must match kind, since both
     * methods cast it. For kind 0 it must be non-null in getFile, which reads its length.
     */
    public Serializable data;

    public RawContent(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final byte[] getBytes() {
        switch (kind) {
            case 0:
                return (byte[]) data;
            default:
                return AesUtil.toBytes((String) data);
        }
    }

    @Override
    public final File getFile() {
        File file;
        switch (kind) {
            case 0:
                byte[] bytes = (byte[]) data;
                file = bytes.length > 0 ? ImageUtils.saveToFile(bytes) : null;
                break;
            default:
                String content = (String) data;
                byte[] contentBytes = AesUtil.toBytes(content);
                file = contentBytes != null && contentBytes.length > 0
                        ? ImageUtils.saveToFile(AesUtil.toBytes(content))
                        : null;
                break;
        }
        return file;
    }
}
