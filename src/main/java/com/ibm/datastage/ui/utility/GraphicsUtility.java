package com.ibm.datastage.ui.utility;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * Specific graphics services that are not provided by Graphics2D.
 *
 */
public class GraphicsUtility
{
	/** Vertical alignment to top.  Value is 0 */
	public static final int JUSTIFICATION_TOP = 0;
	/** Alignment to centre.  Value is 1 */
	public static final int JUSTIFICATION_CENTRE = 1;
	/** Vertical alignment to bottom.  Value is 2 */
	public static final int JUSTIFICATION_BOTTOM = 2;

	/** Horizontal alignment to left.  Value is 0 */
	public static final int JUSTIFICATION_LEFT = 0;
	/** Horizontal alignment to right.  Value is 2 */
	public static final int JUSTIFICATION_RIGHT = 2;

	/**
	 * Calculates the height of a multi-lined wrapped test if it were to be drawn in the
	 * specified line breaking width.
	 *
	 * @param graphics The source Graphics to perform measurement against.
	 * @param text The text to measure.
	 * @param lineWidth The width in "X" dimension to measure within.
	 *
	 * @return The height of the text.
	 */
	public static double calculateMultilineTextHeight(final Graphics2D graphics, String text, final double lineWidth) {

		double textHeight = 0;

		FontRenderContext frc = graphics.getFontRenderContext();

		// De-line break the components of the string.

		String [] paragraphs = text.split("\r\n");

		// String.split drops trailing empty strings, so trailing blank lines add no height. An
		// empty text still yields one empty paragraph, which counts as one line. Only "\r\n"
		// separates paragraphs.
		for (int n = 0; n < paragraphs.length; n++) {
			String currentParagraph = paragraphs[n];

			// An empty paragraph takes one line of the current font's height, so blank lines still
			// take vertical space.
			if (currentParagraph != null && currentParagraph.length() > 0) {
				// Create an AttributedCharacterIterator over the paragraph in the current font.
				AttributedCharacterIterator styledTextIterator = new AttributedString(currentParagraph, graphics.getFont().getAttributes()).getIterator();

				// Use LineBreakMeasurer to create lines the fit our wrap width.
				LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(styledTextIterator, frc);

				while (lineMeasurer.getPosition() < currentParagraph.length()) {
					TextLayout textLayout = lineMeasurer.nextLayout((float)lineWidth);

					// Each line's height is ascent + descent + leading. This is the same step
					// drawMultilineText advances by, so the measured height matches the drawn
					// height.
					textHeight += textLayout.getAscent() + textLayout.getDescent() + textLayout.getLeading();
				}
			} else {
				textHeight += graphics.getFontMetrics().getAscent() + graphics.getFontMetrics().getDescent() + graphics.getFontMetrics().getLeading();
			}
		}

		return textHeight;
	}

