/*
 * Wraps one untyped target object and reinterprets it per method: each interface override casts
 * target to the type that method needs, so an instance works only through the methods that match
 * what it was built with. The constructors choose target: a raw object, an integer kind handled by
 * initByType, or an option set that initOptions marks as image-capture configuration. The class
 * also holds a base-32 encoder whose alphabet is target, a QR code decoder that corrects codewords
 * with target, a builder that validates capture options, and a logger for profile-install result
 * codes. getInstance keeps one lazily built instance for the whole process.
 */
package app.device2;

import android.util.Rational;
import android.util.Size;
import android.view.View;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.handler.ResultFactory;

import b0.s0_2;
import b0.u0_2;

import h0.a3_2;
import h0.c3_2;
import h0.h1_2;
import h0.i1;
import h0.j1_2;
import h0.r1_2;
import h0.s1_2;
import h0.x1_2;
import h0.z2_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;

import ln.h_2;
import ln.z_2;

import m0.l_2;

import m2.r_2;
import m2.v1_2;

import v5.l1_2;
import v5.n0_2;
import v5.o0_2;

import app.device2.f_2;

public final class CaptureAdapter implements z2_2, d8.e_2, fj.b_2, ln.f_2, r_2, t5.b_2, l1_2, x3.d_2 {
    /**
     * Set once by getInstance; the other constructors never assign it.
     */
    public static CaptureAdapter instance;
    /**
     * Every override casts this, so calling a method whose cast does not match the stored type
     * throws ClassCastException.
     */
    public Object target;

