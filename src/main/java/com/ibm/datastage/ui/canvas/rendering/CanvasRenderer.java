package com.ibm.datastage.ui.canvas.rendering;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.ui.canvas.model.AnnotationCanvasObject;
import com.ibm.datastage.ui.canvas.model.Canvas;
import com.ibm.datastage.ui.canvas.model.CanvasObjectCollection;
import com.ibm.datastage.ui.canvas.model.LinkCanvasObject;
import com.ibm.datastage.ui.canvas.model.StageCanvasObject;
import com.ibm.datastage.ui.utility.FontManager;
import com.ibm.datastage.ui.utility.ImageManager;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Class responsible for rendering an entire canvas to an image.
 *
 * This class utilises:
 *
 * - An AnnotationRenderer for all of the annotations on the canvas
 * - A LinkRenderer for all of the links on the canvas
 * - A StageRenderer for all of the stages on the canvas
 */
public class CanvasRenderer {

    /**
     * A single FontManager, with sans-serif at 14pt as its default, is shared by all three
     * renderers.
     */
    private FontManager fontManager_ = new FontManager(Font.SANS_SERIF, 14.0F);
    private ImageManager imageManager_;
    private AnnotationRenderer annotationRenderer_;
    private LinkRenderer linkRenderer_;
    private DSJulLogger logger_;
    private StageRenderer stageRenderer_;


    /**
     * Constructor
     */
    public CanvasRenderer(QueryHelper queryHelper, String namespace) {
        // The link and stage renderers are given this same ImageManager instance.
        imageManager_ = new ImageManager(queryHelper, namespace);
        annotationRenderer_ = new AnnotationRenderer(fontManager_);
        linkRenderer_ = new LinkRenderer(fontManager_, imageManager_);
        stageRenderer_ = new StageRenderer(fontManager_, imageManager_);

        logger_ = DSJulLogger.getLogger();
    }


    /**
     * Method to calculate the required size of a BufferedImage which is
     * large enough to render the whole of the contents of the provided
     * canvas. The size is based upon a union of the rectangles of all of
     * the objects in the canvas, plus a margin.
     *
     * @param canvas
     *          The canvas to measure
     * @return
     *          The bounds of the canvas contents
     */
    private Rectangle2D calculateCanvasBounds(Canvas canvas) {

        // A dummy image and a dummy graphics context are used so that the
        // stage and link renderers can calculate the bounds of their objects.
        BufferedImage tempCanvasImage = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        Graphics2D tempCanvasGraphics = null;
        Iterator stagesIt;
        Iterator annotationsIt;
        Iterator linksIt;

        try {
            // The 10x10 image only supplies a Graphics2D for text measurement. Its size does not
            // limit the bounds that are computed.
            tempCanvasGraphics = tempCanvasImage.createGraphics();

            // Null until we've encountered some objects
            Rectangle2D extent = null;


            // Calculate the canvas bounds based upon the stages:
            stagesIt = canvas.getStages().iterator();

            while (stagesIt.hasNext()) {
                StageCanvasObject stage = (StageCanvasObject) stagesIt.next();
                Rectangle2D canvasObjectBounds =
                    stageRenderer_.calculateStageBounds(tempCanvasGraphics, stage);

                if (canvasObjectBounds != null) {
                    // The first non-null bounds seed the extent. createUnion returns a new
                    // rectangle, so no object's own bounds are modified.
                    extent = (extent == null) ? canvasObjectBounds
                        : extent.createUnion(canvasObjectBounds);
                }
            }

            // Calculate the canvas bounds based upon the annotations:
            annotationsIt = canvas.getAnnotations().iterator();

            while (annotationsIt.hasNext()) {
                AnnotationCanvasObject annotation = (AnnotationCanvasObject) annotationsIt.next();
                Rectangle2D canvasObjectBounds =
                    annotationRenderer_.calculateAnnotationBounds(annotation);

                // Annotation bounds come straight from the stored position and need no graphics
                // context.
                if (canvasObjectBounds != null) {
                    extent = (extent == null) ? canvasObjectBounds
                        : extent.createUnion(canvasObjectBounds);
                }
            }

            // Calculate the canvas bounds based upon the links:
            linksIt = canvas.getLinks().iterator();

            while (linksIt.hasNext()) {
                LinkCanvasObject link = (LinkCanvasObject) linksIt.next();
                Rectangle2D canvasObjectBounds =
                    linkRenderer_.calculateLinkBounds(tempCanvasGraphics, link);

                if (canvasObjectBounds != null) {
                    extent = (extent == null) ? canvasObjectBounds
                        : extent.createUnion(canvasObjectBounds);
                }
            }

            Rectangle2D canvasPosition = null;

            if (extent == null) {
                // An empty canvas, or one whose objects all report null bounds, produces a 100x100
                // image at the origin.
                canvasPosition = new Rectangle2D.Double(0, 0, 100, 100);
            }
            else {
                // Size the image with a margin around it,
                // otherwise it is cut off
                canvasPosition = new Rectangle2D.Double();
                // This adds a 15-pixel margin on each side. For example, an extent of
                // (40,60,200,100) becomes (25,45,230,130).
                canvasPosition.setRect(extent.getX() - 15,
                                       extent.getY() - 15,
                                       extent.getWidth()  + 30,
                                       extent.getHeight() + 30);
            }

            return canvasPosition;
        }
        finally {
            if (tempCanvasGraphics != null) {
                tempCanvasGraphics.dispose();
            }
        }
    }


