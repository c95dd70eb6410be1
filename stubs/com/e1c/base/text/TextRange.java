package com.e1c.base.text;

/**
 * Stand-in for the maker's base library: a range of text by offset and length.
 */
public record TextRange(int offset, int length) {
    public static TextRange of(int offset, int length) {
        return new TextRange(offset, length);
    }
}
