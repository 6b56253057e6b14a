/*
 * Contract for a node that reports a name and collects nodes into a results list.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public interface NamedNode
{

	public abstract String getName();
	
	public abstract void collectMatches(List<NamedNode> matches, List<NamedNode> results);
}
