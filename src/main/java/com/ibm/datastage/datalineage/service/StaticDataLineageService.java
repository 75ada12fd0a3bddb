/*
 * The remote contract for static data lineage. Its annotations register a service named
 * StaticDataLineageService under the DataStage application, backed by the named POJO
 * implementation class. The service is exposed over Java-over-HTTP, runs each call in a required
 * container-managed transaction, and admits only the SuiteUser role. Two methods search for source
 * columns, either by one RID or by an options object. The other two run an analysis from
 * StaticDataLineageServiceOptions and return either a List or a raw AnalysisPath.
 */
package com.ibm.datastage.datalineage.service;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionAttribute;
import com.ibm.iis.isf.service.transaction.TransactionAttributeType;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;

import java.rmi.RemoteException;
import java.util.List;

@Service(name ="StaticDataLineageService", applicationName = "DataStage")
@PojoImpl(implClassName="com.ibm.datastage.datalineage.service.impl.StaticDataLineageServiceImpl")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@JavaOverHttp
@RolesAllowed(value={"SuiteUser"}  )
public interface StaticDataLineageService {

	public SourceColumnFinderResults findSourceColumns(String rid)
	throws RemoteException, AnalysisException;

	public SourceColumnFinderResults findSourceColumns (SourceColumnFinderServiceOptions options)
	throws RemoteException, AnalysisException;
	
	public List performAnalysis(StaticDataLineageServiceOptions options)
	throws RemoteException, AnalysisException;
	
	public AnalysisPath performRawAnalysis(StaticDataLineageServiceOptions options)
	throws RemoteException, AnalysisException;

}
