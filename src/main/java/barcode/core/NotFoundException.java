/*
 * Signals that a reader found nothing, through one shared INSTANCE whose stack trace is set to the
 * empty array once at class load.
 */
package barcode.core;

/**
 * 由于阅读器未找到某些内容，因此抛出异常。
 */
public final class NotFoundException extends BarcodeException {

  public static final NotFoundException INSTANCE = new NotFoundException();
  static {
    INSTANCE.setStackTrace(BarcodeException.NO_STACK_TRACE); // 没有堆栈跟踪
  }

}
