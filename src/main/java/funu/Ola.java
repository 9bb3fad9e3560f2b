package funu;

import java.util.Random;

/**
 * Shared source of random numbers; {@link #c} is the instance callers draw from.
 */
public final class Ola {
    public static final Ola c = new Ola();

    private final Random random = new Random();

    private Ola() {
    }

    /**
     * A random int from 0 (inclusive) to bound (exclusive); bound must be positive.
     */
    public int b(int bound) {
        return random.nextInt(bound);
    }
}
