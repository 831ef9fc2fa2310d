// Stand-in for the WeChat OpenSDK's number helper, under the name the tree's WeChat callback
// activity gives it: a decimal number, or -1 when the text is not one.
package parse;

public final class SafeParse {
    private SafeParse() {
    }

    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
