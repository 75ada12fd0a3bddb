package com.ibm.datastage.ui.canvas;

import DataStageX.DSDesignView;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.ui.canvas.model.Canvas;
import com.ibm.datastage.ui.canvas.rendering.CanvasRenderer;
import com.ibm.datastage.ui.canvas.summaryinfo.CanvasSummaryInfo;
import com.ibm.datastage.ui.canvas.summaryinfo.CanvasSummaryInfoLoader;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Provides the top level interface to facility to obtain images for job
 * objects. 
 */
public class ImageGenerator
{
    /**
     * The query helper which provides access to the repository (if the top
     * level methods are used).
     */
    private QueryHelper                queryHelper_;

    /**
     * The loader used by this generator.
     */
    private CanvasSummaryInfoLoader    loader_;

    /**
     * The job logger.
     */
    private DSJulLogger                logger_;

    /**
     * Creates a new <code>ImageGenerator</code>.
     */
    public ImageGenerator()
    {
        // No query helper is given here. Null is passed on to every renderer and to any loader
        // created later.
        this( null );
    }

    /**
     * Creates a new <code>ImageGenerator</code> that will use
     * <var>queryHelper</var> to query the repository.
     * 
     * @param queryHelper the query helper.
     */
    public ImageGenerator( QueryHelper queryHelper )
    {
        queryHelper_ = queryHelper;
        // The logger is fetched once here. Every failure path in this class reports through it
        // before rethrowing.
        logger_ = DSJulLogger.getLogger();
    }

    /**
     * Ensures that any system level resources are released.
     */
    public void dispose()
    {
    }

    /**
     * Runs dispose when the object is collected. dispose has an empty body, so this releases
     * nothing at present.
     */
    @Override
    public void finalize()
    {
        dispose();
    }

    /**
     * Returns an image of the contents for the given <var>canvasInfo</var>.
     * 
     * @param canvasInfo the summary information for the canvas.
     * 
     * @return the image of the canvas.
     * 
     * @throws CanvasException if a problem occurs getting the image.
     */
    public BufferedImage generateImage( CanvasSummaryInfo canvasInfo ) 
            throws CanvasException
    {        
        // This runs outside the try block. A null canvasInfo, or a non-String value under the
        // DSNameSpace attribute name, escapes as a runtime exception rather than a
        // CanvasException. A missing entry gives a null namespace.
        String namespace = ( String ) canvasInfo.getTopLevelAttributes()
            .get( DataStageXPackage.eINSTANCE.getDSJobDef_DSNameSpace().getName() );

        // A new renderer is built on every call, bound to the namespace of this canvas. Renderers
        // are never cached between images.
        CanvasRenderer canvasRenderer = new CanvasRenderer( queryHelper_, namespace );
        try {
            Canvas canvas = canvasInfo.createCanvasModel();
            return canvasRenderer.renderCanvas( canvas );
        }
        catch ( Exception e ) {
            // Any failure while building the model or rendering is logged and rethrown as a
            // CanvasException, with the original kept as cause. The calling overloads log a
            // CanvasException again, so one failure can appear twice in the log.
            logger_.error( e.getMessage(), e );
            throw new CanvasException( e.getMessage(), e );
        }
    }

    /**
     * Returns an image of the contents for the given <var>canvasInfo</var>.
     * 
     * @param canvasInfo the summary information for the canvas.
     * @param nameSpace the nameSpace of this job
     * 
     * @return the image of the canvas.
     * 
     * @throws CanvasException if a problem occurs getting the image.
     */
    @SuppressWarnings( "unchecked" )
    public BufferedImage generateImage( CanvasSummaryInfo canvasInfo, String nameSpace )
            throws CanvasException
    {        
        // Writes the namespace into the caller's own attribute map. The change stays on canvasInfo
        // after the call returns and overrides any namespace already stored. The raw map type is
        // why unchecked warnings are suppressed.
        canvasInfo.getTopLevelAttributes().put( DataStageXPackage.eINSTANCE.getDSJobDef_DSNameSpace().getName(), nameSpace );
        return generateImage( canvasInfo );
    }

    /**
     * Generates an image from the given <var>designView</var>.  This image will
     * reflect the current state of the given design view.
     * 
     * @param designView the design view to generate the image for.
     * 
     * @return the image
     * 
     * @throws CanvasException if a problem occurs getting the image.
     */
    public BufferedImage generateImage( DSDesignView designView )
            throws CanvasException
    {
        try {
            // The CanvasSummaryInfo constructor may fail with any exception. The catches below
            // keep a CanvasException as is and wrap anything else.
            return generateImage( new CanvasSummaryInfo( designView ) );
        }
        catch ( CanvasException e ) {
            logger_.error( e.getMessage(), e );
            throw e;
        }
        catch ( Exception e ) {
            logger_.error( e.getMessage(), e );
            throw new CanvasException( e.getMessage(), e );
        }
    }

