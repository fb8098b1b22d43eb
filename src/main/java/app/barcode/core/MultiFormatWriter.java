/*
 * Chooses a format-specific Writer for the requested ComposerDefaults value, forwards every
 * argument to it unchanged, and returns that writer's result. A new writer object is created on
 * each call, so nothing is carried over between calls.
 */
package app.barcode.core;

import X1.j_2;
import X1.k_2;
import X1.l_2;
import X1.o_2;
import X1.s_2;

import java.util.Map;

/**
 * Picks the writer for the requested format and delegates the encoding to it.
 */
public final class MultiFormatWriter implements Writer {
    @Override
    public T1.b_2 encode(String contents, ComposerDefaults format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        Writer writer;
        // Each listed format maps to exactly one writer class, and any format value without a case
        // here reaches the default branch.
        switch (format) {
            case EAN_8:
                writer = new k_2();
                break;
            case UPC_E:
                writer = new s_2();
                break;
            case EAN_13:
                writer = new j_2();
                break;
            case UPC_A:
                writer = new o_2();
                break;
            case QR_CODE:
                writer = new a2.a_2();
                break;
            case CODE_39:
                writer = new X1.f_2();
                break;
            case CODE_93:
                writer = new X1.h_2();
                break;
            case CODE_128:
                writer = new X1.d_2();
                break;
            case ITF:
                writer = new l_2();
                break;
            case PDF_417:
                writer = new Y1.a_2();
                break;
            case CODABAR:
                writer = new X1.b_2();
                break;
            case DATA_MATRIX:
                writer = new V1.a_2();
                break;
            case AZTEC:
                writer = new R1.a_2();
                break;
            default:
                // Unsupported formats fail with an unchecked IllegalArgumentException rather than
                // WriterException, so a caller that catches only WriterException will not see it.
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        return writer.encode(contents, format, width, height, hints);
    }
}
