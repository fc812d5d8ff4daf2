/*
 * Shows a piano keyboard plus a row of note buttons and synthesizes tones. init loads twelve clips
 * and lays out the key rectangles recPian and thirteen note buttons recNote. mouseDown first tests
 * the keys, which play a clip, and otherwise the buttons, which synthesize the frequency from tabf
 * for half a second. changeFreq fills sound with one period of a sine wave in mu-law bytes; Play
 * loops it through a ContinuousAudioDataStream and Stop ends it. A non-null soundStream means a
 * tone is looping; the On/Off checkboxes and the two text fields drive the same changeFreq and
 * Play path.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.io.InputStream;

import sun.audio.AudioData;
import sun.audio.AudioPlayer;
import sun.audio.ContinuousAudioDataStream;

// Manipulation du son

public class audio extends Applet {
    /**
     * Samples per cycle, set by changeFreq as BASE divided by the frequency; for example, 800
     * gives 10.
     */
    public int periode = 80;
    private static double BASE = 8000;
    /**
     * The looping stream, or null when silent.
     */
    private InputStream soundStream;

    private CheckboxGroup bg1 = new CheckboxGroup();
    private Checkbox b1, b2;

    private CheckboxGroup bg2 = new CheckboxGroup();

    private FlowLayout fl = new FlowLayout(FlowLayout.LEFT, 15, 5);

    private TextField text = new TextField("800", 4);
    private TextField text1 = new TextField("2000", 4);
    private Label lb = new Label("Fréquence");
    private Label lb1 = new Label("Intensité");
    private byte sound[];

    /**
     * Recomputed by every changeFreq call; this initial value is replaced in init.
     */
    private double omega = 2 * Math.PI / periode;
    private double freq = 800;
    private double ampli = 2000;

    /**
     * Thirteen frequencies; the last is about twice the first, and index i matches nom1, nom2 and
     * recNote.
     */
    double tabf[] = {262, 277, 294, 311, 330, 350, 370, 392, 415, 440, 466, 494, 523};

    /**
     * Indexed like file_au, blanches and recPian.
     */
    AudioClip clavier[] = new AudioClip[12];

    String file_au[] = {"do.au", "dodiese.au", "re.au", "rediese.au", "mi.au", "fa.au",
            "fadiese.au", "sol.au", "soldiese.au", "la.au", "ladiese.au", "si.au"};

    String nom1[] = {"do", "do#", "re", "re#", "mi", "fa", "fa#", "sol", "sol#", "la",
            "la#", "si", "do"};

    String nom2[] = {"262", "277", "294", "311", "330", "350", "370",
            "392", "415", "440", "466", "494", "523"};

    Font roman = new Font("TimesRoman", Font.PLAIN, 12);
    FontMetrics metric;
    final int nbnote = 12;

    Rectangle recPian[] = new Rectangle[nbnote];
    Rectangle recNote[] = new Rectangle[nbnote + 1];

    /**
     * Marks which of the 12 semitones are white keys.
     */
    boolean blanches[] = {true, false, true, false, true, true, false, true, false, true, false, true};
    /**
     * Mirrors the On checkbox.
     */
    boolean sonOn;
    int Xd = 50, Yd = 70;

    String s;

    public void stop() {
        Stop();
    }

    public void touche(int i, Color col) {
        // Draws outside paint and reads metric, so a paint must have run first; labels are centred
        // in the 30-pixel button width.
        Graphics g = getGraphics();
        g.setColor(col);
        g.fillRect(recNote[i].x, recNote[i].y, recNote[i].width, recNote[i].height);
        g.setColor(Color.black);
        int j = metric.stringWidth(nom1[i]);
        g.drawString(nom1[i], recNote[i].x + (30 - j) / 2, recNote[i].y + 20);
        j = metric.stringWidth(nom2[i]);
        g.drawString(nom2[i], recNote[i].x + (30 - j) / 2, recNote[i].y + 40);
        g.drawRect(recNote[i].x, recNote[i].y, recNote[i].width, recNote[i].height);
        g.dispose();
    }

    private int choixNote(int x, int y) {
        int i = 0;
        do {
            // If a tone is looping, the checkboxes switch to Off, since play will stop the stream
            // afterwards.
            if (recNote[i].inside(x, y)) {
                if (soundStream != null) {
                    b1.setState(false);
                    b2.setState(true);
                    sonOn = false;
                }
                return i;
            }
            i++;
        } while (i < 13);

        return -1;
    }

    public void paint(Graphics g) {
        g.setFont(roman);
        metric = g.getFontMetrics();

        int i = 0;
        do {
            // White keys are drawn first so the black keys painted in the next loop overlap them.
            if (blanches[i]) {
                g.setColor(Color.white);
                g.fillRect(recPian[i].x, recPian[i].y, recPian[i].width, recPian[i].height);
                g.setColor(Color.black);
                g.drawRect(recPian[i].x, recPian[i].y, recPian[i].width, recPian[i].height);
            }
            i++;
        } while (i < nbnote);

        i = 0;
        do {
            if (!blanches[i]) {
                // Fills with the current colour, which is black from the first loop.
                g.fillRect(recPian[i].x, recPian[i].y, recPian[i].width, recPian[i].height);
            }
            i++;
        } while (i < nbnote);

        i = 0;
        do {
            touche(i, Color.white);
            i++;
        } while (i < nbnote + 1);

        showStatus("P. L. Durand  12-1998 ");
    }

    // Codage mu-law d'un échantillon linéaire
    public static byte mucode(int val) {
        // Works on the magnitude; positives keep every bit through the 0xFF mask, while negatives
        // lose the top bit through 0x7F.
        byte sgnByte = (byte) 0xFF;
        if (val < 0) {
            val = -val;
            sgnByte = 0x7F;
        }
        // Eight segments, each twice as wide as the last; the high nibble picks the segment and
        // the low nibble is 15 minus the step, so for example 2000 gives 0xA0, −10 gives 0x7A, and
        // anything from 8160 up gives 0x80.
        if (val < 32)
            val = 0xF0 | (15 - val / 2);
        else if (val < 96)
            val = 0xE0 | (15 - (val - 32) / 4);
        else if (val < 224)
            val = 0xD0 | (15 - (val - 96) / 8);
        else if (val < 480)
            val = 0xC0 | (15 - (val - 224) / 16);
        else if (val < 992)
            val = 0xB0 | (15 - (val - 480) / 32);
        else if (val < 2016)
            val = 0xA0 | (15 - (val - 992) / 64);
        else if (val < 4064)
            val = 0x90 | (15 - (val - 2016) / 128);
        else if (val < 8160)
            val = 0x80 | (15 - (val - 4064) / 256);
        else
            val = 0x80;
        return (byte) (sgnByte & val);
    }

    private AudioClip choixPian(int x, int y) {
        int i = 0;
        do {
            // Black keys are tested first because they lie over the white ones; null means no key
            // was hit.
            if (!blanches[i] && recPian[i].inside(x, y)) return clavier[i];
            i++;
        } while (i < nbnote);

        i = 0;
        do {
            if (recPian[i].inside(x, y)) return clavier[i];
            i++;
        } while (i < nbnote);

        return null;
    }

    public void Stop() {
        if (soundStream != null) {
            try {
                // A SecurityException leaves soundStream unchanged.
                AudioPlayer.player.stop(soundStream);
                soundStream = null;
            } catch (SecurityException stp) {
            }
        }
    }

    public void destroy() {
        Stop();
    }

    /**
     * The tone lasts half a second.
     */
    public void play(int i) {
        // Highlights the button cyan while the tone plays, holding the event-handling thread for
        // 500 ms before restoring white and stopping.
        changeFreq(tabf[i]);
        touche(i, Color.cyan);
        Play();
        delay(500);
        touche(i, Color.white);
        Stop();
    }

    public boolean action(Event event, Object obj) {
        if (event.target.equals(b1)) {
            // On starts the loop only if it is not already on, and Off stops it only if it is on.
            if (!sonOn) {
                Play();
                sonOn = true;
            }
            return true;
        } else if (event.target.equals(b2)) {
            if (sonOn) {
                Stop();
                sonOn = false;
            }
            return true;
        }

        if (event.target.equals(text)) {
            s = text.getText();
            // Text that is not a number makes Double.valueOf throw NumberFormatException before
            // any state changes; values are clamped to 100..2000, for example 5000 becomes 2000
            // and the field is rewritten.
            freq = Double.valueOf(s).doubleValue();
            if (freq > 2000) {
                freq = 2000;
                text.setText("2000");
            }
            if (freq < 100) {
                freq = 100;
                text.setText("100");
            }

            changeFreq(freq);
            sonOn = true;
            b1.setState(true);
            b2.setState(false);
            Play();
            repaint();
            return true;
        } else if (event.target.equals(text1)) {
            s = text1.getText();
            // Not clamped; mucode clips magnitudes of 8160 and above to one code.
            ampli = Double.valueOf(s).doubleValue();

            // Rebuilds the period with the new amplitude at the current frequency.
            changeFreq(freq);
            sonOn = true;
            b1.setState(true);
            b2.setState(false);
            Play();
            repaint();
            return true;
        }

        return super.action(event, obj);
    }

    /**
     * Waits millis milliseconds; it holds the calling thread.
     */
    public void delay(int millis) {
        try {
            // An interrupt ends the wait early without notice.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    public boolean mouseDown(Event evt, int x, int y) {
        // A key hit takes priority over the note buttons; this local hides the field of the same
        // name.
        AudioClip clavier = choixPian(x, y);
        if (clavier != null)
            clavier.play();
        else {
            int i = choixNote(x, y);
            if (i >= 0) play(i);
        }
        return true;
    }

    public void init() {

        int i = 0;
        do {
            // Clips are loaded relative to the code base.
            clavier[i] = getAudioClip(getCodeBase(), file_au[i]);
            i++;
        } while (i < nbnote);

        resize(480, 360);
        setBackground(Color.lightGray);
        setLayout(fl);
        Panel pan1 = new Panel();
        add(pan1);
        pan1.add(b1 = new Checkbox("On", bg1, false));
        pan1.add(b2 = new Checkbox("Off", bg1, true));
        add(lb);
        add(text);
        add(lb1);
        add(text1);

        int lBlanc = 40;
        int x = Xd;
        int lNoire = lBlanc / 2;

        // Each white key first advances x by 40, so do starts at 90; a black key sits at x+30 with
        // width 19, so do# spans 120..138 over the 130 boundary.
        i = 0;
        do {
            if (blanches[i]) {
                x += lBlanc;
                recPian[i] = new Rectangle(x, Yd, lBlanc - 1, 149);
            } else
                recPian[i] = new Rectangle(x + 40 - lNoire / 2, Yd, lNoire - 1, 100);
            i++;
        } while (i < nbnote);

        // Buttons step 35 pixels from x = 5 with width 30, so thirteen of them reach 455.
        x = -30;
        i = 0;
        do {
            x += lBlanc - 5;
            recNote[i] = new Rectangle(x, Yd + 200, lBlanc - 10, 49);
            i++;
        } while (i < nbnote + 1);
        // Builds the 800 Hz period; nothing plays because soundStream is still null.
        changeFreq(freq);
    }

    public void Play() {
        try {
            // Stops the previous stream so only one loop plays; the continuous stream repeats the
            // single period without end.
            if (soundStream != null) AudioPlayer.player.stop(soundStream);
            soundStream = new
                    ContinuousAudioDataStream(new AudioData(sound));
            AudioPlayer.player.start(soundStream);

        } catch (SecurityException stp) {
        }
    }

    public void changeFreq(double frequence) {
        // Truncated, so 262 gives 30 samples rather than 30.5; 2000 gives exactly 4.
        periode = (int) (BASE / frequence);
        sound = new byte[periode];
        omega = 2 * Math.PI / periode;
        for (int i = 0; i < periode; i++) {
            double d = Math.sin(i * omega) * ampli;
            sound[i] = mucode((int) d);
        }
        // Restarts a looping tone so the new buffer is heard at once.
        if (soundStream != null) {
            Stop();
            Play();
        }
    }
}
