/*
 * Builds two lookup tables from the EMF metadata of the DataStageX and ASCLModel packages and
 * answers name queries against them. The constructor fills a set of container keys and a
 * translation map. Each container key is a reference name joined to its owning class name. Each
 * translation key is the names of a path of one to four references joined in order, paired with a
 * second key built from the opposite references. Callers query isContainerRefForClass and
 * translateRefName with keys built the same way, and can shape names with removeClassName and
 * insertExtraInfo. Both tables are written only during construction.
 */
package com.ibm.datastage.mapping.util;

import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.jlog.DSJulLogger;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * This class handles mapping references between a DSXI model and a Job Model.
 * There isn't a one-to-one relationship between the references in the DSXI model
 * and those in the Job Model. 
 */
public class ReferenceNameMapper 
{
  // Lists of names and containment setting used for reference lookup.
  private HashMap m_containerRefList = new HashMap(40);
  /**
   * Maps a concatenated path key to its translated reference name. Only putTranslateRefs writes
   * it, and the first value stored for a key is kept.
   */
  private HashMap m_translateRefMap = new HashMap(40);

  /**
   * Used only by translateRefName to report lookups that found no mapping.
   */
  private DSJulLogger m_logger = DSJulLogger.getLogger();

  /**
   * EMF package singletons whose getters supply the EClass and EReference metadata both tables are
   * built from.
   */
  private DataStageXPackage dsPackage = DataStageXPackage.eINSTANCE;
  private ASCLModelPackage asPackage = ASCLModelPackage.eINSTANCE;
  
	/**
	 * Each constant pairs with an _INV constant. putTranslateRefs stores the first under the
	 * forward-path key and the second under the key built from the opposite references.
	 */
	private static final String REFNAME_TYPE = "type";
	private static final String REFNAME_TYPE_INV = "of";
	private static final String REFNAME_CALLS = "calls";
	private static final String REFNAME_CALLS_INV = "calledBy";
	private static final String	REFNAME_PARAMCALLS = "paramCalls";
	private static final String	REFNAME_PARAMCALLS_INV = "calledByParam";
	private static final String	REFNAME_DERIVATIONCALLS = "derivationCalls";
	private static final String	REFNAME_DERIVATIONCALLS_INV = "calledInDerivation";
	private static final String	REFNAME_CONSTRAINTCALLS = "constraintCalls";
	private static final String	REFNAME_CONSTRAINTCALLS_INV = "calledInConstraint";
	private static final String	REFNAME_CONSTRAINTUSES = "constraintUses";
	private static final String	REFNAME_CONSTRAINTUSES_INV = "usedByConstraint";
	private static final String REFNAME_DERIVEDFROM = "derivedFrom";
	private static final String REFNAME_DERIVEDFROM_INV = "derives";
	private static final String REFNAME_LOOKEDUPVIA = "lookedUpVia";
	private static final String REFNAME_LOOKEDUPVIA_INV = "lookupFor";
	private static final String REFNAME_CONTAINS = "contains";	
	private static final String REFNAME_CONTAINS_INV = "in";
	private static final String REFNAME_DEPENDSON = "dependsOn";	
	private static final String REFNAME_DEPENDSON_INV = "dependedOnBy";
	private static final String REFNAME_USES = "uses";	
	private static final String REFNAME_USES_INV = "usedBy";

	/**
	 * Marker appended to some translated names. insertExtraInfo later replaces its first
	 * occurrence, so callsZZ becomes calls(x) or calls.
	 */
	private static final String EXTRA_INFO = "ZZ";
	
  public ReferenceNameMapper()
  {
    // Both tables must be filled before any lookup, because the query methods only read them.
    loadContainerRefList();
    loadTranslateRefMap();
  }

  public boolean isContainerRefForClass(String refName, String className)
  {
    // Must use the same order as loadContainerRef, reference name then class name. For example, a
    // reference x on DSStage gives the key xDSStage.
    String lookupName = refName + className;
    return m_containerRefList.containsKey(lookupName);
  }

