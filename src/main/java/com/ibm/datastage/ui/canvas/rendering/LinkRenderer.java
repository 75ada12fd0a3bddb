package com.ibm.datastage.ui.canvas.rendering;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.ui.canvas.CanvasException;
import com.ibm.datastage.ui.canvas.model.LinkCanvasObject;
import com.ibm.datastage.ui.utility.FontManager;
import com.ibm.datastage.ui.utility.GraphicsUtility;
import com.ibm.datastage.ui.utility.ImageManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Iterator;

/**
 * Handles the rendering of links on a canvas.  Links are drawn as straight lines between the source and destination
 * stages, including an arrow head to show the direction of data flow.  
 * <P>
 * This class also uses the concept of "link artefact" to represent all drawable elements within the link (such
 * as the line itself, arrow, text and link markers).
 * 
 */
public class LinkRenderer
{
    /** Font manager is required to select fonts suitable to also display the characters in a particular string. */
    private FontManager  fontManager_;

    /** Image manager is required to load and convert images used to draw link markers. */
    private ImageManager imageManager_;

    /** Trace and log messages. */
    private DSJulLogger  logger_;

    /**
     * Constructor. 
     * @param fontManager The font manager to use in the renderer.
     * @param imageManager The image manager to use in the renderer.
     */
    public LinkRenderer(FontManager fontManager, ImageManager imageManager)
    {
        fontManager_ = fontManager;
        imageManager_ = imageManager;
        logger_ = DSJulLogger.getLogger();
    }

    /**
     * This method calculates the bounds of the link when it is rendered.  
     * @param graphics The graphis context used in the render operation to calculate text sizes.
     * @param link The link definition.
     * @return The bounds of the link.
     */
    public Rectangle2D calculateLinkBounds(Graphics2D graphics, LinkCanvasObject link)
    {
        // This method calculates the bounds used for a link when being rendered.  The bounds are the calculated from
        // buiding up a set of drawable elements (link artefact): the text position and the start and end points.
        LinkArtefact linkArtefact = new LinkArtefact(graphics, link, fontManager_);
        // The text position can be null, so the start point alone may have to seed the extent.
        Rectangle2D extent = linkArtefact.getTextPosition();

        // Each end point is a 1x1 rectangle, so even a zero-length link with no text has non-empty
        // bounds.
        Rectangle2D start = new Rectangle2D.Double(linkArtefact.getStartPoint().getX(), linkArtefact.getStartPoint()
                .getY(), 1, 1);
        Rectangle2D end = new Rectangle2D.Double(linkArtefact.getEndPoint().getX(), linkArtefact.getEndPoint().getY(),
                1, 1);

        extent = extent == null ? start : extent.createUnion(start);
        // By this point the extent covers the text position (if any), the start point and the end
        // point.
        extent = extent == null ? end : extent.createUnion(end);

        return extent;

    }

    /**
     * This method renders the link (specified by the link parameter) onto the supplied graphis context.
     * First a set of drawable elements are created (link artefact) and then these are drawn using the graphics
     * context.
     * @param graphics The graphics context used to draw the link.
     * @param link The link definition to be draw.
     * @return True if the link was rendered, false if it has no source or target stage.
     */
    public boolean renderLink(Graphics2D graphics, LinkCanvasObject link)
    {
        // Calculate the link artefact, this is the sum of all the visual constituents of a link.
        if(link.getSourceStage() == null || link.getTargetStage() == null)
        {
            // Returning here leaves the graphics context's colour, stroke and hints unchanged for
            // links missing an end.
            return false;
        }
        LinkArtefact linkArtefact = new LinkArtefact(graphics, link, fontManager_);

        // Choose an appropriate colour and stroke for the link.  Unattached links are drawn in red, and thicker
        // for link type 1.  Dashed line styles are used for link types 2 and 3.
        boolean unattached = (link.getSourceStage().getOleType() != null && link.getSourceStage().getOleType().equals(
                "ID_PALETTEUNATTACHEDSRC") || //$NON-NLS-1$
                (link.getTargetStage().getOleType() != null && link.getTargetStage().getOleType().equals(
                        "ID_PALETTEUNATTACHEDDST"))); //$NON-NLS-1$
        // drawArrow fills with the current colour, so the arrow head always matches the line: red
        // when either end is an unattached dummy stage.
        graphics.setColor(unattached ? RenderingProperties.COLOUR_LINK_UNATTACHED
                : RenderingProperties.COLOUR_LINK_NORMAL);
        float width = 1.0f;
        float[] dash = null;
        // Only type 1 links thicken to 2 pixels, and only when unattached. Every other type stays
        // 1 pixel wide, and any type other than 2 or 3 is solid.
        if(link.getLinkType() == 1)
        {
            width = unattached ? 2.0f : 1.0f;
        }
        else if(link.getLinkType() == 2)
        {
            // Dotted pattern: 2 units drawn, 4 skipped.
            dash = new float[]
            {
                2, 4
            };
        }
        else if(link.getLinkType() == 3)
        {
            // Dashed pattern: 15 units drawn, 7 skipped.
            dash = new float[]
            {
                15, 7
            };
        }

        // A null dash array gives a solid line. With a dash array, the phase of 1 starts the
        // pattern one unit in.
        graphics.setStroke(new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1f, dash, 1f));

        // Enable anti aliasing to improve the look of the drawn line.
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Draw a line between the two stages.
        graphics.drawLine((int) linkArtefact.getStartPoint().getX(), (int) linkArtefact.getStartPoint().getY(),
                (int) linkArtefact.getEndPoint().getX(), (int) linkArtefact.getEndPoint().getY());

