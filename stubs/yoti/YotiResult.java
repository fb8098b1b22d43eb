// Stand-in for the Yoti SDK: the share result handed to the button listener (never produced here).
package yoti;

public class YotiResult {
    private YotiResult() {
    }
}
