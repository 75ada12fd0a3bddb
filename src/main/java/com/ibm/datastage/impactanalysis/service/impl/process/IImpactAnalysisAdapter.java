package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.util.RIDResolver;

import org.eclipse.emf.ecore.EClass;

/**
 * Interface for adapting commons classes against ImpactAnalysis processing, and to allow for
 * easy processing for cases where a global variable is needed.
 */
public interface IImpactAnalysisAdapter {

	/**
	 * These give the helpers shared across one analysis. ExtraAttributeResolver asks for the query
	 * executor at each use rather than keeping it.
	 */
	public abstract ContainerResolver getContainerResolver();
	public abstract FilterHandler getFilterHandler();
	public abstract StringPool getStringPool();
	public abstract QueryExecutor getQueryExecutor();
	public abstract ObjectTokenProcessor getTokenQueryProcessor();
	public abstract RIDResolver getRIDResolver();

	/**
	 * Get an EClass given a rid.
	 * @param rid The rid to get the EClass for
	 * @return EClass
	 */
	public EClass getEClassByRID(String rid) throws AnalysisException;
	
}
