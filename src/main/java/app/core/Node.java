/*
 * Base of a document tree. Each node knows its parent and its position among that parent's
 * children, and subclasses supply the child list, attributes, name and HTML output. The structural
 * edits (addChildren, removeChild, replaceWith, remove) keep parent and siblingIndex in step with
 * the child list through reindexChildren, and the sibling getters depend on that. Attribute reads
 * can resolve URLs against baseUri through absUrl. Cloning walks the tree breadth-first through
 * doClone, and a detached copy is wrapped in a fresh Document so its output settings carry over.
 */
package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.Locale;

public abstract class Node implements Cloneable {
   /**
    * Collections.EMPTY_LIST is immutable, so adding through this shared list throws instead of
    * giving a node its own children.
    */
   public static final List emptyChildren = Collections.EMPTY_LIST;
   public Node parent;
   /**
    * Must equal this node's position in parent.childNodes(). removeChild, replaceWith and the
    * sibling getters read it directly without searching, so a stale value makes them act on the
    * wrong entry.
    */
   public int siblingIndex;

   /**
    * Writes a newline and then spaces, with the width equal to depth times config.minDepth. The
    * width is capped at config.maxDepth unless that is -1. For example, depth 3 and minDepth 2
    * give 6 spaces, or 4 spaces if maxDepth is 4.
    */
   public static void appendIndent(Appendable out, int depth, ParserConfig config) throws IOException {
      Appendable appended = out.append('\n');
      int width = depth * config.minDepth;
      int maxWidth = config.maxDepth;
      if (width < 0) {
         throw new ValidationException("width must be >= 0");
      }
      // A maxDepth of -1 means no cap. Anything below -1 is rejected here.
      ArgChecker.checkArgument(maxWidth >= -1);
      if (maxWidth != -1) {
         width = Math.min(width, maxWidth);
      }

      String padding;
      if (width < 21) {
         // short paddings come from a prebuilt table
         padding = StringUtil.paddingCache[width];
      } else {
         // Widths of 21 and more are built fresh on each call. For example, depth 15 with minDepth
         // 2 and no cap gives 30 spaces.
         char[] spaces = new char[width];
         for (int index = 0; index < width; ++index) {
            spaces[index] = ' ';
         }
         padding = String.valueOf(spaces);
      }
      appended.append(padding);
   }

   /**
    * Inserts the nodes at index in this node's child list, detaching each one from any previous
    * parent, and renumbers siblingIndex from index onward. An empty array does nothing.
    */
   public final void addChildren(int index, Node... children) {
      ArgChecker.requireNonNull((Object)children);
      if (children.length == 0) {
         return;
      }

      List nodes = this.childNodes();
      Node firstParent = children[0].getParent();
      // The fast path applies only when the first node's parent holds exactly these nodes, in the
      // same order, so the whole list can move at once.
      if (firstParent != null && firstParent.childNodeSize() == children.length) {
         List parentNodes = firstParent.childNodes();
         boolean sameOrder = true;
         for (int position = children.length - 1; position >= 0; --position) {
            if (children[position] != parentNodes.get(position)) {
               sameOrder = false;
               break;
            }
         }

         // all children of one parent, in order: move them over in one step
         if (sameOrder) {
            boolean wasEmpty = this.childNodeSize() == 0;
            firstParent.empty();
            nodes.addAll(index, Arrays.asList(children));
            for (int position = children.length - 1; position >= 0; --position) {
               children[position].parent = this;
            }

            // With an empty target the insert index can only be 0. The moved nodes already carry
            // indices 0 to n-1 from their old parent, so renumbering would change nothing.
            if (wasEmpty && children[0].siblingIndex == 0) {
               return;
            }

            this.reindexChildren(index);
            return;
         }
      }

      // Every entry is checked before anything is moved, so a null fails without leaving some
      // nodes detached.
      for (Node child : children) {
         if (child == null) {
            throw new ValidationException("Array must not contain any null objects");
         }
      }

      for (Node child : children) {
         Node oldParent = child.parent;
         if (oldParent != null) {
            // removeChild also renumbers the old parent's remaining children.
            oldParent.removeChild(child);
         }
         child.parent = this;
      }

      nodes.addAll(index, Arrays.asList(children));
      this.reindexChildren(index);
   }

   public abstract String baseUri();

   protected abstract void outerHtmlHead(Appendable out, int depth, ParserConfig config) throws IOException;

   public abstract StructValue attributes();

   public Node getParent() {
      return this.parent;
   }

   protected abstract void outerHtmlTail(Appendable out, int depth, ParserConfig config) throws IOException;

