package app.player;

import android.net.Uri;

import util.Checks;

/**
 * @property uri Video Uri
 * @property operation [OperationType]
 */
public final class VideoDetail {
    
    public final Uri uri;
    
    public final OperationType operation;
        
    public VideoDetail(Uri uri, OperationType operation) {
        Checks.checkParameter(uri, "uri");
        Checks.checkParameter(operation, "operation");
        this.uri = uri;
        this.operation = operation;
    }

    @Override
    public final boolean equals(Object other) {
        // Check if the other object is the same instance
        if (this == other) return true;
        // Check if the other object is not of the same type
        if (!(other instanceof VideoDetail)) return false;

        VideoDetail otherDetail = (VideoDetail) other;
        // Check for null and compare uri
        if (uri != otherDetail.uri) {
            if (!Checks.areEqual(uri, otherDetail.uri)) return false;
        }
        // Compare operation
        return operation == otherDetail.operation;
    }

    @Override
    public final int hashCode() {
        // Calculate hash code from uri and operation
        return (uri.hashCode() * 31) + operation.hashCode();
    }

    @Override
    public final String toString() {
        // Return string representation of VideoDetail
        return "VideoDetail(uri=" + uri + ", operation=" + operation + ")";
    }
}
