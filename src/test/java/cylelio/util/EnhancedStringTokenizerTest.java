/*
 * Exercises EnhancedStringTokenizer through its constructors and cursor methods. It covers the
 * default whitespace delimiters, delimiters returned one per token or batched into runs, counting,
 * peeking, jumping to the last token, resetting and switching delimiters mid-stream. It also
 * checks the exception thrown once the tokens run out.
 */
package cylelio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class EnhancedStringTokenizerTest {

	/**
	 * Drains the tokenizer from its current position to the end, so the tokenizer is used up
	 * afterwards.
	 */
	private static List<String> tokens(EnhancedStringTokenizer tokenizer) {
		List<String> out = new ArrayList<String>();
		while (tokenizer.hasMoreTokens()) {
			out.add(tokenizer.nextToken());
		}
		return out;
	}

	@Test
	public void splitsOnDelimitersAndReturnsOrBatchesThemAsAsked() {
		assertEquals(List.of("a", "b", "c"), tokens(new EnhancedStringTokenizer(" a\tb\n\rc ")));
		// When delimiters are returned singly, each comma is its own token, with no empty token
		// between them.
		assertEquals(List.of("a", ",", ",", "b"), tokens(new EnhancedStringTokenizer("a,,b", ",", true)));
		// The fourth argument merges a run of adjacent delimiters, even of different characters,
		// into one token.
		assertEquals(List.of("a", ",;", "b"), tokens(new EnhancedStringTokenizer("a,;b", ",;", true, true)));
	}

	@Test
	public void countPeekLastResetAndNewDelimiters() {
		EnhancedStringTokenizer tokenizer = new EnhancedStringTokenizer("a,,b", ",", true, true);
		// countTokens counts from the current position without moving it: "a", the merged ",," and
		// "b".
		assertEquals(3, tokenizer.countTokens());
		assertEquals("a", tokenizer.peekToken());
		assertEquals("a", tokenizer.nextToken());
		assertEquals(2, tokenizer.countTokens());
		assertEquals(",,", tokenizer.peekToken());
		// lastToken jumps to the end, so hasMoreTokens is false afterwards; reset then rewinds to
		// the first token.
		assertEquals("b", tokenizer.lastToken());
		assertFalse(tokenizer.hasMoreTokens());
		tokenizer.reset();
		assertEquals("a", tokenizer.nextToken());

		EnhancedStringTokenizer words = new EnhancedStringTokenizer("a b,c");
		assertEquals("a", words.nextToken());
		// Switching to comma delimiters keeps the leading space in " b". The new delimiters stay
		// in force for the next call, which therefore yields "c" rather than ",c".
		assertEquals(" b", words.nextToken(","));
		assertEquals("c", words.nextToken());
	}

	@Test
	public void throwsWhenNoTokenIsLeft() {
		EnhancedStringTokenizer tokenizer = new EnhancedStringTokenizer("a  ");
		tokenizer.nextToken();
		// Trailing delimiters produce no empty token, so the count is zero after "a".
		assertEquals(0, tokenizer.countTokens());
		try {
			// All three readers throw NoSuchElementException rather than returning null when
			// nothing is left.
			tokenizer.nextToken();
			fail("nextToken");
		} catch (NoSuchElementException expected) {
		}
		try {
			tokenizer.peekToken();
			fail("peekToken");
		} catch (NoSuchElementException expected) {
		}
		try {
			tokenizer.lastToken();
			fail("lastToken");
		} catch (NoSuchElementException expected) {
		}
	}
}
