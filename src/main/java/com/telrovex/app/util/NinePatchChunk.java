/*
 * Parses only the padding rectangle from a serialized nine-patch chunk and returns null for input
 * that is null, short or not serialized.
 */
package com.telrovex.app.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the content paddings out of a bitmap's nine-patch chunk (the platform's serialized
 * Res_png_9patch: flag, div counts, two offsets, then left, right, top, bottom paddings).
 */
public class NinePatchChunk {
    public final Rect mPaddings = new Rect();

    public static NinePatchChunk deserialize(byte[] data) {
        // Arrays under 32 bytes are rejected before any read, so the reads below stay inside the
        // array.
        if (data == null || data.length < 32) {
            return null;
        }
        // The chunk's ints are read in the device's native byte order.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        // A zero first byte is the unset flag, and such a chunk gives null.
        if (buffer.get() == 0) {
            return null;
        }
        // Skips the flag, the div counts and the two offsets to land on the first padding int.
        buffer.position(12);
        NinePatchChunk chunk = new NinePatchChunk();
        chunk.mPaddings.left = buffer.getInt();
        chunk.mPaddings.right = buffer.getInt();
        chunk.mPaddings.top = buffer.getInt();
        chunk.mPaddings.bottom = buffer.getInt();
        return chunk;
    }
}
