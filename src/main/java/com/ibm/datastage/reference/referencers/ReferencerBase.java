package com.ibm.datastage.reference.referencers;

import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXPackage;

import EditServ.EditServPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.datastage.reference.referencers.cache.ReferencerCacheManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

//------------------------------------------------------------------
// Base class that provides the common functionality for setting 
// persistent references.
//
// Important: To turn off persistent references, make sure the "NewRepos."
// properties defined below are set to "false" in DataStage_Common.properties
//-------------------------------------------------------------------
public abstract class ReferencerBase {
	// Accessors for the various models
	protected static DataStageXPackage dsPackage = DataStageXPackage.eINSTANCE;
	protected static ASCLModelPackage asPackage  = ASCLModelPackage.eINSTANCE;
	protected static EditServPackage esPackage   = EditServPackage.eINSTANCE;
	
	// References to other classes
	protected ReferencerManager m_referencerManager;
	protected DSJulLogger m_logger;
	
	// Use this cached setting in methods where logger tracing is done
	// Used to determine if debug is enabled
	protected boolean m_isDebugEnabled;
	
	// The singleton used to coordinate all persistent reference updates.
	protected ReferencerSwitcher m_referencerSwitcher = null;

	protected ReferencerCacheManager m_referencerCacheManager = null;
	
	/**
	 * Each referencer shares the switcher and cache manager singletons held by the manager, so the
	 * switch values read here apply to every referencer.
	 */
	public ReferencerBase(ReferencerManager referencerManager) throws DSException {
	   m_referencerManager = referencerManager;
		
		m_logger = DSJulLogger.getLogger();

		// If debug is enabled cache the value
		m_isDebugEnabled = m_logger.isDebugEnabled();
		
		// Retrieve the singleton that coordinates all of the switches
		m_referencerSwitcher = (ReferencerSwitcher)referencerManager.getInstance(ReferencerFullyQualifiedClassName.ReferencerSwitcherPath);
		
		// Retrieve the cache manager singleton
		m_referencerCacheManager = (ReferencerCacheManager)referencerManager.getInstance(ReferencerFullyQualifiedClassName.ReferencerCacheManagerPath);
		
		// If the switch singleton hasn't been initialized by another referencer do that
		// now using the IA/SDL/MDP properties, so they don't need to be re-read every time
		if (! m_referencerSwitcher.isIAReferencerSwitchSet()) { 
			// Properties are read only by the first referencer whose switch is still unset; later
			// ones reuse its value. The "true" default turns references on when the property is
			// absent.
			m_referencerSwitcher.setIAReferencerSwitch(getBooleanProperty("SetPersistentIAReferences", "true"));
		}
		if (! m_referencerSwitcher.isSDLReferencerSwitchSet()) { 
			m_referencerSwitcher.setSDLReferencerSwitch(getBooleanProperty("SetPersistentSDLReferences", "true"));
		}
		if (! m_referencerSwitcher.isMDPReferencerSwitchSet()) { 
			m_referencerSwitcher.setMDPReferencerSwitch(getBooleanProperty("SetPersistentMDPReferences", "true"));
		}
	} 

	//===========================================================================  
	// Wrapper that determines if IA references are off
	//   Returns true if off and false if on
	//===========================================================================
	protected final boolean iaReferencersOff() { 
		// The constructor always sets this switch, so the switcher's "unset reads as off" rule
		// does not apply here.
		return ! m_referencerSwitcher.isIAReferencerSwitchOn();
	}
	
	//===========================================================================  
	// Wrapper that determines if SDL references are off
	//   Returns true if off and false if on
	//===========================================================================
	protected final boolean sdlReferencersOff() { 
		return ! m_referencerSwitcher.isSDLReferencerSwitchOn();
	}
	
	//===========================================================================  
	// Wrapper that determines if MDP references are off
	//   Returns true if off and false if on
	//===========================================================================
	protected final boolean mdpReferencersOff() { 
		return ! m_referencerSwitcher.isMDPReferencerSwitchOn();
	}
	
	// This getter is necessary so external classes (outside of the referencer package) can 
	// determine if references for SDL or IA can be set.
	public ReferencerSwitcher getReferencerSwitcher() {
		return m_referencerSwitcher;
	}
	

