package funu;

/** Hands a router to every route table registered in RouterRegistry under the table's type. */
public class AnnotationLoader {

    public static <T, P extends Provider<T>> void load(T router, Class<P> tableType) {
        for (P table : RouterRegistry.<P, P>getAllServices(tableType)) {
            table.init(router);
        }
    }
}
