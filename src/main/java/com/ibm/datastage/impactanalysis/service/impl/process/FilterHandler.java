package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.ecore.ECoreHelper;
import com.ibm.datastage.util.RIDResolver;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * This class holds information for filtering on classes and references.
 * It is passed around between the other classes in order to facilitate filtering.
 */
public class FilterHandler {
	
	private Set classesToInclude_;
	private Set referencesToExclude_;
	private RIDResolver ridResolver_;
	
	
	/**
	 * Constructor
	 * @param ridResolver Resolver used to get the class of a token
	 * @param classesToInclude Classes to filter on or null if not filtering.
	 * @param referencesToExclude List of references to exclude
	 */
	public FilterHandler(RIDResolver ridResolver, Collection classesToInclude, Collection referencesToExclude) {
		// The filters are copied, so the caller's collection never sees classes added by
		// isOfClass. Null still means no filtering.
		classesToInclude_ = classesToInclude != null ? new HashSet(classesToInclude) : null;
		referencesToExclude_ = referencesToExclude != null ? new HashSet(referencesToExclude) : null;
		ridResolver_ = ridResolver;
	}
	
	/**
	 * See if the class of the node is included
	 * @param node The ObjectNode to check
	 * @return <code>true</code> if not filtering or class of the node is in the list of classes
	 */
	public boolean isClassIncluded(ObjectNode node) {
		return isClassIncluded(node.getToken());
	}	

	/**
	 * See if the class of the token is included, also checking parent classes
	 * @param token The ObjectToken for which to get the class
	 * @return <code>true</code> if not filtering or class of the token is in the list of classes
	 */
	public boolean isClassIncluded(ObjectToken token) {
		
		// Null filter collection means no filtering
		if (classesToInclude_ == null) return true;
		
		return isOfClass(token);
	}
	
	/**
	 * See if the reference is to be excluded
	 * @param reference The EReference to check
	 * @return <code>true</code> if not filtering or reference is not in the list of exclusions 
	 */
	public boolean isReferenceIncluded(EReference reference) {
		
		// Null filter collection means no filtering
		if (referencesToExclude_ != null) {
			// Exclusions are matched on the full feature name built by ECoreHelper, not the short
			// reference name.
			String fullRefName = ECoreHelper.getFullFeatureName(reference);
			if (referencesToExclude_.contains(fullRefName))
				return false;
		}
		
		return true;
	}
	
	// Matching classes found through a super type are added to the included set
	private boolean isOfClass(ObjectToken token) {
		
		// Matching uses simple class names, the same form as the included set.
		EClass eclazz = token.getEClass(ridResolver_);
		String className = eclazz.getName();
		
		if (classesToInclude_.contains(className))
			return true;
		// If the class didn't match, see if the superTypes did
		Iterator it = eclazz.getEAllSuperTypes().iterator();
		while (it.hasNext()) {
			EClass superType = (EClass)it.next();
			if (classesToInclude_.contains(superType.getName())) {
				// A class matched through a super type is added to the set, so the next token of
				// that class matches directly. The set therefore grows after construction.
				classesToInclude_.add(className);
				return true;
			}
		}
		
		// Misses are not remembered; each call walks the super types again.
		return false;
	}	
}
