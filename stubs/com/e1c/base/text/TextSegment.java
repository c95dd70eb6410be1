package com.e1c.base.text;

/**
 * Stand-in for the maker's base library: a range of text together with the source it lies in.
 */
public record TextSegment(int offset, int length, CharSequence source) {
}
