/*
 * Loads the canvas summary of a DataStage job or shared container from the repository through XMQL
 * queries run by the supplied QueryHelper. A public loadCanvasSumaryInfo call, by class name,
 * object name and namespace or by RID, builds a where clause and named parameters, and
 * executeDesignViewQuery turns the first matching row into a map keyed by attribute name.
 * loadRemainingCanvasSumaryInfo then copies the top-level fields and calls
 * loadAnnotationAttributes, which runs a second query bound to the design view's RID. Each
 * compiled query handle is released in a finally block, and the three maps end up in one
 * CanvasSummaryInfo.
 */
package com.ibm.datastage.ui.canvas.summaryinfo;

import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.ui.canvas.CanvasException;
import com.ibm.datastage.util.DelimitedStringList;
import com.ibm.datastage.util.RIDResolver;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;

public class CanvasSummaryInfoLoader
{
	// ----------------------------
	// Members
	// ----------------------------
	private ASCLModelPackage ascl_ = ASCLModelPackage.eINSTANCE;
	private DataStageXPackage dsx_ = DataStageXPackage.eINSTANCE;
	
	// Required XMETA resource(s)
	private QueryHelper queryHelper_;
	
	// ----------------------------
	// Constructor
	// ----------------------------
	public CanvasSummaryInfoLoader(QueryHelper queryHelper)
	throws CanvasException
	{
		// A null helper is rejected here, so the query methods can use queryHelper_ without
		// checking it.
		if (queryHelper==null)
		{
			throw new CanvasException(Messages.getString("CanvasSummaryInfoLoader_FAILED_NO_XMETA")); //$NON-NLS-1$
		}
		queryHelper_ = queryHelper;
	}
	
