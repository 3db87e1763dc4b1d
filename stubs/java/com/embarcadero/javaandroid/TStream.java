// Stands in for the outside DataSnap client library's byte stream: an in-memory InputStream.
package com.embarcadero.javaandroid;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

public class TStream extends ByteArrayInputStream {
	public TStream(byte[] pBytes) {
		super(pBytes);
	}

	/** All the stream's bytes, whatever has been read so far. */
	public byte[] asByteArray() {
		return Arrays.copyOf(buf, count);
	}
}
