/*
 * Captures the generic type List of AliveScheduler.ListItem for Gson and keeps its owner.
 */
package funu;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ItemListToken extends TypeToken<List<AliveScheduler.ListItem>> {
    final AliveScheduler owner;

    ItemListToken(AliveScheduler owner) {
        this.owner = owner;
    }
}
