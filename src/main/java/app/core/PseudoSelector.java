/*
 * Matches an element by its place among its siblings, as :nth-child(an+b) and its kin: kind 0
 * counts all element siblings from the first, 1 from the last, 2 only those of the same tag from
 * the first and 3 those from the last. With a = 0 only position b matches; otherwise the
 * positions b, b + a, b + 2a ... match.
 */
package app.core;

import java.util.List;

public class PseudoSelector extends Comparator2 {
    public final int a;
    public final int b;
    public final int kind;

    public PseudoSelector(int a, int b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public boolean matches(HtmlElement root, HtmlElement element) {
        Node parent = element.getParent();
        if (!(parent instanceof HtmlElement) || parent instanceof Document) {
            return false;
        }
        int position = position((HtmlElement) parent, element);
        if (this.a == 0) {
            return position == this.b;
        }
        return (position - this.b) * this.a >= 0 && (position - this.b) % this.a == 0;
    }

    /** The element's 1-based place among the siblings that this kind counts. */
    public final int position(HtmlElement parent, HtmlElement element) {
        List siblings = parent.childElements();
        int count = 0;
        int size = siblings.size();
        boolean fromLast = this.kind == 1 || this.kind == 3;
        boolean sameTag = this.kind >= 2;
        for (int i = 0; i < size; i++) {
            HtmlElement sibling = (HtmlElement) siblings.get(fromLast ? size - 1 - i : i);
            if (sameTag && !sibling.tag.tagName.equals(element.tag.tagName)) {
                continue;
            }
            count++;
            if (sibling == element) {
                return count;
            }
        }
        return count;
    }
}
