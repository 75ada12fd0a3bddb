package com.ibm.datastage.ui.utility;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.ui.canvas.CanvasException;
import com.ibm.datastage.ui.canvas.model.StageCanvasObject;
import com.ibm.datastage.ui.canvas.rendering.RenderingProperties;
import com.ibm.iis.isf.security.crypto.CryptoHelper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * This class caches decoded images in an unsynchronized map. No entry is ever removed, and failed
 * loads are not cached, so they are retried on every call. File keys start with "F_" and resource
 * and repository keys with lowercase "r_", so the two kinds never collide.
 */
public class ImageManager {
	private HashMap images_ = new HashMap();
	private QueryHelper queryHelper_;
	private String namespace_;
	private DSJulLogger logger_;
	
	public ImageManager(QueryHelper queryHelper, String namespace) {
		this.queryHelper_ = queryHelper;
		this.namespace_ = namespace;
		this.logger_ = DSJulLogger.getLogger();
	}
	
	private String getCorrectCaseName(String name) {
		return name.toLowerCase();
	}
	
	public BufferedImage loadTransparentImage(File imageFile, Color transparentColour) throws CanvasException {
		// File keys keep the absolute path's case.
		String cacheKey = "F_" + imageFile.getAbsolutePath();
		
		if (images_.containsKey(cacheKey)) {
			BufferedImage image = ((BufferedImage)images_.get(cacheKey));
			return image;
		} else {
			FileInputStream inputStream = null;
			
			try {
				inputStream = new FileInputStream(imageFile);
				BufferedImage image = loadTransparentImage(inputStream, transparentColour);
				
				images_.put(cacheKey, image);
				return image;
			} catch (Exception e) {
				String msg = MessageFormat.format(Messages.getString("ImageManager_FAILED_TO_LOAD_FROM_FILE"), //$NON-NLS-1$
						imageFile);
				throw new CanvasException(msg, e);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {}
				}
			}
		}
	}
	
	public BufferedImage loadTransparentImage(String resourceName, Color transparentColour) throws CanvasException {
		resourceName = getCorrectCaseName(resourceName);
		// The name is already lowercased, so lookups ignore the caller's case. The resource is
		// also fetched by the lowercased name, so resource names must be lowercase.
		String cacheKey = ("R_" + resourceName).toLowerCase();
		
		if (images_.containsKey(cacheKey)) {
			BufferedImage image = ((BufferedImage)images_.get(cacheKey));
			return image;
		} else {
			InputStream inputStream = null;
			
			try {
				// A missing resource gives a null stream, and ImageIO.read rejects null. That is
				// caught below as a CanvasException, which preFillCache relies on to detect images
				// it must fetch.
				inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName);
				BufferedImage image = loadTransparentImage(inputStream, transparentColour);
				
				images_.put(cacheKey, image);
				return image;
			} catch (Exception e) {
				String msg = MessageFormat.format(Messages.getString("ImageManager_FAILED_TO_LOAD_FROM_RESOURCE"), //$NON-NLS-1$
						resourceName);
				throw new CanvasException(msg, e);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {}
				}
			}
		}
	}
	/*
	 * This method will preload the images_ Hashmap with information taken from
	 * the repository associated with the stages image name(e.g. r_column.bmp).
	 * Only stages whose images cannot be loaded as resources are looked up.
	 */
	public void preFillCache(List stages) throws CanvasException {

		List stageTypeIDsToLoad = new ArrayList();
		
		Iterator stageIterator = stages.iterator();
		while (stageIterator.hasNext()) {
			StageCanvasObject stage = (StageCanvasObject)stageIterator.next();
			
			String stageImageName = stage.getStageImageName();
			try {
				// Images that load as resources need no repository lookup.
				this.loadTransparentImage(stageImageName, RenderingProperties.COLOUR_STAGEIMAGE_BACKGROUND);
			} catch(CanvasException e) {
				// A stage type appearing on several stages is added once per stage and becomes its
				// own query parameter.
				stageTypeIDsToLoad.add(stage.getStageTypeId());
			}
		}

		// No repository query is made when every image already loaded.
		if (stageTypeIDsToLoad.size() == 0)
			return; //all required stage images have already been loaded.
		
		//sanity checks.
		if (namespace_ == null) {
			// Without a namespace or query helper, the method logs and returns, leaving the images
			// unloaded and raising no error.
			logger_.warn("Namespace is null - unable to preload stage type images from the repository"); //$NON-NLS-1$
			return;
		}

		if (queryHelper_  == null) {
			logger_.warn("QueryHelper is null - unable to preload stage type images from the repository"); //$NON-NLS-1$
			return;
		}
		
		Iterator stageTypeImages;
		try {
			// Query failures abort the whole prefill, while a bad individual row is only logged
			// and skipped further down.
			stageTypeImages = queryForStageTypeImages(stageTypeIDsToLoad);
		} catch (Exception e) {
			throw new CanvasException(e.getMessage(), e);
		}
		
		// For each stage type returned, insert into the hashMap to speed up 
		// the image loading process.
		while (stageTypeImages.hasNext()) {
			
			// Create a collection from the data returned.
			Iterator result = Arrays.asList((Object[]) stageTypeImages.next()).iterator();
			
			// The first value in the collection will always be the name of the 
			// stage type.  The name is converted to the correct format as used
			// by the application and stored in the key variable.
			String key = ("r_" + result.next() + ".bmp").toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$
			
			// The next value is the large image for the stage.
			Object data = result.next();
			
			// If the large image is null... try to get the small one else skip
			// this stage.
			if (data == null) {
				// Each row is name, large bitmap, small bitmap. The large image is preferred, the
				// small one is the fallback, and the row is skipped when both are null.
				data = result.next();
				if (data == null) continue;
			}
			
			// Decode the image data
			try {
				// Bitmap data is held as Base64 text.
				byte[] byteData = CryptoHelper.base64Decode(data.toString());
				ByteArrayInputStream bais = new ByteArrayInputStream(byteData);
				// Convert BufferedImage to format used by application.
				BufferedImage formattedImage = loadTransparentImage(bais, 
						RenderingProperties.COLOUR_STAGEIMAGE_BACKGROUND);
				// Insert into images_ with correct key.
				images_.put(key, formattedImage);
			} catch (Exception e) {
				logger_.warn("Failed to create BufferedImage from stage type data of " + key, e); //$NON-NLS-1$
				continue;
			} 
		}
	}

	private Iterator queryForStageTypeImages(List stageTypeIDs) throws Exception {
		
		// Boolean to place opening bracket inside the query string.
		boolean openBracket = true;
		// Create an iterator for the stageTypeIDs.
		Iterator it = stageTypeIDs.iterator();
		// Create the query String using a StringBuffer.
		StringBuffer query = new StringBuffer(
				"select x.name, x.LargeBitmapData, x.SmallBitmapData from x in DataStageX::DSStageType where "); //$NON-NLS-1$
		// Create a new Hashtable to store any parameters required for the query.
		Hashtable<String, String> queryParams = new Hashtable<>();
		// Insert the values from the list into the query.
		int i = 1;
		// This builds "(x.name = :param1 or x.name = :param2) and x.DSNameSpace = :param0" and
		// binds values as named parameters. Callers must pass a non-empty list, since an empty one
		// leaves nothing between "where" and "and".
		while (it.hasNext()) {
			
			if (openBracket == true) {
				query.append("("); //$NON-NLS-1$ 
				openBracket = false;
			} 
			
			String stageTypeID = (String) it.next();
			query.append(" x.name = :param" + i); //$NON-NLS-1$ 
			if (it.hasNext())
				query.append(" or"); //$NON-NLS-1$
			else
				query.append(")"); //$NON-NLS-1$
			queryParams.put("param" + i, stageTypeID); //$NON-NLS-1$
			i++;
		}
		
		query.append(" and x.DSNameSpace = :param0"); //$NON-NLS-1$
		
		queryParams.put("param0",namespace_); //$NON-NLS-1$
		
		Long handle = this.queryHelper_.compileQuery(query.toString(), null);
		
		return queryHelper_.executeCompiledQueryWithNamedParams(handle, queryParams);
	}
	
	/**
	 * ImageIO.read returns null for an unrecognised format, which then fails at getWidth. Callers
	 * treat that as any other load failure.
	 */
	private BufferedImage loadTransparentImage(InputStream imageStream, Color transparentColour) throws IOException {
		
		// Set up the image that we have read in from the resource/file system.
		BufferedImage fileImage = ImageIO.read(imageStream);
		
		int width = fileImage.getWidth();
		int height = fileImage.getHeight();
		
		// Set up the image as per how we want it to be formatted.
		BufferedImage formattedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D tempGraphics = formattedImage.createGraphics();
		// Redrawing into a TYPE_INT_ARGB copy gives every source a uniform pixel layout, so getRGB
		// values compare directly with Color.getRGB.
		tempGraphics.drawImage(fileImage, 0, 0, width, height, null);
		tempGraphics.dispose();
		
		int transparentColourRGB = transparentColour.getRGB();
		
		// extract the data from the file
		int [] rgb = formattedImage.getRGB(0, 0, width, height, null, 0, width);
		
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// The pixels are in row-major order with scan width equal to width. For example,
				// with width 4, pixel (1, 2) is at index 9.
				int index = x+y*width;
				
				// Only an exact match, alpha included, becomes transparent; near colours stay
				// opaque.
				if (rgb[index] == transparentColourRGB) {
					// clear the alpha channel, keeping the colour
					rgb[index] = rgb[index] & 0x00ffffff;
				}
			}
		}
		
		// Replace the transparent pixels
		formattedImage.setRGB(0, 0, width, height, rgb, 0, width);
		
		return formattedImage;
	}
}
