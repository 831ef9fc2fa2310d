/*
 * Stores sample bytes in a chain of fixed-size nodes backed by segments from a shared allocator,
 * and copies samples back out. prepareWrite backs the write node and reports how many bytes fit.
 * The static readers walk the chain from a node and an absolute position and return the node where
 * they stopped. discardTo hands finished segments back to the allocator.
 */
package app.data;

import android.media.MediaCodec;

import crypto.DbHelper;

import decoder.FrameBase;
import decoder.FrameCryptoInfo;

import drm.CryptoParams;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;

import sample.SampleInfo;

import source.SegmentNode;

import upstream.BufferAllocator;
import upstream.DataSegment;

import util.AudioUtil;
import util.ByteReader;

public final class SampleDataQueue {
    /**
     * Where reads start; discardTo moves it to the head if its node is released.
     */
    public Object readNode;
    public Object writeNode;
    public final Object allocator;
    public final Object scratch;
    /**
     * Absolute write position; prepareWrite subtracts it from the write node's end to get the room
     * left.
     */
    public long totalBytesWritten;
    public final int allocationSize;
    public Object firstNode;

    /**
     * A single node starting at position 0 serves as head, read node and write node at once; it
     * has no segment until prepareWrite attaches one.
     */
    public SampleDataQueue(BufferAllocator allocator) {
        this.allocator = allocator;
        this.allocationSize = allocator.segmentSize;
        this.scratch = new ByteReader(32);
        SegmentNode node = new SegmentNode(0L, this.allocationSize);
        this.firstNode = node;
        this.readNode = node;
        this.writeNode = node;
    }

    /**
     * Copies length bytes from an absolute position into target across node boundaries and returns
     * the node that holds the next byte to read.
     */
    public static SegmentNode readToBuffer(SegmentNode node, long position, ByteBuffer target, int length) {
        // The given node must start at or before position; nodes that end earlier are skipped.
        while (position >= node.end) {
            node = (SegmentNode)node.next;
        }
        while (length > 0) {
            // Each pass copies up to the current node's end: with a node ending at 4096, position
            // 4000 and length 200, 96 bytes come from this node and 104 from the next.
            int toCopy = Math.min(length, (int)(node.end - position));
            DataSegment segment = (DataSegment)node.segment;
            target.put(segment.data, (int)(position - node.start) + segment.offset, toCopy);
            length -= toCopy;
            position += (long)toCopy;
            if (position == node.end) {
                node = (SegmentNode)node.next;
            }
        }
        return node;
    }

    /**
     * Same walk as readToBuffer, but into a byte array from index 0; length minus remaining is the
     * next write index, so a 96/104 split puts the second chunk at index 96.
     */
    public static SegmentNode readToArray(SegmentNode node, long position, byte[] target, int length) {
        while (position >= node.end) {
            node = (SegmentNode)node.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int toCopy = Math.min(remaining, (int)(node.end - position));
            DataSegment segment = (DataSegment)node.segment;
            System.arraycopy(segment.data, (int)(position - node.start) + segment.offset, target, length - remaining, toCopy);
            remaining -= toCopy;
            position += (long)toCopy;
            if (position == node.end) {
                node = (SegmentNode)node.next;
            }
        }
        return node;
    }

