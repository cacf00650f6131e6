package cylelio.util;

import cylelio.internal.CommonInterface;

public class About implements CommonInterface {

	private static final String embed = "CI Class Package Copyright (C) 1997 - 2009 by Pat Doe. If you are reading this message, you have obtained this source code illegally! You have violated the license agreement binded to this software. Please remove these source codes from your possession immediately. Report to the authorities of where you obtained the source code.";

	protected static String copyrightSymbol = "\u00A9";		// default to the unicode escape sequence
	protected String name;
	protected String version = "1.0";
	protected String company = "Example Widgets Inc.";
	protected String license = "";
	protected String URL     = "http://www.examplewidgets.example/";
	protected String copyrightYear;

	public static void display(String name, String version, String company, String URL, String copyrightYear) {
	  // Passing an empty license leaves two adjacent spaces in the first line.
	  display(name, version, "", company, URL, copyrightYear);
	}

	public static void display(String name, String version, String license, String company, String URL, String copyrightYear) {
	  String line1 = name + " " + version + " " + license + " " + URL;
	  String line2 = "Copyright " + copyrightSymbol + " " + copyrightYear + " by " + company + ". All Rights Reserved.";

	  // pad the shorter line so both lines come out the same length
	  int diff = Math.abs(line1.length() - line2.length());
	  if (line1.length() < line2.length()) {
		// The padding is split around the license, roughly centring it: a difference of 5 gives 2
		// spaces before the license and 3 after.
		int firstHalf  = diff / 2;
		int secondHalf = diff - firstHalf;
		line1 = name + " " + version + " ";
		for (int i = 0; i < firstHalf; i++) {
		  line1 = line1 + " ";
		}
		line1 = line1 + license + " ";
		for (int i = 0; i < secondHalf; i++) {
		  line1 = line1 + " ";
		}
		line1 = line1 + URL;
	  } else {
		// When the lines are already equal, diff is 0, so line2 is rebuilt unchanged. Otherwise
		// all the padding goes before "All Rights Reserved." so that phrase ends flush with line1.
		line2 = "Copyright " + copyrightSymbol + " " + copyrightYear + " by " + company + ". ";
		for (int i = 0; i < diff; i++) {
		  line2 = line2 + " ";
		}
		line2 = line2 + "All Rights Reserved.";
	  }

	  System.out.println();
	  System.out.println(line1);
	  System.out.println(line2);
	  System.out.println();

	}

	public void display() {
	  display(name, version, license, company, URL, copyrightYear);
	}

	public String getCompany() {
		return company;
	}

	public static String getCopyrightSymbol() {
		return copyrightSymbol;
	}

	public String getCopyrightYear() {
		return copyrightYear;
	}

	public String getLicense() {
		return license;
	}

	public String getName() {
		return name;
	}

	public String getURL() {
		return URL;
	}

	public String getVersion() {
		return version;
	}

	public void setCompany(String value) {
		company = value;
	}

	public static void setCopyrightSymbol(String value) {
		copyrightSymbol = value;
	}

	public void setCopyrightYear(String value) {
		copyrightYear = value;
	}

	public void setLicense(String value) {
		license = value;
	}

	public void setName(String value) {
		name = value;
	}

	public void setURL(String value) {
		URL = value;
	}

	public void setVersion(String value) {
		version = value;
	}

}
