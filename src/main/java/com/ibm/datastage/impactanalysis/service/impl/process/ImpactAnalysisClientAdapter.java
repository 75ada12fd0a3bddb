package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.util.RIDResolver;
import com.ibm.iis.xmeta.client.IReadOnlySandboxClient;

import java.text.MessageFormat;
import java.util.Collection;

import org.eclipse.emf.ecore.EClass;

/**
 * This adapter class exists so that method and parameter interfaces on the commons method calls do not change.
 * The attributes of this class house data across commons processing.
 * 
 * This adapter uses a Client API for query processing.
 */
public class ImpactAnalysisClientAdapter implements IImpactAnalysisAdapter 
{
	private FilterHandler filterHandler_;
	private RIDResolver ridResolver_;
	private ObjectTokenProcessor tokenQuery_;
	private ContainerResolver containerResolver_;
	private QueryExecutor queryExecutor_;
	private StringPool stringPool_;
	
	/**
	 * Constructor.
	 * @param repository Repository client used to execute queries
	 * @param classesToInclude Collection of classes to include, or null if not restricting on classes.
	 * @param referencesToExclude Collection of references to exclude, or null if not restricting.
	 */
	public ImpactAnalysisClientAdapter(IReadOnlySandboxClient repository, Collection classesToInclude, Collection referencesToExclude) 
	{
		// Order matters: the RID resolver is shared by every helper below, and the executor and
		// container resolver must exist before the helpers that take them.
		stringPool_ = new StringPool();
		ridResolver_ = new RIDResolver();
		// The filter handler copies both collections, so later changes by the caller have no
		// effect.
		filterHandler_ = new FilterHandler(ridResolver_, classesToInclude, referencesToExclude);
		queryExecutor_ = new QueryExecutor(repository, ridResolver_);
		containerResolver_ = new ContainerResolver(queryExecutor_, ridResolver_);
		tokenQuery_ = new ObjectTokenProcessor(containerResolver_, queryExecutor_, ridResolver_, stringPool_);
	}
	
	/**
	 * @return the containerResolver_
	 */
	@Override
	public ContainerResolver getContainerResolver() {
		return containerResolver_;
	}

	/**
	 * @return the filterHandler_
	 */
	@Override
	public FilterHandler getFilterHandler() {
		return filterHandler_;
	}

	/**
	 * @return the stringPool_
	 */
	@Override
	public StringPool getStringPool() {
		return stringPool_;
	}

	@Override
	public QueryExecutor getQueryExecutor() {
		return queryExecutor_;
	}

	@Override
	public ObjectTokenProcessor getTokenQueryProcessor() {
		return tokenQuery_;
	}

	@Override
	public RIDResolver getRIDResolver() {
		return ridResolver_;
	}

	@Override
	public EClass getEClassByRID(String rid) throws AnalysisException {
		EClass result = null;
		try {
			// A DSException is wrapped in an AnalysisException with a localized message naming the
			// rid. The original is kept as the cause.
			result = ridResolver_.getEClassFromRID(rid);
		} catch (DSException e) {
			String msg = MessageFormat.format(Messages.getString("ImpactAnalysisHelper_NO_PACKAGEORCLASS"), new Object[] { rid }); //$NON-NLS-1$
			throw new AnalysisException(msg, e);
		}
		return result;
	}

}
