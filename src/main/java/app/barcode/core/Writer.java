package app.barcode.core;

import java.util.Map;

/**
 * MultiFormatWriter implements this by choosing a writer for each format and forwarding every
 * argument unchanged.
 */
public interface Writer {

    /**
     * Encodes the contents as a barcode.
     *
     * @param contents The contents to encode in the barcode
     * @param format The barcode format to generate
     * @param width The preferred width
     * @param height The preferred height
     * @param hints Additional parameters to supply to the encoder
     * @return the encoded barcode
     * @throws WriterException if contents cannot be encoded in the given format
     */
    T1.b_2 encode(String contents, ComposerDefaults format, int width, int height, Map<EncodeHintType,?> hints) throws WriterException;

}
