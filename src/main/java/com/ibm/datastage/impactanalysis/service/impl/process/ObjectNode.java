/*
 * A node in a traversal path, holding an instance token, an accepted flag, its single incoming
 * link and its outgoing links. Together with ObjectLink it forms a tree that can be walked both up
 * and down, and printPath dumps that tree as indented text.
 */
package com.ibm.datastage.impactanalysis.service.impl.process;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObjectNode
{
	private ObjectToken token_;
	private boolean accepted_;
	private ObjectLink refPrevious_;
	private List refLinks_; //List<ObjectLink>
	
	public ObjectNode(ObjectToken token)
	{
		token_ = token;
	}
	
	public void addLink(ObjectLink link)
	{
		// The list is created lazily, so getLinks returns null for a node without links.
		if (refLinks_ == null)
			refLinks_ = new ArrayList(1);
		
		refLinks_.add(link);
		// Setting the link's source here pairs with ObjectLink.setNext, which sets each target's
		// incoming link.
		link.setPrev(this);
	}

	public ObjectNode createCopy()
	{
		// Copies only the token; links and the accepted flag are not carried over.
		ObjectToken copy = token_.createCopy();
		return new ObjectNode(copy);
	}
	
	public List getLinks()
	{
		return refLinks_;
	}
	
	public ObjectLink getPrev()
	{
		return refPrevious_;
	}

	public ObjectToken getToken()
	{
		return token_;
	}
	
	public boolean isAccepted()
	{
		return accepted_;
	}

	public void printPath(PrintStream ps)
	{
		printPath(ps, this, 0);
	}

	public void printPath(String filename)
	{
		PrintStream ps = null;
		try
		{
			FileOutputStream fos = new FileOutputStream(filename);
			ps = new PrintStream(fos);
			printPath(ps);
		}
		catch (Exception e)
		{
			// Failures while opening or writing the file are printed to standard error rather than
			// thrown, and the finally block closes the stream either way.
			e.printStackTrace();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
	}
	
	private static void printPath(PrintStream ps, ObjectNode node, int depth)
	{
		ObjectToken token = node.getToken();
		
		// The indent is two spaces per level, and nodes below the start get a '+' marker, so a
		// depth-1 node prints as two spaces, '+', its RID, " : ", its URI, '.' and its class name.
		char[] arr = new char[depth*2];
		for (int i = 0; i < arr.length; ++i)
			arr[i] = ' ';
		
		StringBuffer sbuf = new StringBuffer();
		if (depth > 0)
			sbuf.append(arr).append('+');
		sbuf.append(token.getObjRid());
		
		sbuf.append(" : ").append(token.getPkgNsUri());
		sbuf.append('.').append(token.getClassName());
		
		if (node.isAccepted()) 
			sbuf.append(" ACCEPTED");
		
		ps.println(sbuf.toString());
			
		if (node.getLinks()==null)
			return;
		
		Iterator links = node.getLinks().iterator();
		while (links.hasNext())
		{
			ObjectLink link = (ObjectLink)links.next();
			sbuf = new StringBuffer();
			if (depth > 0)
				sbuf.append(arr);
			// Each link line shows the reference name, its opposite and flags for containment,
			// container and the two analysis annotations, and the link's targets follow one level
			// deeper.
			sbuf.append(" -").append(link.getReferenceName());
			sbuf.append(" / ").append(link.getOppositeReferenceName());

			if (link.isRefContains())
				sbuf.append(", CONTAINS");
			if (link.isRefContainedIn())
				sbuf.append(", CONTAINED_IN");
			if (link.isReferenceDependsOn())
				sbuf.append(", DS_DEPENDSON");
			if (link.isReferenceUsedBy())
				sbuf.append(", DS_USED_BY");
			ps.println(sbuf.toString());
			
			ObjectNode[] targets = link.getNext();
			if (targets == null)
				continue;
			
			for (int i = 0; i < targets.length; ++i)
				printPath(ps, targets[i], depth + 1);
		}
	}
	
	public void setAccepted(boolean accepted)
	{
		accepted_ = accepted;
	}

	public void setPrev(ObjectLink link)
	{
		refPrevious_ = link;
	}
}
