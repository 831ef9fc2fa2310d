/*
 * Holds 8-bit luminance for a width-by-height region that starts at the top-left of a data buffer
 * of dataWidth by dataHeight bytes, which may be wider and taller. One constructor converts packed
 * RGB ints into a buffer the same size as the region, and another wraps an existing byte buffer;
 * both call the size-only constructor first. getRow and getMatrix copy the region out row by row,
 * skipping the extra dataWidth minus width bytes at the end of each row, and toString draws the
 * region as text.
 */
package barcode.core;

/**
 * 灰度亮度数据（每像素 0-255），可按行或整体读取指定宽高的区域。
 */
public final class LuminanceSource {

  /**
   * Records which constructor filled data: 1 for converted int pixels, and 0 for wrapped bytes or
   * the size-only constructor.
   */
  public int mode = 0;
  public byte[] data;
  public final int width;
  public final int height;
  public int dataWidth;
  public int dataHeight;

  // 根据整数颜色创建灰度图像
  public LuminanceSource(int width, int height, int[] pixels) {
    this(width, height);
    mode = 1;
    // Only the first width times height pixels are read; extra entries are ignored, and a shorter
    // array is rejected.
    int sourceLen = width * height;
    if (pixels.length < sourceLen) {
      throw new IllegalArgumentException("Pixel array length is less than width * height");
    }
    byte[] bytes = new byte[sourceLen];
    for (int i = 0; i < sourceLen; i++) {
      int p = pixels[i];
      int r = (p >> 16) & 0xff;
      // Green is shifted one place less than its byte position, so it comes out doubled, giving (r
      // + 2g + b) / 4 with alpha dropped. For 0xFF8040, r 255, doubled g 256 and b 64 sum to 575,
      // stored as 143, which the byte cast keeps as a negative value read back with 0xFF.
      int g = (p >> 7) & 0x1fe; // 双绿色
      int b = p & 0xff;
      bytes[i] = (byte) ((r + g + b) / 4);
    }
    data = bytes;
    dataWidth = width;
    dataHeight = height;
  }

  public LuminanceSource(byte[] imgData, int dataWidth, int dataHeight, int width, int height) {
    this(width, height);
    mode = 0;
    // Only the sizes are checked; the region always starts at offset 0. The array is stored as a
    // reference, so later writes to imgData show through.
    if (width > dataWidth || height > dataHeight) {
      throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }
    data = imgData;
    this.dataWidth = dataWidth;
    this.dataHeight = dataHeight;
  }

  /**
   * Leaves data null and both data sizes 0; the other constructors call it first and then fill
   * them.
   */
  public LuminanceSource(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * 返回可见区域的亮度数据，按行依次排列。
   */
  public byte[] getMatrix() {
      byte[] data = this.data;
      int width = this.width;
      int height = this.height;
      int dataWidth = this.dataWidth;
      // 如果相符，则不需要创建新的数组。
      if (width == dataWidth && height == dataHeight) {
        // Returns the backing array itself, so a caller that writes to it changes this source.
        return data;
      }

      int area = width * height;
      byte[] matrix = new byte[area];
      int inputOffset = 0;

      // With equal row widths, the region's rows are contiguous from the start, so the first width
      // times height bytes are the whole region even when dataHeight is larger.
      if (width == dataWidth) {
        // 行宽一致时可一次复制整块数据
        System.arraycopy(data, inputOffset, matrix, 0, area);
        return matrix;
      }

      // 逐行复制，跳过每行多余的数据
      for (int y = 0; y < height; y++) {
        // For dataWidth 10, width 6 and height 2, bytes 0 to 5 go to matrix 0 to 5, and bytes 10
        // to 15 go to matrix 6 to 11.
        System.arraycopy(data, inputOffset, matrix, y * width, width);
        inputOffset += dataWidth;
      }

      return matrix;

  }

  /**
   * 获取图像中的一行亮度数据。
   *
   * @param y 要读取的行数，从顶部开始为 0
   * @param row 一个可选的预声明字节数组，如果它足够大，将被复用；
   *  如果为 null 或太小，将分配一个新的数组。
   */
  public byte [] getRow(byte [] row, int y) {
   
      if (y < 0 || y >= this.height) {
        throw new IllegalArgumentException("Requested row is outside the image: " + y);
      }
      int width = this.width;
      // A reused row longer than width keeps its trailing bytes, so only its first width entries
      // hold this row.
      if (row == null || row.length < width) {
        row = new byte[width];
      }
      System.arraycopy(data, y * dataWidth, row, 0, width);
  

    return row;
  }

  @Override
  public String toString() {
    byte[] row = new byte[width];
    StringBuilder result = new StringBuilder(height * (width + 1));
    for (int y = 0; y < height; y++) {
      row = getRow(row, y);
      for (int x = 0; x < width; x++) {
        // Masking turns the signed byte back into 0 to 255; the four bands of 64 map the darkest
        // to # and the brightest to a space.
        int luminance = row[x] & 0xFF;
        char c;
        if (luminance < 0x40) {
          c = '#';
        } else if (luminance < 0x80) {
          c = '+';
        } else if (luminance < 0xC0) {
          c = '.';
        } else {
          c = ' ';
        }
        result.append(c);
      }
      result.append('\n');
    }
    return result.toString();
  }

}
