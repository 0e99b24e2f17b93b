/*
 * Holds one row of the video list: a video's uri, title, duration, size and modification date. A
 * flag marks the row as the date header placed before a day's first video. Equality, hashing and
 * the text form cover all six fields, so a header and the video it precedes compare unequal.
 */
package app.player;

import android.net.Uri;

import java.util.Date;

import util.Checks;

public final class VideoModel {
    public final Uri uri;

    public final String title;

    public final long duration;

    public final long size;

    public final Date date;

    /**
     * True only for header rows; the five-argument constructor leaves it false.
     */
    public final boolean firstForDate;


    public VideoModel(Uri uri, String title, long duration, long size, Date date) {
        this(uri, title, duration, size, date, false);
    }

    public VideoModel(Uri uri, String title, long duration, long size, Date date, boolean firstForDate) {

        this.uri=uri;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.date = date;
        this.firstForDate = firstForDate;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal right away. Otherwise fields are compared with null-aware
        // equality, stopping at the first difference.
        if (this != other) {
            if (!(other instanceof VideoModel)) {
                return false;
            }
            VideoModel videoModel = (VideoModel) other;
            if (!Checks.areEqual(uri, videoModel.uri)) {
                return false;
            }
            if (!Checks.areEqual(title, videoModel.title)) {
                return false;
            }
            if (duration != videoModel.duration) {
                return false;
            }
            if (size != videoModel.size) {
                return false;
            }
            if (!Checks.areEqual(date, videoModel.date)) {
                return false;
            }
            if(firstForDate != videoModel.firstForDate){
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is added in by multiplying the running result by 31 and adding the field's
        // hash, using 0 for null. firstForDate adds 1 at the end, so a header and its matching
        // video differ in hash by exactly 1.
        int result = ((((uri == null ? 0 : uri.hashCode()) * 31 + (title == null ? 0 : title.hashCode())) * 31 + Long.hashCode(duration)) * 31 + Long.hashCode(size)) * 31 + (date == null ? 0 : date.hashCode());
        result = result * 31 + (firstForDate ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "VideoModel(videoUri=" + uri + ", videoTitle=" + title + ", videoDuration=" + duration + ", size=" + size
                + ", time=" + date
                + ", firstForThisDate=" + firstForDate
                + ")";
    }
}
