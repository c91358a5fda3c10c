/*
 * Drives WishMidlet in MicroEmulator's headless host: start launches it and waits for its counter
 * canvas, then tests send key presses and commands through the display and poll with waitFor for
 * the resulting screen. Three tests follow the counter into the wish box and out by OK, Cancel or
 * Exit; the last checks ValueUpdater alone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless host and drives it as the phone's keys do.
 */
public class WishMidletTest {
	/** Starts the MIDlet in the host and waits for its counter screen. */
	private static WishMidlet start() throws Exception {
		// Clears any instance from an earlier test, so the wait below sees only the new MIDlet.
		WishMidlet.instance = null;
		Headless.main(new String[] { "--usesystemclassloader", "WishMidlet" });
		waitFor(() -> WishMidlet.instance != null);
		WishMidlet midlet = WishMidlet.instance;
		waitFor(() -> display(midlet).getCurrent() == midlet.canvas);
		return midlet;
	}

	private static DisplayAccess display(WishMidlet midlet) {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls at most 100 times, 20 ms apart, giving the condition about two seconds.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(20);
		}
		// One more check after the loop fails the test if the condition is still false.
		assertSame(Boolean.TRUE, condition.call());
	}

	/** Presses a key twice, so the wish box opens. */
	private static void pressTwice(WishMidlet midlet) throws Exception {
		display(midlet).keyPressed('1');
		// The first press takes the count from 2 to 1 and must leave the canvas showing.
		waitFor(() -> midlet.canvas.count == 1);
		assertSame(midlet.canvas, display(midlet).getCurrent());
		display(midlet).keyPressed('1');
		waitFor(() -> display(midlet).getCurrent() == midlet.wishBox);
	}

	@Test
	public void twoKeyPressesOpenTheWishBox() throws Exception {
		WishMidlet midlet = start();
		pressTwice(midlet);
		// Each press adds one to the updater's value, so two presses give 2.
		assertEquals(2, midlet.canvas.updater.value);
	}

	@Test
	public void okMakesTheWishAndRestartsTheCount() throws Exception {
		WishMidlet midlet = start();
		pressTwice(midlet);
		midlet.wishBox.setString("a bike");
		display(midlet).commandAction(midlet.okCommand, midlet.wishBox);
		waitFor(() -> display(midlet).getCurrent() == midlet.canvas);
		assertEquals(2, midlet.canvas.count);
		display(midlet).keyPressed('1');
		waitFor(() -> midlet.canvas.updater.value == 3);
	}

	@Test
	public void cancelAndExitEndTheMidlet() throws Exception {
		WishMidlet midlet = start();
		pressTwice(midlet);
		display(midlet).commandAction(midlet.cancelCommand, midlet.wishBox);
		// Cancel shows as the MIDlet's context being gone; a fresh start then checks Exit the same
		// way.
		waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
		WishMidlet other = start();
		display(other).commandAction(ExitProvider.exitCommand, other.canvas);
		waitFor(() -> MIDletBridge.getMIDletContext(other) == null);
	}

	@Test
	public void updaterKeepsNewerCountsAndHalts() throws Exception {
		ValueUpdater updater = new ValueUpdater(start().canvas);
		updater.value = 3;
		// Value 3 differs from 2 and is kept; the next call matches and resets it to 0.
		updater.resetIfEquals(2);
		assertEquals(3, updater.value);
		updater.resetIfEquals(3);
		assertEquals(0, updater.value);
		updater.start();
		updater.halt();
		updater.join(1000);
		assertFalse(updater.isAlive());
	}
}
