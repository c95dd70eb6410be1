package com.e1c.base.exception;

/**
 * Stand-in for the maker's base library: thrown for an object of a type the caller cannot handle.
 */
public class UnknownObjectException extends RuntimeException {
    public UnknownObjectException(Class<?> type) {
        super("Unknown object type: " + type.getName());
    }
}
