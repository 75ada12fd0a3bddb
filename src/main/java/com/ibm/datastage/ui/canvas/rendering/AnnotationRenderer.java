package com.ibm.datastage.ui.canvas.rendering;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.ui.canvas.model.AnnotationCanvasObject;
import com.ibm.datastage.ui.utility.FontManager;
import com.ibm.datastage.ui.utility.GraphicsUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.TextAttribute;
import java.awt.geom.Rectangle2D;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws annotation boxes and their text. An annotation's bounds are its stored position, so
 * measuring one needs no graphics context.
 */
public class AnnotationRenderer {

    private FontManager         fontManager_;
    private DSJulLogger         logger_;


    /**
     * Basic constructor
     */
    public AnnotationRenderer(FontManager fontManager) {
        fontManager_ = fontManager;
        logger_ = DSJulLogger.getLogger();
    }


    /**
     * Calculate the bounding rectangle of a given annotation. All annotations have a position.
     *
     * @param canvasObject
     *          The annotation whose bounds are required
     * @return
     *          The position of the annotation
     */
    public Rectangle2D calculateAnnotationBounds(AnnotationCanvasObject canvasObject) {
        // The stored position is returned unchanged, with no allowance for the border stroke. The
        // caller only unions it and never modifies it.
        return canvasObject.getPosition();
    }


    /**
     * Render an annotation to the provided Graphics2D object
     *
     * @param graphics
     *          The Graphics2D object onto which the annotation should be drawn
     * @param canvasObject
     *          The annotation to render
     *
     *          Returns a success flag
     */
    public boolean renderAnnotation(Graphics2D graphics,
                                    AnnotationCanvasObject canvasObject) {
        // Render the rectangle occupied by the annotation box
        // The background is only rendered if it isn't transparent,
        // and the border only if it is visible
        if (!canvasObject.isBackgroundTransparent()) {
            graphics.setColor(canvasObject.getBackgroundColour());
            graphics.fillRect(canvasObject.getX(),
                              canvasObject.getY(),
                              canvasObject.getWidth(),
                              canvasObject.getHeight());
        }

        if (canvasObject.isBorderVisible()) {
                // The border is drawn after the fill so that it sits on top of the background. Any
                // colour set on the annotation is ignored for the border.
                graphics.setColor(Color.BLACK);    // Force all annotation borders to black
                graphics.drawRect(canvasObject.getX(),
                              canvasObject.getY(),
                              canvasObject.getWidth(),
                              canvasObject.getHeight());
        }

        // Custom font required? Only set if the annotation
        // specifies one - otherwise retain the default.
        Font textFont = getTextFont(canvasObject);
        // A null font leaves the Graphics2D with whatever font it already has. CanvasRenderer sets
        // a sans-serif default before drawing.
        if (textFont != null) {
            graphics.setFont(textFont);
        }

        // Custom text colour required? Only set if the annotation
        // specifies one - otherwise use black.
        Color textColour = canvasObject.getTextColour();
        if (textColour != null) {
            graphics.setColor(textColour);
        }
        else {
            graphics.setColor(Color.BLACK);
        }

        // As the annotation will have a border, we allow for some space around the edge of the box,
        // otherwise the text will obscure the border
        Rectangle2D textRectangle = new Rectangle2D.Double(canvasObject.getX()      + 2,
                                                           canvasObject.getY()      + 2,
                                                           canvasObject.getWidth()  - 4,
                                                           canvasObject.getHeight() - 4);

        // The text area needs to be bigger than zero to actually display something
        if (    (textRectangle.getHeight() <= 0.0)
             || (textRectangle.getWidth()  <= 0.0)) {
            // A box 4 pixels or less in either dimension leaves no room inside the 2-pixel inset.
            // For example, a 100x40 box at (10,10) gives a text area of 96x36 at (12,12). Having
            // nothing to draw still counts as success.
            return true;
        }

        // Only attempt to draw the annotations text
        // if it isn't null for some reason...
        if (canvasObject.getDisplayName() != null) {
            GraphicsUtility.drawMultilineText(graphics,
                                              canvasObject.getDisplayName(),
                                              textRectangle,
                                              canvasObject.getHorizontalJustified(),
                                              canvasObject.getVerticalJustified());
        }

        // Both exits return true, so any failure while drawing surfaces as an exception rather
        // than as false.
        return true;
    }


