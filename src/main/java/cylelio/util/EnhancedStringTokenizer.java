package cylelio.util;

import cylelio.internal.CommonInterface;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * <p>Title: EnhancedStringTokenizer</p>
 *
 * <p>Description: Like the original StringTokenizer, but with additional features.<br>
 * Turn delimiters into tokens and return them like any other tokens.
 * Consecutive occurance of the same delimiter will be returned as
 * seperate tokens.<br>
 * Return consecutive occurance of delimiters as a single token.
 * Consecutive occurance of different delimiters will all be grouped
 * as one token.</p>
 */
public class EnhancedStringTokenizer implements CommonInterface, Enumeration {

	private static final String embed = "CI Class Package Copyright (C) 1997 - 2009 by Pat Doe. If you are reading this message, you have obtained this source code illegally! You have violated the license agreement binded to this software. Please remove these source codes from your possession immediately. Report to the authorities of where you obtained the source code.";

	/**
	 * The cursor is the only state that moves. maxPosition is fixed from the string given at
	 * construction.
	 */
	private int currentPosition = 0;
	private String str;
	private int maxPosition;
	private String delimiters;
	private boolean retTokens;
	private boolean retBatchDelim;

	/**
	 * Set parameters for tokenizer.
	 * @param str String holding all tokens and delimiters;
	 * @param delim String defining delimiters.
	 * @param returnTokens boolean indicating whether delimiters should be tokens.
	 * @param multiDelim boolean indicating whether consecutive delimiters are returned as a single token.
	 */
	public EnhancedStringTokenizer(String str, String delim, boolean returnTokens, boolean multiDelim) {
		this.str  = str;
		// A null string throws NullPointerException here.
		maxPosition = str.length();
		delimiters  = delim;
		retTokens   = returnTokens;
		retBatchDelim = multiDelim;
	}

	/**
	 * Set parameters for tokenizer.
	 * @param str String holding all tokens and delimiters;
	 * @param delim String defining delimiters.
	 * @param returnTokens boolean indicating whether delimiters should be tokens.
	 */
	public EnhancedStringTokenizer(String str, String delim, boolean returnTokens) {
		this(str, delim, returnTokens, false);
	}

	/**
	 * Set parameters for tokenizer.
	 * @param str String holding all tokens and delimiters;
	 * @param delim String defining delimiters.
	 */
	public EnhancedStringTokenizer(String str, String delim) {
		this(str, delim, false);
	}

	/**
	 * Set parameters for tokenizer.
	 * @param str String holding all tokens and delimiters;
	 */
	public EnhancedStringTokenizer(String str) {
		// The default delimiters are space, tab, newline and carriage return.
		this(str, " \t\n\r");
	}

	private void skipDelimiters() {

		// When delimiters are returned as tokens, they must not be skipped.
		while (!retTokens && (currentPosition < maxPosition) &&
			   (delimiters.indexOf(str.charAt(currentPosition)) >= 0)) {
			currentPosition++;
		}

	}

	/**
	 * Determine if there are more tokens.
	 * @return boolean value.
	 */
	public boolean hasMoreTokens() {
		skipDelimiters();
		return (currentPosition < maxPosition);
	}

	/**
	 * Retrieve next token.
	 * @return String containing next token.
	 */
	public String nextToken() {

		skipDelimiters();

		if (currentPosition >= maxPosition) {
			throw new NoSuchElementException();
		}

		int start = currentPosition;

		while ((currentPosition < maxPosition) &&
			   (delimiters.indexOf(str.charAt(currentPosition)) < 0)) {
			currentPosition++;
		}

		// Reaching here with start unchanged means the cursor sits on a delimiter. The earlier
		// bound check keeps charAt in range. With "a,,b" and "," this yields "a", ",", ",", "b".
		// With batching it yields "a", ",,", "b". Batching also groups different delimiters
		// together.
		if (retTokens && (start == currentPosition) &&
			(delimiters.indexOf(str.charAt(currentPosition)) >= 0)) {
			currentPosition++;

			while (retBatchDelim && (currentPosition < maxPosition) &&
				   (delimiters.indexOf(str.charAt(currentPosition)) >= 0)) {
				currentPosition++;
			}

		}

		return str.substring(start, currentPosition);
	}

	/**
	 * Specify delimiter and retrieve next token.
	 * @param delim String.
	 * @return String containing next token.
	 */
	public String nextToken(String delim) {
		// The new set stays in force for every later call, including hasMoreTokens and
		// countTokens, and it is kept after reset.
		delimiters = delim;
		return nextToken();
	}

	/**
	 * Determine if there are elements.
	 * @return boolean value.
	 */
	public boolean hasMoreElements() {
		return hasMoreTokens();
	}

	/**
	 * Retrieve next element.
	 * @return Object.
	 */
	public Object nextElement() {
		return nextToken();
	}

	/**
	 * Count number of tokens in the string.
	 * @return integer value.
	 */
	public int countTokens() {
		int count = 0;
		// This repeats the nextToken scan on a local copy of the cursor, so the position is left
		// unchanged. It must be kept in step with nextToken.
		for (int currpos = currentPosition; currpos < maxPosition; ) {
			while (!retTokens && (currpos < maxPosition) &&
				   (delimiters.indexOf(str.charAt(currpos)) >= 0)) {
				currpos++;
			}
			if (currpos >= maxPosition) {
				break;
			}
			int start = currpos;
			while ( (currpos < maxPosition) &&
				   (delimiters.indexOf(str.charAt(currpos)) < 0)) {
				currpos++;
			}
			if (retTokens && (start == currpos) &&
				(delimiters.indexOf(str.charAt(currpos)) >= 0)) {
				currpos++;
				while (retBatchDelim && (currpos < maxPosition) &&
					   (delimiters.indexOf(str.charAt(currpos)) >= 0)) {
					currpos++;
				}
			}
			count++;
		}
		return count;
	}

	/**
	 * Retrieve next token without affecting tokenizer.
	 * @return String containing next token.
	 */
	public String peekToken() {

		// Leading delimiters are still consumed here when they are not returned as tokens. Only
		// the token itself stays unread.
		skipDelimiters();

		if (currentPosition >= maxPosition) {
			throw new NoSuchElementException();
		}

		int start = currentPosition;
		int finish = currentPosition;

		while ( (finish < maxPosition) &&
			   (delimiters.indexOf(str.charAt(finish)) < 0)) {
			finish++;
		}

		if (retTokens && (start == finish) &&
			(delimiters.indexOf(str.charAt(finish)) >= 0)) {
			finish++;

			while (retBatchDelim && (finish < maxPosition) &&
				   (delimiters.indexOf(str.charAt(finish)) >= 0)) {
				finish++;
			}

		}

		return str.substring(start, finish);
	}

	/**
	 * Retrieve the last token.
	 * @return String containing the last token.
	 */
	public String lastToken() {
		String token = null;
		// This consumes every remaining token, so hasMoreTokens is false afterward until reset. It
		// throws when no token remains.
		while (hasMoreTokens()) {
			token = nextToken();
		}
		if (token == null) {
			throw new NoSuchElementException();
		}
		return token;
	}

	/**
	 * Reset the tokenizer to point to the beginning of the string.
	 */
	public void reset() {
		currentPosition = 0;
	}
}
