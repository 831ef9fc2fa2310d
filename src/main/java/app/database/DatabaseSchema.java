package app.database;

/**
 * The schema of the security SDK's msvolcano.db: the one CREATE statement its helper runs when the
 * database is first created (supplied at runtime by the SDK's caller).
 */
public final class DatabaseSchema {
    public final Object createSql;

    public DatabaseSchema(Object createSql) {
        this.createSql = createSql;
    }
}
