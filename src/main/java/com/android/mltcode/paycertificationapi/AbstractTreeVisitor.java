/*
 * Provides a base tree visitor whose inherited operations (row and column shifts, reference
 * adjustment, operand gathering, string building, byte encoding and precedence) each just call
 * Checks.verify(false). Subclasses supply only the two factory methods, for a root visitor and a
 * node visitor.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Stack;

/** Every inherited operation fails the check; subclasses only supply the two operator variants */
public abstract class AbstractTreeVisitor extends TreeVisitorBase
{
    @Override
    public void columnRemoved (int x, int y, boolean dummy)
    {
        Checks.verify(false);
    }

    @Override
    public byte[] getBytes ()
    {
        Checks.verify(false);
        // Reached only if Checks.verify returns instead of throwing, in which case callers get
        // null here and 0 from getPrecedence.
        return null;
    }

    @Override
    public int getPrecedence ()
    {
        Checks.verify(false);
        return 0;
    }

    public abstract TreeVisitorBase createRootVisitor();

    public abstract TreeVisitorBase createNodeVisitor();

    @Override
    public void adjustRelativeCellReferences (int x, int y)
    {
        Checks.verify(false);
    }

    @Override
    public void rowInserted (int x, int y, boolean dummy)
    {
        Checks.verify(false);
    }

    @Override
    public void rowRemoved (int x, int y, boolean dummy)
    {
        Checks.verify(false);
    }

    @Override
    public void columnInserted (int x, int y, boolean dummy)
    {
        Checks.verify(false);
    }

    @Override
    public void getOperands (Stack c)
    {
        Checks.verify(false);
    }

    @Override
    public void getString (StringBuffer stemp) 
    {
        Checks.verify(false);
    }
}
