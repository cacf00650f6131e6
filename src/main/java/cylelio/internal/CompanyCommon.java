/*
 * Holds three contact-detail strings as interface fields, which are implicitly public static final
 * constants.
 */
package cylelio.internal;

public interface CompanyCommon {

	String company = "Sample Studio Corp";
	String email = "info@sample-studio.example";
	String website = "http://www.sample-studio.example/";

}
