package funu;

import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the ongoing notification's items and whether the user switched each on. The items come
 * from the cloud config "ongoing_notify_items" (a JSON array of {"id", "title"}); the switches
 * are kept on the device.
 */
public class NotifyHost {
    static final String CONFIG_ITEMS = "ongoing_notify_items";
    private static final NotifyHost INSTANCE = new NotifyHost();

    /** The items by id, as last loaded. */
    final Map<String, NotifyParams> ongoingTasks = new ConcurrentHashMap<>();
    final OptionStore optionStore = new OptionStore();
    /** Hears that an item's business task has ended. */
    volatile TaskCallback callback;
    /** Whether an item's business task is running. */
    private volatile boolean active;

    public static NotifyHost getInstance() {
        return INSTANCE;
    }

    public NotifyParams getItem(String id) {
        return id == null ? null : ongoingTasks.get(id);
    }

    public boolean isNotifyEnabled(String id) {
        SelectionOption option = optionStore.get(id);
        return option != null && option.isActive();
    }

    /**
     * Loads the items off the main thread and hands them to the listener there.
     */
    public void loadItems(final ListListener.ListResultListener listener) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<NotifyParams> items = readItems();
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(items);
                    }
                });
            }
        });
    }

    /**
     * Saves the item's switch, then shows or cancels its ongoing notification to match.
     */
    public void updateStatus(NotifyParams item, boolean enabled) {
        TaskExecutor.execute(new OngoingNotifyRunnable(this, new SelectionOption(item.getId(), enabled), enabled, item));
    }

    /** Switches the item on, which shows its ongoing notification; an unknown item is skipped. */
    public void openOrAddItem(String itemId) {
        if (ongoingTasks.isEmpty()) {
            readItems();
        }
        NotifyParams item = getItem(itemId);
        if (item != null) {
            updateStatus(item, true);
        }
    }

    /** 1 when the item is switched on, else 0. */
    public int queryItemSwitch(String itemId) {
        return isNotifyEnabled(itemId) ? 1 : 0;
    }

    /** Reads the items of the cloud config again, off the main thread. */
    public void pullOnlineConfig(boolean force) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                readItems();
            }
        });
    }

    /** Whether the cloud config names any item, so that the settings entry is worth showing. */
    public boolean shouldShowEntrance() {
        return !readItems().isEmpty();
    }

    void setActive(boolean active) {
        this.active = active;
    }

    private List<NotifyParams> readItems() {
        List<NotifyParams> items = new ArrayList<>();
        String config = ConfigHelper.getStringConfig(AppContext.getContext(), CONFIG_ITEMS, null);
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONArray array = new JSONArray(config);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    items.add(new NotifyParams(json.getString("id"), json.optString("title")));
                }
            } catch (Exception e) {
                Logger.w("NotifyHost", "bad " + CONFIG_ITEMS + ": " + e);
            }
        }
        ongoingTasks.clear();
        for (NotifyParams item : items) {
            ongoingTasks.put(item.getId(), item);
        }
        return items;
    }

    interface TaskCallback {
        void onComplete(SelectionOption option);
    }

    /**
     * The switches, one SelectionOption an item, in the "ongoing_notify" settings.
     */
    static class OptionStore {
        private Settings settings() {
            return new Settings(AppContext.getContext(), "ongoing_notify");
        }

        void save(SelectionOption option) {
            settings().set(option.getOptionId(), option.toJson());
        }

        SelectionOption get(String id) {
            String json = settings().get(id);
            return TextUtils.isEmpty(json) ? null : SelectionOption.fromJson(json);
        }
    }
}
