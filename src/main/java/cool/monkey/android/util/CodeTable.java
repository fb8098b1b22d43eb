/*
 * A ConfigBase subclass holding only a fixed four-row, eight-column table of single-character or
 * empty strings.
 */
package cool.monkey.android.util;

class CodeTable extends ConfigBase {
    final String[][] codes = new String[][]{
            new String[]{"i", "i", "c", "b", "f", "h", "", "8"},
            new String[]{"5", "f", "e", "0", "", "j", "h", "e"},
            new String[]{"9", "1", "", "8", "m", "z", "v", "y"},
            new String[]{"u", "c", "", "o", "d", "", "s", "^"}
    };
}
