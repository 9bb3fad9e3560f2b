/*
 * Wraps a Flutter MethodChannel result together with a SQL statement and a success flag. The
 * success and error calls are forwarded straight to the channel result, the statement and flag are
 * handed back as given, and getArgument always returns null.
 */
package funu;

/**
 * 将操作结果转发给 Flutter 回调
 */
public class FlutterResult extends FlutterResultBase {

    private final io.flutter.plugin.common.MethodChannel.Result result;
    private final SqlStatement info;
    private final Boolean success;

    public FlutterResult(io.flutter.plugin.common.MethodChannel.Result result, SqlStatement sql, Boolean success) {
        this.result = result;
        info = sql;
        this.success = success;
    }

    @Override
    public<T> T getArgument(String key) {
        return null;
    }

    @Override
    public Boolean isSuccess() {
        // This can be null, since the flag is a boxed Boolean stored as passed in.
        return success;
    }

    @Override
    public void success(Object result) {
        this.result.success(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        result.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public SqlStatement getSqlStatement() {
        return info;
    }

}
