/*
 * Pairs an int code with a label and an enabled flag.
 */
package app.core;

public final class LabeledCode {
    public final int code;
    public final String label;
    public final boolean enabled;

    public LabeledCode(int i, String str, boolean z) {
        this.code = i;
        this.label = str;
        this.enabled = z;
    }

    @Override
    public final String toString() {
        // Only code 0 gets the custom text: label x with enabled true gives {x}true. Other codes,
        // including the 2 set by the two-argument constructor, use Object's default.
        switch (this.code) {
            case 0:
                String str = this.label;
                // Capacity is the label length plus 7: two braces and the five letters of false.
                StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 7);
                sb.append("{");
                sb.append(str);
                sb.append("}");
                sb.append(this.enabled);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public LabeledCode(String str, boolean z) {
        this.code = 2;
        this.enabled = z;
        this.label = str;
    }
}
