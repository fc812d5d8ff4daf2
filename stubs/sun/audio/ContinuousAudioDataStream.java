/*
 * Stand-in for sun.audio.ContinuousAudioDataStream, a JDK-internal class gone from JDK 17.
 * It reads the bytes of an AudioData round and round and never comes to an end.
 */
package sun.audio;

import java.io.InputStream;

public class ContinuousAudioDataStream extends InputStream {
	byte[] buffer;
	int count, pos;

	public ContinuousAudioDataStream(AudioData data) {
		buffer = data.buffer;
		count = buffer.length;
	}

	public int read() {
		int b = buffer[pos] & 0xFF;
		pos = (pos + 1) % count;
		return b;
	}
}
