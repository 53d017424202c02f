// Part of the cloud API stand-in (see ApiServer): draws a font's preview pictures as a font server
// does, the font's name in the font's own face, from the font file the stand-in serves; grey for the
// front picture (font not downloaded yet), black for the after picture (font downloaded).
package com.telrovex.stub.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

final class FontPicture {
    private static final int HEIGHT = 32;

    private FontPicture() {
    }

    /** The name drawn in the font of the file, on a transparent PNG 32 px high. */
    static byte[] draw(File fontFile, String name, boolean downloaded) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Font font;
        try {
            font = Font.createFont(Font.TRUETYPE_FONT, fontFile).deriveFont(20f);
        } catch (FontFormatException e) {
            throw new IOException(e);
        }
        Graphics2D probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        FontMetrics metrics = probe.getFontMetrics(font);
        probe.dispose();
        BufferedImage image = new BufferedImage(metrics.stringWidth(name) + 8, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(font);
        g.setColor(downloaded ? Color.BLACK : Color.GRAY);
        g.drawString(name, 4, (HEIGHT - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
