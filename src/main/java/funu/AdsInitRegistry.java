package funu;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ads SDK's initializers that take its stats events (SpecialEventTask sends to those of one
 * class, RandomEventTask to all).
 */
public class AdsInitRegistry {
    private static final AdsInitRegistry INSTANCE = new AdsInitRegistry();

    final List<AdsInitBase> initializers = new CopyOnWriteArrayList<>();

    public static AdsInitRegistry getInstance() {
        return INSTANCE;
    }
}
