package com.e1c.base.text.parsers;

/**
 * Stand-in for the maker's base library: a value that a parser or visitor yields.
 */
public record ParsedValue(Object value) {
}
