package com.e1c.base;

/**
 * Stand-in for the maker's base library: an immutable set of int bit flags.
 */
public record Flags(int bits) {
}
