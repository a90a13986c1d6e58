/*
 * Integer preference keys whose constant name is the stored key and whose argument is the unset
 * default.
 */
package com.telneren.photovideomacker.others.utils;

public enum Shared_Int {
	ADS(1),
	;



	private int mDefaultValue;

	Shared_Int(int value) {
		this.mDefaultValue = value;
	}

	public int getDefaultValue() {
		return mDefaultValue;
	}

	public String getName() {
		return name();
	}
}
