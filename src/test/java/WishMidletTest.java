import static org.junit.Assert.assertEquals;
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
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(20);
		}
		assertSame(Boolean.TRUE, condition.call());
	}

	/** Presses a key twice, so the wish box opens. */
	private static void pressTwice(WishMidlet midlet) throws Exception {
		display(midlet).keyPressed('1');
		waitFor(() -> midlet.canvas.count == 1);
		assertSame(midlet.canvas, display(midlet).getCurrent());
		display(midlet).keyPressed('1');
		waitFor(() -> display(midlet).getCurrent() == midlet.wishBox);
	}

	@Test
	public void twoKeyPressesOpenTheWishBox() throws Exception {
		WishMidlet midlet = start();
		pressTwice(midlet);
		assertEquals(2, midlet.canvas.updater.value);
	}
}
