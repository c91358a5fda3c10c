/**
 * Background thread that, every delay milliseconds, passes its current value to the canvas until
 * halted. While paused it spins with yield instead of sleeping. halt, pause and unpause flip
 * volatile flags that run reads on each pass.
 */
public final class ValueUpdater extends Thread {
	private volatile boolean stopped = false;
	private volatile boolean paused = false;
	
	public int delay = 50;
	public int value = 0;
	private final CounterCanvas canvas; 
	
	public ValueUpdater(CounterCanvas canvas) {
		this.canvas = canvas;
	}

	public final void halt() {
		this.stopped = true;
	}
	
	public final void unpause() {
		this.paused = false;
	}
	
	public final void pause() {
		this.paused = true;
	}
	
	/**
	 * Zeroes value only if it still equals num, e.g. value 5 and num 5 gives 0.
	 */
	public final void resetIfEquals(int num) {
		if(num == value) {
			value = 0;
		}
	}
	
	public final void reset() {
		this.value = 0;
	}
	
	public final void run() {
		while (!stopped) {
			// Busy-wait while paused
			while(paused) {
				yield();
			}
			
			// Redrawn on every pass, even when value is unchanged.
			this.canvas.showValue(this.value);

			try {
				sleep(this.delay);

			} catch (InterruptedException e) { }
		}
	}
}