    /**
     * Generates an image for the job identified by <var>rid</var>, loading
     * its summary information from the repository.
     * 
     * @param rid the RID of the job to generate the image for.
     * 
     * @return the rendered image of the job.
     * 
     * @throws CanvasException if a problem occurs getting the image.
     */
    public BufferedImage generateImage( String rid ) 
            throws CanvasException
    {
        try {
            // The loader is created on first use and then shared by every later repository lookup
            // made by this generator.
            CanvasSummaryInfo canvasInfo = getCanvasInfoLoader().loadCanvasSumaryInfo(
                rid );

            // Rendering failures already arrive as CanvasException. The first catch keeps them as
            // is instead of wrapping them twice.
            return generateImage( canvasInfo );
        }
        catch ( CanvasException e ) {
            logger_.error( e.getMessage(), e );
            throw e;
        }
        catch ( Exception e ) {
            logger_.error( e.getMessage(), e );
            throw new CanvasException( e.getMessage(), e );
        }
    }

    /**
     * Generates an image for the object identified by <var>className,
     * objectName, namespace</var>, loading its summary information from the
     * repository.
     * 
     * @param className the name of the class of object to generate the image
     *            for.
     * @param objectName the name of the specific object to generate the image
     *            for.
     * @param namespace the namespace for the search.
     * 
     * @return the rendered image of the job.
     * 
     * @throws CanvasException if a problem occurs getting the image.
     */
    public BufferedImage generateImage( String className, String objectName,
            String namespace ) throws CanvasException
    {
        try {
            // Same path as the RID lookup, but the object is found by class, name and namespace.
            CanvasSummaryInfo canvasInfo = getCanvasInfoLoader().loadCanvasSumaryInfo(
                className, objectName, namespace );

            return generateImage( canvasInfo );
        }
        catch ( CanvasException e ) {
            logger_.error( e.getMessage(), e );
            throw e;
        }
        catch ( Exception e ) {
            logger_.error( e.getMessage(), e );
            throw new CanvasException( e.getMessage(), e );
        }
    }

    /**
     * Generates an image for the job identified by <var>rid</var> to the
     * image <var>fileName</var>.  The image file is written in PNG format.
     * 
     * @param rid the RID of the job to generate the image for.
     * @param fileName the name of the image file.
     * 
     * @throws CanvasException if the image generation fails.
     * @throws IOException if the image file cannot be written.
     */
    public void generateImageToFile( String rid, String fileName )
            throws CanvasException, IOException
    {
        FileOutputStream out;

        try {
            BufferedImage canvasImage = generateImage( rid );

            // If no image is returned, no file is written or created, and the method returns
            // normally.
            if ( canvasImage != null ) {
                // out starts as null so that finally closes only a stream that was actually
                // opened.
                out = null;

                try {
                    // Creates fileName, or truncates it if it already exists, before any image
                    // data is written.
                    out = new FileOutputStream( fileName );

                    ImageIO.write( canvasImage, "png", out );
                }
                finally {
                    if ( out != null ) {
                        out.close();
                    }
                }
            }
        }
        catch ( CanvasException e ) {
            logger_.error( e.getMessage(), e );
            throw e;
        }
        catch ( IOException e ) {
            // IOException must be caught before Exception. An IOException from opening, writing or
            // closing is logged and rethrown unwrapped, as the throws clause declares.
            logger_.error( e.getMessage(), e );
            throw e;
        }
        catch ( Exception e ) {
            // Anything else, including runtime exceptions, is turned into a CanvasException.
            logger_.error( e.getMessage(), e );
            throw new CanvasException( e.getMessage(), e );
        }
    }

    /**
     * Generates an image for the object(or job) identified by
     * <var>classType, objectName, namespace</var> to the image
     * <var>fileName</var>. The image file is written in PNG format.
     * 
     * @param className the name of the class of object to generate the image
     *            for.
     * @param objectName the name of the specific object to generate the image
     *            for.
     * @param namespace the namespace for the search.
     * @param fileName the name of the image file.
     * 
     * @throws CanvasException if the image generation fails.
     * @throws IOException if the image file cannot be written.
     */
    public void generateImageToFile( String className, String objectName,
            String namespace, String fileName ) throws CanvasException,
            IOException
    {
        FileOutputStream out;

        try {
            BufferedImage canvasImage = generateImage( className, objectName,
                namespace );

            // Same rule as the RID variant: a null image leaves the file system untouched.
            if ( canvasImage != null ) {
                out = null;

                try {
                    out = new FileOutputStream( fileName );
                    ImageIO.write( canvasImage, "png", out );
                }
                finally {
                    if ( out != null ) {
                        out.close();
                    }
                }
            }
        }
        catch ( CanvasException e ) {
            logger_.error( e.getMessage(), e );
            throw e;
        }
        catch ( IOException e ) {
            logger_.error( e.getMessage(), e );
            throw e;
        }
        catch ( Exception e ) {
            logger_.error( e.getMessage(), e );
            throw new CanvasException( e.getMessage(), e );
        }
    }

    /**
     * Creating the loader on first use means constructing an ImageGenerator never touches the
     * repository. Methods that take a CanvasSummaryInfo or design view never build a loader.
     */
    private CanvasSummaryInfoLoader getCanvasInfoLoader()
            throws CanvasException
    {
        if ( loader_ == null ) {
            loader_ = new CanvasSummaryInfoLoader( queryHelper_ );
        }

        return loader_;
    }
}
