package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPathNode;
import com.ibm.datastage.ecore.ECoreHelper;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.impactanalysis.service.path.ImpactAnalysisPathNode;
import com.ibm.datastage.impactanalysis.service.path.ImpactAnalysisPathNodeAttributeValue;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.ClassNameMapper;
import com.ibm.datastage.util.MemoryMonitor;
import com.ibm.datastage.util.MemoryThresholdExceededException;
import com.ibm.iis.xmeta.util.XMetaUtils;
import com.ibm.xmeta.model.XMetaBase.XMetaBasePackage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;

/**
 * Class for additional attributes
 */
public class ExtraAttributeResolver {
	
	private IImpactAnalysisAdapter adapter_;
	private DSJulLogger logger_;
	private MemoryMonitor memoryMonitor_;
	
	/**
	 * Constructor
	 */
	public ExtraAttributeResolver(IImpactAnalysisAdapter adapter) {		
		// Delegates with a memory monitor threshold of 100.
		this(adapter, 100);		
	}
	
	/**
	 * Constructor with memory monitor threshold
	 * @param monitorThreshold Memory monitor threshold
	 */
	public ExtraAttributeResolver(IImpactAnalysisAdapter adapter, int monitorThreshold) {
		adapter_ = adapter;
		logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS"); //$NON-NLS-1$
		memoryMonitor_ = new MemoryMonitor(monitorThreshold);
	}
	
	/**
	 * Translate a list of additional attribute names to a map containing
	 * key=class name, value=list of additional attribute names
	 * @param attributeNames The list of additional attribute names
	 * @return The map of additional attribute names, or null if the list to translate is null or empty
	 * @throws AnalysisException Thrown if problems occur
	 */
	private Map getAdditionalAttributesMap(List attributeNames) throws AnalysisException {

		// A null list gives null at once; an empty list falls through and also gives null at the
		// end.
		if (attributeNames == null) return null;
		
		Map result = new HashMap();
		Iterator iter = attributeNames.iterator();
		while (iter.hasNext()) {
			String attr = (String)iter.next();
			String className = null;
			String attrbName = null;
			// Break into [class].[attrib]
			int index = attr.indexOf('.');
			// Only the first dot splits the name, so "Stage.a.b" gives class "Stage" and attribute
			// "a.b".
			if (index != -1) {
				className = attr.substring(0,index);
				attrbName = attr.substring(index+1);
			}
			// A name with no dot has no class part and fails the whole call; no names after it are
			// read.
			if (className == null || attrbName == null) {
				// make a message
				String msg = MessageFormat.format(Messages.getString("AnalysisUtil_INVALIDATTRIBNAME"), attr);				//$NON-NLS-1$
				throw new AnalysisException(msg);
			}
			
			// Get the list for the class name
			Object prev = result.get(className);
			// A name repeated in the input is kept twice here; getExtraAttributeNamesForClass
			// removes the repeat.
			if (prev == null) {
				List l = new ArrayList(1);
				l.add(attrbName);
				result.put(className, l);
			} else
				((List)prev).add(attrbName);
		}
		
		// An empty map is returned as null, so callers only need to test for null.
		return result.size() == 0 ? null : result;
	}

	/**
	 * Take in a map of additional attribute names, and return back a list of
	 * additional attribute names for this class and for its super types.  
	 * @param eclazz  EClass to get the attribute names for
	 * @param mapExtraAttribs Map of additional attribute names, 
	 *                        key=class name, value=list of attribute names for the class
	 * @return The list of additional attributes, or null if no attribute map
	 */
	private List getExtraAttributeNamesForClass(EClass eclazz, Map mapExtraAttribs) {
		
		// Null means no extra attributes were asked for, which queryNodeAttributeValues reads the
		// same as an empty list.
		if (mapExtraAttribs == null) return null;
		
		// The set drops a name asked for on both the class and a super type, so it is selected
		// only once.
		Set attribNames = new HashSet();
		
		// Get the names for this class only
		String className = eclazz.getName(); 
		// Keys are matched on the simple EClass name, not the full name used by populateNodes.
		List names = (List)mapExtraAttribs.get(className);
		if (names != null) 
			attribNames.addAll(names);
		
		// Also check the super types
		Iterator it = eclazz.getEAllSuperTypes().iterator();
		while(it.hasNext()) {
			EClass superType = (EClass)it.next();
			className = superType.getName();
			names = (List)mapExtraAttribs.get(className);
			if (names != null) 
				attribNames.addAll(names);
		}
		
		// The list follows the set's iteration order, not the order asked for. The query columns
		// and the value reads both walk this one list, so they stay aligned.
		List result = new ArrayList(attribNames);
		
		return result;
	}

