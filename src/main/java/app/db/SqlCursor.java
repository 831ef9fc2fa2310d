/*
 * Defines a prepared-statement cursor: bind parameters, step through rows, read columns, then
 * reset or close.
 */
package app.db;

/**
 * 数据库光标抽象接口
 */
public interface SqlCursor extends AutoCloseable {
	/**
	 * True when column 0 holds any nonzero long, e.g. 2 or -1.
	 */
	default boolean getBoolean() {
		return getLong(0) != 0;
	}

	/**
	 * Casts column 0's long to int, so values outside int range are truncated.
	 */
	default int getInt() {
		return (int) getLong(0);
	}

	void bindString(int index, String value);

	String getString(int index);

	void bindLong(int index, long value);

	void bindBlob(byte[] blob, int index);

	void bindNull(int index);

	byte[] getBlob(int index);

	int getColumnCount();

	String getColumnName(int index);

	long getLong(int index);

	boolean isNull(int index);

	void clearBindings();

	boolean step();

	void reset();
}
