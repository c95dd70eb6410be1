/*
 * Tests the CharStreams factory and the streams it makes. fromString picks a char array stream for
 * short text and a string-backed stream for long text. fromObject accepts strings, char sequences,
 * char arrays, readers, buffers and existing streams. Both stream kinds must look ahead, look
 * back, seek and mark in the same way. A CharSequence view over a stream is checked last.
 */
package com.e1c.antlr.streams;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.antlr.tools.TokenTools;
import com.e1c.base.exception.UnknownObjectException;

import java.io.StringReader;
import java.nio.CharBuffer;
import java.util.Collections;
import java.util.List;

import javax.swing.text.Segment;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CodePointBuffer;
import org.antlr.v4.tool.Grammar;
import org.junit.jupiter.api.Test;

class CharStreamsTest {

    @Test
    void fromStringLexesShortAndLongText() throws Exception {
        var grammar = new Grammar("grammar T; s : ID+ ; ID : [a-z]+ ; WS : ' ' -> skip ;");
        var shortStream = CharStreams.fromString("ab cd", "short");
        assertInstanceOf(CharStreamFromCharArray.class, shortStream);
        assertEquals(List.of("ab", "cd"), TokenTools.copyTokenStrings(grammar.createLexerInterpreter(shortStream)));

        // 400 repetitions of "xy " make 1200 chars, which is past the 1024 limit, so the string
        // form is expected.
        var longStream = CharStreams.fromString("xy ".repeat(400), "long");
        assertInstanceOf(CharStreamFromString.class, longStream);
        assertEquals(Collections.nCopies(400, "xy"), TokenTools.copyTokenStrings(grammar.createLexerInterpreter(longStream)));
    }

    @Test
    void fromObjectTakesEachKindOfSource() {
        // Segment is a CharSequence whose subSequence is not a String.
        Object[] sources = {"abc", new StringBuilder("abc"), new Segment("abc".toCharArray(), 0, 3),
            "abc".toCharArray(), new StringReader("abc"), CharBuffer.wrap("abc".toCharArray()),
            CodePointBuffer.withChars(CharBuffer.wrap("abc".toCharArray()))};
        for (Object source : sources) {
            // Each kind of source is read back through a CharSequence view; the class name labels
            // the source in a failure message.
            assertEquals("abc", new CharSequenceFromCharStream(CharStreams.fromObject(source)).toString(),
                source.getClass().getName());
        }
        CharStream stream = CharStreams.fromString("abc", "s");
        // An existing CharStream is returned as the same object; the name argument does not lead
        // to a new stream.
        assertSame(stream, CharStreams.fromObject(stream, "other"));
        // Null gives null rather than an exception, while an unsupported type such as Integer
        // throws.
        assertNull(CharStreams.fromObject(null));
        assertEquals(0, CharStreams.fromObject(new StringBuilder()).size());
        assertThrows(UnknownObjectException.class, () -> CharStreams.fromObject(42));
    }

    @Test
    void charStreamsLookSeekAndMark() {
        // Up to 1024 chars give the char array form, longer text the string form.
        for (String text : new String[] {"abcd", "abcd" + ".".repeat(1100)}) {
            CharStream stream = CharStreams.fromString(text, "s");
            // LA(1) is the next char. Before any consume there is nothing behind the stream, so
            // LA(-1) gives 0.
            assertEquals('a', stream.LA(1));
            assertEquals(0, stream.LA(-1));
            stream.consume();
            assertEquals('a', stream.LA(-1));
            stream.consume();
            assertEquals('b', stream.LA(-1));
            assertEquals('a', stream.LA(-2));
            assertEquals('c', stream.LA(1));
            // LA(0) is undefined in the lookahead sense, and these streams give 0 for it.
            assertEquals(0, stream.LA(0));

            int index = stream.index();
            int marker = stream.mark();
            stream.consume();
            stream.consume();
            // Releasing the mark does not move the index; the seek back to the saved index 2 makes
            // LA(1) give 'c' again.
            stream.release(marker);
            stream.seek(index);
            assertEquals('c', stream.LA(1));
            assertEquals('d', stream.LA(2));

            // LA(n) reads the char at index + n - 1. With the index at 2, n = text.length() points
            // past the end, so the result is EOF.
            assertEquals(CharStream.EOF, stream.LA(text.length()));
            // Seeking past the end clamps the index to the length, and consuming at EOF throws.
            stream.seek(text.length() + 5);
            assertEquals(text.length(), stream.index());
            assertEquals(CharStream.EOF, stream.LA(1));
            assertThrows(IllegalStateException.class, stream::consume);
        }
    }

    @Test
    void charSequenceReadsTheStream() {
        var chars = new CharSequenceFromCharStream(CharStreams.fromString("hello", "s"));
        assertEquals(5, chars.length());
        assertEquals('e', chars.charAt(1));
        assertEquals("ell", chars.subSequence(1, 4));
        assertEquals("hello", chars.toString());
        // An empty stream gives an empty string rather than failing.
        assertEquals("", new CharSequenceFromCharStream(CharStreams.fromString("", "s")).toString());
    }
}
