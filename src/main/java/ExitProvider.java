/*
 * Shared Exit command available to every class implementing this interface.
 */
import javax.microedition.lcdui.Command;

/**
 * Exit command provider.
 */
public interface ExitProvider {
	public final static Command exitCommand =
	new Command("Exit", Command.EXIT, 1);
}
