/*
 * Immutable tree node holding a name, a code, an item list and child nodes.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node; {@link #convertAll} turns a list of nodes recursively into [WorkSpecNode]s.
 */
public final class TreeNode {
    public final String name;
    public final int code;
    public final List children;
    public final ArrayList items;

    /**
     * Arguments come in the order code, name, items, children, which differs from the field order.
     */
    public TreeNode(int code, String name, ArrayList actions, ArrayList children) {
        this.name = name;
        this.code = code;
        this.items = actions;
        this.children = children;
    }

    /**
     * Converts depth first, so each WorkSpecNode gets its already converted children; a null list
     * stays null, and items are passed on as the same list.
     */
    public static ArrayList convertAll(Step2 callback, List treeNodes) {
        if (treeNodes == null) return null;
        ArrayList result = new ArrayList(treeNodes.size());
        for (Object object : treeNodes) {
            TreeNode dto = (TreeNode) object;
            result.add(new WorkSpecNode(callback, dto.name, dto.code, dto.items, convertAll(callback, dto.children)));
        }
        return result;
    }
}
