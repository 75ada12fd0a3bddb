package com.ibm.datastage.util;

import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXPackage;

import EditServ.EditServPackage;

import com.ibm.datastage.exception.DSException;
import com.ibm.iis.xmeta.client.exception.usage.RIDException;
import com.ibm.xmeta.util.id.DefaultRIDResolver;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;

/**
 * Maps RIDs to EClasses through their package-and-class code, caching lookups per instance.
 */
public class RIDResolver {

	private HashMap cache_;
	public RIDResolver(){
		cache_ = new HashMap(); 
	}
	/**
	 * 
	 * @param rid
	 * @return The eClass represented by this RID.
	 * @throws DSException if the RID is unsupported or invalid. 
	 */
	public EClass getEClassFromRID(String rid) throws DSException {
		String codeToMatch = "";
		
		// Extraction failures are not cached and reach the caller as DSException.
		try {
			codeToMatch = DefaultRIDResolver.getPackageAndClassCodeFromRid(rid);
		} catch (Exception e) {
			throw new DSException("Failed to get package & class code from RID", e);
		}
		
		EClass eclass;
		
		// Uses containsKey rather than a null check, because codes with no matching EClass are
		// cached as null and must not trigger another full search.
		if(cache_.containsKey(codeToMatch)){
			eclass = (EClass)cache_.get(codeToMatch);
		}
		else{
			eclass = findEClassFromRID(codeToMatch);
			cache_.put(codeToMatch, eclass);
		}
		
		if (eclass == null) {
			throw new DSException("Unable to lookup EClass ("+codeToMatch+") for RID " + rid);
		}
			
		return eclass;
	}
	
	/**
	 * Resolves a collection of RIDs to a map of RIDs->EClass.
	 * 
	 * @param rids collection of RIDs
	 * @return map of all *valid supported* RIDs to their EClass. unsupported/invalid RIDs will be filtered out
	 */
	public Map getEClassFromRIDs(Collection rids) {
		Map result = new HashMap();
		
		Iterator it = rids.iterator();
		while(it.hasNext()) {
			String rid = (String) it.next();
			// Any RID whose lookup fails is dropped silently, so the map can be smaller than the
			// input.
			try
			{
				EClass eclass = getEClassFromRID(rid);
				result.put(rid, eclass);
			}
			catch (DSException e)
			{
			}			
		}

		return result;
	}
	
	/**
	 * Returns the first EClass whose identifier code is equal to codeToMatch, 
	 * or null if not found.
	 * 
	 * <p/>
	 * NOTE: that this is an expensive operation since it iterates through all known
	 * EClasses and calls DefaultRIDResolver.getIdentifierCodeForClass() on each.
	 * 
	 * @param codeToMatch
	 * @return The first EClass whose identifier code is equal to codeToMatch, or null
	 * if not found.
	 */
	private static EClass findEClassFromRID(String codeToMatch) {
				
		// Packages are searched in this order, and the first matching class wins.
		List packagesToSearch = Arrays.asList(new Object[]{DataStageXPackage.eINSTANCE, EditServPackage.eINSTANCE, ASCLModelPackage.eINSTANCE});
		Iterator it = packagesToSearch.iterator();
		
		while(it.hasNext()) {
			EPackage epkg = (EPackage) it.next();
			
			Iterator classIt = epkg.getEClassifiers().iterator();
			while(classIt.hasNext()) {
			
				EClassifier classifier = (EClassifier) classIt.next();
				if (!(classifier instanceof EClass))
					continue;
				
				EClass eclass = (EClass) classifier;
				String code = "";
				try {
					code = DefaultRIDResolver.getIdentifierCodeForClass(eclass);
				} catch (RIDException e) {
					// A class without an identifier code is treated as not found.
				}
				
				if (codeToMatch.equals(code)) {
					return eclass;
				}		
			}				
		}
		
		return null;
	}
	
}
