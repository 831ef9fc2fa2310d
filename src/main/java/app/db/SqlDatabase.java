package app.db;

/**
 * 数据库抽象接口
 */
public interface SqlDatabase extends AutoCloseable {
	/**
	 * 检查数据库是否打开
	 *
	 * @return 如果数据库已打开，返回 true
	 */
	boolean isOpen();

	/**
	 * The returned cursor is AutoCloseable and should be closed after use.
	 */
	SqlCursor prepare(String sql);
}
