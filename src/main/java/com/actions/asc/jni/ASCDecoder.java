/*
 * Java binding for a native ASC decoder: the static block loads the library when the class
 * initializes, and the constants ASC_I through ASC_VII hold the values 1 to 7.
 */
package com.actions.asc.jni;

public class ASCDecoder {
	static {
		// If the library is missing, loading this class fails with an error.
		System.loadLibrary("ASCDecoder");
	}
	
	public static final int ASC_I   = 0x01;
	public static final int ASC_II  = 0x02;
	public static final int ASC_III = 0x03;
	public static final int ASC_IV  = 0x04;
	public static final int ASC_V   = 0x05;
	public static final int ASC_VI  = 0x06;
	public static final int ASC_VII = 0x07;

	public native short init(short ascDecoderType);
	public native int   readHead(short[] pEncBits);
	public native short[]  decode(short[] pEncBits, short frameSize, short bitRate);
	public native static void destroy();
}
