package funu;

/** AppTaskManager's shared notification data; no line fills or reads it. */
public interface NotifyCache {
}
