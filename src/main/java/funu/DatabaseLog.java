package funu;

/** The database layer's log switch: with verbose set, each SQL argument is logged as it is bound. */
public class DatabaseLog {
    public static boolean verbose;
}