   /**
    * Breadth-first copy using a queue instead of recursion. Each dequeued copy has its child
    * entries replaced by clones parented to it, and those clones are queued so their own children
    * are replaced in turn. The root copy comes from doClone(null), so it is detached.
    */
   public Node copyDeep() {
      Node copy = this.doClone((Node)null);
      LinkedList pending = new LinkedList<>();
      pending.add(copy);

      while(!pending.isEmpty()) {
         Node current = (Node)pending.remove();
         int size = current.childNodeSize();

         for(int index = 0; index < size; ++index) {
            List children = current.childNodes();
            Node childCopy = ((Node)children.get(index)).doClone(current);
            children.set(index, childCopy);
            pending.add(childCopy);
         }
      }

      return copy;
   }

   public abstract Node empty();

   public abstract List<Node> childNodes();

   @Override
   public Object clone() {
      return this.copyDeep();
   }

   @Override
   public final boolean equals(Object other) {
      // Identity only. Two nodes with identical content are still unequal, which keeps list
      // lookups by object tied to one specific node.
      return this == other;
   }

   public final boolean nodeNameIs(String name) {
      return this.nodeName().equals(name);
   }

   /**
    * Returns an empty string when the key is absent. Otherwise it resolves the value against
    * baseUri. If the base is not a URL, the value must parse as an absolute URL on its own, or at
    * least match ABSOLUTE_URL_PATTERN, or the result is empty.
    */
   public String absUrl(String key) {
      ArgChecker.requireNonEmpty(key);
      if (this.hasAttributes() && this.attributes().indexOfKey(key) != -1) {
         String base = this.baseUri();
         String relative = this.attributes().byKey(key);
         Pattern stripPattern = StringUtil.STRIP_PATTERN;
         // Both strings are stripped of STRIP_PATTERN matches before parsing, so the URL classes
         // never see those characters.
         String cleanBase = stripPattern.matcher(base).replaceAll("");
         String cleanRelative = stripPattern.matcher(relative).replaceAll("");
         URL baseUrl;
         try {
            baseUrl = new URL(cleanBase);
         } catch (MalformedURLException baseError) {
            // no usable base: the value itself must be an absolute URL
            try {
               return new URL(cleanRelative).toExternalForm();
            } catch (MalformedURLException relativeError) {
               return StringUtil.ABSOLUTE_URL_PATTERN.matcher(cleanRelative).find() ? cleanRelative : "";
            }
         }

         try {
            return StringUtil.resolve(baseUrl, cleanRelative).toExternalForm();
         } catch (MalformedURLException resolveError) {
            // When resolving fails, the raw value is still returned if it looks absolute.
            // Otherwise the result is an empty string.
            return StringUtil.ABSOLUTE_URL_PATTERN.matcher(cleanRelative).find() ? cleanRelative : "";
         }
      }

      return "";
   }

   /**
    * Sets siblingIndex to the list position for every child from start to the end. Entries before
    * start are left as they are, so callers pass the first position that changed.
    */
   public final void reindexChildren(int start) {
      int size = this.childNodeSize();
      if (size != 0) {
         List children = this.childNodes();

         for(int index = start; index < size; ++index) {
            ((Node)children.get(index)).siblingIndex = index;
         }
      }
   }

   public abstract int childNodeSize();

   /**
    * The node must be a child of this node, checked by parent identity. Removing position 1 of [a,
    * b, c] shifts c to position 1, and the renumbering makes c.siblingIndex 1.
    */
   public void removeChild(Node child) {
      ArgChecker.checkArgument(child.parent == this);
      int index = child.siblingIndex;
      this.childNodes().remove(index);
      this.reindexChildren(index);
      child.parent = null;
   }

   /**
    * Trims the key and lowercases it unless the parser settings preserve attribute case. An
    * existing entry is overwritten in place, keeping its position; otherwise the pair is added.
    */
   public void attr(String key, String value) {
      ParseSettings settings = (ParseSettings)NodeUtils.parser(this).settings;
      String normalizedKey = key.trim();
      if (!settings.preserveAttributeCase) {
         normalizedKey = normalizedKey.toLowerCase(Locale.ENGLISH);
      }

      StructValue attributes = this.attributes();
      int index = attributes.indexOfKey(normalizedKey);
      if (index != -1) {
         attributes.values[index] = value;
         // The stored key is rewritten only when its spelling differs from the normalized key, so
         // an overwrite also updates how the key is stored.
         if (!attributes.keys[index].equals(normalizedKey)) {
            attributes.keys[index] = normalizedKey;
         }
         return;
      }

      attributes.add(normalizedKey, value);
   }

   /**
    * A non-empty stored value wins. Only when it is empty does a key starting with "abs:" fall
    * back to resolving the rest. For example, "abs:href" becomes absUrl("href").
    */
   public String attrValue(String key) {
      ArgChecker.requireNonNull((Object)key);
      if (this.hasAttributes()) {
         String value = this.attributes().byKey(key);
         if (value.length() > 0) {
            return value;
         }

         if (key.startsWith("abs:")) {
            return this.absUrl(key.substring("abs:".length()));
         }
      }

      return "";
   }

