/*
 * Assembles parsed skeleton records into one tree: a root, leaf headers kept both in order and by
 * serial number, and any binary content bodies. The record constructor takes its id from that
 * record and passes it to addRecord, which routes the SkeletonParser result into the matching
 * collection. The serial-number constructor instead builds a fresh root and one empty leaf header
 * per serial, leaving skeletonId at -1.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents skeleton tree.
 */

public class SkeletonTree {

    /**
     * Stays -1 when the tree is built from serial numbers.
     */
    public int skeletonId = -1;

    /**
     * Becomes true once any added record reports children and is never cleared.
     */
    public boolean hasChild;

    public List<SkeletonFisboneHeader> leafNodes;

    /**
     * Same headers as leafNodes, keyed by serial number; addRecord overwrites an entry when a
     * serial repeats.
     */
    public Map<Integer, SkeletonFisboneHeader> leavesById;

    public List<BinaryContentBody> extraNodes;

    /**
     * Null after the record constructor unless a root record is added.
     */
    public SkeletonRoot root;

    /**
     * Constructor.
     *
     * @param record skeleton
     */
    public SkeletonTree(OggPacket record) {
        skeletonId = record.getSkeletonId();
        hasChild = false;
        leafNodes = new ArrayList<SkeletonFisboneHeader>();
        leavesById = new HashMap<Integer, SkeletonFisboneHeader>();
        extraNodes = new ArrayList<BinaryContentBody>();
        addRecord(record);
    }

    /**
     * Constructor.
     *
     * @param serialNumbers serial numbers of the leaves; members must be unique.
     */
    public SkeletonTree(int[] serialNumbers) {
        leafNodes = new ArrayList<SkeletonFisboneHeader>();
        leavesById = new HashMap<Integer, SkeletonFisboneHeader>();
        extraNodes = new ArrayList<BinaryContentBody>();
        root = new SkeletonRoot();
        for (int serial : serialNumbers) {
            addLeaf(serial);
        }
    }

    /**
     * Gets leaf nodes.
     *
     * @return the leaf nodes
     */
    public List<SkeletonFisboneHeader> getLeafNodes() {
        return leafNodes;
    }

    /**
     * Adds a parsed record to the tree.
     *
     * @param record skeleton to hold
     */
    public void addRecord(OggPacket record) {
        // The record's own root flag wins over the parsed type, so a root record whose parse
        // result is not a SkeletonRoot fails the cast; any other unknown type throws before
        // anything is stored.
        SkeletonConstants constants = SkeletonParser.parse(record);
        if (record.isRoot()) {
            root = (SkeletonRoot) constants;
        } else if (constants instanceof SkeletonFisboneHeader) {
            SkeletonFisboneHeader snLeafNode = (SkeletonFisboneHeader) constants;
            leafNodes.add(snLeafNode);
            leavesById.put(snLeafNode.getSerialNumber(), snLeafNode);
        } else if (constants instanceof BinaryContentBody) {
            extraNodes.add((BinaryContentBody) constants);
        } else {
            throw new IllegalStateException("Unexpected Skeleton " + constants);
        }
        if (record.hasChildren()) {
            hasChild = true;
        }
    }

    public SkeletonFisboneHeader getLeaf(int serialNumber) {
        // Returns null for a serial that was never added.
        return leavesById.get(serialNumber);
    }

    public boolean hasChild() {
        return hasChild;
    }

    public List<BinaryContentBody> getExtraNodes() {
        return extraNodes;
    }

    public int getSkeletonId() {
        return skeletonId;
    }

    public SkeletonFisboneHeader addLeaf(int serial) {
        SkeletonFisboneHeader hdr = new SkeletonFisboneHeader();
        hdr.setSerialNumber(serial);
        leafNodes.add(hdr);
        // Serial -1 and serials already in the map are rejected with IllegalArgumentException.
        if (serial == -1 || leavesById.containsKey(serial)) {
            throw new IllegalArgumentException("Invalid / duplicate sid " + serial);
        }
        leavesById.put(serial, hdr);
        return hdr;
    }

    public SkeletonRoot getRoot() {
        return root;
    }
}
