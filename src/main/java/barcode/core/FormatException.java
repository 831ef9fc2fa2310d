/*
 * Signals an invalid format through one shared, stack-free INSTANCE; getFormatInstance returns a
 * new object only when isTestRun is true.
 */
package barcode.core;

/**
 * 表示条形码格式无效的异常。
 */
public final class FormatException extends BarcodeException {

  public static final FormatException INSTANCE = new FormatException();
  static {
    INSTANCE.setStackTrace(BarcodeException.NO_STACK_TRACE); // 没有堆栈追踪
  }

  public static FormatException getFormatInstance() {
    return isTestRun ? new FormatException() : INSTANCE;
  }
}