	//============================================================================
	// Retrieve main object cache that has the name as the key
	//
	// Returns null if the cache can't be created
	//============================================================================
	protected final ReferencerCache getMainCache(EClass cachedClass) {
		// Caches are created lazily, once per EClass, and keyed on the MainObject name attribute.
		ReferencerCache cache = m_referencerCacheManager.getCache(cachedClass);
		if (cache != null) { 
			return cache;  // Done
		}


		try {
			cache = m_referencerCacheManager.createCache(cachedClass, asPackage.getMainObject_Name().getName(), m_referencerManager.getQueryHelper());
		} catch (Exception e) {
			// On failure the error is only logged and null is returned, so callers must handle a
			// null cache.
			m_logger.error("Error creating ReferencerCache for class: "+cachedClass.getName(), e);
		}
		return cache; 
	}

	
	//================================================================================================
	// Look up target and set reference from source to target using cache if necessary
	// Refer to setRefs() for more detailed information.
	//================================================================================================
	protected final void setRef(EObject sourceObj, EReference sourceRef, ReferencerCache refCache,
			String targetName, String prevTargetName) throws DSException {
		// Don't try to establish references when they're forcibly turned off
		if (iaReferencersOff()) { 
			// Returns before any tracing or lookup when the IA switch is off.
			return;
		}
		
		// targetName must be non-null because equals() is called on it. A null prevTargetName
		// never matches, so updateRef always runs.
		if (m_isDebugEnabled == true) { 
			traceStart(false, sourceObj, sourceRef, refCache, targetName, prevTargetName);
		}
		
		// If the previous target has not changed then check the reference status
		if (targetName.equals(prevTargetName)) { 
			// Has a reference already been set?
			boolean refIsSet = sourceObj.eIsSet(sourceRef);

			// Target is blank: nothing to do unless a reference is still set
			if ( targetName.equals("") == true ) { 
				// A blank target with a reference still set falls through to updateRef, so the
				// existing reference is handled there.
				if (refIsSet == false) { 
					return;  // Do nothing
				}
			}
			else { 
				// Target has not changed and a reference has been set.
				//  No need to look up the target and re-establish the reference
				if (refIsSet == true) {
					if (m_isDebugEnabled == true) { 
						m_logger.debug("[Reference already set and target has not changed]");
					}
					// Skips only when the name is unchanged and a reference exists. The existing
					// reference is assumed to point at that target.
					return; // Done
				}
			}

		}
		
		// Set the reference
		m_referencerManager.updateRef(sourceObj, targetName, sourceRef, refCache);
		
		if (m_isDebugEnabled == true ) { 
			if (sourceObj.eIsSet(sourceRef)) { 
				m_logger.debug("Reference set after updateRef()]");
			}
		}
	}  // setRef() 

	//===========================================================================================================
	// Look up target and set reference(s) from source to target using cache when necessary.
	// Potentially empty list references OK.  Method for plural references.
	//
	// Important: Always use safelyGet() to retrieve targetName so that no "null pointer exception" error will occur
	//            for null paths.
	//===========================================================================================================
	protected final void setRefs(EObject sourceObj, EReference sourceRef, ReferencerCache refCache,
			String targetNames, String nameSeparator, String prevTargetNames) throws DSException {
		// Don't try to establish references when they're forcibly turned off
		if (iaReferencersOff()) { 
			return;
		}

		if (m_isDebugEnabled == true) { 
			traceStart(true, sourceObj, sourceRef, refCache, targetNames, prevTargetNames);
		}

		// Can only skip update if the previous target has not changed
		if ( targetNames.equals(prevTargetNames) ) { 
			// How many references already exist?
			EList sourceRefsList = (EList)sourceObj.eGet(sourceRef);
			// sourceRef must be many-valued; its value is cast to EList.
			int numRefs = sourceRefsList.size();

			if (targetNames.equals("") == true ) { 
				if (numRefs == 0) { 
					return;  // Do nothing
				}
			}
			else {
				// Count the target names to compare them with the existing references
				StringTokenizer namesTokList = new StringTokenizer(targetNames, nameSeparator);
				// StringTokenizer skips empty tokens, so "a;;b" with ";" counts 2 names and
				// "a;b;c" counts 3.
				int numNames = namesTokList.countTokens();

				// Target has not changed and references have been set already for (all) targets.
				//  No need to look up the target(s) and re-establish the reference(s)
				if (numRefs == numNames) {
					if (m_isDebugEnabled == true) { 
						m_logger.debug("["+numRefs+" references already set and targets have not changed]");
					}
					// Names are unchanged here, so only the count is compared. With 3 names but 2
					// references, for example after an earlier failed lookup, updateRef runs
					// again.
					return; // Done
				}

				if (m_isDebugEnabled == true) { 
					m_logger.debug("["+numRefs+" references set but # targets = "+numNames+"]");
				}
			}
		}

		// Set the target references
		m_referencerManager.updateRef(sourceObj, targetNames, nameSeparator, sourceRef, refCache);

		if (m_isDebugEnabled == true) {
			EList sourceRefsList = (EList)sourceObj.eGet(sourceRef);
			m_logger.debug("["+sourceRefsList.size()+" references were set after updateRef()]");
		}
	} // setRefs() 


