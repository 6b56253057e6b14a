/*
 * Specializes PathNodeBase so that its entries are PathNode.Entry2 objects. The factory overrides
 * build an Entry2 that is blank, built from a string, or copied from another Entry2. The getters
 * narrow the base's head, last and next entries to Entry2. The other overrides, and every method
 * of Entry2, only call the superclass versions, so behaviour otherwise is that of PathNodeBase and
 * EntryBase.
 */
package com.android.mltcode.paycertificationapi;

public final class PathNode extends PathNodeBase {

    public PathNode() {
        super();
    }

    public PathNode(final PathNode other) {
        super(other);
    }

    public PathNode(final String string) {
        super(string);
    }

    /**
     * The cast throws ClassCastException if the base returns an EntryBase of another subclass. A
     * null head passes through as null.
     */
    public Entry2 getHead() {
        return (Entry2) super.headEntry();
    }

    /**
     * This factory override returns an Entry2 instead of a plain EntryBase.
     */
    @Override
    public EntryBase newNode() {
        return new Entry2();
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public EntryBase newNodeFrom(String string) {
        return new Entry2(string);
    }

    /**
     * The argument must be an Entry2; any other EntryBase subtype makes the cast throw
     * ClassCastException before a copy is built.
     */
    @Override
    public EntryBase copyOf(final EntryBase entry) {
        return new Entry2((Entry2) entry);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * This applies the same narrowing cast as getHead to the base's last entry.
     */
    public Entry2 getLast() {
        return (Entry2) super.lastEntry();
    }

    /**
     * This applies the same narrowing cast to the base's next entry.
     */
    public Entry2 getNext() {
        return (Entry2) super.nextEntry();
    }

    /**
     * Every override here only forwards to EntryBase, so this entry type adds no state or
     * behaviour of its own. Its copy constructor accepts only Entry2 sources.
     */
    public static class Entry2 extends EntryBase {
        public Entry2() {
            super();
        }

        public Entry2(final String string) {
            super(string);
        }

        public Entry2(final Entry2 other) {
            super(other);
        }

        @Override
        public void start() {
            super.start();
        }

        @Override
        public void finish() {
            super.finish();
        }

        @Override
        public void reset() {
            super.reset();
        }

        @Override
        public void prepare() {
            super.prepare();
        }

        @Override
        public boolean isComplete() {
            return super.isComplete();
        }

        @Override
        public void update() {
            super.update();
        }

        @Override
        public void validate() {
            super.validate();
        }

        @Override
        public void refresh() {
            super.refresh();
        }

        @Override
        public void release() {
            super.release();
        }

        @Override
        public void apply() {
            super.apply();
        }

        @Override
        public void commit() {
            super.commit();
        }

        @Override
        public void rollback() {
            super.rollback();
        }

        @Override
        public void setValue(final String string) {
            super.setValue(string);
        }

        @Override
        public void clearValue() {
            super.clearValue();
        }

        @Override
        public void appendValue(final String string) {
            super.appendValue(string);
        }

        @Override
        public boolean hasFlag(final int integer) {
            return super.hasFlag(integer);
        }

        @Override
        public void open() {
            super.open();
        }

        @Override
        public void close() {
            super.close();
        }

        @Override
        public void flush() {
            super.flush();
        }

        @Override
        public void normalize() {
            super.normalize();
        }
    }
}
