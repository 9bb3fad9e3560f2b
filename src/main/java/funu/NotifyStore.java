package funu;

/** A source of notifications kept on the device; AppTaskManager holds LocalNotifyStore as one. */
public interface NotifyStore {
}