	//===========================================================================================
	// Display information regarding source/target objects/names and the original status
	//===========================================================================================
	private final void traceStart(boolean isMultiRef, EObject sourceObj, EReference sourceRef, ReferencerCache refCache,
			                        String target, String prevTarget) { 
		// Generate part of message related to setRef (singular) or setRefs (plural)
		String context1 = isMultiRef ? "Setting refs" : "Setting ref";
		String context2 = isMultiRef ? "ids" : "id";

		String trace1 = context1+" from:"+sourceObj.eClass().getName()+" via:"+sourceRef.getName()+" to:"+refCache.getManagedEClass().getName();
		
		// Whether a reference is set is determined differently for singular or plural references
		boolean refAlreadySet = false;
	    // Plural references count as set when the list is non-empty. Singular ones use eIsSet().
	    if (isMultiRef) { 
	        EList refList = (EList)sourceObj.eGet(sourceRef);
	        refAlreadySet = refList.size() > 0;
        }
        else {
            refAlreadySet = sourceObj.eIsSet(sourceRef);
        }

		// Generate the second part of the trace regarding the target and whether a reference exists
		String trace2 = "..."+context2+"="+target;
		// prevTarget may be null, but target must be non-null because equals() is called on it
		// below.
		if (prevTarget != null) { 
			trace2 += " (prev="+prevTarget+")";
		}
		if (refAlreadySet) {
			trace2 += " [ref previously set]";
		}
		else { 
			trace2 += " [ref NOT previously set]";
		}
		
		// Skip the output when the target and previous target are blank and no reference exists
		if ( target.equals("") == false || 
		     MappingHandler.safelyGet(prevTarget).equals("") == false || 
		     refAlreadySet ){
			// Output is skipped when target and previous target are blank and no reference exists,
			// which avoids noise for unused paths.
			m_logger.debug(trace1);
			m_logger.debug(trace2);
		}
	}
	
	// Load a boolean property from the current classloader's "DataStage_Common.properties"
	// (optionally overridden by "DataStage_Common.debug.properties") and return the value.
	// If the property can't be loaded or doesn't exist the default value will be returned.
	//
	private Boolean getBooleanProperty(String propName, String propDefault) {
		String propFileName = "DataStage_Common.properties";
		String propFileNameOverride = "DataStage_Common.debug.properties";
		
		String fullPropName = "NewRepos." + propName;
		Boolean ans = new Boolean(propDefault);
		try {
			Properties props = new Properties();
			// Resources are read from the context class loader. The override file is loaded
			// second, so its keys replace those from the base file.
			InputStream base = Thread.currentThread().getContextClassLoader().getResourceAsStream(propFileName);
			if (base != null) {
				try {
					props.load(base);
				} finally {
					base.close();
				}
			}
			InputStream override = Thread.currentThread().getContextClassLoader().getResourceAsStream(propFileNameOverride);
	        if (override != null) {
	        	try {
	        		props.load(override);
	        	} finally {
	        		override.close();
	        	}
	        }

			String v = props.getProperty(fullPropName, propDefault);
			// Any value other than "true", ignoring case, gives false; "yes" becomes false.
			ans = new Boolean(v.equalsIgnoreCase("true") ? true : false);
			if (m_logger.isDebugEnabled()) {
			   m_logger.debug(propName + "=" + (ans.booleanValue() ? "true" : "false"));
			}
		}
		catch (IOException e) {
			// On IOException the default is returned. The message names the base file even when
			// the override failed to load.
			m_logger.warn("Can't load property " + fullPropName + " from file " + propFileName + " ( " + e.getMessage() + ")");
		}
		return ans;
	}

}
