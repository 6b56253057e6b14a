/*
 * Checks that PngParser reads width and height from real PNG bytes and leaves them at zero for
 * other data.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PngParserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsTheSizeFromTheHeaderOfAPngFile() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO writes a real 37 × 21 PNG, so the expected size comes from a genuine file
        // header.
        ImageIO.write(new BufferedImage(37, 21, BufferedImage.TYPE_INT_ARGB), "png", out);
        File file = tmp.newFile("dial.png");
        Files.write(file.toPath(), out.toByteArray());

        PngParser parser = new PngParser(Files.readAllBytes(file.toPath()));
        parser.parse();
        assertEquals(37, parser.getWidth());
        assertEquals(21, parser.getHeight());
        // ImageIO writes no animation data, so delay and loop count are expected to stay 0.
        assertEquals(0, parser.getDelay());
        assertEquals(0, parser.getLoopCount());

        // Runs main on the same file only to show that it completes without throwing.
        PngParser.main(new String[] {file.getPath()});
    }

    @Test
    public void leavesTheSizeAtZeroForDataThatIsNotAPng() {
        // Data that starts with a GIF signature must not be taken for a PNG.
        PngParser parser = new PngParser("GIF89a, not a png".getBytes());
        parser.parse();
        assertEquals(0, parser.getWidth());
        assertEquals(0, parser.getHeight());
    }
}
