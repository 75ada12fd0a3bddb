package com.ibm.datastage.repository;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.exception.DSException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EPackage;

public abstract class QueryParser {

	private static String datastagex_rid_prefix_ = null;
	
	public static boolean containsLiteralDataStageXRIDs(String xmql)
	{
		if(datastagex_rid_prefix_ == null)
		{
			EPackage ep = DataStageXPackage.eINSTANCE;
			// Built once: a quote, the XMeta annotation's "ridPart" detail, then a dot.
			datastagex_rid_prefix_ = "\'" + (String) ep.getEAnnotation("XMeta").getDetails().get("ridPart") + ".";
		}

		return xmql.indexOf(datastagex_rid_prefix_) != -1;
	}
	
	// Returns true if query returns objects rather than (flattened) values
	// Assumes only one of: "from", "FROM" occurs in xmql
	public static boolean isObjectQuery(String xmql)
		throws DSException
	{
		// "from" is tried before "FROM", and a match at index 0 counts as none. "select j.name
		// from ..." is a value query; "select j from ..." is an object query.
		int from = xmql.indexOf("from");
		if (from <= 0)
			from = xmql.indexOf("FROM");
		
		// No from?
		if(from <= 0)
			throw new DSException();
		
		// A dot or an opening parenthesis before the from clause means a value query
		String firstBit = xmql.substring(0, from);
		
		// First look for a .
		int dot = firstBit.indexOf(".");
		if (dot <= 0)
			dot = firstBit.indexOf("(");
		if(dot <= 0)
			return true;  // No dot means object query
		else
			return false;  // Dot present means value query
	}

	static private String getNsURIForPackage(String packageName)
	{
		
		String packageNsURI = null;
		
		// An empty name skips the registry scan; the first registered package with that name wins.
		if(packageName.length() > 0)
		{
			Iterator iter = EPackage.Registry.INSTANCE.values().iterator();
			
			while(iter.hasNext() && packageNsURI == null)
			{
				EPackage ep = (EPackage) iter.next();
				if(ep.getName().equals(packageName))
					packageNsURI = ep.getNsURI();
			}
		}
		
		// Unable to get NsUri from package specified in query
		// Default to the new repos package
		if(packageNsURI == null)
			packageNsURI = "http:///1.3/DataStageX.ecore";
		
		return packageNsURI;
	}

	/**
	 * Scans back from the first "::" to a space, never reading index 0. "select j from
	 * xmeta::Usage::Job j" gives "xmeta". With no "::" the name is empty.
	 */
	public static String getNsURI(String xmql)
	{
		String packageName = "";
		
		// Look backwards from :: to the preceding space for the package name
		for(int p = xmql.indexOf("::") - 1; p > 0 && xmql.charAt(p) != ' '; --p)
		{
			packageName = xmql.charAt(p) + packageName;
		}
		
		return getNsURIForPackage(packageName);
	}
	
	// Given an XMQL string, return the parameter names found in it
	public static List<String> getParameterNames(String xmql)
	{
		List<String> result = new ArrayList<String>();
		int pos = 0;
		
		while (pos >= 0)
		{
			boolean modelNameFound = false;
			pos = xmql.indexOf(':', pos);
			if (pos >= 0)
			{
				++ pos;
				if (xmql.charAt(pos) == ':')
				{
					++ pos;
					modelNameFound = true;
				}
			}
			
			// Ignore the model name, for example ignore everything up to and including
			// xmeta:: in 'xmeta::Usage::Job.parameterType :&job'
			
			if (pos >= 0 && modelNameFound == false)
			{
				for (int p2=pos + 1; ; ++p2)
				{
					char c = ' ';
					if (p2 < xmql.length())
						c = xmql.charAt(p2);
					
					// TODO Is this parsing good enough - what about a param followed by a '.'?
					
					if (c == ' ' || c == ',' || c == ')')
					{
						String pName = xmql.substring(pos, p2);
						result.add(pName);
						break;
					}
				}
			}
		}

		return result;
	}
}
