// Stand-in for the RenderScript support library: the pixel element type (only 4 x 8-bit channels).
package android.support.v8.renderscript;

public class Element {

    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
