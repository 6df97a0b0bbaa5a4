package decode;

import java.nio.ByteBuffer;

import app.load.Option;

/** The options of decoding a video frame. */
public final class FrameDecoder {
    /** The frame wanted, in microseconds; -1 asks for the default (thumbnail) frame. No default. */
    public static final Option<Long> TARGET_FRAME = Option.create(
            "decode.FrameDecoder.TargetFrame", null,
            (keyBytes, value, digest) -> {
                digest.update(keyBytes);
                digest.update(ByteBuffer.allocate(Long.SIZE / Byte.SIZE).putLong(value).array());
            });

    private FrameDecoder() {
    }
}
