package com.e1c.meta;

/**
 * Stand-in for the maker's base library: marks a method that passes a null argument through.
 */
public @interface PassNull {
}
