package com.e1c.base.collection;

import com.e1c.base.funcs.Func1;

/**
 * Stand-in for the maker's base library: a flow of items that can be iterated, mapped and filtered.
 */
public interface IFlow<T> extends Iterable<T> {
    <R> IFlow<R> flatMap(Func1<? super T, ? extends Iterable<? extends R>> map);

    IFlow<T> filter(Func1<? super T, Boolean> test);
}
