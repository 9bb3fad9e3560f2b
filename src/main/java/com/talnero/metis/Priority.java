package com.talnero.metis;

/** The priority a cached event is stored with. */
enum Priority {
    After(1);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
