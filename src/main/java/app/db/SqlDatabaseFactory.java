package app.db;

/**
 * 数据库工厂接口
 */
public interface SqlDatabaseFactory {
	/**
	 * 检查数据库类库是否加载
	 *
	 * @return 如果数据库类库已加载，返回 true
	 */
	boolean isLoaded();

	/**
	 * Returns an AutoCloseable handle to the database stored at path.
	 */
	SqlDatabase open(String path);
}
