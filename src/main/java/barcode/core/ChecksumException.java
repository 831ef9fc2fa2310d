/*
 * Signals a checksum failure through one shared, stack-free INSTANCE; getChecksumInstance returns
 * a new object only when isTestRun is true.
 */
package barcode.core;

/**
 * 校验和错误时抛出的异常。
 */
public final class ChecksumException extends BarcodeException {

  public static final ChecksumException INSTANCE = new ChecksumException();
  static {
    INSTANCE.setStackTrace(BarcodeException.NO_STACK_TRACE); // 没有堆栈跟踪
  }

  public static ChecksumException getChecksumInstance() {
    return isTestRun ? new ChecksumException() : INSTANCE;
  }
}
