package app.shell;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import fun.calrovel.app.ui.relation.CodeScanFragment;
import java.nio.ByteBuffer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * The QR code analyzer part of the merged CommentCommand: its default analyze kind reads each
 * camera frame of CodeScanFragment with ZXing and hands the first code found to the fragment.
 * Kind 2 (a CommentCommand that forwards the frame to another) stays in CommentCommand.
 */
public final class CodeScanAnalyzer implements ImageAnalysis.Analyzer {
    public final int kind;
    public final Object target;

    public CodeScanAnalyzer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void analyze(ImageProxy image) {
        switch (kind) {
        default: {
            CodeScanFragment fragment = (CodeScanFragment) target;
            // After a code has been read, later frames are only closed. Every path through this
            // branch closes the image.
            if (fragment.scanned) {
                image.close();
            } else {
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                // Rewinding copies the whole plane even if it was already read. Only plane 0 is
                // used.
                buffer.rewind();
                byte[] data = new byte[buffer.remaining()];
                buffer.get(data);
                int width = image.getWidth();
                int height = image.getHeight();
                int rowStride = image.getPlanes()[0].getRowStride();
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, rowStride, height, 0, 0, width, height, false);
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    Result result = ((QRCodeReader) fragment.codeReader.getValue()).decode(bitmap);
                    // The flag is set before the callback, so frames arriving during or after
                    // onCodeScanned are dropped.
                    fragment.scanned = true;
                    String text = (String) result.getText();
                    fragment.onCodeScanned(text);
                } catch (Exception e) {
                    // no readable code in this frame
                }
                image.close();
            }
            return;
        }
        }
    }
}