   /**
    * Null for a detached node or the first child. The lookup relies on siblingIndex being current.
    */
   public final Node previousSibling() {
      Node parent = this.parent;
      if (parent == null) {
         return null;
      }

      if (this.siblingIndex > 0) {
         return (Node)parent.childNodes().get(this.siblingIndex - 1);
      }

      return null;
   }

   public String nodeName() {
      return this.rawNodeName();
   }

   /**
    * Uses the output settings of the root Document. A node not under a Document is rendered with
    * the settings of a new empty Document. Only this node's subtree is traversed.
    */
   public String outerHtml() {
      StringBuilder builder = StringUtil.borrowBuilder();
      Node root = this.root();
      Document document;
      if (root instanceof Document) {
         document = (Document)root;
      } else {
         document = null;
      }

      if (document == null) {
         document = new Document("");
      }

      NodeTraversor.traverse(new OuterHtmlVisitor(builder, document.outputSettings), this);
      return StringUtil.releaseBuilder(builder);
   }

   public Node root() {
      Node node = this;
      while (node.parent != null) {
         node = node.parent;
      }

      return node;
   }

   /**
    * Null for a detached node or the last child. The bounds check uses the live list size.
    */
   public final Node nextSibling() {
      Node parent = this.parent;
      if (parent == null) {
         return null;
      }

      List siblings = parent.childNodes();
      int index = 1 + this.siblingIndex;
      if (siblings.size() > index) {
         return (Node)siblings.get(index);
      }

      return null;
   }

   /**
    * Shallow copy via Object.clone. The copy keeps siblingIndex only when it gets a new parent; a
    * detached copy starts at 0. A CloneNotSupportedException is rethrown unchecked.
    */
   public Node doClone(Node newParent) {
      Node copy;
      try {
         copy = (Node)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new RuntimeException(e);
      }

      copy.parent = newParent;
      copy.siblingIndex = newParent == null ? 0 : this.siblingIndex;
      // a detached copy gets a fresh document shell that keeps the original settings
      if (newParent == null && !(this instanceof Document)) {
         Node root = this.root();
         Document document;
         if (root instanceof Document) {
            document = (Document)root;
         } else {
            document = null;
         }

         // The shell document takes the original document's tag name, base URI, a clone of its
         // attributes and a clone of its output settings. The copy becomes the shell's only child,
         // which matches its siblingIndex of 0.
         if (document != null) {
            Document shell = new Document(document.tag.tagName, document.baseUri());
            StructValue attributes = document.attributes;
            if (attributes != null) {
               shell.attributes = attributes.clone();
            }

            shell.outputSettings = document.outputSettings.clone();
            copy.parent = shell;
            shell.childNodes().add(copy);
         }
      }

      return copy;
   }

   public abstract boolean hasAttributes();

   public final void remove() {
      Node parent = this.parent;
      if (parent != null) {
         parent.removeChild(this);
      }
   }

   /**
    * An "abs:" key counts only when the underlying attribute exists and resolves to a non-empty
    * URL. Otherwise the key is looked up literally, including its prefix.
    */
   public boolean hasAttr(String key) {
      ArgChecker.requireNonNull((Object)key);
      if (!this.hasAttributes()) {
         return false;
      }

      if (key.startsWith("abs:")) {
         String absKey = key.substring("abs:".length());
         if (this.attributes().indexOfKey(absKey) != -1 && !this.absUrl(absKey).isEmpty()) {
            return true;
         }
      }

      return this.attributes().indexOfKey(key) != -1;
   }

   public abstract String rawNodeName();

   /**
    * This node must have a parent. Replacing a node with itself does nothing.
    */
   public final void replaceWith(HtmlElement replacement) {
      ArgChecker.requireNonNull((Object)replacement);
      ArgChecker.requireNonNull((Object)this.parent);
      Node parent = this.parent;
      ArgChecker.checkArgument(this.parent == parent);
      if (this == replacement) {
         return;
      }

      // The replacement is detached first, and that renumbers its old parent. It then takes over
      // this node's slot and index without any renumbering.
      Node oldParent = replacement.parent;
      if (oldParent != null) {
         oldParent.removeChild(replacement);
      }

      int index = this.siblingIndex;
      parent.childNodes().set(index, replacement);
      replacement.parent = parent;
      replacement.siblingIndex = index;
      // This node is detached, but its siblingIndex keeps the old value.
      this.parent = null;
   }

   @Override
   public String toString() {
      return this.outerHtml();
   }
}
