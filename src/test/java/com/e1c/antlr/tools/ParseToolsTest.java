/*
 * Tests ParseTools on trees built from an interpreted pair grammar. It checks the
 * offset-and-length range and the text segment of a rule, and how child visit results are gathered
 * and flattened. The parse helper builds a fresh grammar on each call and returns the root rule s.
 */
package com.e1c.antlr.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.antlr.streams.CharStreams;
import com.e1c.base.text.TextRange;
import com.e1c.base.text.parsers.ParsedValue;
import com.e1c.core.collection.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;
import org.antlr.v4.runtime.tree.RuleNode;
import org.antlr.v4.tool.Grammar;
import org.junit.jupiter.api.Test;

class ParseToolsTest {

    static ParserRuleContext parse(String text) throws Exception {
        var grammar = new Grammar("grammar T; s : pair+ EOF ; pair : ID '=' ID ; ID : [a-z]+ ; WS : ' ' -> skip ;");
        var tokens = new CommonTokenStream(grammar.createLexerInterpreter(CharStreams.fromString(text, "s")));
        return grammar.createParserInterpreter(tokens).parse(0);
    }

    @Test
    void rangeAndSegmentOfARule() throws Exception {
        // Two spaces put the second pair at offset 5, and "cc = dd" is 7 chars long, so the range
        // is (5, 7).
        var pair = parse("a=b  cc = dd").getRuleContext(ParserRuleContext.class, 1);
        assertEquals(TextRange.of(5, 7), ParseTools.getRange(pair));
        var segment = ParseTools.getSegment(pair);
        assertEquals(5, segment.offset());
        assertEquals(7, segment.length());
        // The segment's source is the whole input, so its offset is absolute, and chars 5 to 12
        // give the rule's text.
        assertEquals("cc = dd", segment.source().subSequence(5, 12));

        // A rule with a start token but no stop token has no end, so both calls reject it.
        var open = new ParserRuleContext();
        open.start = pair.start;
        assertThrows(IllegalArgumentException.class, () -> ParseTools.getRange(open));
        assertThrows(IllegalArgumentException.class, () -> ParseTools.getSegment(open));
    }

    @Test
    void childObjectsAndFlatStream() throws Exception {
        var first = new ParsedValue("first");
        var second = new ParsedValue("second");
        var third = new ParsedValue("third");
        var fourth = new ParsedValue("fourth");
        // Each pair visits to what its first name says; EOF visits to null.
        var visitor = new AbstractParseTreeVisitor<Object>() {
            @Override
            public Object visitChildren(RuleNode node) {
                // The first child of a pair is its first ID. The "none" pair falls to the default
                // case and gives null.
                switch (node.getChild(0).getText()) {
                    case "list": return List.of(first, second);
                    case "flow": return Flow.of(List.of(third));
                    case "value": return fourth;
                    case "other": return "dropped";
                    default: return null;
                }
            }
        };
        var root = parse("none=a list=b flow=c value=d other=e");

        // Six children (five pairs and EOF) yield four objects. The two null results are left out,
        // while the plain string "dropped" is kept at index 3.
        var children = Collections.list(ParseTools.getChildObjects(root, visitor));
        assertEquals(4, children.size());
        assertEquals(List.of(first, second), children.get(0));
        assertEquals("dropped", children.get(3));

        var flat = new ArrayList<Object>();
        // Flattening expands the List and the Flow into their items, keeps the single ParsedValue,
        // and drops both the nulls and the plain string, which gives the four values in tree
        // order.
        ParseTools.toFlatStream(root, visitor).forEach(flat::add);
        assertEquals(List.of(first, second, third, fourth), flat);
    }
}
