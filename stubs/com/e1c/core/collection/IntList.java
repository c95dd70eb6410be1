package com.e1c.core.collection;

import java.util.Arrays;

/**
 * Stand-in for the maker's base library: a growable list of ints.
 */
public class IntList {
    private int[] items;
    private int size;

    public IntList(int capacity) {
        items = new int[capacity];
    }

    public void add(int value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, Math.max(8, size * 2));
        }
        items[size++] = value;
    }

    public int[] getCopy() {
        return Arrays.copyOf(items, size);
    }
}
