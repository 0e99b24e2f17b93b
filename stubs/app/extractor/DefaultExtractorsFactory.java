// Stand-in for ExoPlayer's DefaultExtractorsFactory: reads a video's size, rotation and duration from its MP4 header.
package app.extractor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.media.Format;

/**
 * ExoPlayer's DefaultExtractorsFactory only supplies extractors for many container formats; this
 * stub instead parses an MP4 header itself and returns a Format, reading no media data.
 */
public final class DefaultExtractorsFactory {
    private static final int MOOV = 0x6d6f6f76, MVHD = 0x6d766864, TRAK = 0x7472616b, TKHD = 0x746b6864;

    public Format read(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        // Top-level boxes are skipped until moov; the media data is never read.
        while (true) {
            long size = in.readInt() & 0xffffffffL;
            int type = in.readInt();
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (type == MOOV) {
                byte[] moov = new byte[(int) (size - header)];
                in.readFully(moov);
                return readMoov(ByteBuffer.wrap(moov));
            }
            in.skipNBytes(size - header);
        }
    }

    private static Format readMoov(ByteBuffer moov) {
        long durationMs = 0;
        int width = 0, height = 0, rotation = 0;
        while (moov.remaining() >= 8) {
            int start = moov.position();
            int size = moov.getInt();
            int type = moov.getInt();
            if (type == MVHD) {
                int version = moov.get();
                moov.position(moov.position() + (version == 1 ? 19 : 11));
                long timescale = moov.getInt() & 0xffffffffL;
                long duration = version == 1 ? moov.getLong() : moov.getInt() & 0xffffffffL;
                durationMs = duration * 1000 / timescale;
            } else if (type == TRAK && width == 0) {
                // The first track with a picture is the video.
                ByteBuffer trak = moov.slice();
                trak.limit(size - 8);
                while (trak.remaining() >= 8) {
                    int boxStart = trak.position();
                    int boxSize = trak.getInt();
                    if (trak.getInt() == TKHD) {
                        int version = trak.get();
                        trak.position(trak.position() + (version == 1 ? 35 : 23) + 16);
                        int[] matrix = new int[9];
                        for (int i = 0; i < 9; i++) {
                            matrix[i] = trak.getInt();
                        }
                        width = trak.getInt() >> 16;
                        height = trak.getInt() >> 16;
                        // The matrix's first column is (cos, sin) of the turn, in 16.16 fixed point.
                        rotation = (int) Math.round(Math.toDegrees(Math.atan2(matrix[1], matrix[0])));
                        rotation = (rotation + 360) % 360;
                    }
                    trak.position(boxStart + boxSize);
                }
            }
            moov.position(start + size);
        }
        return new Format(width, height, rotation, durationMs);
    }
}