    /**
     * Copies one sample into frame's buffers, first consuming any encryption header and length
     * prefix and shrinking info.offset and info.size to match; returns the node where reading
     * stopped.
     */
    public static SegmentNode readSampleData(SegmentNode node, FrameBase frame, SampleInfo info, ByteReader reader) {
        // Encrypted sample: reads the IV and the subsample layout before the payload.
        if (frame.hasFlag(1073741824)) {
            long offset = info.offset;
            int subsampleCount = 1;
            reader.reset(1);
            SegmentNode afterSignal = readToArray(node, offset, reader.data, 1);
            long position = offset + 1L;
            byte signalByte = reader.data[0];
            // The top bit flags a subsample table and the low seven bits give the IV length; 0x88
            // means a table follows and the IV is 8 bytes.
            boolean hasSubsamples = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7F;
            FrameCryptoInfo cryptoInfo = frame.cryptoInfo;
            byte[] ivArray = cryptoInfo.iv;
            // An existing IV array is zeroed and reused, so a short IV leaves zeros after it;
            // otherwise a new 16-byte array is made.
            if (ivArray == null) {
                cryptoInfo.iv = new byte[16];
            } else {
                Arrays.fill(ivArray, (byte)0);
            }
            node = readToArray(afterSignal, position, cryptoInfo.iv, ivSize);
            position += (long)ivSize;
            // Without a table the whole sample counts as one subsample; with a table, a two-byte
            // unsigned count comes first.
            if (hasSubsamples) {
                reader.reset(2);
                node = readToArray(node, position, reader.data, 2);
                position += 2L;
                subsampleCount = reader.readUnsignedShort();
            }
            int[] clearData = cryptoInfo.numBytesOfClearData;
            if (clearData == null || clearData.length < subsampleCount) {
                clearData = new int[subsampleCount];
            }
            int[] encryptedData = cryptoInfo.numBytesOfEncryptedData;
            if (encryptedData == null || encryptedData.length < subsampleCount) {
                encryptedData = new int[subsampleCount];
            }
            if (hasSubsamples) {
                // Each entry is a two-byte clear count followed by a four-byte encrypted count, so
                // three subsamples take 18 bytes.
                int layoutSize = 6 * subsampleCount;
                reader.reset(layoutSize);
                node = readToArray(node, position, reader.data, layoutSize);
                position += (long)layoutSize;
                reader.setPosition(0);
                for (int index = 0; index < subsampleCount; ++index) {
                    clearData[index] = reader.readUnsignedShort();
                    encryptedData[index] = reader.readInt();
                }
            } else {
                // With no table, all bytes after the header are encrypted: size 1000 with a 1-byte
                // signal and an 8-byte IV gives 991.
                clearData[0] = 0;
                encryptedData[0] = info.size - (int)(position - info.offset);
            }
            CryptoParams cryptoParams = (CryptoParams)info.cryptoParams;
            String deviceInfo = AudioUtil.deviceInfo;
            byte[] key = cryptoParams.key;
            byte[] iv = cryptoInfo.iv;
            int mode = cryptoParams.mode;
            int encryptBlocks = cryptoParams.encryptBlocks;
            int skipBlocks = cryptoParams.skipBlocks;
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = clearData;
            cryptoInfo.numBytesOfEncryptedData = encryptedData;
            cryptoInfo.key = key;
            cryptoInfo.iv = iv;
            cryptoInfo.mode = mode;
            cryptoInfo.encryptBlocks = encryptBlocks;
            cryptoInfo.skipBlocks = skipBlocks;
            MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.frameworkCryptoInfo;
            frameworkCryptoInfo.numSubSamples = subsampleCount;
            frameworkCryptoInfo.numBytesOfClearData = clearData;
            frameworkCryptoInfo.numBytesOfEncryptedData = encryptedData;
            frameworkCryptoInfo.key = key;
            frameworkCryptoInfo.iv = iv;
            frameworkCryptoInfo.mode = mode;
            DbHelper dbHelper = cryptoInfo.patternHolder;
            dbHelper.getClass();
            MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern)dbHelper.pattern;
            pattern.set(encryptBlocks, skipBlocks);
            ((MediaCodec.CryptoInfo)dbHelper.cryptoInfo).setPattern(pattern);
            // Moving offset past the header and shrinking size by its length leaves only payload
            // for the steps below.
            long sampleOffset = info.offset;
            int headerSize = (int)(position - sampleOffset);
            info.offset = sampleOffset + (long)headerSize;
            info.size -= headerSize;
        }
        // The sample holds a size-prefixed main part followed by extra data.
        if (frame.hasFlag(268435456)) {
            // The prefix's four bytes give the main part's length, and the prefix is then dropped
            // from offset and size.
            reader.reset(4);
            SegmentNode afterSize = readToArray(node, info.offset, reader.data, 4);
            int mainSize = reader.readInt();
            info.offset += 4L;
            info.size -= 4;
            frame.prepareBuffer(mainSize);
            SegmentNode afterMain = readToBuffer(afterSize, info.offset, frame.buffer, mainSize);
            info.offset += (long)mainSize;
            // The rest is extra data: size 500 after the prefix with mainSize 300 leaves 200
            // bytes.
            int extraSize = info.size - mainSize;
            info.size = extraSize;
            ByteBuffer byteBuffer = frame.extraBuffer;
            // An extra buffer that is big enough is cleared and reused; otherwise a heap buffer of
            // exactly extraSize replaces it.
            if (byteBuffer != null && byteBuffer.capacity() >= extraSize) {
                frame.extraBuffer.clear();
            } else {
                frame.extraBuffer = ByteBuffer.allocate(extraSize);
            }
            return readToBuffer(afterMain, info.offset, frame.extraBuffer, info.size);
        }
        frame.prepareBuffer(info.size);
        return readToBuffer(node, info.offset, frame.buffer, info.size);
    }

    /**
     * Releases the head nodes that end at or before position, so their bytes can no longer be
     * read.
     */
    public void discardTo(long position) {
        if (position == -1L) {
            return;
        }
        SegmentNode node;
        while (true) {
            node = (SegmentNode)this.firstNode;
            if (position < node.end) {
                break;
            }
            BufferAllocator bufferAllocator = (BufferAllocator)this.allocator;
            DataSegment segment = (DataSegment)node.segment;
            // The segment goes back on top of the free stack and the allocated count drops;
            // notifyAll wakes any threads waiting on the allocator.
            synchronized (bufferAllocator) {
                bufferAllocator.availableSegments[bufferAllocator.availableCount++] = segment;
                bufferAllocator.allocatedCount--;
                bufferAllocator.notifyAll();
            }
            SegmentNode released = (SegmentNode)this.firstNode;
            released.segment = null;
            SegmentNode next = (SegmentNode)released.next;
            released.next = null;
            this.firstNode = next;
        }
        if (((SegmentNode)this.readNode).start < node.start) {
            this.readNode = node;
        }
    }

    /**
     * Backs the write node with a pooled or new segment if it has none, and returns how many of
     * length bytes fit before that node ends.
     */
    public int prepareWrite(int length) {
        SegmentNode node = (SegmentNode)this.writeNode;
        if ((DataSegment)node.segment == null) {
            BufferAllocator bufferAllocator = (BufferAllocator)this.allocator;
            DataSegment segment;
            synchronized (bufferAllocator) {
                int allocated = ++bufferAllocator.allocatedCount;
                int available = bufferAllocator.availableCount;
                if (available > 0) {
                    DataSegment[] segments = bufferAllocator.availableSegments;
                    available--;
                    bufferAllocator.availableCount = available;
                    segment = segments[available];
                    segment.getClass();
                    bufferAllocator.availableSegments[bufferAllocator.availableCount] = null;
                } else {
                    // When no free segment exists, a new array is made, and the free stack doubles
                    // once more segments are out than it has slots.
                    segment = new DataSegment(new byte[bufferAllocator.segmentSize], 0);
                    DataSegment[] segments = bufferAllocator.availableSegments;
                    if (allocated > segments.length) {
                        bufferAllocator.availableSegments = Arrays.copyOf(segments, segments.length * 2);
                    }
                }
            }
            SegmentNode nextNode = new SegmentNode(((SegmentNode)this.writeNode).end, this.allocationSize);
            node.segment = segment;
            node.next = nextNode;
        }
        // A write node ending at 65536 with 65000 bytes written caps a 2000-byte request at 536.
        return Math.min(length, (int)(((SegmentNode)this.writeNode).end - this.totalBytesWritten));
    }

    public SampleDataQueue(String name) {
        this.readNode = new com.tencent.bugly.proguard.a0_2(4);
        this.writeNode = new HashMap<>();
        this.allocator = "qiyuapp";
        this.scratch = name;
        this.totalBytesWritten = 3600L;
        this.allocationSize = 2;
    }
}