	// ----------------------------
	// Private methods
	// ----------------------------
	private Map executeDesignViewQuery(String className, String whereClause)
	throws CanvasException, DSObjectNotFoundException
	{
		return executeDesignViewQuery(className, whereClause, new Hashtable());
	}
	/**
	 * Only the DSJobDef and DSSharedContainerDef class names pass this check; any other name fails
	 * before a query is compiled. The select list is read by position, so its column order must
	 * match the reads after the query. No row raises DSObjectNotFoundException.
	 */
	private Map executeDesignViewQuery(String className, String whereClause, Hashtable queryParams)
	throws CanvasException, DSObjectNotFoundException
	{
		if (!DataStageXPackage.eINSTANCE.getDSJobDef().getName().equals(className) && 
		    !DataStageXPackage.eINSTANCE.getDSSharedContainerDef().getName().equals(className))
		{
			String msg = MessageFormat.format(Messages.getString("CanvasSummaryInfoLoader_INVALID_TYPE"), className); //$NON-NLS-1$
			throw new CanvasException(msg);
		}
		
		//
		// Get attributes from design view
		//
		EAttribute[] attributesNeeded = CanvasSummaryInfo.getDesignViewAttributeList();
		String attributeQueryList = getXMQLAttributeList("designView", attributesNeeded); //$NON-NLS-1$
		// Callers pass fixed where clauses that use the alias y and named parameters, and the
		// values are bound through queryParams.
		String query = MessageFormat.format(
				"select {0}, y.DSNameSpace, y.longDescription, y.shortDescription, y.DSJobType, rid(designView) from y in {1}, designView in y->has_DSDesignView where {2}", //$NON-NLS-1$ 
				attributeQueryList,
				className,
				whereClause);
		Iterator resultsIt = null;
		Long queryHandle = null;
		try
		{
			// Execute query
			queryHandle = queryHelper_.compileQuery(query, null);
			resultsIt = queryHelper_.executeCompiledQueryWithNamedParams(queryHandle, queryParams);
		}
		catch (DSException e)
		{
			throw new CanvasException(Messages.getString("CanvasSummaryInfoLoader_FAILED_TO_EXECUTE_QUERY"), e); //$NON-NLS-1$
		}
		finally
		{
			// The handle is released on success and on failure. Errors from the release are
			// dropped so they never replace the CanvasException already thrown.
			if (queryHandle!=null)
			{
				try { queryHelper_.releaseQuery(queryHandle); }
				catch (DSException e) {}
				queryHandle = null;
			}
		}
		
		if (resultsIt!=null && resultsIt.hasNext())
		{
			// The row array is wrapped in an iterator so populateAttributeMap and the five next()
			// calls below take its columns in select order. For example, with three design view
			// attributes the row has eight columns: 0 to 2 attributes, 3 namespace, 4 long
			// description, 5 short description, 6 job type, 7 RID.
			Object[] resultsArray = (Object[])resultsIt.next(); // only the first row is used
			resultsIt = Arrays.asList(resultsArray).iterator();
			
			// Load section
			Map attributeValues = populateAttributeMap(attributesNeeded, resultsIt);
			
			// Get additional fields we asked for
			attributeValues.put(dsx_.getDSJobDef_DSNameSpace().getName(), resultsIt.next());
			attributeValues.put(ascl_.getMainObject_LongDescription().getName(), resultsIt.next());
			attributeValues.put(ascl_.getMainObject_ShortDescription().getName(), resultsIt.next());
			attributeValues.put(dsx_.getDSJobDef_DSJobType().getName(), resultsIt.next());
			// loadAnnotationAttributes reads this "RID" entry to bind the design view in the
			// annotation query.
			attributeValues.put("RID", resultsIt.next()); //$NON-NLS-1$
			return attributeValues;
		}
		else
		{						
			String detailedMsg = MessageFormat.format(
					Messages.getString("CanvasSummaryInfoLoader_OBJECT_NOT_FOUND"), //$NON-NLS-1$
					query);
			throw new DSObjectNotFoundException(detailedMsg);
		}
	}
	/**
	 * Joins the attribute names with commas, each prefixed by the variable name. For example,
	 * variable "x" and attributes a and b give "x.a, x.b". An empty array gives "".
	 */
	private String getXMQLAttributeList(String classVariableName, EAttribute[] attributes)
	{
		String attributeQueryList = ""; //$NON-NLS-1$
		for (int n=0; n<attributes.length; n++)
		{
			attributeQueryList +=
				(attributeQueryList.length() == 0 ? "" : ", ") + //$NON-NLS-1$ //$NON-NLS-2$
				classVariableName + "." + attributes[n].getName(); //$NON-NLS-1$
		}
		return attributeQueryList;
	}
	/**
	 * Returns null when the canvas has no annotation stages. Otherwise returns a map from
	 * annotation InternalID to that annotation's attribute map. The stage list and stage type
	 * strings are parallel "|"-delimited lists: entry n of the type list describes entry n of the
	 * ID list.
	 */
	private Map loadAnnotationAttributes(Map dsDesignViewAttributes)
	throws CanvasException
	{
		// Get stage IDs
		DelimitedStringList stageList =
			new DelimitedStringList((String) dsDesignViewAttributes.get(dsx_.getDSDesignView_StageList().getName()), "|"); //$NON-NLS-1$
		
		// Get stage types
		DelimitedStringList stageOleType =
			new DelimitedStringList((String) dsDesignViewAttributes.get(dsx_.getDSDesignView_StageTypes().getName()), "|"); //$NON-NLS-1$
				
		// This will hold a list of all the InternalIDs of the annotations that exist in the canvas
		List annotationIDs = new ArrayList();
		
		// Populate 'annotationIDs' by scanning the stages in the canvas
		for (int n=0; n<stageList.size(); n++)
		{
			// Only process annotations
			String oleType = stageOleType.get(n);
			// Both of these stage types count as annotations. All other stage types are skipped.
			if (oleType.equals("ID_PALETTEJOBANNOTATION") || oleType.equals("ID_PALETTEANNOTATION")) //$NON-NLS-1$ //$NON-NLS-2$
				annotationIDs.add(stageList.get(n));
		}
		// This is the design view RID that executeDesignViewQuery stored under "RID".
		String designViewRID = (String) dsDesignViewAttributes.get("RID"); //$NON-NLS-1$
		
		// Check if there are any annotations
		if (annotationIDs.size()==0)
			return null;
		
		// Build list of internal IDs
		String annotationIDSet = ""; //$NON-NLS-1$
		// Each ID is quoted and the IDs are comma-joined for the IN list. For example, IDs A1 and
		// A2 become "A1", "A2".
		for (Iterator it=annotationIDs.iterator(); it.hasNext(); )
		{
			annotationIDSet +=
				(annotationIDSet.length()==0 ? "" : ", ") +  //$NON-NLS-1$ //$NON-NLS-2$
				"\"" + ((String) it.next()) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		//
		// Execute annotation query
		//
		EAttribute[] attributesNeeded = CanvasSummaryInfo.getAnnotationAttributeList();
		String attributeQueryList = getXMQLAttributeList("x", attributesNeeded); //$NON-NLS-1$
		// The IN list limits the results to this canvas's annotation IDs, and param1 limits them
		// to the one design view.
		String query =
			"select " + attributeQueryList + //$NON-NLS-1$
			" from designView in DSDesignView, x in designView->has_DSCanvasAnnotation" + //$NON-NLS-1$
			" where x.InternalID in (" + annotationIDSet + ")" +  //$NON-NLS-1$ //$NON-NLS-2$
			" and rid(designView)=:param1"; //$NON-NLS-1$

		// Run the query
		Iterator resultsIt = null;
		Long queryHandle = null;
		try
		{
			queryHandle = queryHelper_.compileQuery(query, null);
			resultsIt = queryHelper_.executeCompiledQueryWith1Param(
					queryHandle,
					designViewRID);
		}
		catch (DSException e)
		{
			throw new CanvasException(Messages.getString("CanvasSummaryInfoLoader_FAILED_TO_EXECUTE_QUERY"), e); //$NON-NLS-1$
		}
		finally
		{
			if (queryHandle!=null)
			{
				try { queryHelper_.releaseQuery(queryHandle); }
				catch (DSException e) {}
				queryHandle = null;
			}
		}
				
		// When annotation stages exist but the query matches no rows, the result is an empty map,
		// not null.
		Map allAttributeValues = new HashMap();
		if (resultsIt!=null)
		{
			while (resultsIt.hasNext())
			{
				Object[] resultsArray = (Object[])resultsIt.next();
				Iterator rowIt = Arrays.asList(resultsArray).iterator();
				
				// The internal ID is the key value of the output map
				Map attributeValues = populateAttributeMap(attributesNeeded, rowIt);
				// Rows are keyed by InternalID, so a later row with the same ID replaces an
				// earlier one.
				allAttributeValues.put(
						attributeValues.get(
								dsx_.getDSCanvasAnnotation_InternalID().getName()),
						attributeValues);
			}
		}
		return allAttributeValues;
	}
	
	// ----------------------------
	// Public interface
	// ----------------------------
	public CanvasSummaryInfo loadCanvasSumaryInfo(String className, String objectName, String namespace)
	throws CanvasException
	{				
		// A not-found lookup becomes a CanvasException with a brief message, keeping the original
		// as its cause. Other CanvasExceptions pass through unchanged.
		Map dsDesignViewAttributes = null;
		try
		{ dsDesignViewAttributes = loadTopLevelDesignViewAttributes(className, objectName, namespace); }
		catch (DSObjectNotFoundException e)
		{
			String briefMsg = MessageFormat.format(Messages.getString("CanvasSummaryInfoLoader_OBJECT_NOT_FOUND"), ""); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CanvasException(briefMsg, e);
		}
		
		// Everything else
		return loadRemainingCanvasSumaryInfo(dsDesignViewAttributes);
	}

	/**
	 * Loads the same summary by repository RID. The object's class comes from the RID itself, not
	 * from the caller.
	 */
	public CanvasSummaryInfo loadCanvasSumaryInfo(String rid)
	throws CanvasException
	{
		Map dsDesignViewAttributes;
		try
		{ dsDesignViewAttributes = loadTopLevelDesignViewAttributes(rid); }
		catch (DSObjectNotFoundException e)
		{
			String briefMsg = MessageFormat.format(Messages.getString("CanvasSummaryInfoLoader_OBJECT_NOT_FOUND"), ""); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CanvasException(briefMsg, e);
		}
		
		// Everything else
		return loadRemainingCanvasSumaryInfo(dsDesignViewAttributes);
	}

	/**
	 * The top-level map holds four keys copied from the design view map. The design view map is
	 * passed on whole, so it still contains those keys and "RID".
	 */
	private CanvasSummaryInfo loadRemainingCanvasSumaryInfo(Map dsDesignViewAttributes)
	throws CanvasException
	{
		// Top-level object
		Map topLevelAttributes = new HashMap();
		topLevelAttributes.put(ascl_.getMainObject_ShortDescription().getName(),
				dsDesignViewAttributes.get(ascl_.getMainObject_ShortDescription().getName()));
		topLevelAttributes.put(ascl_.getMainObject_LongDescription().getName(),
				dsDesignViewAttributes.get(ascl_.getMainObject_LongDescription().getName()));
		topLevelAttributes.put(dsx_.getDSJobDef_DSJobType().getName(),
				dsDesignViewAttributes.get(dsx_.getDSJobDef_DSJobType().getName()));
		topLevelAttributes.put(dsx_.getDSJobDef_DSNameSpace().getName(),
				dsDesignViewAttributes.get(dsx_.getDSJobDef_DSNameSpace().getName()));
				
		// Get annotations
		Map annotationAttributes = loadAnnotationAttributes(dsDesignViewAttributes);

		// Return object
		return new CanvasSummaryInfo(
				annotationAttributes,
				dsDesignViewAttributes,
				topLevelAttributes);
	}

	/**
	 * If the RID resolves to a class other than a job or shared container, executeDesignViewQuery
	 * rejects it by class name.
	 */
	private Map loadTopLevelDesignViewAttributes(String rid)
	throws CanvasException, DSObjectNotFoundException
	{
		RIDResolver resolver = new RIDResolver();
		EClass type;
		try
		{
			type = resolver.getEClassFromRID(rid);
		}
		catch (DSException e)
		{
			String msg = MessageFormat.format(Messages.getString("CanvasSummaryInfoLoader_UNABLE_TO_RESOLVE_TYPE"), rid); //$NON-NLS-1$
			throw new CanvasException(msg, e);
		}
		String whereClause = "rid(y)=:param1"; //$NON-NLS-1$
		Hashtable queryParams = new Hashtable();
		queryParams.put("param1", rid); //$NON-NLS-1$
		return executeDesignViewQuery(type.getName(), whereClause, queryParams);
	}

	private Map loadTopLevelDesignViewAttributes(String className, String objectName, String namespace)
	throws CanvasException, DSObjectNotFoundException
	{
		// Both the object name and the namespace must match. If several rows match, only the first
		// is used.
		String whereClause = "y.name=:param1 and y.DSNameSpace=:param2"; //$NON-NLS-1$
		Hashtable queryParams = new Hashtable();
		queryParams.put("param1", objectName); //$NON-NLS-1$
		queryParams.put("param2", namespace); //$NON-NLS-1$
		return executeDesignViewQuery(className, whereClause, queryParams);
	}
	
	/**
	 * Takes exactly attributesNeeded.length values from the iterator, in array order, and leaves
	 * it on the next column for the caller. Fewer remaining values make next() throw.
	 */
	private Map populateAttributeMap(EAttribute[] attributesNeeded, Iterator it)
	{
		Map attributeValues = new HashMap();
		for (int n=0; n<attributesNeeded.length; n++)
			attributeValues.put(attributesNeeded[n].getName(), it.next());
		return attributeValues;
	}
}
