package funu;

/** The header that DefaultFactory supplies, a new one each time. */
public class HeaderView implements HeaderComponent {

    /** A login call's result: its error, or null when it succeeded. */
    public static class Result {
        private final Exception error;

        public Result(Exception error) {
            this.error = error;
        }

        public Exception getError() {
            return error;
        }
    }
}