    /**
     * Method to create/retrieve the text Font that should be used for rendering the
     * text of the provided annotation to the canvas. The annotation's font settings
     * are held in a single backslash-separated string on the canvas object.
     *
     * If the requested font cannot display the annotation text, a Font may instead be
     * obtained from the FontManager associated with this renderer, and thus may not be
     * a new or completely unique Font instance.
     *
     * @param canvasObject
     *         The annotation whose text font details should be returned
     * @return
     *         The Font to be used, or NULL if no unique font settings are reqd,
     *         in which case the default font can be used
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private Font getTextFont(AnnotationCanvasObject canvasObject) {
        // A null font string means the annotation uses the default font.
        if (canvasObject.getTextFont() == null) {
            return null;
        }

        // Server font metadata:
        // [0] = font family
        // [1] = size
        // [2] = italic (1 = y, 0 = n)
        // [3] = underline (1 = y, 0 = n)
        // [4] = strikeout (1 = y, 0 = n)
        // [5] = weight
        String[] fontAttributes = canvasObject.getTextFont().split("\\\\");

        // The split string must have at least six fields. Fewer fields throw
        // ArrayIndexOutOfBoundsException, and a non-numeric size or weight throws
        // NumberFormatException.
        Map textFontAttributes = new HashMap();

        // Set the new font settings...
        textFontAttributes.put(TextAttribute.FAMILY, fontAttributes[0]);
        // The size is enlarged by 3, so a server size of 10 becomes 13.0.
        textFontAttributes.put(TextAttribute.SIZE, new Float(Float.parseFloat(fontAttributes[1]) + 3));

        if (                fontAttributes[2].equals("1")) {
            textFontAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        }
        if (                fontAttributes[3].equals("1")) {
            textFontAttributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if (                fontAttributes[4].equals("1")) {
            textFontAttributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }

        // The server weight is scaled to a Java font weight by dividing by 350
        textFontAttributes.put(TextAttribute.WEIGHT, new Float(Float.parseFloat(fontAttributes[5])/350));


        // The weight was scaled above. For example, 700 becomes 2.0, which equals
        // TextAttribute.WEIGHT_BOLD, and 400 becomes about 1.14.
        Font candidateFont = new Font(textFontAttributes);

        // If the text contains characters that the font cannot display,
        // reattempt the font without any of its secondary styles (italic/bold/underline etc)
        String annotationText = ((AnnotationCanvasObject)canvasObject).getDisplayName();
        if (annotationText == null) {
            // Empty text can always be displayed, so the requested font is kept when there is no
            // display name.
            annotationText = "";
        }

        // Newlines and tabs are replaced with spaces, as some fonts display them
        // as individual characters, before we attempt the below test.
        annotationText = annotationText.replaceAll("\n", " ");
        annotationText = annotationText.replaceAll("\r", " ");
        // Only the copy used for the display test is altered. The text that is drawn keeps its
        // line breaks.
        annotationText = annotationText.replaceAll("\t", " ");

        // canDisplayUpTo returns -1 only when every character can be shown. Otherwise it returns
        // the index of the first character that cannot.
        if (candidateFont.canDisplayUpTo(annotationText) != -1) {
            // The font says it cannot display at least one of the characters:
            String msg = MessageFormat.format("Font {0} unable to render all text in annotation {1}, "
                                            + "retrying font without styles...",
                                              candidateFont.toString(),
                                              canvasObject.getId());
            logger_.debug(msg);
            candidateFont = null;
        }

        if (candidateFont == null) {
            // Re-attempt the font without styling (removing underline/strike-out etc):
            Map textFontAttributesNoStyles = new HashMap(textFontAttributes);
            // The copy leaves textFontAttributes intact, because the later fallback still needs
            // the size and styles from it.
            textFontAttributesNoStyles.remove(TextAttribute.POSTURE);
            textFontAttributesNoStyles.remove(TextAttribute.UNDERLINE);
            textFontAttributesNoStyles.remove(TextAttribute.STRIKETHROUGH);
            // Weight is removed as well, so bold is dropped along with italic, underline and
            // strikeout.
            textFontAttributesNoStyles.remove(TextAttribute.WEIGHT);

            candidateFont = new Font(textFontAttributesNoStyles);

            if (candidateFont.canDisplayUpTo(annotationText) != -1) {
                // The chosen font can't support one of the chars, so we'll have to use another:
                String msg = MessageFormat.format("Font {0} still unable to render all text in annotation {1}, "
                                                + "using fallback font...",
                                                  candidateFont.toString(),
                                                  canvasObject.getId());
                logger_.debug(msg);

                candidateFont = null;
            }

        }

        // There are three stages: the requested font, then the same family without styles, then a
        // font chosen by the FontManager.
        if (candidateFont == null) {
            // Our style-free version of the chosen typeface can't support at least one
            // of the characters in this annotation, so choose the best Font we can.
            // First, remove the stated font family - so we get a Font sized using the
            // settings for the annotation, but any family is OK because we're not
            // going to use it.
            Map textFontAttributesFallBack = new HashMap(textFontAttributes);
            // Only the family is dropped. The size and styles are kept so the FontManager can
            // choose a family able to show the text.
            textFontAttributesFallBack.remove(TextAttribute.FAMILY);
            candidateFont = fontManager_.getPreferredFont(annotationText, textFontAttributesFallBack);
        }

        // This last resort passes only the text, so the annotation's size and styles are lost.
        if (candidateFont == null) {
            candidateFont = fontManager_.getPreferredFont(annotationText);
        }

        String msg = MessageFormat.format("Using font {0} for annotation {1}",
                                          candidateFont.toString(),
                                          canvasObject.getId());
        logger_.debug(msg);

        return candidateFont;
    }
}
