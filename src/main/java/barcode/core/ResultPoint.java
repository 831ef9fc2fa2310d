/*
 * Holds the x and y coordinates of a point in a barcode image, with value equality, an (x,y) text
 * form and a distance helper.
 */
package barcode.core;

/**
 * 表示条形码中的一个点。
 */
public abstract class ResultPoint {

  public final float x;
  public final float y;

  public ResultPoint(float x, float y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof ResultPoint) {
      ResultPoint otherPoint = (ResultPoint) other;
      // Floats are compared exactly, so points that differ only by rounding are not equal.
      return x == otherPoint.x && y == otherPoint.y;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
  }

  @Override
  public final String toString() {
    StringBuilder result = new StringBuilder(25);
    result.append('(');
    result.append(x);
    result.append(',');
    result.append(y);
    result.append(')');
    return result.toString();
  }

  /**
   * 返回两点之间的距离。
   */
  public static float distance(ResultPoint pattern1, ResultPoint pattern2) {
    // The differences are taken in double before the square root; points (0,0) and (3,4) give 5.
    double xDiff = pattern1.x - pattern2.x;
    double yDiff = pattern1.y - pattern2.y;
    return (float) Math.sqrt(yDiff * yDiff + xDiff * xDiff);
  }

}
