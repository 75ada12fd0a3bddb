/*
 * Static helpers for reflecting over EMF models. They format reference names, split full class
 * names of the form nsUri:className, find subtypes of a class in its own package and in
 * DataStageXPackage, walk containment graphs of objects or classes, and find reference paths
 * between two classes. The containment walks share getAllSubTypes and pass an accumulator list
 * down the recursion, so each item is visited once. The path search instead keeps a per-call cache
 * keyed by class names and stops at depth 20.
 */
package com.ibm.datastage.ecore;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ECoreHelper {

/**
 * Same strings as eReferenceListToStringList, copied into an array in list order.
 */
public static String[] eReferenceListToArray(List eReferenceList, String stringFormat) {
	List referenceNamesList = eReferenceListToStringList(eReferenceList, stringFormat);
		
	String[] referenceNames = new String[referenceNamesList.size()];
	referenceNamesList.toArray(referenceNames);

	return referenceNames;
}
/**
 * Each reference yields one string. Every %s in stringFormat is replaced by the containing class
 * name and every %r by the reference name, e.g. format "%s.%r" for reference owner in class Job
 * gives "Job.owner". A reference listed twice is emitted only once, at its first position.
 */
public static List eReferenceListToStringList(List eReferenceList, String stringFormat) {
	List results = new ArrayList();
	
	HashSet processedRefs = new HashSet();
	
	Iterator it = eReferenceList.iterator();
	while (it.hasNext()) {
		EReference eReference = (EReference)it.next();
		if (!processedRefs.contains(eReference)) {
			String sourceClassName = eReference.getEContainingClass().getName();
			String referenceName = eReference.getName();
	
			String value = stringFormat;
			value = value.replaceAll("\\%s", sourceClassName); //$NON-NLS-1$
			value = value.replaceAll("\\%r", referenceName); //$NON-NLS-1$
			
			results.add(value);
			processedRefs.add(eReference);
		}
	}
	return results;
}
/**
 * Returns a new list: subtypes from rootClass's own package, followed by those from
 * DataStageXPackage when that is a different package. Callers append to the list freely.
 */
private static List getAllSubTypes(EClass rootClass) {
	ArrayList subTypes = new ArrayList(); 
	
	EPackage rootEPackage = rootClass.getEPackage();
	subTypes.addAll(getAllSubTypesInPackage(rootClass, rootEPackage));
	
	// Also, need to consider sub-types for this EClass in DataStageX package.
	if (rootClass.getEPackage() != DataStageXPackage.eINSTANCE) {
		subTypes.addAll(getAllSubTypesInPackage(rootClass, DataStageXPackage.eINSTANCE));
	}

	return subTypes;
}
/*
 * Collects the classes in ePackage that are strict sub-types of rootClass.
 */
private static List getAllSubTypesInPackage(EClass rootClass, EPackage ePackage) {
	ArrayList subTypes = new ArrayList(); 

	Iterator it = ePackage.getEClassifiers().iterator();
	while (it.hasNext()) {
		EClassifier eClassifier = (EClassifier)it.next();
		if (eClassifier instanceof EClass) {			 		
			// isSuperTypeOf is also true for the class itself, so the identity check keeps
			// rootClass out of its own subtype list.
			if (rootClass.isSuperTypeOf((EClass)eClassifier) && rootClass != eClassifier) {
				subTypes.add(eClassifier);
			}
		}				
	}

	return subTypes;
}

/**
 * Returns the text after the last colon, or null when there is no colon or nothing follows it;
 * e.g. "a:b:Job" gives "Job" and "a:" gives null.
 */
public static String getClassName(String fullClassName) {
	int idx = fullClassName.lastIndexOf(':');
	if (idx == -1) {
		return null;
	}	 
	idx++;
	return (idx < fullClassName.length()) ? fullClassName.substring(idx) : null;
}

/**
 * Collects the objects reachable from rootContainer through containment references, depth first in
 * the order they are found. rootContainer itself is not added.
 */
public static List getContainedObjectsWithOutInflatingProxies(EObject rootContainer){
        ArrayList resultsSoFar = new ArrayList();

        getContainedObjectsWithOutInflatingProxies(rootContainer, resultsSoFar);

        return resultsSoFar;
}

/**
 * Containment references are gathered from rootClass and all its subtypes. Objects for which
 * XMetaUtils.isProxy is true are neither added nor descended into. The contains check on
 * resultsSoFar keeps each object once and ends recursion on repeated objects.
 */
private static void getContainedObjectsWithOutInflatingProxies(EObject rootContainer, List resultsSoFar) {

   EClass rootClass = rootContainer.eClass();

   List subTypes = getAllSubTypes(rootClass);
   // getAllSubTypes returns a fresh list, so appending the class itself here changes nothing
   // shared.
   subTypes.add(rootClass);

   for(Iterator itClass = subTypes.iterator(); itClass.hasNext(); ) {

     EClass eclass = (EClass)itClass.next();
      
     // process all containment direction references
     for(Iterator itReference = eclass.getEAllContainments().iterator(); itReference.hasNext(); ) {
      
       EObject containmentEReference = (EObject)itReference.next();
        
       // Skips references that are not features of this object's class, such as those declared
       // only on a subtype, because eGet accepts only features of the object's own class.
       if ((containmentEReference == null) || !(containmentEReference instanceof EReference)
               || !rootClass.getEAllStructuralFeatures().contains(containmentEReference)) {
            continue;
       }

       // get the containment object or list of objects
       Object containedObject = rootContainer.eGet((EReference)containmentEReference);
      
       if(containedObject instanceof EObject) {
      
         EObject containedEObject = (EObject) containedObject;
         if(!XMetaUtils.isProxy(containedEObject)){
           if(!resultsSoFar.contains(containedEObject)){
             // add info and then recursively process this contained object.
             resultsSoFar.add(containedEObject);
             getContainedObjectsWithOutInflatingProxies(containedEObject, resultsSoFar);
          }
         }
        
      } else if(containedObject instanceof EList) {

           EList containedEList = (EList) containedObject;
            for(Iterator itContainedObject = containedEList.iterator(); itContainedObject.hasNext(); ) {
                 EObject containedEObject = (EObject)itContainedObject.next();
                if(!XMetaUtils.isProxy(containedEObject)){
                    if(!resultsSoFar.contains(containedEObject)){
                           // add info & then recursively process the contained objects.
                           resultsSoFar.add(containedEObject);
                           getContainedObjectsWithOutInflatingProxies(containedEObject, resultsSoFar);
                     }
                }
           }
      }
    }
  }
}

/**
 * Collects every containment reference of rootClass and its subtypes, then recursively those of
 * each reference's target type. The result covers every reference that can contain objects below
 * an instance of rootClass.
 */
public static List getContainmentReferencesForClosure(EClass rootClass) {
	ArrayList allContainments = new ArrayList(); 
	
	getContainmentReferencesForClosure(rootClass, allContainments);
	
	return allContainments;
}

private static void getContainmentReferencesForClosure(EClass rootClass, List resultsSoFar) {
	
	List subTypes = getAllSubTypes(rootClass);
	subTypes.add(rootClass);
	
	 for(Iterator itClass = subTypes.iterator(); itClass.hasNext(); ) {
			 	 
	 	EClass eclass = (EClass)itClass.next();
	 		
		for (Iterator itReference = eclass.getEAllContainments().iterator(); itReference.hasNext(); ) {
			
			Object containment = itReference.next();
			
			if (containment == null || !(containment instanceof EReference)) {
				continue;
			}
			
			// Adding a reference before recursing into its target means a cyclic containment chain
			// stops when it meets a reference already listed.
			if (!resultsSoFar.contains(containment)) {
				resultsSoFar.add(containment);
				
				EReference eReference = (EReference) containment;
				getContainmentReferencesForClosure(eReference.getEReferenceType(), resultsSoFar);
			}
		}
	}
}

/**
 * Looks the package up in the global EMF package registry and returns null if it is not
 * registered. An unknown className also yields null, since getEClassifier returns null and the
 * cast passes it through.
 */
public static EClass getEClassByName(String packageNsUri, String className) {
	EPackage pkg = getEPackage(packageNsUri);
	
	if (pkg == null) {
		return null;
	}
	
	return (EClass)pkg.getEClassifier(className);	
}

/**
 * Splits a name such as "a:b:Job" at its last colon into nsUri "a:b" and class "Job", and returns
 * null when either part is missing.
 */
public static EClass getEClassByName(String fullClassName) {
	String pkgNsUri = getPackageNsUri(fullClassName);
	String className = getClassName(fullClassName);
	
	if (pkgNsUri == null || className == null) {
		return null;
	}
	else {
		return getEClassByName(pkgNsUri, className);
	}
}

public static EPackage getEPackage(String nsUri) {
	return EPackage.Registry.INSTANCE.getEPackage(nsUri);
}

/**
 * Joins the parts with a colon, the form that getPackageNsUri and getClassName split apart again.
 */
public static String getFullClassName(String nsUri, String className) {
	return (nsUri + ':' + className);
}

/**
 * Gives "Class.feature", or only the feature name when the feature has no containing class.
 */
public static String getFullFeatureName(EStructuralFeature feature) {
	StringBuffer sbuf = new StringBuffer();

	EClass clz = feature.getEContainingClass();
	if (clz != null) {
		sbuf.append(clz.getName());
		sbuf.append('.');
	}
	sbuf.append(feature.getName());

	return sbuf.toString();	
}

/**
 * Takes everything before the last colon, so an nsUri that itself contains colons stays whole;
 * e.g. "a:b:Job" gives "a:b".
 */
public static String getPackageNsUri(String fullClassName) {
	int idx = fullClassName.lastIndexOf(':');	
	return (idx == -1) ? null : fullClassName.substring(0, idx);
	
}

/**
 * Finds chains of references leading from fromClass to toClass and skips any reference in ignore.
 * Each path alternates class and reference and ends with toClass. A direct reference gives
 * [declaringClass, ref, toClass], and a longer path gives, for example, [A, r1, B, r2, toClass].
 */
public static List getPaths(EClass fromClass, EClass toClass, HashSet ignore) {
	return getPaths(fromClass, toClass, ignore, 0, new Hashtable());
}

/**
 * Results for a from/to pair are cached under their simple class names for the duration of one
 * public getPaths call, and reused when the pair comes up again at any depth. Reaching depth 20
 * returns an empty list that is not cached.
 */
private static List getPaths(EClass fromClass, EClass toClass, HashSet ignore, int level, Hashtable cache) {
	DSJulLogger logger = DSJulLogger.getLogger();
	
	String cacheKey = fromClass.getName() + "->" + toClass.getName(); //$NON-NLS-1$
	if (cache.containsKey(cacheKey)) {
		logger.debug("L=" + level + "  Cache hit, returning. For " + cacheKey); //$NON-NLS-1$ //$NON-NLS-2$
		return (List)cache.get(cacheKey);
	}
	
	List results = new ArrayList();
	if (level >= 20) {
		return results;
	}
	
	// need to consider supertypes of to/from classes
	
	List fromClasses = new ArrayList();
	// Including supertypes means a reference declared on a supertype of fromClass counts as
	// leaving fromClass, and one typed as a supertype of toClass counts as reaching it.
	fromClasses.addAll(fromClass.getEAllSuperTypes());
	fromClasses.add(fromClass);
	
	List toClasses = new ArrayList();
	toClasses.addAll(toClass.getEAllSuperTypes());
	toClasses.add(toClass);
		
	for(Iterator itFromClass = fromClasses.iterator(); itFromClass.hasNext(); ) {		 	 
		EClass eclass = (EClass)itFromClass.next();
			
		for (Iterator itReference = eclass.getEReferences().iterator(); itReference.hasNext(); ) {
			Object reference = itReference.next();
			
			if (reference == null || !(reference instanceof EReference)) {
				continue;
			}

			EReference eReference = (EReference)reference;
			
			if (ignore.contains(eReference)) {
				logger.debug("L=" + level + "  Ignoring reference " + eReference.getName()); //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			
			// A direct hit ends this branch. The path starts with the declaring class, which may
			// be a supertype of fromClass rather than fromClass itself.
			if (toClasses.contains(eReference.getEReferenceType())) {
				logger.debug("L=" + level + "  Adding result for " + eReference.getName() + " leading to " + toClass.getName() + " (" + eReference.getEContainingClass().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				results.add(Arrays.asList(new Object[] { eReference.getEContainingClass(), eReference, toClass }));
			}
			else if (fromClasses.contains(eReference.getEReferenceType())) {
				logger.debug("L=" + level + "  Not recursing into " + eReference.getName() + " as target type is same as from type (" + eReference.getEReferenceType().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				continue;
			}
			else {
				logger.debug("L=" + level + "  Recursing into " + eReference.getName() + " starting from " + eReference.getEReferenceType().getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// Recursion starts from the reference's target type but keeps the original toClass
				// and the shared cache.
				List subResults = getPaths(eReference.getEReferenceType(), toClass, ignore, level+1, cache);
				for (Iterator itSubResults = subResults.iterator(); itSubResults.hasNext(); ) {					
					boolean ignoreSubResult = false;
					List subResult = (List)itSubResults.next();
					
					// Ignore a sub-result if any of its entries is one of the from-classes or the
					// opposite of the current reference, so that paths do not loop back.
					// WARNING: This will exclude certain legitimate links.
					for (int n = (subResult.size()-1); n >= 0; n--) {
						if (fromClasses.contains(subResult.get(n))) {
							ignoreSubResult = true;
							break;
						}
						if (eReference.getEOpposite() != null && eReference.getEOpposite().equals(subResult.get(n))) {
							ignoreSubResult = true;
							break;
						}
					}

					/* If eReference is a containment and the first reference of the sub-result
					 * is a container reference, the path leads back up the containment hierarchy.
					 */					 					 

					if (!ignoreSubResult && eReference.isContainment()) {
						// Index 1 is the sub-path's first reference, since index 0 is its starting
						// class.
						if (subResult.get(1) instanceof EReference) {
							if (((EReference)subResult.get(1)).isContainer()) {
								ignoreSubResult = true;
							}
						}
					}
						
					// A kept sub-path is prefixed with fromClass and the current reference, e.g.
					// [A, r1] plus [B, r2, C] gives [A, r1, B, r2, C].
					if (!ignoreSubResult) {
						List pathSoFar = new ArrayList();
						pathSoFar.addAll(Arrays.asList(new Object[] { fromClass, eReference }));
						pathSoFar.addAll(subResult);
						
						results.add(pathSoFar);
					}
				}
			}
		}			
	}
	
	cache.put(cacheKey, results);
	
	return results;
}

}
