package funu;

/**
 * A source of a database, such as an SQLiteOpenHelper.
 */
public interface DatabaseProvider {
}
