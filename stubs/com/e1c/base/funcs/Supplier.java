package com.e1c.base.funcs;

/**
 * Stand-in for the maker's base library: a supplier that may throw a checked exception.
 */
@FunctionalInterface
public interface Supplier<T> {
    T get() throws Exception;
}
