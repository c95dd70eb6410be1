/*
 * A CharStream over a char array in which each array element is one symbol, so a surrogate pair
 * counts as two. A cursor idx walks from 0 up to len, the end position: consume advances it, seek
 * moves it, and LA reads around it. getText copies an inclusive range into a new String. mark and
 * release only record a value; only seek and consume change the cursor.
 */
package com.e1c.antlr.streams;

import java.util.Objects;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.misc.Interval;

public final class CharStreamFromCharArray implements CharStream{
  
    /**
     * The array is kept as given, not copied, so later changes by the caller show through.
     */
    final char[] str;

    // how many characters are actually in the buffer
    final int len;    
    final String sourceName;
    //------------------------------------------
    public CharStreamFromCharArray(char[] text, String sourceName){
        this.str = Objects.requireNonNull(text);
        this.sourceName = Objects.requireNonNull(sourceName);
        this.len = this.str.length;
    }

    @Override
    public String getText(Interval interval) {
        // return the substring from the overall string based on the
        // start and top indexes
        return new String(str, interval.a, (interval.b + 1)- interval.a);
    }

    //------------------------------------------
    // current position in the string when in 'hand out' mode
    int idx=0;
    @Override
    public void consume() {
        // idx may reach len, the end position, but consuming from there throws.
        if( idx >= this.len ) { // EOF
            throw new IllegalStateException("Cannot consume EOF for source '"+ sourceName + "'" );
        }
        ++idx;
    }
    @Override
    public int LA(int i) {
        if( i == 0){ 
            return 0; // Undefined
        }
        // LA(1) is the char at idx and LA(-1) the one before it: with idx 3, LA(2) reads index 4
        // and LA(-1) reads index 2. Positions before the start give 0; positions at or past len
        // give EOF.
        i = (i > 0) ? idx + i - 1 : idx + i;
        if( i<0 ){
          return 0; 
        }
        else if( i >= len) {
            return CharStream.EOF;
        }
        return str[i];
    }
    //------------------------------------------
    int mark = 0;
    @Override
    public int mark() {
        // Returns the previous mark and stores the current index; the stored mark is not read by
        // seek, consume or LA.
        int prev = mark;
        mark = idx;
        return prev;
    }
    @Override
    public void release(int marker) {
        mark=marker;
    }
    //------------------------------------------
    @Override
    public int index() {
        return idx;
    }
    @Override
    public void seek(int index) {
        // Indexes past the end are clamped to len, the EOF position: with len 10, seek(15) leaves
        // idx at 10.
        idx = (index <= len) ? index : len;
    }
    //------------------------------------------
    @Override
    public int size() {
        return len;
    }
    //------------------------------------------
    @Override
    public String getSourceName() {
        return sourceName;
    }
    //------------------------------------------
    @Override
    public String toString(){
      return new String(str);
    }
    
}