  /**
   * lookupName is a path key joined as in putTranslateRefs, for example two reference names run
   * together.
   */
  public String translateRefName(String lookupName, boolean expectingTranslation)
  {
    // A miss falls back to the input itself, so a non-null lookupName always yields a non-null
    // name.
    String newName = (String)m_translateRefMap.get(lookupName);
    if (newName == null) {
      newName = lookupName;
      // Warns only when the caller expected a mapping, so names that legitimately pass through
      // unchanged stay silent.
      if (expectingTranslation)
        m_logger.warn("Untranslated: "+lookupName);
    }
    return newName;
  }
  
  /**
   * Inserts extra information into a reference name.
   */
  public String insertExtraInfo(String refName, String extra)
  {
  	String ans = refName;
		// Names without the marker come back unchanged. replaceFirst takes ZZ as a pattern, which
		// matches only the literal pair.
		if (refName.indexOf(EXTRA_INFO) >= 0) {
			if (extra != null) {
				// For example, callsZZ with extra x gives calls(x).
				ans = refName.replaceFirst(EXTRA_INFO, "("+extra+")");
			} else {
				// Without extra the marker is simply dropped, so callsZZ gives calls.
				ans = refName.replaceFirst(EXTRA_INFO, "");
			}
  	}
  	return ans;    	
  }
  
  /**
   * Determines if the name contains an underscore and if so that and everything
   * that follows is stripped off, so the base name can be used for
   * translation lookup.
   */
  public String removeClassName(String refName)
  {
   	// Only the first underscore is the cut point, so a_b_c gives a.
   	int posn = refName.indexOf('_');
   	// Requires posn > 0. A name with no underscore, or one starting with an underscore such as
   	// _abc, is returned whole, while calls_DSStage gives calls.
   	if (posn > 0) {
   		return refName.substring(0, posn);
   	} else {
   		return refName;
   	}
  }

  /**
   *  This builds a list of the names for all the object model
   *  references that are "containers".
   */
  private void loadContainerRefList()
  {
    // Only these nine classes are scanned. isContainerRefForClass returns false for any class not
    // listed here.
    loadContainerRef(dsPackage.getDSDerivation());
    loadContainerRef(dsPackage.getDSExternalDependency());
    loadContainerRef(dsPackage.getDSFilterConstraint());
    loadContainerRef(dsPackage.getDSFlowVariable());
    loadContainerRef(dsPackage.getDSFunctionCall());
    loadContainerRef(dsPackage.getDSParameterDef());
    loadContainerRef(dsPackage.getDSParameterVal());
    loadContainerRef(dsPackage.getDSStage());
    loadContainerRef(dsPackage.getDSLink());
  }
  
  private void loadContainerRef(EClass eClass)
  {
    String className = eClass.getName();
    // Iterate through all references of the class
    Iterator iter = eClass.getEAllReferences().iterator();
    // getEAllReferences includes inherited references, so a container reference declared on a
    // supertype is registered under each scanned subclass's name.
    while (iter.hasNext()) {
      EReference eRef = (EReference)iter.next();
      // isContainer is true for a reference whose opposite is a containment, that is, one pointing
      // back to the owning object.
      if (eRef.isContainer()) {
      	String lookupName = eRef.getName() + className;
      	// The map serves as a set: values stay null and only containsKey is ever consulted.
      	if (! m_containerRefList.containsKey(lookupName)) {
      		m_containerRefList.put(lookupName, null);
      	}
      }
    }
  }

