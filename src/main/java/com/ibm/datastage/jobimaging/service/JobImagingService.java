package com.ibm.datastage.jobimaging.service;

import com.ibm.datastage.ui.canvas.CanvasException;
import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionAttribute;
import com.ibm.iis.isf.service.transaction.TransactionAttributeType;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;

import java.rmi.RemoteException;

/**
 * The implementation is bound by its class name as a string, so renaming or moving
 * JobImagingServiceImpl means updating this annotation. Both methods run in container-managed
 * transactions with the REQUIRED attribute, are exposed over Java-over-HTTP and are restricted to
 * the SuiteUser role.
 */
@Service(name = "JobImagingService", 
         applicationName = "DataStage")
@PojoImpl(implClassName = "com.ibm.datastage.jobimaging.service.impl.JobImagingServiceImpl")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@JavaOverHttp
@RolesAllowed({ "SuiteUser" })
public interface JobImagingService
{
	/**
	 * Creates an image for a job. 
	 * 
	 * @param jobId
	 * 
	 * @return byte array [] - byte array of the image data
	 */
    public byte[] generateImage(String jobId)
      throws  RemoteException, CanvasException;
    /**
	 * Creates an image for a job with the given type and layout. 
	 * 
	 * @param jobId
	 * @param type
	 * @param layout
	 * 
	 * @return byte array [] - byte array of the image data
	 */
    public byte[] generateImage(String jobId, String type, String layout)
      throws  RemoteException, CanvasException;
    
}
