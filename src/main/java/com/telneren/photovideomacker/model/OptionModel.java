package com.telneren.photovideomacker.model;

/**
 * An entry of the video call's "data"; nothing reads its fields yet.
 */
public class OptionModel {
}
