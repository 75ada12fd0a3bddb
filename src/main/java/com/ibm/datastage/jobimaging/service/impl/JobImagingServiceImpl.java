package com.ibm.datastage.jobimaging.service.impl;

import com.ibm.datastage.jobimaging.service.JobImagingService;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.repository.SandboxClientHelper;
import com.ibm.datastage.ui.canvas.CanvasException;
import com.ibm.datastage.ui.canvas.ImageGenerator;
import com.ibm.iis.xmeta.client.ISandboxClient;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * Implementation of service to generate an image of a Job object in the
 * XMeta repository.
 */
public class JobImagingServiceImpl implements JobImagingService {
	private static final long serialVersionUID = 6654943133003759988L;

	@Override
	public byte[] generateImage(String className, String objectName,
			String namespace) throws RemoteException, CanvasException {
		// Both start as null so the finally block only cleans up what was actually created.
		ImageGenerator newImageGenerator = null;
		ISandboxClient sbClient = null;
		try {
			try {
				// get a sandbox client to open the repository.
				sbClient = SandboxClientHelper.createSandboxClientForServices(true);
			} catch (Exception e) {
				// Any failure opening the sandbox client is reported as a CanvasException, with
				// the cause kept.
				throw new CanvasException(e.getMessage(), e);
			}
			// get a helper to read the workspace. Just pass it an empty
			// Properties object.
			newImageGenerator = new ImageGenerator(new QueryHelper(sbClient, new Properties()));
			BufferedImage jobImage = newImageGenerator.generateImage(className, objectName, namespace);
			// A missing image returns null rather than an empty array; the finally block still
			// disposes and releases.
			if (jobImage == null) {				
				return null;
			}
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			try {
				// convert the BufferedImage object to a byte[]
				ImageIO.write(jobImage, "PNG", outputStream);
			} catch (IOException e) {
				// A PNG encoding failure is wrapped so callers only see the declared exception
				// types.
				throw new CanvasException("generateImage", e);
			}
			
			return outputStream.toByteArray();

		} finally {
			// The generator is disposed before the client is released, because its QueryHelper
			// reads through that client.
			if (newImageGenerator != null)
				newImageGenerator.dispose();
			if (sbClient != null)
				try {
					// Release failures are ignored so they cannot replace the returned bytes or an
					// exception already in flight.
					sbClient.release();
				} catch (Exception e) {
				}
		}
	}

	/**
	 * Same steps as the three-string overload, but the job is looked up by rid.
	 */
	@Override
	public byte[] generateImage(String rid) throws RemoteException,
			CanvasException {
		ISandboxClient sbClient = null;
		ImageGenerator newImageGenerator = null;
		try {
			try {
				// get a sandbox client to open the repository.
				sbClient = SandboxClientHelper.createSandboxClientForServices(true);
			} catch (Exception e) {
				throw new CanvasException(e.getMessage(), e);
			}
			// get a helper to read the workspace. Just pass it an empty
			// Properties object.
			newImageGenerator = new ImageGenerator(new QueryHelper(sbClient, new Properties()));
			BufferedImage jobImage = newImageGenerator.generateImage(rid);
			if (jobImage == null) {				
				return null;
			}
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			try {
				// convert the BufferedImage object to a byte[]
				ImageIO.write(jobImage, "PNG", outputStream);
			} catch (IOException e) {
				throw new CanvasException("generateImage", e);
			}
			
			return outputStream.toByteArray();
		} finally {
			if (newImageGenerator != null)
				newImageGenerator.dispose();
			if (sbClient != null)
				try {
					sbClient.release();
				} catch (Exception e) {
				}
		}
	}

}
