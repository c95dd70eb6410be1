package com.e1c.core.exception;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the maker's base library: turns any exception into one the caller can throw unchecked.
 */
public class ErrorTools {
    public static RuntimeException smartWrap(Exception e) {
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        if (e instanceof IOException) {
            return new UncheckedIOException((IOException) e);
        }
        return new RuntimeException(e);
    }
}
