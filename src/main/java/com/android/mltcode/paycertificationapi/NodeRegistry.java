/*
 * Records text strings and Node objects in one Vector in the order they are added. A Hashtable
 * keyed by each node's identity hash stores the type number given for that node. getElements
 * replays the mixed sequence, and getNodeType looks a type back up by node reference. clear
 * empties both structures together so they stay in step. toString renders the whole sequence with
 * each node's type for inspection.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 按添加顺序保存文本和节点，并按节点的标识记录其类型
 */
public class NodeRegistry {
    /**
     * Holds only Strings and Nodes; toString casts every non-String element to Node.
     */
    public final Vector order;
    /**
     * Adding the same node twice appends it twice to order but keeps only the latest type here.
     */
    public Hashtable nodeTypes;

    /**
     * Preallocated boxes for types 1 to 10, which addNode reuses; any other type gets a fresh
     * Integer.
     */
    public static final Integer TYPE_1 = new Integer(1);
    public static final Integer TYPE_2 = new Integer(2);
    public static final Integer TYPE_3 = new Integer(3);
    public static final Integer TYPE_4 = new Integer(4);
    public static final Integer TYPE_5 = new Integer(5);
    public static final Integer TYPE_6 = new Integer(6);
    public static final Integer TYPE_7 = new Integer(7);
    public static final Integer TYPE_8 = new Integer(8);
    public static final Integer TYPE_9 = new Integer(9);
    public static final Integer TYPE_10 = new Integer(10);

    /**
     * Uses the identity hash, so a lookup matches the exact node object, regardless of how Node
     * defines equals.
     */
    public static Integer identityKey(Node node) {
        return new Integer(System.identityHashCode(node));
    }

    public NodeRegistry() {
        order = new Vector();
        nodeTypes = new Hashtable();
    }

    public void addText(String str) {
        order.addElement(str);
    }

    public int getNodeType(Node node) {
        // Throws NullPointerException when the node was never added, because unboxing the missing
        // entry fails.
        return ((Integer) nodeTypes.get(identityKey(node))).intValue();
    }

    public void clear() {
        order.removeAllElements();
        nodeTypes.clear();
    }

    public void addNode(Node node, int nodeType) {
        order.addElement(node);
        Integer typeKey = null;
        switch (nodeType) {
            case 1:
                typeKey = TYPE_1;
                break;
            case 2:
                typeKey = TYPE_2;
                break;
            case 3:
                typeKey = TYPE_3;
                break;
            case 4:
                typeKey = TYPE_4;
                break;
            case 5:
                typeKey = TYPE_5;
                break;
            case 6:
                typeKey = TYPE_6;
                break;
            case 7:
                typeKey = TYPE_7;
                break;
            case 8:
                typeKey = TYPE_8;
                break;
            case 9:
                typeKey = TYPE_9;
                break;
            case 10:
                typeKey = TYPE_10;
                break;
            default:
                // Example: addNode(n, 3) stores TYPE_3, while addNode(n, 42) stores a new
                // Integer(42).
                typeKey = new Integer(nodeType);
        }
        nodeTypes.put(identityKey(node), typeKey);
    }

    public Enumeration getElements() {
        return order.elements();
    }

    @Override
    public String toString() {
        // getNodeName can throw IOException; on failure the exception's text is returned in place
        // of the partial listing.
        try {
            StringBuffer buf = new StringBuffer("{ ");
            for (Enumeration elems = order.elements(); elems.hasMoreElements(); ) {
                Object element = elems.nextElement();
                if (element instanceof String) {
                    buf.append("String(" + element + ") ");
                } else {
                    Node node = (Node) element;
                    // Produces entries such as "Node(x)[3]", so a full result reads "{ String(a)
                    // Node(x)[3] }".
                    buf.append("Node(" + node.getNodeName() + ")[" + nodeTypes.get(identityKey(node)) + "] ");
                }
            }
            return buf.append("}").toString();
        } catch (IOException e) {
            return e.toString();
        }
    }
}
