/*
 * Contract for an access object. It supplies a namespace, named string capabilities, repository
 * ids for model objects and the persistent EMF package. It also supplies a locking flag, the
 * shared repository, mapper, referencer and singleton factory, and the current session id.
 * BasicDSAccess implements it and passes itself to those collaborators during init().
 */
package com.ibm.datastage.access;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.IMapper;
import com.ibm.datastage.reference.IReferencer;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.util.ISingleton;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public interface IDSAccess {
    public void setNameSpace(String namespace) throws Exception;    
 
    public String getNameSpace();    
    
    public String setCapability(String name, String value) throws Exception;    
    
    public String getCapability(String capabilityName) throws Exception;
    
    public String getReposId(EObject eobj) throws DSException, Exception;        
       
	public EPackage getPersistentEPackage() throws Exception;
	
    public boolean isLockingOn();   
    
    public ISingleton getSingletonFactory();
    
    public IDSRepository getRepository();
    
    public IMapper getMapper();
    
    public IReferencer getReferencer();
    
    public String getSessionId() throws DSException;    
}
