/*
 * Four int constants, 2131951617 through 2131951620, with no gaps and ordered by name; code that
 * reads them gets the literal values inlined.
 */
package com.meldetro.contest;

public final class XmlResources {

	public static final int network_security_config = 2131951617;
	public static final int preferences = 2131951618;
	public static final int settings_about = 2131951619;
	public static final int settings_info = 2131951620;
}
