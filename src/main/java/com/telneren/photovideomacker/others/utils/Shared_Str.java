/*
 * String preference keys; Shared_Utils stores each under its constant name and returns the
 * constructor string when no value has been saved.
 */
package com.telneren.photovideomacker.others.utils;

public enum Shared_Str {
	KEY("fzBSkWJ0bNqwqKIWpnU82QKoxxxY82ECjIIp3de5KZiMdNtQ40WGG+pXA1zVdEqC"),
	APIV("yksWDqTwtWnU2JT86jYDlkSTRbTb5deOrcKRzDSCvDw="),
	APIB("9gFd+63mK+A6K7-*");

	private String mDefaultValue;

	Shared_Str(String mDefaultValue) {
		this.mDefaultValue = mDefaultValue;
	}

	public String getDefaultValue() {
		return mDefaultValue;
	}

	public String getName() {
		return name();
	}
}
