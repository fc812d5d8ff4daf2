/*
 * Stand-in for sun.audio.AudioPlayer, a JDK-internal class gone from JDK 17.
 * The shared player plays one stream of 8-bit u-law at 8000 samples/s, mono, in the background:
 * a daemon thread converts it to 16-bit PCM and writes it to a line of javax.sound.sampled.
 * Where there is no sound device it plays nothing and says so once.
 */
package sun.audio;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

public class AudioPlayer {
	public static final AudioPlayer player = new AudioPlayer();

	static final AudioFormat ULAW = new AudioFormat(AudioFormat.Encoding.ULAW, 8000f, 8, 1, 1, 8000f, false);
	static final AudioFormat PCM = new AudioFormat(8000f, 16, 1, true, false);

	InputStream stream;	// the stream to play, null when none
	SourceDataLine line;	// null until the thread has opened it, and for good if it cannot
	Thread thread;

	/* Plays in from where it was left and returns at once. */
	public synchronized void start(InputStream in) {
		stream = in;
		if (line != null) {
			line.flush();
			line.start();
		}
		if (thread == null) {
			thread = new Thread(this::play, "AudioPlayer");
			thread.setDaemon(true);
			thread.start();
		}
		notify();
	}

	/* Stops in at once, dropping what the line still holds. */
	public synchronized void stop(InputStream in) {
		if (in != stream) return;
		stream = null;
		if (line != null) {
			line.stop();
			line.flush();
		}
	}

	void play() {
		SourceDataLine l;
		try {
			l = AudioSystem.getSourceDataLine(PCM);
			l.open(PCM);
		} catch (Exception e) {
			System.err.println("sun.audio stand-in: no sound device, no sound is played (" + e.getMessage() + ")");
			return;
		}
		byte[] b = new byte[800];
		InputStream in = null;
		AudioInputStream pcm = null;
		try {
			for (;;) {
				synchronized (this) {
					if (line == null) {
						line = l;
						if (stream != null) l.start();
					}
					while (stream == null) wait();
					if (stream != in) {
						in = stream;
						pcm = AudioSystem.getAudioInputStream(PCM, new AudioInputStream(in, ULAW, AudioSystem.NOT_SPECIFIED));
					}
				}
				l.write(b, 0, pcm.read(b, 0, b.length));
			}
		} catch (InterruptedException | IOException e) {
		}
	}
}
