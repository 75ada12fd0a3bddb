package com.ibm.datastage.ui.canvas.rendering;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.ui.canvas.CanvasException;
import com.ibm.datastage.ui.canvas.model.StageCanvasObject;
import com.ibm.datastage.ui.utility.FontManager;
import com.ibm.datastage.ui.utility.Geometry;
import com.ibm.datastage.ui.utility.GraphicsUtility;
import com.ibm.datastage.ui.utility.ImageManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.MessageFormat;

/**
 * This class handles the rendering of stages on the canvas.  Each stage is drawn as its stage image,
 * with a border for stages bigger than the standard size, and its name underneath.
 */
public class StageRenderer
{
    /** The font manager is required to select fonts suitable to also display the characters in a particular string. */
    private FontManager  fontManager_;

    /** The image manager is required to load and convert image files for display on the canvas. */
    private ImageManager imageManager_;

    /** Tracing/logging methods. */
    private DSJulLogger  logger_;

    /**
     * Constructor
     * @param fontManager The font manager to use in the rendering.
     * @param imageManager The image manager to use in the renderer.
     */
    public StageRenderer(FontManager fontManager, ImageManager imageManager)
    {
        fontManager_ = fontManager;
        imageManager_ = imageManager;
        logger_ = DSJulLogger.getLogger();
    }

    /** 
     * This method calculates the visual bounds of the stage when it is translated to a graphics
     * context.  These bounds include the position of the stage icon, and the position of the stage
     * text below the stage.
     * @param graphics The graphics context used for drawing the stage. 
     * @param stage The stage to draw the bounds for.
     * @return The bounds of the entire stage.
     */
    public Rectangle2D calculateStageBounds(Graphics2D graphics, StageCanvasObject stage)
    {
        // This method calculates the bounds of this stage as it is drawn on the canvas.  
        // The stage icon is drawn using the stage position, and the stage text below the stage.
        Rectangle2D stageAndTextExtent = new Rectangle2D.Double();
        // Rectangle2D.union works on corner coordinates. A zero-size text rectangle for an unnamed
        // stage still stretches the bounds down to the point where the text would sit.
        Rectangle2D.union(stage.getPosition(), calculateTextPosition(graphics, stage), stageAndTextExtent);

        return stageAndTextExtent;
    }

    /** 
     * This method calculates the position of the stage's text description.  The text is
     * centred horizontally on the stage, and placed below the stage offset by the text height
     * plus 3 pixels.
     * @param graphics The graphics context used to draw the text, the graphics
     *          object is used to calculate the bounds of the text so that the position
     *          can be calculated accurately.
     * @param stage The stage whose text is to be drawn.
     * @return The bounds position of the text, with zero width and height if the stage has no name.
     */
    private Rectangle2D calculateTextPosition(Graphics2D graphics, StageCanvasObject stage)
    {
        // This calculates the position of the stage's text.  The position of the stage text
        // is underneath the stage, centered.  First calculate the bounds of the text using
        // a graphics object.
        Rectangle2D textBounds = new Rectangle2D.Double(0, 0, 0, 0);
        if(stage.getDisplayName() != null && stage.getDisplayName().length() > 0)
        {
            Font font = fontManager_.getPreferredFont(stage.getDisplayName());
            // The font is set on the caller's graphics context as a side effect, so measurement
            // and drawing use the same font.
            graphics.setFont(font);
            FontMetrics fontMetrics = graphics.getFontMetrics();

            textBounds = fontMetrics.getStringBounds(stage.getDisplayName(), graphics);
        }
        // This centres the text on the stage. For example, text 80 wide on a stage at x = 100,
        // width 48, gives textX = 100 - (80 - 48) / 2 = 84; text narrower than the stage starts
        // right of the stage's x.
        double textX = (stage.getX() - (textBounds.getWidth() - stage.getWidth()) / 2);

        // Calculate the position of the text below the stage.
        textBounds.setRect(textX, stage.getY() + stage.getHeight() + textBounds.getHeight() + 3, textBounds.getWidth(),
                textBounds.getHeight());
        // The y value is stage bottom plus text height plus 3; for example, y = 100, height 48 and
        // text height 16 give 167. The result is copied into a new Rectangle2D.Double before
        // returning.
        Rectangle2D textPosition = new Rectangle2D.Double();
        textPosition.setRect(textBounds);
        return textPosition;
    }

