package funu;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a plugin's method channels on its engine, and closes them all again.
 */
public class MedusaBridge {
    private final List<MedusaChannel> channels = new ArrayList<>();

    public void register(List<MedusaChannel> list) {
        for (MedusaChannel channel : list) {
            channel.open();
            channels.add(channel);
        }
    }

    public void unregister() {
        for (MedusaChannel channel : channels) {
            channel.close();
        }
        channels.clear();
    }
}
