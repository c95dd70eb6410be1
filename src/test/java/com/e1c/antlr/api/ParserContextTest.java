/*
 * Checks that ParserContext builds its context from a source through a factory, closes the source
 * only when it is AutoCloseable, rejects a null source, factory or factory result with
 * NullPointerException, and wraps a checked exception from the supplier or the factory in a
 * RuntimeException whose cause is the original.
 */
package com.e1c.antlr.api;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ParserContextTest {

    @Test
    void closingClosesACloseableSource() {
        // A one-element array lets the lambda record the close, because a local captured by a
        // lambda must be effectively final.
        var closed = new boolean[1];
        AutoCloseable source = () -> closed[0] = true;
        try (var context = ParserContext.of(() -> source, s -> "ctx of " + (s == source))) {
            assertEquals("ctx of true", context.getContext());
            assertFalse(closed[0]);
        }
        assertTrue(closed[0]);
        // A source that is not closeable is left alone.
        ParserContext.of("text", "ctx").close();
    }

    @Test
    void missingPartsAndCheckedFailures() {
        assertThrows(NullPointerException.class, () -> ParserContext.of(null, "ctx"));
        assertThrows(NullPointerException.class, () -> ParserContext.of("text", null));
        // A factory that returns null is rejected in the same way as a null argument.
        assertThrows(NullPointerException.class, () -> ParserContext.of(() -> "text", s -> null));

        var failure = new Exception("failed");
        var fromSource = assertThrows(RuntimeException.class, () -> ParserContext.of(() -> {
            throw failure;
        }, s -> s));
        assertSame(failure, fromSource.getCause());
        var fromFactory = assertThrows(RuntimeException.class, () -> ParserContext.of(() -> "text", s -> {
            throw failure;
        }));
        assertSame(failure, fromFactory.getCause());
    }
}
