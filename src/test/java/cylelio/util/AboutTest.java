/*
 * Captures what About.display prints to standard output and checks its layout: a blank line, two
 * text lines padded to equal length, and another blank line. Whichever text line is shorter is
 * padded with spaces in the middle.
 */
package cylelio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AboutTest {

	private static String[] printed(String name, String version, String company, String url) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush makes every write reach the buffer. Restoring the console in finally keeps
		// later output on the real stream even if display throws.
		System.setOut(new PrintStream(out, true));
		try {
			About.display(name, version, company, url, "2011");
		} finally {
			System.setOut(console);
		}
		// The limit of -1 keeps trailing empty strings, so the blank line after the second text
		// line survives as lines[3].
		String[] lines = out.toString().split("\\R", -1);
		assertEquals("", lines[0]);
		assertEquals("", lines[3]);
		assertEquals(lines[1].length(), lines[2].length());
		return lines;
	}

	@Test
	public void padsTheShorterFirstLine() {
		String[] lines = printed("A", "1", "A Company With A Long Name", "http://a.example/");
		// Here the long company name makes the second line longer, so the first line gets extra
		// spaces between the version and the url.
		assertTrue(lines[1], lines[1].matches("A 1 +http://a\\.example/"));
		assertTrue(lines[2].endsWith(" by A Company With A Long Name. All Rights Reserved."));
	}

	@Test
	public void padsTheShorterSecondLine() {
		String[] lines = printed("Space General", "1.0", "B", "http://www.a-rather-long-address.example/path/");
		// Here the long url makes the first line longer, so it keeps exactly two spaces before the
		// url. The second line gets the padding before "All Rights Reserved."
		assertTrue(lines[2], lines[2].matches("Copyright \\S+ 2011 by B\\. +All Rights Reserved\\."));
		assertEquals("Space General 1.0  http://www.a-rather-long-address.example/path/", lines[1]);
	}
}
