package com.talnero.ads.layer;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a slot in load order, each with its load status ("load_status"). A reset queue
 * starts every item as waiting; else the items keep the status an earlier queue gave them.
 */
public class LayerLoadQueue {
    private static final String KEY_STATUS = "load_status";
    private final List<LayerItem> items;
    private String layerId;

    public LayerLoadQueue(List<LayerItem> items, boolean resetLoad) {
        this.items = new ArrayList<>(items);
        if (resetLoad) {
            for (LayerItem item : this.items) {
                setStatus(item, LayerOperateStatus.WAITING);
            }
        }
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public String getLayerId() {
        return layerId;
    }

    /** (Re)starts the queue: every item that has not loaded and is not loading waits again. */
    public void start() {
        for (LayerItem item : items) {
            LayerOperateStatus status = getStatus(item);
            if (status != LayerOperateStatus.LOADED && status != LayerOperateStatus.LOADING) {
                setStatus(item, LayerOperateStatus.WAITING);
            }
        }
    }

    /** The waiting items, in order. */
    public List<LayerItem> getWaiting() {
        List<LayerItem> waiting = new ArrayList<>();
        for (LayerItem item : items) {
            if (getStatus(item) == LayerOperateStatus.WAITING) {
                waiting.add(item);
            }
        }
        return waiting;
    }

    /** True when no item waits or loads any more. */
    public boolean isFinished() {
        for (LayerItem item : items) {
            LayerOperateStatus status = getStatus(item);
            if (status == LayerOperateStatus.WAITING || status == LayerOperateStatus.LOADING) {
                return false;
            }
        }
        return true;
    }

    public static LayerOperateStatus getStatus(LayerItem item) {
        return LayerOperateStatus.fromInt(item.getInt(KEY_STATUS, LayerOperateStatus.WAITING.toInt()));
    }

    public static void setStatus(LayerItem item, LayerOperateStatus status) {
        item.put(KEY_STATUS, status.toInt());
    }
}
