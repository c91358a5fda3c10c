import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Counter screen: shows the key presses left and the updater's value.
 */
public class CounterCanvas extends Canvas implements ExitProvider {
	/** Key presses left before the wish box opens. */
	public int count = 2;
	public ValueUpdater updater;
	private final WishMidlet midlet;
	private String text;
	private int value;

	public CounterCanvas(WishMidlet midlet) {
		this.midlet = midlet;
		this.addCommand(exitCommand);
		this.setCommandListener(midlet);
		// paint draws this text, so it is set before the canvas can be shown; drawString fails on
		// a null string.
		this.showText(String.valueOf(this.count));
		this.updater = new ValueUpdater(this);
		this.updater.start();
	}

	/** Shows the given text and repaints. */
	public final void showText(String text) {
		this.text = text;
		this.repaint();
	}

	/** Shows the given value and repaints. */
	public final void showValue(int value) {
		this.value = value;
		this.repaint();
	}

	/** Clears the screen and draws the text with the value under it. */
	public final void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(0x000000);
		g.drawString(this.text, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString(String.valueOf(this.value), 0, g.getFont().getHeight(),
				Graphics.TOP | Graphics.LEFT);
	}

	/** Counts a key press; the last one pauses the updater and opens the wish box. */
	public final void keyPressed(int keyCode) {
		// Every press reaches the updater, so two presses from a fresh start leave its value at 2.
		this.updater.value++;
		this.count--;
		this.showText(String.valueOf(this.count));
		// Only the press that brings count to exactly 0 switches screens; from 2 that is the
		// second.
		if(this.count == 0) {
			this.updater.pause();
			Display.getDisplay(this.midlet).setCurrent(this.midlet.wishBox);
		}
	}
}
