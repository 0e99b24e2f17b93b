package app.player;

/**
 * Every operation of the common player code. PlaybackObserver and Mp4ParserWorker dispatch on the
 * ordinals (15 flip, 21 play after an operation, 22 play, 25 rotate, 29 slow motion), so new
 * constants go at the end. The OPERATION_n constants hold the places of operations this app does
 * not offer.
 */
public enum OperationType {
    Trim("Trimmed", true, false),
    OPERATION_1(null, false, false),
    OPERATION_2(null, false, false),
    OPERATION_3(null, false, false),
    OPERATION_4(null, false, false),
    OPERATION_5(null, false, false),
    OPERATION_6(null, false, false),
    OPERATION_7(null, false, false),
    OPERATION_8(null, false, false),
    OPERATION_9(null, false, false),
    OPERATION_10(null, false, false),
    OPERATION_11(null, false, false),
    OPERATION_12(null, false, false),
    OPERATION_13(null, false, false),
    OPERATION_14(null, false, false),
    FLIP_VIDEO("Flipped", true, true),
    OPERATION_15(null, false, false),
    OPERATION_16(null, false, false),
    OPERATION_17(null, false, false),
    OPERATION_18(null, false, false),
    OPERATION_19(null, false, false),
    PLAY_VIDEO_AFTER_OPERATION("Played", false, false),
    PLAY_VIDEO("Played", false, false),
    OPERATION_20(null, false, false),
    OPERATION_21(null, false, false),
    ROTATE_VIDEO("Rotated", true, true),
    OPERATION_22(null, false, false),
    OPERATION_23(null, false, false),
    OPERATION_24(null, false, false),
    SLOW_MOTION("SlowMotion", true, true);

    public final String label;

    // Operations that need user input (degree, flips, speed, range) first open the parameter
    // dialog.
    public final boolean needsParameters;

    // Operations run by the composer report a percentage while they work.
    public final boolean progress;

    OperationType(String label, boolean needsParameters, boolean progress) {
        this.label = label;
        this.needsParameters = needsParameters;
        this.progress = progress;
    }

    // Name part of the output file, e.g. "Rotated" in "Rotated_12345.mp4".
    public final String fileLabel() {
        return label;
    }

    public final boolean requiresParameters() {
        return needsParameters;
    }

    public final boolean reportsProgress() {
        return progress;
    }
}
