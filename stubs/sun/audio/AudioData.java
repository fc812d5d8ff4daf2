/*
 * Stand-in for sun.audio.AudioData, a JDK-internal class gone from JDK 17.
 * It holds the sound bytes (8000 samples/s, 8-bit u-law, mono) as the caller gave them.
 */
package sun.audio;

public class AudioData {
	/* The caller's own array, not a copy: syntfour rewrites it in place while it plays. */
	byte[] buffer;

	public AudioData(byte[] buffer) {
		this.buffer = buffer;
	}
}
