package com.melverio.opengl2d.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Buffers that GL reads: direct and in the platform's native byte order.
 */
public class ByteUtil {

	public static ByteBuffer byteBuffer(int bytes) {
		return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
	}

	/**
	 * A view over the bytes: what is put into it lands in the byte buffer that GL reads.
	 */
	public static FloatBuffer asFloatBuffer(ByteBuffer bytes) {
		return bytes.asFloatBuffer();
	}

	public static ShortBuffer asShortBuffer(ByteBuffer bytes) {
		return bytes.asShortBuffer();
	}

	/**
	 * 4 bytes a float, in native order, so that copied into a buffer GL reads them as floats.
	 */
	public static byte[] toBytes(float[] floats) {
		ByteBuffer bytes = ByteBuffer.allocate(floats.length * 4).order(ByteOrder.nativeOrder());
		bytes.asFloatBuffer().put(floats);
		return bytes.array();
	}
}