	/**
	 * Get a "value" as a String.
	 * @param obj The value
	 * @return The value or null if null
	 */
	private String getStringValue(Object obj) {
		return obj == null ? null : obj.toString();
	}
	
	/**
	 * Populate a list of AnalysisPathNodes with modified timestamps, modifiedby user, and if
	 * needed any additional attribute values.  Nodes are grouped by class.
	 * <br> - Information is only populated if needed.  If timestamps are not being returned, the passed
	 *        in nodes timestamps are not touched.
	 * @param mapNodesByClass Map of AnalysisPathNodes lists keyed by "full" class name
	 * @param extraAttributes Additional attributes to return, or null if none
	 * @throws AnalysisException Thrown for problems
	 * @throws MemoryThresholdExceededException Thrown if exceeds memory
	 */
	public void populateNodes(Map mapNodesByClass, List extraAttributes) 
		throws AnalysisException, MemoryThresholdExceededException {
		
		// Make a map out of additional attributes
		Map mapExtraAttribs = getAdditionalAttributesMap(extraAttributes);
		
		// Iterate through each class/node list
		Iterator it = mapNodesByClass.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			// Keys are full class names, resolved through ECoreHelper; values are the nodes of
			// that class.
			String fullClassName = (String)entry.getKey();
			List nodes = (List)entry.getValue();
			
			// Get the eclass
			EClass eclazz = ECoreHelper.getEClassByName(fullClassName);
			
			// Get the attribute names
			List extraAttribNames = getExtraAttributeNamesForClass(eclazz, mapExtraAttribs);

			// Obtain values
			queryNodeAttributeValues(nodes, eclazz, extraAttribNames);
		} 
	}

	/**
	 * Query modified timestamps, modifiedby user, and if needed any additional attribute
	 * values for the list of nodes.  It issues 1 query
	 * per class, instead of 1 query per node.
	 * <br> - Information is only populated if needed.  If timestamps are not being returned, the passed
	 *        in nodes timestamps are not touched.
	 * @param nodes The list of ImpactAnalysisNodes to populate AnalysisPathNodes
	 * @param eclazz EClass for the nodes
	 * @param extraAttribNames Additional attributes to return, or null if none
	 * @throws AnalysisException Thrown for problems
	 * @throws MemoryThresholdExceededException Thrown if exceeds memory
	 */
	private void queryNodeAttributeValues(List nodes, EClass eclazz, List extraAttribNames) 
		throws AnalysisException, MemoryThresholdExceededException {
		
		// Figure out what we need.
		boolean timeStampsNeeded = (new ClassNameMapper()).isProjectObjectClass(eclazz);
		// An empty list counts the same as null.
		boolean extraAttribsNeeded = extraAttribNames != null && extraAttribNames.size() > 0;
		
		// See if the EClass has a "displays" attribute.  If so, we need to get the name
		// from this class
		String idName = null;
		EAttribute identifier = XMetaUtils.getDisplaysEAttribute(eclazz);
		// idName stays null when the class has no displays attribute, and no name is fetched.
		idName = identifier == null ? null : identifier.getName();
		
		// If we don't need anything, just return
		if (!timeStampsNeeded && !extraAttribsNeeded && idName == null)
			return;
		
		// Collect only the rids on which additional information is needed:
		// 1)  Needs timestamps or
		// 2)  Needs extra attribute values
		// 3)  Needs name and name is not already populated
		Set rids = new HashSet();
		Iterator it = nodes.iterator();
		// Once set, this stays true. Every later node's rid is then collected, even if its name is
		// already filled.
		boolean nodeNamesNeeded = false;
		while (it.hasNext()) {
			AnalysisPathNode node = (AnalysisPathNode)it.next();
			
			// See if the name is needed
			if (idName != null && node.getNodeName() == null)
				nodeNamesNeeded = true;
			
			// If we don't need anything, skip
			if (!timeStampsNeeded && !extraAttribsNeeded && !nodeNamesNeeded) continue;			
			
			// The set keeps each rid once, even when several nodes share it.
			rids.add(node.getRID());
		}
		
		// If no rids need more information, return now.
		if (!timeStampsNeeded && !extraAttribsNeeded && !nodeNamesNeeded) return;
				
		// Build a query that looks like:
		// select <rid(),<attribute names>> from x in <class> where rid(x) in (..., %RIDS%,...)
		XMetaBasePackage basePkg = XMetaBasePackage.eINSTANCE;
		// rid(x) must stay the first column: rows are keyed by row[0] and values are read from
		// index 1.
		StringBuffer sbuf = new StringBuffer("select rid(x)");									//$NON-NLS-1$
		
		// Add in the timestamps, if necessary
		if (timeStampsNeeded) {
			// The order is modification timestamp, modifier, creation timestamp, creator. The
			// reads in the fill loop depend on it.
			sbuf.append(", x.").append(basePkg.getXMetaRepositoryObject__xmeta_modification_timestamp().getName()); //$NON-NLS-1$
			sbuf.append(", x.").append(basePkg.getXMetaRepositoryObject__xmeta_modified_by_user().getName()); //$NON-NLS-1$
			
			// Also get the creation timestamp and user
			sbuf.append(", x.").append(basePkg.getInsertionObject__xmeta_creation_timestamp().getName()); //$NON-NLS-1$
			sbuf.append(", x.").append(basePkg.getInsertionObject__xmeta_created_by_user().getName()); //$NON-NLS-1$			
		}
		
		// Add in the name, if necessary
		if (nodeNamesNeeded) 
			sbuf.append(", x.").append(idName); //$NON-NLS-1$ 
		
		// Add in the additional attributes, if required
		if (extraAttribsNeeded) {
			it = extraAttribNames.iterator();
			while (it.hasNext()) {
				String attribName = (String)it.next();
				sbuf.append(", x.").append(attribName); //$NON-NLS-1$
			}
		}
		
		// Add on the x in <class>
		sbuf.append(" from x in ").append(eclazz.getName()); //$NON-NLS-1$		
		
		// Where rid in (..., %RIDS%, ...)
		sbuf.append(" where rid(x) in (%RIDS%)");		 //$NON-NLS-1$
		
		// Build the query string
		String query = sbuf.toString();
		sbuf = null;
		
		// Check for memory threshold exceeded
		memoryMonitor_.assertMemoryThresholdNotExceeded(false);  // fire memory exception if memory is limited
							
		// Execute the query
		List rows = adapter_.getQueryExecutor().executeRIDQuery(query, new ArrayList(rids), eclazz.getEPackage().getNsURI());
						
		// Move the rows into a map for searching
		// key=rid, value=row
		Map mapValues = new HashMap();
		it = rows.iterator();
		while (it.hasNext()) {
			// Set it into rows
			Object[] row = (Object[])it.next();
			String rid = (String)row[0];
			// If two rows share a rid, the later one wins.
			mapValues.put(rid, row);
		}	
		
		// Check for memory threshold exceeded
		memoryMonitor_.assertMemoryThresholdNotExceeded(false);  // fire memory exception if memory is limited
		
		// Now iterate through all of the nodes
		it = nodes.iterator();
		while (it.hasNext()) {
			ImpactAnalysisPathNode node = (ImpactAnalysisPathNode)it.next();

			String rid = node.getRID();
			Object[] row = (Object[])mapValues.get(rid);
			
			// A node with no row keeps its old values; a warning is logged and the rest continue.
			if (row == null) {
				String msg = MessageFormat.format("Unable to obtain attribute values for object in path result: {0}", new Object[] {rid}); //$NON-NLS-1$
				logger_.warn(msg);
				continue;
			}
			// Index 0 is the rid. With timestamps, a name and two extras, 1-4 are timestamps and
			// users, 5 is the name, and 6-7 are the extras.
			int idx = 1;

			// Set the timestamps
			if (timeStampsNeeded) {
				// The casts expect a Date or String from the repository; any other type throws
				// ClassCastException.
				node.setModifiedTimestamp((Date)row[idx++]);
				node.setModifiedByUser((String)row[idx++]);
				
				node.setCreatedTimestamp((Date)row[idx++]);
				node.setCreatedByUser((String)row[idx++]);
			}
			
			if (nodeNamesNeeded) {
				// toString is used because the displays attribute need not be a String.
				node.setNodeName(getStringValue(row[idx++]));
			}
			
			// Get the extra values
			if (extraAttribsNeeded) {
				Iterator it2 = extraAttribNames.iterator();
				while (it2.hasNext()) {
					String attribName = (String)it2.next();
					ImpactAnalysisPathNodeAttributeValue av = new ImpactAnalysisPathNodeAttributeValue();
					av.setAttributeName(attribName);
					av.setValue(getStringValue(row[idx++]));
					node.addExtraAttribute(av);
				}
			}
		}
		
		rids= null;
		mapValues = null;
	}
}