  /**
   * This builds a pair of lists of names for object model references
   * that map to a single reference in the other model. The names of the
   * references differ between models.
   */
  private void loadTranslateRefMap()
  {
  	// Handle mappings where there's a one-one correspondence.
  	
  	loadTranslateRef(REFNAME_TYPE, REFNAME_TYPE_INV,
    		 asPackage.getStage_Of_StageType());
    
    // A single-reference path uses the bare reference name as its key, and that reference's
    // opposite name as the inverse key.
    loadTranslateRef(REFNAME_TYPE, REFNAME_TYPE_INV,
    		 asPackage.getParameterDef_Is_ParameterSet());

  	// Handle mappings where the target could be qualified. 
    
    loadTranslateRef(REFNAME_CALLS+EXTRA_INFO, REFNAME_CALLS_INV+EXTRA_INFO,
    		 asPackage.getFunction_Has_FunctionCall(),
    		 asPackage.getFunctionCall_Executes_Function());

    // The key joins all three names in order, so this path stays distinct from the two-reference
    // one above that shares its first two references.
    loadTranslateRef(REFNAME_CALLS+EXTRA_INFO, REFNAME_CALLS_INV+EXTRA_INFO,
    		 asPackage.getFunction_Has_FunctionCall(),
    		 asPackage.getFunctionCall_Executes_Function(),
    		 asPackage.getFunctionCall_Executes_Function());
    
    loadTranslateRef(REFNAME_CALLS+EXTRA_INFO, REFNAME_CALLS_INV+EXTRA_INFO,
    		 asPackage.getJobComponent_Has_FunctionCall(),
    		 asPackage.getFunctionCall_Executes_Function());
    
    loadTranslateRef(REFNAME_CALLS+EXTRA_INFO, REFNAME_CALLS_INV+EXTRA_INFO,
   		 asPackage.getJobDef_Has_FunctionCall(),
   		 asPackage.getFunctionCall_Executes_Function());
    
    // Names registered with EXTRA_INFO carry the ZZ marker, which insertExtraInfo later fills in
    // or removes.
    loadTranslateRef(REFNAME_CALLS+EXTRA_INFO, REFNAME_CALLS_INV+EXTRA_INFO,
    		 asPackage.getContainerDef_Contains_JobObject(),
    		 asPackage.getJobComponent_Has_FunctionCall());

    loadTranslateRef(REFNAME_CALLS+EXTRA_INFO, REFNAME_CALLS_INV+EXTRA_INFO,
      	 asPackage.getJobDef_Contains_JobObject(),
      	 asPackage.getJobComponent_Has_FunctionCall());
    
    loadTranslateRef(REFNAME_CALLS, REFNAME_CALLS_INV,
    		 asPackage.getFunction_Has_ParameterDef(),
    		 asPackage.getFunctionCall_Executes_Function());
    
    loadTranslateRef(REFNAME_CALLS, REFNAME_CALLS_INV,
      	 asPackage.getFunction_Returns_ParameterDef(),
      	 asPackage.getFunctionCall_Executes_Function());
    
    // Four-reference path. loadTranslateRef also registers it in reverse, starting from the last
    // reference.
    loadTranslateRef(REFNAME_PARAMCALLS+EXTRA_INFO, REFNAME_PARAMCALLS_INV+EXTRA_INFO,
    		 asPackage.getJobComponent_Has_FunctionCall(),
    		 asPackage.getFunctionCall_Has_ParameterVal(),
    		 asPackage.getParameterVal_Has_FunctionCall(),
    		 asPackage.getFunctionCall_Executes_Function());
    
    // This path and the next one map to the same name. They differ only by the
    // Function_Has_FunctionCall step in the middle.
    loadTranslateRef(REFNAME_DERIVATIONCALLS, REFNAME_DERIVATIONCALLS_INV,
   		 asPackage.getFlowVariable_HasValue_Derivation(),
   		 asPackage.getDerivation_Has_FunctionCall(),
   		 asPackage.getFunctionCall_Executes_Function());
        
    loadTranslateRef(REFNAME_DERIVATIONCALLS, REFNAME_DERIVATIONCALLS_INV,
   		 asPackage.getFlowVariable_HasValue_Derivation(),
   		 asPackage.getDerivation_Has_FunctionCall(),
   		 asPackage.getFunction_Has_FunctionCall(),
   		 asPackage.getFunctionCall_Executes_Function());
        
    loadTranslateRef(REFNAME_CONSTRAINTCALLS, REFNAME_CONSTRAINTCALLS_INV,
      		 asPackage.getLink_Has_FilterConstraint(),
      		 asPackage.getFilterConstraint_Has_FunctionCall(),
      		 asPackage.getFunctionCall_Executes_Function());
           
    loadTranslateRef(REFNAME_CONSTRAINTCALLS, REFNAME_CONSTRAINTCALLS_INV,
      		 asPackage.getLink_Has_FilterConstraint(),
      		 asPackage.getFilterConstraint_Has_FunctionCall(),
      		 asPackage.getFunction_Has_FunctionCall(),
      		 asPackage.getFunctionCall_Executes_Function());
           
    loadTranslateRef(REFNAME_DERIVEDFROM, REFNAME_DERIVEDFROM_INV,
     		 asPackage.getJobObject_Contains_FlowVariable(),
     		 asPackage.getFlowVariable_HasValue_Derivation());
         
    loadTranslateRef(REFNAME_LOOKEDUPVIA, REFNAME_LOOKEDUPVIA_INV,
    		 asPackage.getJobObject_Contains_FlowVariable(),
    		 asPackage.getFlowVariable_HasLookup_Derivation());
    
    // Order matters here. The first value stored for a key is kept, so this entry decides the name
    // even though loadIgnorableRef later offers the same path.
    loadTranslateRef(REFNAME_CONTAINS, REFNAME_CONTAINS_INV,
   		 asPackage.getJobDef_Contains_JobObject(),
   		 asPackage.getLink_Has_FilterConstraint());
    
    loadTranslateRef(REFNAME_CONTAINS, REFNAME_CONTAINS_INV,
      		 asPackage.getContainerDef_Contains_JobObject(),
      		 asPackage.getLink_Has_FilterConstraint());
      
    loadTranslateRef(REFNAME_DEPENDSON, REFNAME_DEPENDSON_INV,
      		 dsPackage.getDSJobDef_Has_DSExternalDependency(),
      		 dsPackage.getDSExternalDependency_Calls_DSRoutine());
    
    loadTranslateRef(REFNAME_DEPENDSON, REFNAME_DEPENDSON_INV,
        		 dsPackage.getDSJobDef_Has_DSExternalDependency(),
        		 dsPackage.getDSExternalDependency_Runs_DSJob());
    
    loadTranslateRef(REFNAME_DEPENDSON, REFNAME_DEPENDSON_INV,
     		 dsPackage.getDSRoutine_Has_DSExternalDependency(),
     		 dsPackage.getDSExternalDependency_Calls_DSRoutine());
    
    loadTranslateRef(REFNAME_DEPENDSON, REFNAME_DEPENDSON_INV,
       		 dsPackage.getDSRoutine_Has_DSExternalDependency(),
       		 dsPackage.getDSExternalDependency_Runs_DSJob());
    
    // These entries mix DataStageX and ASCLModel references, so a key may join names drawn from
    // both packages.
    loadTranslateRef(REFNAME_DEPENDSON, REFNAME_DEPENDSON_INV,
       		 dsPackage.getDSJobDef_Has_DSExternalDependency(),
       		 asPackage.getFunctionCall_Executes_Function());
    
    loadTranslateRef(REFNAME_DEPENDSON, REFNAME_DEPENDSON_INV,
       		 dsPackage.getDSRoutine_Has_DSExternalDependency(),
       		 asPackage.getFunctionCall_Executes_Function());
    
    loadTranslateRef(REFNAME_CONTAINS, REFNAME_CONTAINS_INV,
      		 dsPackage.getDSExternalDependency_Runs_DSJob(),
      		 asPackage.getJobDef_Contains_JobObject());
    
    loadTranslateRef(REFNAME_USES, REFNAME_USES_INV,
     		 asPackage.getJobDef_Has_ParameterDef(),
     		 asPackage.getParameterDef_Is_ParameterSet());
    
    loadTranslateRef(REFNAME_CONSTRAINTUSES, REFNAME_CONSTRAINTUSES_INV,
        		 asPackage.getLink_Has_FilterConstraint(),
        		 asPackage.getFilterConstraint_Uses_FlowVariable());
    
    // The translated names are taken from the model references themselves, not from constants, so
    // they always match the model's own names.
    loadTranslateRef(asPackage.getFlowVariable_CreatedFrom_DataField().getName(), 
         		 asPackage.getDataField_UsedAs_FlowVariable().getName(),
         		 asPackage.getFlowVariable_CreatedFrom_DataField(),
         		 asPackage.getFilterConstraint_Uses_FlowVariable());
    
    // This handles the case where a given reference relationship has two paths that differ in containers
      
    loadIgnorableRef(asPackage.getJobDef_Contains_JobObject(),
      		 asPackage.getLink_Has_FilterConstraint());
      
    loadIgnorableRef(asPackage.getContainerDef_Contains_JobObject(),
      		 asPackage.getLink_Has_FilterConstraint());
   		 
    loadIgnorableRef(asPackage.getFunction_Has_ParameterDef(),
    		 asPackage.getFunctionCall_Executes_Function());
  }
  
