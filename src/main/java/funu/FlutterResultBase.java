package funu;

/**
 * The answer side of one call from the Flutter side: a result or an error (code, message,
 * details) is sent on to an EventSink.
 */
public abstract class FlutterResultBase implements EventSink {
}
