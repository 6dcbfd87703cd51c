/*
 * A single static final int literal, 2131689472, which the compiler inlines into code that reads
 * it.
 */
package com.meldetro.contest;

public final class RawResources {

	public static final int correct = 2131689472;
}
