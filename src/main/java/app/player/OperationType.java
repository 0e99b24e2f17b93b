package app.player;

/**
 * Every operation of the common player code. PlaybackObserver and Mp4ParserWorker dispatch on the
 * ordinals (15 flip, 21 play after an operation, 22 play, 25 rotate, 29 slow motion), so new
 * constants go at the end.
 */
public enum OperationType {
    Trim("Trimmed", true, false),
    CUT_VIDEO("Cut", true, false),
    MERGE_VIDEO("Merged", true, false),
    SPLIT_VIDEO("Split", true, false),
    CROP_VIDEO("Cropped", true, false),
    COMPRESS_VIDEO("Compressed", false, true),
    CONVERT_VIDEO("Converted", true, true),
    REVERSE_VIDEO("Reversed", false, true),
    LOOP_VIDEO("Looped", true, true),
    MUTE_VIDEO("Muted", false, true),
    EXTRACT_AUDIO("Audio", false, true),
    ADD_AUDIO("WithAudio", true, true),
    ADD_TEXT("WithText", true, true),
    ADD_WATERMARK("Watermarked", true, true),
    ADD_FILTER("Filtered", true, true),
    FLIP_VIDEO("Flipped", true, true),
    VIDEO_TO_GIF("Gif", true, true),
    GIF_TO_VIDEO("FromGif", false, true),
    EXTRACT_FRAMES("Frames", true, true),
    IMAGES_TO_VIDEO("FromImages", true, true),
    SHARE_VIDEO("Shared", false, false),
    PLAY_VIDEO_AFTER_OPERATION("Played", false, false),
    PLAY_VIDEO("Played", false, false),
    DELETE_VIDEO("Deleted", false, false),
    RENAME_VIDEO("Renamed", true, false),
    ROTATE_VIDEO("Rotated", true, true),
    RESIZE_VIDEO("Resized", true, true),
    CHANGE_FRAME_RATE("FrameRate", true, true),
    FAST_MOTION("FastMotion", true, true),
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
