/*
 * Resolves a DSDataQualitySpec's QSRuleAssemblies string, which may list several DSDataQualitySpec
 * names joined by "|", into Includes links to other DSDataQualitySpec objects. primeRef saves the
 * whole string before a change. setRef passes the current and saved strings, plus the separator,
 * to the inherited setRefs and then resets the saved string.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSDataQualitySpec;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

/**
 * A DSDataQualitySpec object references a collection of separable name filters, stored as
 * a single string in DSDataQualitySpec_QSRuleAssemblies. This class parses and resolves the
 * references and establishes them.
 */
public class DSDataQualitySpecReferencer extends ForwardReferencerBase {
	private EReference m_includesDataQualitySpec 			= asPackage.getDataQualitySpec_Includes_DataQualitySpec();
	private ReferencerCache m_dsDataQualitySpecTargets 	= getMainCache(dsPackage.getDSDataQualitySpec());
	/**
	 * Holds the unsplit string with its separators; the separator is passed alongside it rather
	 * than applied here.
	 */
	private String m_prevDataQualitySpecNames 				= "";

    /**
     * Both the dangling definition and setRefs use this separator, so they split names the same
     * way; for example, "A|B" names specs A and B.
     */
    private final static String QSNAME_SEPARATOR           = "|";

	public DSDataQualitySpecReferencer(ReferencerManager referencerManager) throws DSException {
		super(dsPackage.getDSDataQualitySpec(), referencerManager);
	}

	protected DanglingRefDef[] declareDanglingRefDefs() {
		DanglingRefDef[] dangles = new DanglingRefDef[1];
		// The source and target types are both DSDataQualitySpec, so these links join specs of the
		// same kind.
		dangles[0] = new DanglingRefDef(this, dsPackage.getDSDataQualitySpec(), dsPackage.getDSDataQualitySpec_QSRuleAssemblies(),
				m_includesDataQualitySpec, dsPackage.getDSDataQualitySpec(), asPackage.getMainObject_Name(),
				QSNAME_SEPARATOR);
		return dangles;
	}

	/**
	 * Primes the referencer with DSDataQualitySpec current ref values
	 */
	public void primeRef(XMetaRepositoryObject fromObj) {
		DSDataQualitySpec fromObject = (DSDataQualitySpec)fromObj;
		m_prevDataQualitySpecNames = MappingHandler.safelyGet(fromObject.getQSRuleAssemblies());
	}

	/**
	 * Performs the actual referencing for sourceObject
	 */
	public void setRef(XMetaRepositoryObject fromObj) throws DSException {
		DSDataQualitySpec fromObject	= (DSDataQualitySpec)fromObj;
		String dataQualitySpecNames 			= MappingHandler.safelyGet(fromObject.getQSRuleAssemblies());

		setRefs(fromObject, m_includesDataQualitySpec, m_dsDataQualitySpecTargets, dataQualitySpecNames, QSNAME_SEPARATOR, m_prevDataQualitySpecNames);
		m_prevDataQualitySpecNames = "";
	}

}