    /**
     * This method renders the supplied stage onto the graphics context.  The method
     * will load a stage icon from the image manager based on the stage's image name (if the image cannot be loaded
     * then a generic stage image will be used).  If the stage is the dummy stage used for unattached links then this is 
     * never drawn.  If the stage's height or width is bigger than the default size (48x48 pixels) then a border is
     * draw around the stage to show the extents.  Finally the stage's text is drawn underneath.
     * @param graphics The graphics context to draw the stage onto.
     * @param stage The stage to render.
     * @return False if the stage has no OLE type, true otherwise.
     */
    public boolean renderStage(Graphics2D graphics, StageCanvasObject stage)
    {
        // This method does all the work needed to draw the stage.  
        // The 'ID_PALETTEUNATTACHEDSRC' and 'ID_PALETTEUNATTACHEDDST'
        // stages are specifically not drawn.
        if (stage.getOleType() == null)
        {
            // A stage with no OLE type draws nothing and reports that it was not rendered.
            return false;
        }
        else
        {
            if (stage.getOleType().equals("ID_PALETTEUNATTACHEDSRC")
                    || stage.getOleType().equals("ID_PALETTEUNATTACHEDDST"))
            {
                // The dummy ends of unattached links count as rendered but are never drawn; only
                // the red link shows them.
                return true;
            }

            // This uses the stage's own coordinates and size rather than getPosition.
            Rectangle2D stagePosition = new Rectangle2D.Double(stage.getX(), stage.getY(), stage.getWidth(), stage
                    .getHeight());

            // If the stage is smaller than or equal to the default stage size then don't draw a border.
            if (stage.getWidth() > RenderingProperties.DEFAULT_STAGE_WIDTH
                    || stage.getHeight() > RenderingProperties.DEFAULT_STAGE_HEIGHT)
            {
                // move border outside actual stage bounds.
                stagePosition = new Rectangle2D.Double(stagePosition.getX() - 1, stagePosition.getY() - 1, stagePosition
                        .getWidth()
                        + 2, stagePosition.getHeight() + 2);

                // Draw a border around the stage, the border has a white top and left, and a darker grey at the 
                // bottom and right.
                graphics.setColor(RenderingProperties.COLOUR_STAGEBORDER_TOPLEFT);

                // The border rectangle is grown 1 pixel on each side so the lines fall outside the
                // stage. White top and left with grey bottom and right give a raised look. The
                // image is later centred in this grown rectangle.
                graphics.drawLine((int) stagePosition.getX(), (int) stagePosition.getY(), (int) stagePosition.getX(),
                        (int) (stagePosition.getY() + stagePosition.getHeight()));
                graphics.drawLine((int) stagePosition.getX(), (int) stagePosition.getY(), (int) (stagePosition.getX()
                        + stagePosition.getWidth()), (int) stagePosition.getY());
                graphics.setColor(RenderingProperties.COLOUR_STAGEBORDER_BOTTOMRIGHT);

                graphics.drawLine((int) stagePosition.getX(), (int) (stagePosition.getY() + stagePosition.getHeight()),
                        (int) (stagePosition.getX() + stagePosition.getWidth()), (int) (stagePosition.getY() + stagePosition
                                .getHeight()));

                graphics.drawLine((int) (stagePosition.getX() + stagePosition.getWidth()), (int) stagePosition.getY(),
                        (int) (stagePosition.getX() + stagePosition.getWidth()), (int) (stagePosition.getY() + stagePosition
                                .getHeight()));
            }

            String imageName = stage.getStageImageName();

            // Load the stage image.
            BufferedImage stageImage = null;
            try
            {
                // Pixels in the stage image background colour become transparent.
                stageImage = imageManager_.loadTransparentImage(imageName, RenderingProperties.COLOUR_STAGEIMAGE_BACKGROUND);
            }
            catch (CanvasException e)
            {
                // If we cannot load the stage image then report the error but use a generic stage image instead.
                String msg = MessageFormat.format(Messages.getString("StageRenderer_FAILED_TO_LOAD_IMAGE"), //$NON-NLS-1$
                        imageName);

                logger_.warn(msg);
                try
                {
                    // This is the generic fallback image. If it also fails, stageImage stays null
                    // and the blue rectangle below is drawn instead.
                    stageImage = imageManager_.loadTransparentImage("CPlugIn.bmp", RenderingProperties.COLOUR_STAGEIMAGE_BACKGROUND); //$NON-NLS-1$
                }
                catch (CanvasException e1)
                {
                    // Can't do much more, the bitmap of the generic stage could not be loaded.
                }
            }

            // If the stage image has been loaded, then draw to to the rectangle.  If the stage image
            // cannot be loaded then draw a simple blue rectangle.
            if (stageImage != null)
            {
                // First centre the rectangle occupied by the stage image in the stage bounds.
                Rectangle2D imagePosition = Geometry.centreInRectangle(stagePosition, new Rectangle2D.Double(0, 0,
                        stageImage.getWidth(), stageImage.getHeight()));

                // Draw the stage image at the calculated position.  The position is the position of the rectangle 
                // bounding the image.  The source is located on the image itself.
                graphics.drawImage(stageImage, (int) imagePosition.getX(), (int) imagePosition.getY(), 
                        (int) (imagePosition.getX() + imagePosition.getWidth()), 
                        (int) (imagePosition.getY() + imagePosition.getHeight()), 
                        0, 0, (int) imagePosition.getWidth(), (int) imagePosition.getHeight(), null);
            }
            else
            {
                // Couldn't display the stage image, put in a simple rectangle instead.
                graphics.setColor(Color.BLUE);
                // The fallback rectangle covers the stage bounds only, not the grown border
                // rectangle.
                graphics.fillRect(stage.getX(), stage.getY(), stage.getWidth(), stage.getHeight());
            }

            // Draw the stage name under the stage image.
            if (stage.getDisplayName() != null && stage.getDisplayName().length() > 0)
            {
                graphics.setColor(Color.BLACK);
                graphics.setFont(fontManager_.getPreferredFont(stage.getDisplayName()));

                // The text position is recomputed on every render with the font just set, so it
                // matches calculateStageBounds.
                Rectangle2D textPosition = calculateTextPosition(graphics, stage);
                GraphicsUtility.drawText(graphics, stage.getDisplayName(),
                        (float) textPosition.getX(), (float) textPosition.getY());
            }

            return true;
        }
    }

    public ImageManager getImageManager()
    {
        return imageManager_;
    }
}
