/*
 * Holds a public Object array of any element types, null until callers assign one.
 */
package com.calmeto.dev.urtu;

public class UrtuSegmentVal {

	public Object[] field;
	
	public UrtuSegmentVal() {
	}
	
}
