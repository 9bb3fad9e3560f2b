package funu;

/**
 * One SQL statement of the database calls that a Flutter result or a config source hands on.
 */
public class SqlStatement {
}
