package com.ibm.datastage.impactanalysis.service.impl.process;

import org.eclipse.emf.ecore.EReference;

/**
 * Holds an object's container RID, the reference that leads to it, and a name that is null when
 * the query row has no name column.
 */
public class ContainerInfo {
    
    private EReference referenceToContainer_;
    private String containerRID_;
    private String containerName_;
    
    public ContainerInfo(String containerRID, EReference referenceToContainer, String containerName) {
        containerRID_ = containerRID;
        referenceToContainer_ = referenceToContainer;
        containerName_ = containerName;
    }
    
    /**
     * Get the container name
     * @return String
     */
    public String getContainerName(){
    	return containerName_;
    }
    /**
     * Get the container RID.
     * @return String
     */
    public String getContainerRID(){
    	return containerRID_;
    }
    /**
     * Get the reference to container 
     * @return EReference
     */
    public EReference getReferenceToContainer(){
    	return referenceToContainer_;
    }
    
    
    
}
