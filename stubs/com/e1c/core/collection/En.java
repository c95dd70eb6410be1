package com.e1c.core.collection;

import java.util.Collections;
import java.util.Enumeration;

/**
 * Stand-in for the maker's base library: enumeration helpers.
 */
public class En {
    public static <T> Enumeration<T> empty() {
        return Collections.emptyEnumeration();
    }
}
