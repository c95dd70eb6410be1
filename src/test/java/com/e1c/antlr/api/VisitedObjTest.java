/*
 * Parses two name pairs with an interpreted grammar and checks the text that VisitedObj gives for
 * a token, for a rule and for an interval of the char stream.
 */
package com.e1c.antlr.api;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.antlr.streams.CharStreams;

import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.misc.Interval;
import org.antlr.v4.tool.Grammar;
import org.junit.jupiter.api.Test;

class VisitedObjTest {

    @Test
    void textOfTokenRuleAndInterval() throws Exception {
        var grammar = new Grammar("grammar T; s : pair+ EOF ; pair : ID '=' ID ; ID : [a-z]+ ; WS : ' ' -> skip ;");
        var stream = CharStreams.fromString("a=b cc = dd", "s");
        var parser = grammar.createParserInterpreter(new CommonTokenStream(grammar.createLexerInterpreter(stream)));
        // Child 1 of the root is the second pair, "cc = dd"; child 0 would be "a=b".
        var pair = parser.parse(0).getRuleContext(ParserRuleContext.class, 1);

        var fromToken = VisitedObj.of("name", null, pair.start);
        assertEquals("cc", fromToken.getText());
        assertEquals("name", fromToken.getObj());

        var fromRule = VisitedObj.of("pair", null, pair);
        // The rule text keeps the spaces that the lexer skips, so it cannot be a plain join of
        // token texts, which would give "cc=dd".
        assertEquals("cc = dd", fromRule.getText());
        assertEquals(">cc = dd", fromRule.addText(new StringBuilder(">")).toString());

        // ANTLR intervals include both ends, so Interval.of(0, 2) covers chars 0, 1 and 2, which
        // are "a=b".
        assertEquals("a=b", VisitedObj.of("head", null, stream, Interval.of(0, 2)).getText());
    }
}
