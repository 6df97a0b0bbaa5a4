package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/* Stand-in for Google Play services vision's TextRecognizer (the on-device recogniser needs Play
 * services, which no machine here has): hands the frame's pixels, as a PNG file, to Debian's
 * tesseract-ocr (English) and returns its text as blocks, one per paragraph. */
public class TextRecognizer {

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }

    /** Whether tesseract is installed (an executable "tesseract" on the PATH). */
    public boolean isOperational() {
        for (String dir : String.valueOf(System.getenv("PATH")).split(File.pathSeparator)) {
            if (new File(dir, "tesseract").canExecute()) return true;
        }
        return false;
    }

    /** Each detect runs its own tesseract process, so nothing is held to release. */
    public void release() {
    }

    /** Runs `tesseract frame.png stdout -l eng`; its paragraphs (split at blank lines) are the blocks. */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        File png = null;
        try {
            png = File.createTempFile("frame", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Only English is read here, while the Play services recogniser reads Latin-script
            // languages.
            Process tesseract = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            tesseract.waitFor();
            for (String block : text.split("\\n\\s*\\n")) {
                // Each block holds only its text, without the lines, bounding box or language that
                // a Play services TextBlock gives.
                if (!block.trim().isEmpty()) blocks.put(blocks.size(), new TextBlock(block.trim()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (png != null) png.delete();
        }
        return blocks;
    }
}
