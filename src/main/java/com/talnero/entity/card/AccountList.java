package com.talnero.entity.card;

import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.util.List;
import java.util.Objects;

/**
 * Accounts shown together in one row of a feed, such as the followed accounts above the
 * subscription feed.
 */
public class AccountList {
    private final List<SZSubscriptionAccount> items;

    public AccountList(List<SZSubscriptionAccount> items) {
        this.items = items;
    }

    public List<SZSubscriptionAccount> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccountList && Objects.equals(items, ((AccountList) o).items);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(items);
    }
}
