/*
 * Drives the printer protocol classes under Robolectric. ImageCommandEncoder turns a
 * MonochromeImageGenerator bitmap into a run-length image command, and PacketReceiver rebuilds
 * callback packets from a byte stream that is split at arbitrary points. The helper packet frames
 * its expected input with Packet.GetVerifyCode, so the receiver sees the same framing it parses.
 */
package printer.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import printer.bitmap.MonochromeImageGenerator;

@RunWith(RobolectricTestRunner.class)
public class PrinterProtocolTest {

    /** 16 x 3 dots, white, with the given rows' left half black. */
    private static byte[] encode(int... blackRows) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        // Each listed row gets its first 8 of 16 dots black, so it packs to FF 00, and an unlisted
        // row packs to 00 00.
        for (int row : blackRows) new Canvas(bitmap).drawRect(0, row, 8, row + 1, black);
        return new ImageCommandEncoder().GetPrintCmdData(0x0102,
                new MonochromeImageGenerator(12).GenerateImageData(bitmap), 3, false);
    }

    @Test
    public void imageTaskIsRunLengthEncodedWithRepeatedRowsCollapsed() throws Exception {
        // After the header, each row starts with 24. A literal run is its length followed by its
        // bytes, and a run of one repeated byte is 0x80 plus the count followed by that byte. A 0
        // ends the row, and 0x81 with a two-byte count, low byte first, repeats the previous row.
        byte[] header = {(byte) 0x80, 0x02, 0x01, 0x00, 0x02, 0x00, 0x03, 0x00, 0x03, 0x00};
        // rows FF00, FF00, 0000: a literal run, the row repeated once, then a repeated-byte run
        assertArrayEquals(concat(header, new byte[]{24, 2, (byte) 0xFF, 0, 0, (byte) 0x81, 1, 0, 24, (byte) 0x82, 0, 0}),
                encode(0, 1));
        // rows 0000 x3: the repeat at the end of the image is written too
        assertArrayEquals(concat(header, new byte[]{24, (byte) 0x82, 0, 0, (byte) 0x81, 2, 0}), encode());
    }

    @Test
    public void receiverJoinsSplitPacketsAndDropsBadChecksums() {
        final List<Packet> got = new ArrayList<>();
        PacketReceiver receiver = new PacketReceiver();
        receiver.setDataPackHandler(got::add);
        byte[] progress = packet(0x02, 0x34, 0x12, 0x02, 0x00);
        byte[] broken = packet(0x01, 0x10);
        broken[broken.length - 1]++;
        byte[] state = packet(0x01, 0x10);

        // The progress packet is split after its fourth byte and comes after two stray bytes. The
        // rest of it arrives together with the broken packet, so the receiver must buffer across
        // calls and resync after a rejected frame.
        receiver.DataIn(concat(new byte[]{0x55, 0x00}, Arrays.copyOf(progress, 4)));
        receiver.DataIn(concat(Arrays.copyOfRange(progress, 4, progress.length), broken));
        receiver.DataIn(state);

        assertEquals(2, got.size());
        assertEquals(CommandType.PrintProgressChanged, got.get(0).CallbackCmd);
        // Data holds the whole frame, so index 4 is the first byte after the command.
        assertEquals(0x34, got.get(0).Data.get(4) & 0xFF);
        assertEquals(CommandType.PrinterStateChanged, got.get(1).CallbackCmd);
        assertEquals(0x10, got.get(1).Data.get(4) & 0xFF);
    }

    @Test
    public void rowEndingInSingleByteIsTerminated() {
        assertArrayEquals(new byte[]{1, (byte) 0xFF, 0}, new ImageCommandEncoder().RleRow(new byte[]{(byte) 0xFF}));
    }

    @Test
    public void receiverSkipsTooShortLengthAndKeepsParsing() {
        final List<Packet> got = new ArrayList<>();
        PacketReceiver receiver = new PacketReceiver();
        receiver.setDataPackHandler(got::add);

        // A length of zero is too short for any frame, so the receiver has to skip this header and
        // still find the packet behind it.
        receiver.DataIn(concat(new byte[]{CommandCodes.CallbackFlag, 0x00, 0x00}, packet(0x01, 0x10)));

        assertEquals(1, got.size());
        assertEquals(CommandType.PrinterStateChanged, got.get(0).CallbackCmd);
    }

    /** Flag, length (size - 1, low byte first), command, data, byte-sum checksum. */
    private static byte[] packet(int command, int... data) {
        byte[] p = new byte[5 + data.length];
        p[0] = CommandCodes.CallbackFlag;
        // Only the low length byte is set and p[2] stays 0, so this suits frames of up to 256
        // bytes. For example, packet(0x01, 0x10) is 6 bytes with length 5.
        p[1] = (byte) (p.length - 1);
        p[3] = (byte) command;
        for (int i = 0; i < data.length; i++) p[4 + i] = (byte) data[i];
        p[p.length - 1] = Packet.GetVerifyCode(p, p.length - 1);
        return p;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