    /**
     * Method to render the provided canvas to a BufferedImage large enough to contain all of
     * the objects on the canvas. Logs a warning if any object could not be rendered successfully.
     *
     * @param canvas
     *          The canvas to render
     * @return
     *          The rendered image
     */
    public BufferedImage renderCanvas(Canvas canvas) {

        // We use a rectangle here to ensure that the canvas begins to be
        // rendered at its topmost lefthand corner, not offset otherwise.
        Rectangle2D canvasPosition = calculateCanvasBounds(canvas);

        // The margin keeps width and height at 30 or more, so the image is never zero-sized. The
        // casts drop any fractional part.
        BufferedImage canvasImage = new BufferedImage((int) canvasPosition.getWidth(),
                                                      (int) canvasPosition.getHeight(),
                                                      BufferedImage.TYPE_INT_ARGB);
        Graphics2D canvasGraphics = null;

        boolean success = true;

        try {
            canvasGraphics = canvasImage.createGraphics();

            // Clear the image (job type 2 is a sequence job):
            canvasGraphics.setBackground((canvas.getJobType() == 2) ?
                                            RenderingProperties.COLOUR_SEQUENCE_CANVAS_BACKGROUND :
                                            RenderingProperties.COLOUR_STANDARD_CANVAS_BACKGROUND);
            // Clearing happens before the translate, so it covers the whole image in pixel
            // coordinates. After the translate, the canvas point (canvasPosition.x,
            // canvasPosition.y) maps to pixel (0,0). For example, an object at x=25 is drawn at
            // x=0.
            canvasGraphics.clearRect(0,
                                     0,
                                     (int) canvasPosition.getWidth(),
                                     (int) canvasPosition.getHeight());

            // Set the default font on the Graphics2D object
            canvasGraphics.setFont(Font.decode(Font.SANS_SERIF));

            // Account for any negative x,y coordinates of the object
            canvasGraphics.translate(-canvasPosition.getX(), -canvasPosition.getY());

            // Using this method gives us more control over which item is drawn
            // first (and therefore on which element is drawn atop others)

            Iterator annotationsIt;
            Iterator linksIt;
            Iterator stagesIt;

            // First, annotations should be drawn at the bottom of the 'stacking order'
            annotationsIt = canvas.getAnnotations().iterator();

            while (annotationsIt.hasNext()) {
                // The &= operator still calls every renderer after a failure. One false result
                // marks the whole render unsuccessful, but drawing continues.
                success &= annotationRenderer_.renderAnnotation(canvasGraphics,
                                                                (AnnotationCanvasObject) annotationsIt
                                                                .next());
            }

            // Second, links should be drawn so that they sit behind all stages
            linksIt = canvas.getLinks().iterator();

            while (linksIt.hasNext()) {
                success &=
                    linkRenderer_.renderLink(
                                             canvasGraphics,
                                             (LinkCanvasObject) linksIt.next());
            }

            // Images are loaded for one stage per image name before any stage is drawn. A failure
            // here is only logged, and the stages are still rendered.
            try {
                List stages = getStagesWithUniqueImageNames(canvas);
                stageRenderer_.getImageManager().preFillCache(stages);
            }
            catch (Exception e) {
                logger_.warn("Failed to load stage type images from repository", e);
            }

            // Finally, stages should be drawn as the top object of the 'stacking order'
            stagesIt = canvas.getStages().iterator();

            while (stagesIt.hasNext()) {
                success &=
                    stageRenderer_.renderStage(canvasGraphics,
                                               (StageCanvasObject) stagesIt.next());
            }
        }
        finally {
            if (canvasGraphics != null) {
                canvasGraphics.dispose();
            }
        }

        if (!success) {
            // A failure only produces a warning. The partly drawn image is still returned.
            String msg = MessageFormat.format(Messages.getString("CanvasRenderer_NOT_SUCCESSFUL"), new Object[0]); //$NON-NLS-1$
            logger_.warn(msg);
        }

        return canvasImage;
    }


    /**
     * Method which returns a list of StageCanvasObject instances from the canvas, such that
     * there is only one instance of each StageImageName. This is required because the stage
     * type images we need from repository only need to be fetched once per stage type, no
     * matter how many stages of that type are on the canvas that need rendering.
     *
     * @param canvas
     *          The canvas whose stages are examined
     * @return
     *          One stage per unique stage image name
     */
    private List getStagesWithUniqueImageNames(Canvas canvas) {

        // Map of image name strings to unique StageCanvasObject instances
        HashMap<String, StageCanvasObject> stageImageNames = new HashMap<String, StageCanvasObject>();

        // The list of stages contained in the canvas:
        CanvasObjectCollection stages = canvas.getStages();

        // Step through all the stages in the canvas, putting them in a map according to their type,
        // so as to easily prevent duplication
        Iterator it = stages.iterator();
        StageCanvasObject stage;

        // The order of the returned list follows the HashMap and is unspecified.
        while (it.hasNext()) {
            stage = (StageCanvasObject) it.next();

            // The first stage seen for each image name is kept. HashMap accepts a null key, so all
            // stages with a null image name share one entry.
            if (!stageImageNames.containsKey(stage.getStageImageName())) {
                stageImageNames.put(stage.getStageImageName(), stage);
            }
        }

        // Return a list containing only StageCanvasObject instances with unique names
        return new ArrayList(stageImageNames.values());
    }
}
