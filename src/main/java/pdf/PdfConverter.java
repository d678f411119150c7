/*
 * Draws the markdown file onto A4 pages of 595 by 842 points with 40-point margins. The open page
 * and the vertical position y are shared between the methods. convert resets that state and opens
 * the first page. For each line it calls drawImage or drawText, and either one starts a new page
 * through newPage when the next item would cross the bottom margin. The last page is finished
 * before writing, and the document is closed even on failure.
 */
package pdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns an exported markdown note into an A4 PDF: each line becomes a wrapped paragraph, task
 * boxes become check marks, and images (paths relative to the markdown file) are drawn at page
 * width.
 */
public class PdfConverter {
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 40;
    /**
     * Group 1 captures the path inside the parentheses of ![alt](path).
     */
    private static final Pattern IMAGE = Pattern.compile("!\\[[^\\]]*\\]\\(([^)]*)\\)");

    private final Activity activity;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private PdfDocument document;
    private PdfDocument.Page page;
    private int pageNumber = 0;
    private int y;

    public PdfConverter(Activity activity) {
        this.activity = activity;
        paint.setColor(Color.BLACK);
        paint.setTextSize(12);
    }

    public void convert(String mdPath, String pdfPath) throws IOException {
        File mdFile = new File(mdPath);
        document = new PdfDocument();
        page = null;
        pageNumber = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(mdFile))) {
            newPage();
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = IMAGE.matcher(line);
                // Only the first image on a line is drawn, and the rest of that line's text is
                // skipped. Task markers are replaced wherever they appear in a line.
                if (m.find()) {
                    drawImage(new File(mdFile.getParentFile(), m.group(1)));
                } else {
                    drawText(line.replace("- [x]", "☑").replace("- [ ]", "☐"));
                }
            }
            document.finishPage(page);
            try (OutputStream out = new FileOutputStream(pdfPath)) {
                document.writeTo(out);
            }
        } finally {
            document.close();
        }
    }

    private void newPage() {
        // PdfDocument allows only one open page at a time, so the previous page must be finished
        // before the next one starts.
        if (page != null) {
            document.finishPage(page);
        }
        pageNumber++;
        page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create());
        y = MARGIN;
    }

    private void drawText(String text) {
        // This gives 515 points of usable width, and StaticLayout wraps the paragraph to it.
        int width = PAGE_WIDTH - 2 * MARGIN;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineHeight = layout.getLineBottom(i) - layout.getLineTop(i);
            if (y + lineHeight > PAGE_HEIGHT - MARGIN) {
                newPage();
            }
            Canvas canvas = page.getCanvas();
            // Each line is drawn at y plus its baseline's distance from the line top; y then moves
            // down by that line's height.
            canvas.drawText(text, layout.getLineStart(i), layout.getLineEnd(i), MARGIN,
                    y + layout.getLineBaseline(i) - layout.getLineTop(i), paint);
            y += lineHeight;
        }
    }

    private void drawImage(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        int width = PAGE_WIDTH - 2 * MARGIN;
        // Scales the image to the 515-point width, keeping its aspect ratio, and caps it at the
        // 762-point usable height so it fits on a fresh page. Example: 1000 by 500 pixels gives
        // 257 points; 1000 by 2000 gives 1030, which is capped to 762.
        int height = Math.min(bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()), PAGE_HEIGHT - 2 * MARGIN);
        if (y + height > PAGE_HEIGHT - MARGIN) {
            newPage();
        }
        page.getCanvas().drawBitmap(bitmap, null, new Rect(MARGIN, y, MARGIN + width, y + height), null);
        y += height;
        // Frees the pixel memory once the image is drawn, so each image is held only while it is
        // placed.
        bitmap.recycle();
    }
}