	/**
	 * Draws multiple lines of text into the specified area.  The text will
	 * intelligently break and "word wrap" within the rectangle.  Conforms to
	 * the text horizontal and vertical justification.
	 *
	 * @param graphics The graphics to render the text to.
	 * @param text The text to render.
	 * @param textArea The rectangle to render the text into.
	 * @param horizontalJustification The horizontal justification of the text within
	 *  the area.  Left, right or centre.
	 * @param verticalJustification The vertical justification of the text within
	 *  the area.  Top, bottom or centre.
	 */
	public static void drawMultilineText(final Graphics2D graphics,
			   							 String text,
			   							 final Rectangle2D textArea,
			   							 final int horizontalJustification,
			   							 final int verticalJustification) {

		// The text is measured with the same wrap width and text hints used when drawing, so line breaks agree.
		double textHeight;
		Graphics2D measureGraphics = (Graphics2D)graphics.create();
		try {
			measureGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			measureGraphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			measureGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			textHeight = calculateMultilineTextHeight(measureGraphics, text, textArea.getWidth());
		} finally {
			measureGraphics.dispose();
		}

		// Text taller than the area is clipped to the area's height.
		if (textHeight > textArea.getHeight()) {
			// Clamping keeps the centre and bottom offsets from starting above the area. For
			// example, text 80 high in an area 50 high gives a centre offset of 0.
			textHeight = textArea.getHeight();
		}

		final String [] paragraphs = text.split("\r\n");

		double x = textArea.getX();
		double y = 0;

		// Calculate the initial offsets.

		switch (verticalJustification) {
		case JUSTIFICATION_TOP:
			y = textArea.getY();
			break;

		case JUSTIFICATION_CENTRE:
			// For example, area Y 10 and height 100 with text 40 high start at 10 + 30 = 40.
			y = textArea.getY() + (textArea.getHeight()  - textHeight) / 2;
			break;

		case JUSTIFICATION_BOTTOM:
			y = textArea.getY() + textArea.getHeight() - textHeight;
			break;

		default:
			// An unknown vertical value throws before any rendering hint is changed.
			throw new IllegalArgumentException("verticalJustification");
		}

		// The caller's hints are restored in the finally block, so the Graphics2D is left as it
		// was even if drawing throws.
		RenderingHints oldHints = graphics.getRenderingHints();
		RenderingHints newHints = (RenderingHints)oldHints.clone();

		// Turn on antialiasing.
		newHints.put(newHints.KEY_TEXT_ANTIALIASING, newHints.VALUE_TEXT_ANTIALIAS_ON);

		// Turn on metrics fractions.
		newHints.put(newHints.KEY_FRACTIONALMETRICS, newHints.VALUE_FRACTIONALMETRICS_ON);

		// Turn on high quality rendering for scalable fonts.
		newHints.put(newHints.KEY_RENDERING, newHints.VALUE_RENDER_QUALITY);

		graphics.setRenderingHints(newHints);

		// The maximum drawable line Y, control iterations and efficiencies.
		final double maxLineY = textArea.getY() + textArea.getHeight();

		try {
			// This is read after the new hints are applied, so the layouts use the antialiasing
			// and fractional-metrics context.
			FontRenderContext frc = graphics.getFontRenderContext(); 

			// Move to the baseline of the first line.
			y += graphics.getFontMetrics().getAscent();

			// Draw each paragraph.

			for (int n = 0; n < paragraphs.length && y < maxLineY; n++) {
				String currentParagraph = paragraphs[n];

				if (currentParagraph != null && currentParagraph.length() > 0) {
					// Create an AttributedCharacterIterator over the paragraph in the current font.

					AttributedCharacterIterator styledTextIterator = new AttributedString(currentParagraph, graphics.getFont().getAttributes()).getIterator();

					// Use LineBreakMeasurer to create lines the fit our wrap width.

					LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(styledTextIterator, frc);

					// A line is drawn while its baseline is above the bottom of the area; its
					// descent may still extend past it.
					while (lineMeasurer.getPosition() < currentParagraph.length() && y < maxLineY) {
						TextLayout textLayout = lineMeasurer.nextLayout((float)textArea.getWidth());

						switch (horizontalJustification) {
						case JUSTIFICATION_LEFT:
							textLayout.draw(graphics, (float)x, (float)y);
							break;

						case JUSTIFICATION_CENTRE:
							// Visible advance excludes trailing whitespace. For example, width 100
							// and advance 60 start the line at X + 20.
							textLayout.draw(graphics, (float)(x + (textArea.getWidth() - textLayout.getVisibleAdvance()) / 2), (float)y);
							break;

						case JUSTIFICATION_RIGHT:
							// The net position is one unit past the right edge, less the visible
							// advance. For example, X 0, width 100 and advance 60 start at 41.
							textLayout.draw(graphics, (float)(textArea.getX() + textArea.getWidth() + 2 - textLayout.getVisibleAdvance() - 1), (float)y);
							break;
						}

						y += textLayout.getAscent() + textLayout.getDescent() + textLayout.getLeading();
					}
				} else {
					// This matches the empty-paragraph height counted in
					// calculateMultilineTextHeight.
					y += graphics.getFontMetrics().getAscent() + graphics.getFontMetrics().getDescent() + graphics.getFontMetrics().getLeading();
				}
			}
		} finally {
			graphics.setRenderingHints(oldHints);
		}
	}

	/**
	 * Draws single line of text at the specified coordinates.  This
	 * service is basically a short-cut for changing rendering hints.
	 *
	 * @param graphics The graphics to render to.
	 * @param text The text to render.
	 * @param x The X position to render at.
	 * @param y The Y position to render at.
	 */
	public static void drawText(Graphics2D graphics, String text, float x, float y) {
		RenderingHints oldHints = graphics.getRenderingHints();
		RenderingHints newHints = (RenderingHints)oldHints.clone();

		// Turn on antialiasing.
		newHints.put(newHints.KEY_TEXT_ANTIALIASING, newHints.VALUE_TEXT_ANTIALIAS_ON);

		// Turn on metrics fractions.
		newHints.put(newHints.KEY_FRACTIONALMETRICS, newHints.VALUE_FRACTIONALMETRICS_ON);

		// Turn on high quality rendering for scalable fonts.
		newHints.put(newHints.KEY_RENDERING, newHints.VALUE_RENDER_QUALITY);

		graphics.setRenderingHints(newHints);

		// The hints are restored even if drawString throws.
		try {
			graphics.drawString(text, x, y);
		} finally {
			graphics.setRenderingHints(oldHints);
		}
	}
}