        // Draw arrow head.
        drawArrow(graphics, linkArtefact);

        // Disable anti aliasing.  Any rendering done after this point will not use the rendering hint.
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        // The text colour is set only after the arrow is filled, so the text and markers do not
        // take the link colour.
        graphics.setColor(RenderingProperties.COLOUR_LINK_TEXT);
        // Draw the text of the link at the text position of the link artefact.
        if (link.getDisplayName() != null && link.getDisplayName().length() > 0)
        {
            graphics.setFont(fontManager_.getPreferredFont(link.getDisplayName()));

            // If the text position is null, no text is drawn even though the font has already been
            // changed.
            if(link.getDisplayName() != null && linkArtefact.getTextPosition() != null)
            {
                if(linkArtefact.isMultiLineText())
                {
                    GraphicsUtility.drawMultilineText(graphics, link.getDisplayName(), linkArtefact.getTextPosition(),
                            1, 0);
                }
                else
                {
                    GraphicsUtility.drawText(graphics, link.getDisplayName(), (float) linkArtefact.getTextPosition()
                            .getX(), (float) linkArtefact.getTextPosition().getY());
                }
            }
        }
        // Draw link markers.
        drawLinkMarkers(graphics, linkArtefact);

        return true;
    }

    /**
     * This method draws the arrow head on the end of a link.
     * @param graphics The graphics context used to draw the arrow.
     * @param linkArtefact The current link artefact.
     */
    private void drawArrow(Graphics2D graphics, LinkArtefact linkArtefact)
    {
        // This method will draw an arrow head at the end of the supplied line, at the endpoint.  A point is
        // calculated on the line, a fixed distance from the end point (based on the deltaX and deltaY).  A line
        // perpendicular to the link through this point gives the base of the arrow head.
        double t = 0.1;
        double k = 0.05;

        double deltaX = linkArtefact.getEndPoint().getX() - linkArtefact.getStartPoint().getX();
        double deltaY = linkArtefact.getEndPoint().getY() - linkArtefact.getStartPoint().getY();

        // Calculate the length of the link (d) and the ratios giving fixed pixel offsets (10 and 5).
        double d = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        if (d != 0)
        {
            // These ratios turn fixed pixel sizes into fractions of the link. For a 100 pixel
            // link, t = 0.1 puts the base 10 pixels back from the tip and k = 0.05 gives 5 pixels
            // either side.
            t = 10 / d;
            k = 5 / d;
        }
        else
        {
            // Link is 0 length.
            t = k = 0;
        }

        // Ensure the arrow doesn't go past the start of the link.
        if (t > 1)
        {
            // For a link shorter than 10 pixels the base is clamped to the start point. k is not
            // clamped, so the half-width stays 5 pixels; for example, d = 4 gives t = 1 and k =
            // 1.25.
            t = 1;
        }
        double newX = linkArtefact.getEndPoint().getX() - (t * deltaX);
        double newY = linkArtefact.getEndPoint().getY() - (t * deltaY);

        // Calculate the end points of the triangel base.  Use the deltaX and deltaY as before,
        // but multiply by half the width (5).
        double x2 = newX - (k * deltaY);
        // (-deltaY, deltaX) is perpendicular to the link, so these corners lie on either side of
        // the base point, each k * d = 5 pixels away.
        double y2 = newY + (k * deltaX);
        double x3 = newX + (k * deltaY);
        double y3 = newY - (k * deltaX);

        // Points run tip, corner, base midpoint, corner. The midpoint lies on the straight base,
        // so the filled shape is a triangle; for a zero-length link all four points coincide.
        Polygon p = new Polygon();
        p.addPoint((int) linkArtefact.getEndPoint().getX(), (int) linkArtefact.getEndPoint().getY());
        p.addPoint((int) x2, (int) y2);
        p.addPoint((int) newX, (int) newY);
        p.addPoint((int) x3, (int) y3);
        graphics.fillPolygon(p);
    }

    /**
     * Draw the link markers, the link markers have already been calculated and stored on the link artefact.
     * @param graphics The graphics context to draw the link marker.
     * @param linkArtefact The link artefact to draw the link marker on.
     * @return Always true; markers whose image cannot be loaded are logged and skipped.
     */
    private boolean drawLinkMarkers(Graphics2D graphics, LinkArtefact linkArtefact)
    {
        // With no marker list there is nothing to draw, and this is not treated as a failure.
        if (linkArtefact.getLinkMarkers() == null)
        {
            return true;
        }

        Iterator linkMarkerIter = linkArtefact.getLinkMarkers().iterator();
        while (linkMarkerIter.hasNext())
        {
            LinkMarkerArtefact marker = (LinkMarkerArtefact) linkMarkerIter.next();
            BufferedImage image = null;
            try
            {
                // White pixels in marker images become transparent. A null image is skipped
                // silently, while a load failure is only logged, so one bad marker does not stop
                // the rest.
                image = imageManager_.loadTransparentImage(marker.getImageName(), Color.WHITE);
                if (image != null)
                {
                    graphics.drawImage(image, (int) marker.getPosition().getX(), (int) marker.getPosition().getY(),
                            null);
                }
            }
            catch (CanvasException e)
            {
                logger_.warn(Messages.getString("LinkRenderer_FAILED_TO_RENDER_LINKMARKER"), e); //$NON-NLS-1$
            }
        }
        return true;
    }
}
