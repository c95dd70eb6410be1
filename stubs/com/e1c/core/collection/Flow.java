package com.e1c.core.collection;

import com.e1c.base.collection.IFlow;
import com.e1c.base.funcs.Func1;
import com.e1c.base.funcs.Supplier;
import com.e1c.core.exception.ErrorTools;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Stand-in for the maker's base library: a lazy IFlow whose items are read anew from its source
 * each time it is iterated.
 */
public final class Flow<T> implements IFlow<T> {
    private final java.util.function.Supplier<Stream<T>> items;

    private Flow(java.util.function.Supplier<Stream<T>> items) {
        this.items = items;
    }

    public static <T> Flow<T> of(Supplier<Enumeration<T>> source) {
        return new Flow<>(() -> stream(call(s -> s.get(), source).asIterator()));
    }

    public static <T> Flow<T> of(List<T> list) {
        return new Flow<>(list::stream);
    }

    public static <T> Flow<T> of(T[] array) {
        return new Flow<>(() -> Arrays.stream(array));
    }

    public static <T> Flow<T> empty() {
        return new Flow<>(Stream::empty);
    }

    @Override
    public <R> IFlow<R> flatMap(Func1<? super T, ? extends Iterable<? extends R>> map) {
        return new Flow<R>(() -> items.get().flatMap(v -> stream(call(map, v).iterator())));
    }

    @Override
    public IFlow<T> filter(Func1<? super T, Boolean> test) {
        return new Flow<>(() -> items.get().filter(v -> call(test, v)));
    }

    @Override
    public Iterator<T> iterator() {
        return items.get().iterator();
    }

    private static <T> Stream<T> stream(Iterator<T> iterator) {
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator, 0), false);
    }

    private static <TIn, TOut> TOut call(Func1<TIn, TOut> func, TIn in) {
        try {
            return func.apply(in);
        } catch (Exception e) {
            throw ErrorTools.smartWrap(e);
        }
    }
}
