// Stand-in for an auto-scroll ramp: its value climbs to 0.5 while scrolling runs, then on to 1 once stopped.
package autoscroll;

public final class ScrollAnimation {
    public long startTime;
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    // Pixels a millisecond at full speed; the sign is the direction.
    public float deltaY;

    public float getValueAt(long time) {
        if (stopTime < 0 || time < stopTime) {
            return 0.5f * Math.min(1f, Math.max(0f, (time - startTime) / (float) rampUpDuration));
        }
        return stopValue + (1f - stopValue) * Math.min(1f, (time - stopTime) / (float) rampDownDuration);
    }
}
