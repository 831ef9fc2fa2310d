/*
 * Lists the keys that name kinds of metadata attached to a decoded barcode result; the constants
 * carry no values of their own.
 */
package barcode.core;

/**
 * 表示条形码提供的元数据类型的键。
 */
public enum ResultMetadataType {

  OTHER,

  ORIENTATION,

  BYTE_SEGMENTS,

  ERROR_CORRECTION_LEVEL,

  ERRORS_CORRECTED,

  ERASURES_CORRECTED,

  ISSUE_NUMBER,

  SUGGESTED_PRICE,

  POSSIBLE_COUNTRY,

  UPC_EAN_EXTENSION,

  PDF417_EXTRA_METADATA,

  STRUCTURED_APPEND_SEQUENCE,

  STRUCTURED_APPEND_PARITY,

  SYMBOLOGY_IDENTIFIER

}
