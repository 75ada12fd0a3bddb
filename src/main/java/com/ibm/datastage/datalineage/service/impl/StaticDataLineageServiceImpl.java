package com.ibm.datastage.datalineage.service.impl;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.ObjectNotFoundException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.datalineage.service.SourceColumnFinderResults;
import com.ibm.datastage.datalineage.service.SourceColumnFinderServiceOptions;
import com.ibm.datastage.datalineage.service.StaticDataLineageException;
import com.ibm.datastage.datalineage.service.StaticDataLineageService;
import com.ibm.datastage.datalineage.service.StaticDataLineageServiceOptions;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.List;

/**
 * StaticDataLineageServiceImpl is the concrete implementation for a DataStage
 * Static Data Lineage service.  Each call is delegated to a new
 * StaticDataLineageImpl and failures are normalized by processException.
 *
 */
public class StaticDataLineageServiceImpl implements StaticDataLineageService {

	private static final long serialVersionUID = 3773055425856814618L;
	
	public StaticDataLineageServiceImpl() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#findSourceColumns(java.lang.String)
	 */
	@Override
	public SourceColumnFinderResults findSourceColumns(String rootContainerRid)
			throws AnalysisException {
		
		// Every exception, including runtime ones, goes through processException. Callers
		// therefore only ever see ObjectNotFoundException or StaticDataLineageException.
		try {
			
			// A fresh StaticDataLineageImpl with no injected services is used per call, so no
			// client or state is shared between calls.
			StaticDataLineageImpl impl = new StaticDataLineageImpl();
			return impl.findSourceColumns(rootContainerRid);
			
		} catch(Exception e) {
			// Logged by processException
			throw processException("findSourceColumns", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#findSourceColumns(com.ibm.datastage.datalineage.service.SourceColumnFinderServiceOptions)
	 */
	@Override
	public SourceColumnFinderResults findSourceColumns(
			SourceColumnFinderServiceOptions options) throws RemoteException,
			AnalysisException {
		try {
			
			StaticDataLineageImpl impl = new StaticDataLineageImpl();
			return impl.findSourceColumns(options);
			
		} catch(Exception e) {
			// Logged by processException
			throw processException("findSourceColumns", e);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#performAnalysis(com.ibm.datastage.datalineage.service.StaticDataLineageServiceOptions)
	 */
	@Override
	public List performAnalysis(StaticDataLineageServiceOptions options)
			throws AnalysisException {
		try {
			
			StaticDataLineageImpl impl = new StaticDataLineageImpl();
			return impl.performAnalysis(options);
			
		} catch(Exception e) {
			// Logged by processException
			throw processException("performAnalysis", e);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#performRawAnalysis(com.ibm.datastage.datalineage.service.StaticDataLineageServiceOptions)
	 */
	@Override
	public AnalysisPath performRawAnalysis(
			StaticDataLineageServiceOptions options) throws AnalysisException {
		try {
			
			StaticDataLineageImpl impl = new StaticDataLineageImpl();
			return impl.performRawAnalysis(options);
			
		} catch(Exception e) {
			// Logged by processException
			throw processException("performRawAnalysis", e);
		}
		
	}

	/**
	 * Processes the exception. ObjectNotFoundException and SDL exceptions
	 * are passed through. Any other exception type is wrapped in a new
	 * normalized StaticDataLineageException.
	 * 
	 * @param methodName - Name of the calling method for error messages.
	 * @param e          - An exception instance to process.
	 * @return           - The exception to be thrown by the caller.
	 */
	private AnalysisException processException(String methodName, Exception e) {
		
		// The exception is returned, not thrown, so each catch block can write "throw
		// processException(...)".
		DSJulLogger logger = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");
		
		// This is checked first because a missing object is an expected outcome. It is logged only
		// at debug level and returned unchanged so callers can tell it apart.
		if (e instanceof ObjectNotFoundException) {
			String msg = MessageFormat.format("{0} failed because the source object was not found", methodName);
			logger.debug(msg, e);
			return (ObjectNotFoundException) e;
		}
		// This is already normalized, so it is returned as is rather than wrapped a second time.
		if (e instanceof StaticDataLineageException) {
			String msg = MessageFormat.format("{0} failed", methodName);
			logger.error(msg, e);
			return (StaticDataLineageException) e;
		}
		// Everything else is wrapped, with the method name in the message and the original
		// exception as cause.
		String msg = MessageFormat.format(Messages.getString("StaticDataLineageServiceBean_METHOD_FAILED_UNKNOWN"), methodName);
		logger.error(msg, e);
		return new StaticDataLineageException(msg, e);
	}


}
