/*
 * Wraps the StaticDataLineageService implementation returned by LocalServiceFactory, so that every
 * call passes a role check and runs in its own transaction. Each of the four methods calls
 * SessionManager.checkAccess with the single role "SuiteUser". It then runs the matching delegate
 * method inside a TransactionalAction given to the current server's transaction manager, and casts
 * the Object that comes back to the interface's result type. RemoteException and AnalysisException
 * are rethrown unchanged, and any other Throwable is wrapped in a RemoteException. The delegate is
 * looked up once in the constructor and shared by all calls.
 */
package com.ibm.datastage.datalineage.service.local;

import com.ibm.datastage.analysis.service.AnalysisException;
import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.datalineage.service.SourceColumnFinderResults;
import com.ibm.datastage.datalineage.service.SourceColumnFinderServiceOptions;
import com.ibm.datastage.datalineage.service.StaticDataLineageService;
import com.ibm.datastage.datalineage.service.StaticDataLineageServiceOptions;
import com.ibm.iis.isf.j2ee.J2EEFactory;
import com.ibm.iis.isf.j2ee.transaction.TransactionalAction;
import com.ibm.iis.isf.security.SessionManager;
import com.ibm.iis.isf.service.impl.LocalServiceFactory;

import java.rmi.RemoteException;
import java.util.List;

public class LocalStaticDataLineageService implements StaticDataLineageService {

    /**
     * Set once in the constructor and read by the anonymous actions, which reach it through the
     * enclosing instance rather than capturing a copy.
     */
    private StaticDataLineageService _service;

    public LocalStaticDataLineageService() {
        super();
        
        // The factory returns the implementation without its interface type, so it is cast here;
        // the result is not checked for null before the methods use it.
        _service = (StaticDataLineageService)LocalServiceFactory.getInstance()
        						.getServiceImpl(StaticDataLineageService.class);
    }

 
    /* (non-Javadoc)
     * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#findSourceColumns(java.lang.String)
     */
    @Override
    public SourceColumnFinderResults findSourceColumns(final String _rootContainerRid)
    				throws RemoteException, AnalysisException
    {
        // The access check comes before the transaction is opened, so a caller without this role
        // never starts a transaction or reaches the delegate.
        final String[] rolesAllowed = new String[] {   "SuiteUser" };
        
        SessionManager.checkAccess(rolesAllowed);
        
        Object returnObj = null;
        
        try
        {
        	// The parameter is declared final because the anonymous action captures it, and the
        	// transaction manager hands back the action's result as a plain Object.
        	returnObj = J2EEFactory.getCurrentServer().getTransactionManager()
        							.runUnderTransaction(true,	//start a new transaction
        							new TransactionalAction()	// action to run
        							{
        								public Object run() throws Exception
        	                            {
        	                                return _service.findSourceColumns(_rootContainerRid);
        	                            }
                                    });
            
        	// A null result from the delegate passes through this cast and is returned as null.
        	return (SourceColumnFinderResults)returnObj;
        }
        catch(RemoteException exp)
        {
            // The two declared exception types are caught ahead of Throwable, as Java requires for
            // a subtype, so callers receive them with their original type.
            throw exp;
        }
        catch(AnalysisException exp)
        {
            throw exp;
        }
        catch(Throwable exp)
        {
            // Unchecked exceptions and errors from the delegate or the transaction manager end up
            // here, wrapped with the original message and kept as the cause.
            throw new RemoteException(exp.getMessage(), exp);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#findSourceColumns(com.ibm.datastage.datalineage.service.SourceColumnFinderServiceOptions)
     */
    @Override
    public SourceColumnFinderResults findSourceColumns(final SourceColumnFinderServiceOptions _options)
                    throws RemoteException, AnalysisException
    {
        final String[] rolesAllowed = new String[] { "SuiteUser" };

        SessionManager.checkAccess(rolesAllowed);
        
        Object returnObj = null;
        
        try
        {
        	returnObj = J2EEFactory.getCurrentServer().getTransactionManager()
							.runUnderTransaction(true,	//start a new transaction
							new TransactionalAction()	// action to run
							{
								public Object run() throws Exception
	                            {
	                                // The static type of _options selects the options overload of
	                                // the delegate, so this path never goes through the String
	                                // overload.
	                                return _service.findSourceColumns(_options);
	                            }
                            });

            return (SourceColumnFinderResults)returnObj;
        }
        catch(RemoteException exp)
        {
            throw exp;
        }
        catch(AnalysisException exp)
        {
            throw exp;
        }
        catch(Throwable exp)
        {
            throw new RemoteException(exp.getMessage(), exp);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#performAnalysis(com.ibm.datastage.datalineage.service.StaticDataLineageServiceOptions)
     */
    @Override
    public List performAnalysis(final StaticDataLineageServiceOptions _options) 
                   throws RemoteException, AnalysisException
    {
        final String[] rolesAllowed = new String[] { "SuiteUser" };

        SessionManager.checkAccess(rolesAllowed);
        
        Object returnObj = null;
        
        try
        {
        	returnObj = J2EEFactory.getCurrentServer().getTransactionManager()
    							.runUnderTransaction(true,	//start a new transaction
    							new TransactionalAction()	// action to run
    							{
    								public Object run() throws Exception
    	                            {
    	                                return _service.performAnalysis(_options);
    	                            }
                                });
            
        	// The raw List is returned as the delegate built it; no element types are checked
        	// here.
        	return (List)returnObj;
        }
        catch(RemoteException exp)
        {
            throw exp;
        }
        catch(AnalysisException exp)
        {
            throw exp;
        }
        catch(Throwable exp)
        {
            throw new RemoteException(exp.getMessage(), exp);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.datastage.datalineage.service.StaticDataLineageService#performRawAnalysis(com.ibm.datastage.datalineage.service.StaticDataLineageServiceOptions)
     */
    @Override
    public AnalysisPath performRawAnalysis(final StaticDataLineageServiceOptions _options) 
                    throws RemoteException, AnalysisException
    {
		final String[] rolesAllowed = new String[] { "SuiteUser" };
		
		SessionManager.checkAccess(rolesAllowed);
        
		Object returnObj = null;
        
        try
        {
        	returnObj = J2EEFactory.getCurrentServer().getTransactionManager()
											.runUnderTransaction(true,	//start a new transaction
											new TransactionalAction()	// action to run
        										{
        											public Object run() throws Exception
        											{	                            	
        													// Unlike performAnalysis, this passes the delegate's
        													// AnalysisPath through, with the same role check and
        													// transaction handling.
        													return _service.performRawAnalysis(_options);
        	                            			}
                                        		});
            
	        return (AnalysisPath)returnObj;
        }
        catch(RemoteException exp)
        {
            throw exp;
        }
        catch(AnalysisException exp)
        {
            throw exp;
        }
        catch(Throwable exp)
        {
            // Same wrapping as in the other methods, so every failure this method reports is one
            // of its two declared exception types.
            throw new RemoteException(exp.getMessage(), exp);
        }
    }
}
