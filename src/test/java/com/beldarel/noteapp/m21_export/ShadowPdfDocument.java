/*
 * Its native methods return a handle of 1 so PdfDocument's Java side carries on, and the handle is
 * never read again. On writing, the file is built only from the real object's page list. Object 1
 * is the catalog, object 2 the page tree, and objects 3 on are one per page. These are followed by
 * an xref table of byte offsets and a trailer that points at the catalog.
 */
package com.beldarel.noteapp.m21_export;

import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the native PDF writer behind android.graphics.pdf.PdfDocument, which Robolectric
 * does not shadow: writes a minimal PDF with the document's pages at their sizes; what is drawn on
 * a page is not kept.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument real;

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) {
        return 1;
    }

    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
        // Only the pages' sizes are used; nothing drawn on them reaches the output.
        int n = real.getPages().size();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        // Two entries more than the page count, for the catalog and the page tree: with one page,
        // objects 1–3 and kids "3 0 R ".
        int[] offsets = new int[n + 2];
        for (int i = 0; i < n; i++) kids.append(i + 3).append(" 0 R ");
        String[] objects = new String[n + 2];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>";
        for (int i = 0; i < n; i++) {
            PdfDocument.PageInfo info = real.getPages().get(i);
            objects[i + 2] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " "
                    + info.getPageHeight() + "] >>";
        }
        for (int i = 0; i < objects.length; i++) {
            // The character count serves as the byte offset because every character is ASCII and
            // the text is written as US-ASCII; the first object starts at 9, after "%PDF-1.4\n".
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        // One entry more than the objects, for the free entry 0: with one page the table header is
        // "0 4".
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        // Each offset is zero-padded to ten digits, so 9 becomes 0000000009.
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
