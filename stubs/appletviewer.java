/*
 * Stand-in for the applet host (appletviewer or a browser plug-in), gone from JDK 17.
 * It plays the host's part and no more: java -jar <jar> NAME [param=value ...] shows applet NAME
 * in a Frame, at the size and with the parameters that applets.txt gives for it, as the
 * applet's HTML page did.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class appletviewer extends Frame implements AppletStub, AppletContext {
	Applet applet;
	Label status = new Label();
	Map<String, String> params = new HashMap<>();

	/* The folder that holds applets.txt and the files that the applets load. */
	static URL base() throws Exception {
		String u = appletviewer.class.getResource("/applets.txt").toString();
		return new URL(u.substring(0, u.length() - "applets.txt".length()));
	}

	/* applets.txt: NAME -> "WIDTH HEIGHT [param=value ...]", in the table's order. */
	static Map<String, String[]> table() throws Exception {
		Map<String, String[]> t = new LinkedHashMap<>();
		BufferedReader r = new BufferedReader(new InputStreamReader(
				appletviewer.class.getResourceAsStream("/applets.txt"), "UTF-8"));
		for (String l; (l = r.readLine()) != null;) {
			String[] f = l.trim().split("\\s+");
			if (f.length >= 3 && !f[0].startsWith("#")) t.put(f[0], f);
		}
		r.close();
		return t;
	}

	/* Opens applet NAME as the host did: added hidden and sized, init(), shown, start(). */
	public static appletviewer open(String name, String[] args) throws Exception {
		String[] line = table().get(name);
		appletviewer v = new appletviewer(name);
		for (int i = 3; i < line.length; i++) v.param(line[i]);
		for (int i = 1; i < args.length; i++) v.param(args[i]);
		v.applet = (Applet) Class.forName(name).getDeclaredConstructor().newInstance();
		v.applet.setStub(v);
		v.applet.setPreferredSize(new Dimension(Integer.parseInt(line[1]), Integer.parseInt(line[2])));
		v.add(v.applet, BorderLayout.CENTER);
		v.add(v.status, BorderLayout.SOUTH);
		v.pack();
		v.applet.setVisible(false);
		v.setVisible(true);
		v.applet.init();
		v.applet.setVisible(true);
		v.validate();
		v.applet.start();
		return v;
	}

	appletviewer(String name) {
		super(name);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
				System.exit(0);
			}
		});
	}

	void param(String p) {
		int i = p.indexOf('=');
		if (i > 0) params.put(p.substring(0, i).toLowerCase(), p.substring(i + 1));
	}

	/* Closing the window: the applet hidden (no more paints), stop(), destroy(), then the window goes. */
	public void close() {
		applet.setVisible(false);
		applet.stop();
		applet.destroy();
		dispose();
	}

	public static void main(String[] args) throws Exception {
		// The old host drew through plain X11; JDK 17's XRender pipeline shows stale frames of
		// the applets that redraw an off-screen buffer (multivib, graetz, red2alt, filtrage).
		System.setProperty("sun.java2d.xrender", "false");
		if (args.length == 0 || !table().containsKey(args[0])) {
			System.err.println("usage: java -jar <jar> NAME [param=value ...]\nNAME is one of:");
			for (String n : table().keySet()) System.err.print(" " + n);
			System.err.println();
			System.exit(1);
		}
		open(args[0], args);
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return getCodeBase(); }
	public URL getCodeBase() {
		try {
			return base();
		} catch (Exception e) {
			return null;
		}
	}
	public String getParameter(String name) { return params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {}

	// AppletContext
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
	public void showDocument(URL url) {}
	public void showDocument(URL url, String target) {}
	public void showStatus(String s) { status.setText(s); }
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
