/*
 * Tests TokenTools on a small lexer for names and numbers. It covers the eager copies of tokens,
 * token types and texts, the lazy token enumeration and its mapped form. Each copy stops before
 * EOF. A null lexer gives an empty result, except for the mapped enumeration, which gives null.
 */
package com.e1c.antlr.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.antlr.streams.CharStreams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.antlr.v4.runtime.LexerInterpreter;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.tool.Grammar;
import org.junit.jupiter.api.Test;

class TokenToolsTest {

    static LexerInterpreter lexer(String text) throws Exception {
        var grammar = new Grammar("grammar T; s : (ID | NUM)+ ; ID : [a-z]+ ; NUM : [0-9]+ ; WS : ' ' -> skip ;");
        return grammar.createLexerInterpreter(CharStreams.fromString(text, "s"));
    }

    @Test
    void copiesLeaveOutEof() throws Exception {
        var tokens = TokenTools.copyTokens(lexer("ab 12"));
        assertEquals(2, tokens.size());
        assertEquals("12", tokens.get(1).getText());

        // Three hundred one-letter names give 300 ID types, and no EOF type follows them.
        var lexer = lexer("a ".repeat(300));
        int[] expected = new int[300];
        Arrays.fill(expected, lexer.getTokenTypeMap().get("ID"));
        assertArrayEquals(expected, TokenTools.copyTokenTypes(lexer));

        assertEquals(List.of("ab", "12"), TokenTools.copyTokenStrings(lexer("ab 12")));

        assertTrue(TokenTools.copyTokens(null).isEmpty());
        assertEquals(0, TokenTools.copyTokenTypes(null).length);
        assertTrue(TokenTools.copyTokenStrings(null).isEmpty());
    }

    @Test
    void getTokensWalksLazily() throws Exception {
        var lexer = lexer("ab cd ef");
        var tokens = TokenTools.getTokens(lexer);
        assertEquals("ab", tokens.nextElement().getText());
        // Only the token after the one handed out has been read so far.
        assertEquals(5, lexer.getInputStream().index());
        assertEquals("cd", tokens.nextElement().getText());
        assertEquals("ef", tokens.nextElement().getText());
        assertFalse(tokens.hasMoreElements());
        // Once the enumeration is exhausted, nextElement throws, as the Enumeration contract
        // requires.
        assertThrows(NoSuchElementException.class, tokens::nextElement);
        assertFalse(TokenTools.getTokens(null).hasMoreElements());
    }

    @Test
    void getTokensMapsEachToken() throws Exception {
        var texts = TokenTools.getTokens(lexer("ab 12"), Token::getText);
        assertEquals(List.of("ab", "12"), Collections.list(texts));
        assertNull(TokenTools.getTokens(null, Token::getText));

        var failure = new Exception("mapper failed");
        var failing = TokenTools.getTokens(lexer("ab"), t -> {
            throw failure;
        });
        // getTokens returned without calling the mapper, so the failure appears only on
        // nextElement. The checked exception comes wrapped in a RuntimeException whose cause is
        // the original.
        var thrown = assertThrows(RuntimeException.class, failing::nextElement);
        assertSame(failure, thrown.getCause());
    }
}
