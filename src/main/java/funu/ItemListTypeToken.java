/*
 * Gson type token for List<AliveScheduler.ListItem>, keeping the element type for deserialization.
 */
package funu;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ItemListTypeToken extends TypeToken<List<AliveScheduler.ListItem>> {
    final AliveScheduler owner;

    ItemListTypeToken(AliveScheduler owner2) {
        this.owner = owner2;
    }
}
