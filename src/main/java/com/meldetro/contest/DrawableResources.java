/*
 * Two int constants: ic_launcher is 2131623936 and round_corner_progress_icon is 2131623938, so no
 * field here holds 2131623937.
 */
package com.meldetro.contest;

public final class DrawableResources {

	public static final int ic_launcher = 2131623936;
	public static final int round_corner_progress_icon = 2131623938;
}
