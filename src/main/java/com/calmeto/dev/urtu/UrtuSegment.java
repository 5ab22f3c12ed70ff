/*
 * Holds a public array of Field objects that starts null and must be assigned by callers.
 */
package com.calmeto.dev.urtu;

import com.calmeto.dev.core.Field;

public class UrtuSegment {

	public Field[] field = null;
	
	public UrtuSegment() {
	}
	
}