    public CaptureAdapter(Object o) {
        target = o;
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; ctx matters only on
     * that first call. The f_2 target gets the application context rather than ctx itself, and if
     * that context is null, mgr.a keeps its default.
     */
    public static synchronized CaptureAdapter getInstance(android.content.Context ctx) {
        if(instance==null) {
            android.content.Context appCtx=ctx.getApplicationContext();
            CaptureAdapter inst=new CaptureAdapter();
            f_2 mgr=new f_2();
            if(appCtx!=null) {
                mgr.a=appCtx.getApplicationContext();
            }
            inst.target=mgr;
            instance=inst;
        }
        return instance;
    }

    // Encodes each group of 5 bytes as up to 8 characters of the alphabet held in target.
    public java.lang.String encodeBase32(byte[] bytes) {
        java.io.ByteArrayOutputStream baos=new java.io.ByteArrayOutputStream();
        // Counts 5-byte groups, rounded up: 7 bytes give (7+4)/5 = 2 groups, and an empty array
        // gives 0 groups and an empty string. Because of the rounding, every group holds at least
        // one real byte.
        int chunks=(bytes.length+4)/5;
        for(int ci=0;ci<chunks;ci++) {
            // Missing bytes in the last group become zero and lower groupLen, so their zero bits
            // still fill partial symbols while trailing whole symbols are dropped.
            short[] group=new short[5];
            int groupLen=5;
            for(int gi=0;gi<5;gi++) {
                int idx=ci*5+gi;
                if(idx<bytes.length) {
                    group[gi]=(short)(bytes[idx]&0xff);
                } else {
                    groupLen--;
                    group[gi]=0;
                }
            }
            int padNum;
            // padNum is how many of the 8 symbols to drop: 1 byte (8 bits) needs 2 symbols, 2
            // bytes need 4, 3 bytes need 5, 4 bytes need 7. No padding characters are written.
            switch(groupLen) {
                case 1:
                    padNum=6;
                    break;
                case 2:
                    padNum=4;
                    break;
                case 3:
                    padNum=3;
                    break;
                case 4:
                    padNum=1;
                    break;
                case 5:
                    padNum=0;
                    break;
                default:
                    padNum=-1;
                    break;
            }
            byte[] encoded=new byte[8];
            // Splits the 40 bits into eight 5-bit values, most significant first; for a lone byte
            // 0x61, encoded[0] = 0x61>>3 = 12 and encoded[1] = (0x61&7)<<2 = 4.
            encoded[0]=(byte)((group[0]>>3)&0x1f);
            encoded[1]=(byte)(((group[0]&0x07)<<2)|((group[1]>>6)&0x03));
            encoded[2]=(byte)((group[1]>>1)&0x1f);
            encoded[3]=(byte)(((group[1]&0x01)<<4)|((group[2]>>4)&0x0f));
            encoded[4]=(byte)(((group[2]&0x0f)<<1)|((group[3]>>7)&0x01));
            encoded[5]=(byte)((group[3]>>2)&0x1f);
            encoded[6]=(byte)((((group[3]&0x03)<<3)|((group[4]>>5)&0x07)));
            encoded[7]=(byte)((group[4]&0x1f));
            for(int ei=0;ei<8-padNum;ei++) {
                // Each value 0..31 indexes the alphabet string, which must hold at least 32 chars.
                // write keeps only the low 8 bits of each char, and the result is decoded with the
                // platform default charset.
                baos.write(((java.lang.String)target).charAt(encoded[ei]));
            }
        }
        return new java.lang.String(baos.toByteArray());
    }

    /**
     * Outer top of the child: its top edge minus the b.top inset and the top margin. m is the
     * matching bottom edge.
     */
    @Override
    public int c(android.view.View child) {
        o0_2 params=(o0_2) child.getLayoutParams();
        return child.getTop()-((o0_2)child.getLayoutParams()).b.top-params.topMargin;
    }

    @Override
    public java.lang.reflect.Type d() {
        return (java.lang.reflect.Type)target;
    }

    @Override
    public int e() {
        return ((n0_2)target).F();
    }

    @Override
    public r1_2 f() {
        return (s1_2)target;
    }

    /**
     * Wraps source in an h_2, registers a ub.c_2 holding that wrapper through source.z, and
     * returns the same wrapper.
     */
    @Override
    public java.lang.Object g(z_2 source) {
        h_2 w=new h_2(source);
        source.z(new ub.c_2(w));
        return w;
    }

    @Override
    public a3_2 h() {
        return new h1_2(x1_2.a((s1_2)target));
    }

    @Override
    public int i() {
        return ((n0_2)target).o-((n0_2)target).C();
    }

    /**
     * Copies three inset values onto target, then calls e() so it can use them; returns the same
     * insets object it received.
     */
    @Override
    public v1_2 j(View v, v1_2 insets) {
        re.g_2 bar=(re.g_2)target;
        bar.m=insets.a();
        bar.n=insets.b();
        bar.o=insets.c();
        bar.e();
        return insets;
    }

    @Override
    public View k(int index) {
        return ((n0_2)target).u(index);
    }

    /**
     * The first element's c() chooses between a8.j built with 1 and an a8.m_2, each taking the
     * whole list. An empty list throws IndexOutOfBoundsException.
     */
    @Override
    public a8.e_2 l() {
        java.util.ArrayList list=(java.util.ArrayList)target;
        if(((k8.a_2)list.get(0)).c()) {
            return new a8.j(1,list);
        }
        return new a8.m_2(list);
    }

    /**
     * Outer bottom of the child: its bottom edge plus the b.bottom inset and the bottom margin,
     * mirroring c.
     */
    @Override
    public int m(android.view.View child) {
        o0_2 params=(o0_2) child.getLayoutParams();
        return child.getBottom()+((o0_2)child.getLayoutParams()).b.bottom+params.bottomMargin;
    }

    @Override
    public java.util.List n() {
        return (java.util.ArrayList<? extends java.lang.Object>)target;
    }

    /**
     * True only for a list of exactly one element whose c() is true; an empty or longer list gives
     * false.
     */
    @Override
    public boolean o() {
        java.util.ArrayList list=(java.util.ArrayList)target;
        if(list.size()==1) {
            return ((k8.a_2)list.get(0)).c();
        }
        return false;
    }

    /**
     * Sets the buffer format under i1.l0, builds the config, then checks the executor and the
     * flash mode. Mutates the option set held in target.
     */
    public u0_2 buildImageCaptureConfig() {
        s1_2 opts=(s1_2)target;
        // An explicit value under h1_2.e is copied to i1.l0 as is and skips the mapping below.
        Integer mode=(Integer)opts.b(h1_2.e,null);
        if (mode != null) {
            opts.y(i1.l0, mode);
        } else {
            s0_2 defn = u0_2.B;
            h0.g_2 f = h1_2.f;
            // Maps the value under h1_2.f: 2 gives 32; 3 gives 32 plus 256 under i1.m0_3; 1 gives
            // 0x1005 plus b0.z_2.c under i1.n0; anything else, absent included, gives 256.
            // Objects.equals handles the null case.
            if (Objects.equals(opts.b(f, null), 2)) {
                opts.y(i1.l0, 32);
            } else if (Objects.equals(opts.b(f, null), 3)) {
                opts.y(i1.l0, 32);
                opts.y(i1.m0_3, 256);
            } else if (Objects.equals(opts.b(f, null), 1)) {
                opts.y(i1.l0, 0x1005);
                opts.y(i1.n0, b0.z_2.c);
            } else {
                opts.y(i1.l0, 256);
            }
        }
        // Built after the format choice so that the chosen i1.l0 value is in the options handed
        // on.
        h1_2 defBuilder=new h1_2(x1_2.a(opts));
        j1_2.v(defBuilder);
        u0_2 config = new u0_2(defBuilder);
        // A size under j1_2.s0 is kept as a width:height Rational; for example, 1920x1080 gives
        // 1920/1080.
        Size size=(Size)opts.b(j1_2.s0,null);
        if (size != null) {
            config.u_3=new Rational(size.getWidth(),size.getHeight());
        }
        // Falls back to k0.g_2.n() when no executor is set; wa.a_2.v then receives the result
        // together with the null message.
        Executor i=(Executor)opts.b(m0.g_2.Q0,k0.g_2.n());
        wa.a_2.v(i, "The IO executor can't be null");
        h0.g_2 SCREEN_FLASH=h1_2.c;
        // Checked only when the key is present. Values 0 to 3 pass, while null or any other value
        // throws. Value 3 also needs an object under h1_2.k, or the second exception is raised.
        if(opts.a.containsKey(SCREEN_FLASH)) {
            Integer val=(Integer)opts.h(SCREEN_FLASH);
            if(val==null || (val.intValue()!=0 && val.intValue()!=1 && val.intValue()!=3 && val.intValue()!=2)) {
                throw new java.lang.IllegalArgumentException("The flash mode is not allowed to set: "+val);
            }
            if(val.intValue()==3 && opts.b(h1_2.k,(java.lang.Object)null)==null) {
                throw new java.lang.IllegalArgumentException("A ScreenFlash instance is required for FLASH_MODE_SCREEN but was not found. If value from PreviewView.getScreenFlash() is set to ImageCapture.setScreenFlash(), ensure PreviewView.setScreenFlashWindow() is invoked first.");
            }
        }
        return config;
    }

    @Override
    public void q() {
        android.util.Log.d("ProfileInstaller","DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Decodes the symbol held by parser: unmasks the bit matrix, reads codewords in zigzag order,
     * de-interleaves them into error-correction blocks, corrects each block with target as an
     * a0.j, then parses the mode segments into text. Any throwable, checked or not, leaves
     * unchanged through sneakyThrow.
     */
    public gj.b_2 decode(a5.m_2 parser) {
        try {
            // version supplies the block layout and layoutVersion the module layout. Their total
            // codeword counts are compared once reading is done.
            mf.e_2 version = parser.k();
            mf.b_2 ecLevel = parser.i().a;
            mf.c_2 formatInfo = parser.i();
            mf.e_2 layoutVersion = parser.k();
            // The format info's field b selects one of 8 mask patterns through u.y_2.m(8).
            int maskIndex = u.y_2.m(8)[formatInfo.b];
            jf.b_2 bits = (jf.b_2)parser.b;
            int dimension = bits.b;
            // Remove the data mask
            for(int row = 0; row < dimension; row++) {
                for(int col = 0; col < dimension; col++) {
                    if (j0.h_2.b(maskIndex, row, col)) {
                        bits.a(col, row);
                    }
                }
            }
            // Mark the modules that carry no codeword bits
            jf.b_2 functionPattern = new jf.b_2((4 * layoutVersion.a) + 17, (4 * layoutVersion.a) + 17);
            // Reserves the three finder-plus-format corners. For version 1 the size is 4*1+17 =
            // 21, so the right corner starts at column 4*1+9 = 13 and the bottom one at row 13.
            functionPattern.d(0, 0, 9, 9);
            functionPattern.d((4 * layoutVersion.a) + 9, 0, 8, 9);
            functionPattern.d(0, (4 * layoutVersion.a) + 9, 9, 8);
            int[] centers = layoutVersion.b;
            int centerRow = 0;
            int centerCount = centers.length;
            // Alignment patterns sit at every pair of listed centers except the three pairs that
            // overlap finder corners (first/first, first/last, last/first). Each covers 5x5
            // modules, starting 2 before its center.
            for(int x = 0; x < centerCount; x++) {
                centerRow = centers[x] - 2;
                for(int y = 0; y < centerCount; y++) {
                    if(!((x == 0 && y == 0) || (x == 0 && y == (centerCount - 1)) || (x == (centerCount - 1) && y == 0))) {
                        functionPattern.d(centers[y] - 2, centerRow, 5, 5);
                    }
                }
            }
            // Reserves the timing row and column between the finders, each 4*version modules long.
            functionPattern.d(6, 9, 1, (4 * layoutVersion.a));
            functionPattern.d(9, 6, (4 * layoutVersion.a), 1);
            // From version 7 on, two 6x3 version-information areas next to the upper-right and
            // lower-left finders are also reserved.
            if(layoutVersion.a > 6 ) {
                functionPattern.d((4 * layoutVersion.a) + 6, 0, 3, 6);
                functionPattern.d(0, (4 * layoutVersion.a) + 6, 6, 3);
            }
            int totalCodewords = layoutVersion.d;
            byte[] rawCodewords = new byte[totalCodewords];
            int bitsRead = 0;
            int currentByte = 0;
            // Starting at 1 makes the first column pair read from bottom to top; the XOR after
            // each pair reverses the direction.
            int readingUp = 1;
            int resultOffset = 0;
            // Read column pairs from right to left, alternating upwards and downwards
            for(int col = dimension - 1; col > 0; col -= 2) {
                // Column 6 is the vertical timing line, so the pairs shift left past it. In a
                // 21-module symbol the pairs are 20/19, 18/17 … 8/7, then 5/4, 3/2, 1/0.
                if(col == 6) {
                    --col;
                }
                for(int count = 0; count < dimension; count++) {
                    int row = readingUp == 0 ? count : dimension-1-count;
                    for(int offset = 0; offset < 2; offset++) {
                        // Only unreserved modules carry data. Bits pack most significant first, 8
                        // per codeword, and a final partial byte is discarded.
                        if (!functionPattern.b(col-offset,row)) {
                            bitsRead++;
                            currentByte <<= 1;
                            if((bits.b(col-offset,row))) {
                                currentByte |= 1;
                            }
                            if(bitsRead==8){
                                rawCodewords[resultOffset++] = (byte)currentByte;
                                bitsRead = 0;
                                currentByte = 0;
                            }
                        }
                    }
                }
                readingUp ^= 1;
            }
            // Fewer codewords than the layout expects raise hf.c_2.a().
            if(resultOffset!=totalCodewords) {
                throw hf.c_2.a();
            }
            if(totalCodewords!=version.d) {
                throw new java.lang.IllegalArgumentException();
            }
            // version.c is indexed by the level's ordinal. Each group gives a block count a and
            // data codewords per block b, and every block also carries ecCodewordsPerBlock
            // correction codewords.
            bn.c0_2 ecBlocks=version.c[ecLevel.ordinal()];
            f3.g0_2[] blockGroups = (f3.g0_2[])ecBlocks.c;
            int ecCodewordsPerBlock=ecBlocks.b;
            int totalBlocks = 0;
            for(f3.g0_2 group:blockGroups) {
                totalBlocks+=group.a;
            }
            bn.c0_2[] blocks=new bn.c0_2[totalBlocks];
            int blockCount = 0;
            for(f3.g0_2 group:blockGroups) {
                for(int n=0;n<group.a;n++) {
                    int dataCodewords=group.b;
                    byte[] codewords =new byte[ecCodewordsPerBlock+dataCodewords];
                    blocks[blockCount]=new bn.c0_2(dataCodewords,codewords,5);
                    blockCount++;
                }
            }
            // Blocks from longerStart on hold one more data codeword
            int shorterLength = ((byte[])blocks[0].c).length;
            // Walks back from the last block to the last one with the shortest length. Lengths
            // 46,46,47,47 stop at index 1, so longerStart becomes 2.
            int longerStart=totalBlocks-1;
            while(longerStart>=0) {
                if(((byte[])blocks[longerStart].c).length==shorterLength) {
                    break;
                }
                longerStart--;
            }
            ++longerStart;
            int fullLength;
            int rawOffset=0;
            int shorterDataLength=shorterLength-ecCodewordsPerBlock;
            // Interleaving comes first: the data codewords every block has, one per block in turn.
            for(int pos=0;pos<shorterDataLength;pos++) {
                for(int blockIndex=0;blockIndex<blockCount;blockIndex++) {
                    ((byte[])blocks[blockIndex].c)[pos] = rawCodewords[rawOffset];
                    rawOffset++;
                }
            }
            // Next comes the one extra data codeword of each longer block.
            for(int blockIndex=longerStart;blockIndex<blockCount;blockIndex++) {
                ((byte[])blocks[blockIndex].c)[shorterDataLength] = rawCodewords[rawOffset];
                rawOffset++;
            }
            fullLength=((byte[])blocks[0].c).length;
            // Last come the correction codewords. Longer blocks write one position further along
            // because their data part is one longer.
            for(int pos=shorterDataLength;pos<fullLength;pos++) {
                for(int blockIndex=0;blockIndex<blockCount;blockIndex++) {
                    ((byte[])blocks[blockIndex].c)[blockIndex<longerStart?pos:pos+1] = rawCodewords[rawOffset];
                    rawOffset++;
                }
            }
            int totalDataBytes=0;
            for(int blockIndex=0;blockIndex<totalBlocks;blockIndex++) {
                totalDataBytes+=blocks[blockIndex].b;
            }
            byte[] resultBytes=new byte[totalDataBytes];
            int errorsCorrected = 0;
            int dataOffset=0;
            for(int blockIndex = 0; blockIndex < totalBlocks; blockIndex++) {
                bn.c0_2 block = blocks[blockIndex];
                byte[] codewords = (byte[])block.c;
                int dataCodewords = block.b;
                // Widened to unsigned ints for the corrector, which is told that codewords.length
                // - dataCodewords symbols are for correction. The corrected values are read back
                // from codewordInts, and the return value is summed into errorsCorrected.
                int[] codewordInts = new int[codewords.length];
                for(int n=0;n<codewordInts.length;n++) {
                    codewordInts[n] = codewords[n] & 0xff;
                }
                int corrected;
                try {
                    corrected = ((a0.j)target).z(codewordInts, codewords.length - dataCodewords);
                } catch(kf.c_2 rse) {
                    hf.a_2 checksumError=hf.a_2.c;
                    if(hf.f_2.a) {
                        throw new hf.a_2();
                    } else {
                        throw checksumError;
                    }
                }
                // Only data codewords are copied back and appended to the result; correction
                // codewords are dropped.
                for(int n = 0; n < dataCodewords; n++) {
                    codewords[n] = (byte)codewordInts[n];
                }
                errorsCorrected += corrected;
                for(int n=0;n < dataCodewords;n++) {
                    resultBytes[dataOffset] = codewords[n];
                    dataOffset++;
                }
            }
            char[] charTable=mf.a_2.a;
            jf.c_2 source = new jf.c_2(resultBytes);
            StringBuilder text=new StringBuilder(50);
            ArrayList<byte[]> byteSegments=new ArrayList<>(1);
            // -1 means no structured-append header was read.
            int sequenceNumber=-1;
            int parity=-1;
            boolean fnc1InEffect=false;
            int fnc1First=0;
            int fnc1Second=0;
            jf.d_2 eci=null;
            mf.d_2 mode;
            while(true) {
                try {
                    // Fewer than 4 remaining bits count as a terminator. An unknown 4-bit
                    // indicator throws IllegalArgumentException, which the catch below turns into
                    // hf.c_2.a().
                    if (source.a() < 4) {
                        mode = mf.d_2.TERMINATOR;
                    } else {
                        int modeBits = source.d( 4);
                        if (modeBits != 0) {
                            if (modeBits != 1) {
                                if (modeBits != 2) {
                                    if (modeBits != 3) {
                                        if (modeBits != 4) {
                                            if (modeBits != 5) {
                                                if (modeBits != 7) {
                                                    if (modeBits != 8) {
                                                        if (modeBits != 9) {
                                                            if (modeBits != 13) {
                                                                throw new IllegalArgumentException();
                                                            } else {
                                                                mode = mf.d_2.HANZI;
                                                            }
                                                        } else {
                                                            mode = mf.d_2.FNC1_SECOND_POSITION;
                                                        }
                                                    } else {
                                                        mode = mf.d_2.KANJI;
                                                    }
                                                } else {
                                                    mode = mf.d_2.ECI;
                                                }
                                            } else {
                                                mode = mf.d_2.FNC1_FIRST_POSITION;
                                            }
                                        } else {
                                            mode = mf.d_2.BYTE;
                                        }
                                    } else {
                                        mode = mf.d_2.STRUCTURED_APPEND;
                                    }
                                } else {
                                    mode = mf.d_2.ALPHANUMERIC;
                                }
                            } else {
                                mode = mf.d_2.NUMERIC;
                            }
                        } else {
                            mode = mf.d_2.TERMINATOR;
                        }
                    }
                    int value;
                    // Dispatches on the enum's ordinal, not on the indicator value, so the case
                    // numbers depend on the declaration order of mf.d_2.
                    switch (mode.ordinal()) {
                        case 0:
                            break;
                        case 3:
                            // Needs 16 more bits: 8 for the sequence number and 8 for the parity.
                            if (source.a() < 16) {
                                throw hf.c_2.a();
                            }
                            sequenceNumber = source.d( 8);
                            parity = source.d( 8);
                            break;
                        case 5:
                            // The leading bits select the length: 0xxxxxxx gives 7 bits, 10xxxxxx
                            // plus one byte gives 14, and 110xxxxx plus two bytes gives 21. For
                            // example, 0x81 then 0x00 gives (0x01<<8)|0 = 256.
                            value = source.d( 8);
                            if ((value & 0x80) == 0) {
                                value &= 0x7F;
                            } else if ((value & 0xC0) == 0x80) {
                                value = (value & 0x3F) << 8 | source.d( 8);
                            } else if ((value & 0xE0) == 0xC0) {
                                value = (value & 0x1F) << 16 | source.d( 16);
                            } else {
                                throw hf.c_2.a();
                            }
                            HashMap eciMap = jf.d_2.c;
                            // Accepts only values below 900 that have an entry in jf.d_2.c. The
                            // chosen eci then applies to later byte segments.
                            if (!(value < 0 || value >= 900)) {
                                eci = (jf.d_2) jf.d_2.c.get(value);
                                if (eci == null) {
                                    throw hf.c_2.a();
                                }
                            } else {
                                throw hf.c_2.a();
                            }
                            break;
                        case 7:
                            fnc1InEffect = true;
                            fnc1First = 1;
                            break;
                        case 8:
                            fnc1InEffect = true;
                            fnc1Second = 1;
                            break;
                        case 9:
                            // Reads a 4-bit subset and the count every time, but decodes
                            // characters only when the subset is 1.
                            value = source.d( 4);
                            int count = source.d( mode.a(version));
                            if (value == 1) {
                                mf.a_2.c(source, text, count);
                            }
                            break;
                        default:
                            // The width of the count field comes from mode.a(version), so it
                            // varies with mode and version.
                            int length = source.d( mode.a(version));
                            switch (mode.ordinal()) {
                                case 1:
                                    mf.a_2.e(source, text, length);
                                    break;
                                case 2:
                                    mf.a_2.a(source, text, length, fnc1InEffect);
                                    break;
                                case 4:
                                    mf.a_2.b(source, text, length, eci, byteSegments);
                                    break;
                                case 6:
                                    mf.a_2.d(source, text, length);
                                    break;
                                default:
                                    throw hf.c_2.a();
                            }
                            break;
                    }
                    if (mode == mf.d_2.TERMINATOR) {
                        break;
                    }
                } catch (IllegalArgumentException iae) {
                    throw hf.c_2.a();
                }
            }
            int symbologyModifier;
            // Starts at 1, adds 1 if an ECI was seen, adds 2 for FNC1 first or else 4 for FNC1
            // second; FNC1 first wins when both are set.
            if (eci != null) {
                symbologyModifier = fnc1First != 0 ? 4 : fnc1Second != 0 ? 6 : 2;
            } else {
                symbologyModifier = fnc1First != 0 ? 3 : fnc1Second != 0 ? 5 : 1;
            }
            String decodedText = text.toString();
            // An empty segment list is reported as null.
            ArrayList<byte[]> segments=byteSegments.isEmpty()?null:byteSegments;
            String ecLevelName;
            ecLevelName=ecLevel.toString();
            gj.b_2 res = new gj.b_2();
            res.a = decodedText;
            res.f = segments;
            res.b = ecLevelName;
            res.c = parity;
            res.d = sequenceNumber;
            res.e = symbologyModifier;
            res.g = errorsCorrected;
            return res;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs the install result under the ProfileInstaller tag and passes the code to the receiver
     * in target. Unlisted codes, such as 9, log an empty message.
     */
    @Override
    public void s(int resultCode, java.lang.Object res) {
        java.lang.String msg="";
        switch(resultCode) {
            case 1:
                msg="RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                msg="RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                msg="RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                msg="RESULT_NOT_WRITABLE";
                break;
            case 5:
                msg="RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                msg="RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                msg="RESULT_IO_EXCEPTION";
                break;
            case 8:
                msg="RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                msg="RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                msg="RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6 to 8 are failures and are logged with their cause
        if(resultCode==6
        ||resultCode==7
        ||resultCode==8) {
            // For codes 6 to 8, res must be a Throwable or null; the other codes ignore it.
            android.util.Log.e("ProfileInstaller", msg, (java.lang.Throwable)res);
        } else {
            android.util.Log.d("ProfileInstaller", msg);
        }
        ((ProfileInstallReceiver)target).setResultCode(resultCode);
    }

    /**
     * Chooses target by kind through initByType; unknown kinds get fresh image-capture options.
     */
    public CaptureAdapter(int iflags) {
        initByType(iflags);
    }

    public CaptureAdapter(s1_2 opts) {
        initOptions(opts);
    }

    /**
     * Leaves target null; getInstance fills it in right after.
     */
    public CaptureAdapter() {


    }

    /**
     * Kind 6 gives the a0.j type that decode casts target to; 7 gives an empty LinkedHashSet; 13
     * gives a ResultFactory; 14 gives the quirk looked up through x.a_2.a.
     */
    private void initByType(int iflags) {
        switch(iflags) {
            case 6:
                target=new a0.j(5, kf.a_2.h);
                break;
            case 7:
                target=new java.util.LinkedHashSet<>();
                break;
            case 13:
                target=new ResultFactory();
                break;
            case 14:
                ExtraCroppingQuirk ext=(ExtraCroppingQuirk) x.a_2.a.c(ExtraCroppingQuirk.class);
                target=ext;
                break;
            default:
                initOptions(s1_2.o());
        }
    }

    /**
     * Marks opts in place as image-capture options. A preset target class other than u0_2 is
     * rejected. It then sets the capture type and target class and, if no name exists, a unique
     * name such as the canonical class name, a dash and a random UUID.
     */
    private void initOptions(s1_2 opts) {
        target = opts;
        h0.g_2 OPTION_TARGET_CLASS=l_2.S0;
        h0.g_2 OPTION_TARGET_NAME=l_2.R0;
        // Checks if target class is already set. Sets the target class if not
        Class<?> targetClass = (Class<?>) opts.b(OPTION_TARGET_CLASS, (Class<?>) null);
        if (targetClass != null && !targetClass.equals(u0_2.class)) {
            throw new IllegalArgumentException(
                    "Invalid target class configuration for "
                            + this
                            + ": "
                            + targetClass);
        }
        opts.y(a3_2.I0,c3_2.IMAGE_CAPTURE);
        opts.y(OPTION_TARGET_CLASS, u0_2.class);
        if (opts.b(OPTION_TARGET_NAME, (String) null) == null) {
            opts.y(
                    OPTION_TARGET_NAME,
                    u0_2.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged
        // even when it is checked.
        throw (T) thrown;
    }

}
