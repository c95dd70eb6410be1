package com.e1c.core.collection;

import java.util.ArrayList;

/**
 * Stand-in for the maker's base library: a growable list.
 */
public class LineList<T> extends ArrayList<T> {
}
