package com.ralvinor.okuma.genel;

/** A footnote (haşiye) range in a line. */
public class HasiyeType {
}