  /**
   * One-reference form: the key is just the reference's name, and its opposite's name forms the
   * inverse key.
   */
  private void loadTranslateRef(String translatedName1, String translatedName2, 
  		EReference ref1)
  {
  	putTranslateRefs(translatedName1, translatedName2, ref1, null, null, null);
  	putTranslateRefs(translatedName1, translatedName2, ref1, null, null, null);
  }
  
  /**
   * Registers the path forward as ref1 ref2 and reversed as ref2 ref1, both with the same name and
   * opposite name. A key built from either end therefore finds a translation.
   */
  private void loadTranslateRef(String translatedName1, String translatedName2, 
  		EReference ref1, EReference ref2)
  {
  	putTranslateRefs(translatedName1, translatedName2, ref1, ref2, null, null);
  	putTranslateRefs(translatedName1, translatedName2, ref2, ref1, null, null);
  }
  
  private void loadTranslateRef(String translatedName1, String translatedName2, 
  		EReference ref1, EReference ref2, EReference ref3)

  {
  	// The reversal swaps the ends only, so ref2 stays in the middle.
  	putTranslateRefs(translatedName1, translatedName2, ref1, ref2, ref3, null);
  	putTranslateRefs(translatedName1, translatedName2, ref3, ref2, ref1, null);
  }
  
  
  private void loadTranslateRef(String name, String oppositeName, 
		EReference ref1, EReference ref2, EReference ref3, EReference ref4)
  {
		// Reversed order is ref4 ref3 ref2 ref1, with the same pair of names.
		putTranslateRefs(name, oppositeName, ref1, ref2, ref3, ref4);
		putTranslateRefs(name, oppositeName, ref4, ref3, ref2, ref1);
  }
  	
