package com.e1c.meta;

/**
 * Stand-in for the maker's base library: marks a method that may return null.
 */
public @interface ReturnNull {
}
