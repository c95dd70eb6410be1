package com.e1c.core;

import com.e1c.core.exception.ErrorTools;

/**
 * Stand-in for the maker's base library: closes objects that may or may not be closeable.
 */
public class MayClose {
    public static void closeOne(Object obj) {
        if (obj instanceof AutoCloseable) {
            try {
                ((AutoCloseable) obj).close();
            } catch (Exception e) {
                throw ErrorTools.smartWrap(e);
            }
        }
    }
}
