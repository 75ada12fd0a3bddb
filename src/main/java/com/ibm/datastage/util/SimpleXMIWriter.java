package com.ibm.datastage.util;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.DanglingHREFException;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Writes EMF objects to zipped XMI files.
 */
public class SimpleXMIWriter {
	
	private ResourceSet resourceSet_;
	
	public SimpleXMIWriter(){
		resourceSet_ = new ResourceSetImpl();
		// Registers XMI for every file extension in the process-wide registry, which affects all
		// resource sets, not just this writer.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
	}

	public void writeToZippedXMI(String filePath, EObject eobj) throws DSException{
		
		URI uri = URI.createFileURI(filePath);
		Resource resource = resourceSet_.createResource(uri);
		
		if (resource == null) {
			throw new DSException(Messages.getString("SimpleXMIWriter_NORESOURCE")); //$NON-NLS-1$
		}
		
		((XMLResource)resource).setXMLVersion("1.1");
		((XMLResource)resource).setUseZip(true);
		((XMLResource)resource).setEncoding("utf-8");
				
		// A resource's contents hold objects by containment, so eobj is moved out of any previous
		// container.
		resource.getContents().add(eobj);
		try{
			try{
				resource.save( null );
			} catch (IOException e){
				// ignore errors thrown when saving out an LCI where 
				// there are stages referencing links that aren't going to be
				// saved with this export fragment
				if(((Resource.IOWrappedException) e).getWrappedException() instanceof DanglingHREFException){
					return;
				}
				throw e;
			}
		}
		catch (Exception e){
			// Any other failure, including the rethrown IOException, reaches the caller as
			// DSException.
			throw new DSException(Messages.getString("SimpleXMIWriter_NORESOURCE"), e); //$NON-NLS-1$
		}
	}
}
