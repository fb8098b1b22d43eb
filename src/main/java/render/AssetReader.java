/*
 * Reads a named asset through the given Resources, decodes it as UTF-8 and turns CRLF line endings
 * into plain newlines, returning null if opening or reading throws.
 */
package render;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetReader {
    public static String readAsset(String filename, Resources resources) {
        String content = null;

        try {
            InputStream is = resources.getAssets().open(filename);
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            int nextByte;
            // Copies one byte per read call until read returns -1 at end of stream.
            while((nextByte = is.read()) != -1) {
                output.write(nextByte);
            }
            byte[] bytes = output.toByteArray();
            output.close();
            is.close();
            content = new String(bytes, "UTF-8");
            content = content.replaceAll("\\r\\n", "\n");
        } catch (Exception ex) {
            ex.printStackTrace();
            return content;
        }

        return content;
    }
}
