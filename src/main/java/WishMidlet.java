/*
 * MIDlet that builds a wish text box with OK and Cancel, then shows a CounterCanvas. startApp must
 * run before commandAction, since it creates the commands and canvas that commandAction compares
 * against and uses. OK sets the canvas count to 2 and returns to the canvas. Cancel or the shared
 * Exit command ends the application.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Main MIDlet
 */
public class WishMidlet extends MIDlet implements ExitProvider,
		CommandListener {
	/**
	 * Set in startApp, so it is null before the platform starts the MIDlet.
	 */
	public static WishMidlet instance = null;
	public TextBox wishBox;
	public Command okCommand,cancelCommand;
	public CounterCanvas canvas;
	
	/** Initialize application. */
	public final void startApp() {
		this.instance = this;
		this.wishBox = new TextBox("Wish:", "", 250, TextField.ANY);
		this.okCommand = new Command("OK", Command.OK, 1);
		this.cancelCommand = new
		Command("Cancel", Command.EXIT, 2);
		this.wishBox.addCommand(okCommand);
		this.wishBox.addCommand(cancelCommand);
		this.wishBox.setCommandListener(this);
		// The canvas receives this MIDlet so it can reach its commands and display.
		this.canvas = new CounterCanvas(this);
		Display.getDisplay(this).setCurrent(this.canvas);
	}
	
	/** Pause operation */
	public final void pauseApp() { }
	
	/** Notify the platform that the MIDlet is destroyed. */
	public final void destroyApp(boolean unconditional) {
		this.notifyDestroyed();
	}
	
	/** Exit application. */
	public final void exit() {
		// destroyApp only calls notifyDestroyed, so the unconditional flag has no effect.
		this.destroyApp(true);
	}
	
	/** Handle user events. */
	public final void commandAction(Command command, Displayable displayable) {
		
		if(command == this.okCommand) {	
			this.canvas.count = 2;
			this.canvas.showText(String.valueOf(this.canvas.count));
			// Routes the canvas's commands back to this method.
			instance.canvas.setCommandListener(instance);
			Display.getDisplay(this).setCurrent(canvas);
			// Lets the updater thread leave its pause loop and resume redrawing.
			this.canvas.updater.unpause();
		}
		
		// Both Cancel and the exitCommand inherited from ExitProvider exit.
		if(command == this.cancelCommand || command == exitCommand) {
			this.exit();
		}
	}
}
