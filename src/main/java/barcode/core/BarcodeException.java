/*
 * Base class for barcode decoding failures. fillInStackTrace returns null without capturing a
 * stack, so creating one is cheap and shared instances carry no caller trace.
 */
package barcode.core;

/**
 * 异常超类，关于条形码图像的解码。
 */
public abstract class BarcodeException extends Exception {

  // 共享的空堆栈跟踪数组
  public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

  // 允许使用堆栈跟踪（对于 surefire 测试）或忽略（对于生产）
  public static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;

  // 始终忽略堆栈跟踪
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

}