  /**
   * Builds two keys for one path order: key1 joins the reference names, and key2 joins each
   * reference's opposite name in the same order. Null trailing references are skipped, and ref1
   * must be non-null. For example, refs a and b with opposites A and B give ab mapped to name and
   * AB mapped to oppositeName.
   */
  private void putTranslateRefs(String name, String oppositeName,
		EReference ref1, EReference ref2, EReference ref3,
		EReference ref4) 
  {
		String key1 = ref1.getName();
		if (ref2 != null) {
			key1 = key1 + ref2.getName();
		}
		if (ref3 != null) {
			key1 = key1 + ref3.getName();
		}
		if (ref4 != null) {
			key1 = key1 + ref4.getName();
		}
		
		// Put-if-absent, so the first registration of a key wins. Load order in
		// loadTranslateRefMap therefore settles any clash, including a forward key equal to
		// another path's opposite key.
		if (!m_translateRefMap.containsKey(key1)) {
			m_translateRefMap.put(key1, name);
		}
		
		// getEOpposite is dereferenced for every non-null reference, so each reference passed in
		// must have an opposite or this line throws NullPointerException.
		String key2 = ref1.getEOpposite().getName();
		if (ref2 != null) {
			key2 = key2 + ref2.getEOpposite().getName();
		}
		if (ref3 != null) {
			key2 = key2 + ref3.getEOpposite().getName();
		}
		if (ref4 != null) {
			key2 = key2 + ref4.getEOpposite().getName();
		}
		
		if (!m_translateRefMap.containsKey(key2)) {
			m_translateRefMap.put(key2, oppositeName);
		}
	}

	/**
	 * Registers a two-reference path in forward order only. It maps the path to ref1's own name
	 * and the opposite path to ref1's opposite name, and fills only keys not already stored.
	 */
	private void loadIgnorableRef(EReference ref1, EReference ref2) 
  {  	
  	putTranslateRefs(ref1.getName(), ref1.getEOpposite().getName(), ref1, ref2, null, null);
  }
}
