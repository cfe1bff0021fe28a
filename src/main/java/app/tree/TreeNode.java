/*
 * Abstract node exposing a text label and a link to the next node.
 */
package app.tree;

public abstract class TreeNode {
    public abstract String label();

    public abstract TreeNode next();
}
