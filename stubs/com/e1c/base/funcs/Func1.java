package com.e1c.base.funcs;

/**
 * Stand-in for the maker's base library: a function that may throw a checked exception.
 */
@FunctionalInterface
public interface Func1<TIn, TOut> {
    TOut apply(TIn in) throws Exception;
}
