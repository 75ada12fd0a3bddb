package com.ibm.datastage.ui.utility;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A class to provide some simple geometric calculations in 2D space not 
 * provided by java.awt.geom.
 */
public class Geometry {

    /**
     * Calculate the centre coordinates for layouting an inner rectangle that is of a
     * fixed size into an outer rectangle.
     * 
     * @param rectangleOuter The outer container rectangle.
     * @param rectangleInner The inner rectangle to centre within the outer container.
     * @return The updated rectangle that represents the inner rectangle centred in the 
     * outer.
     */
    public static Rectangle2D centreInRectangle(final Rectangle2D rectangleOuter,
                                                final Rectangle2D rectangleInner ) {

        // The inner rectangle's own X and Y are ignored; only its size is used. For example, outer
        // (10, 20, 100×50) and inner 40×10 give X = 10 + (100 − 40) / 2 = 40 and Y = 20 + (50 −
        // 10) / 2 = 40. If the inner rectangle is larger than the outer, the offset is negative
        // and the result starts before the outer origin.
        final double newX = rectangleOuter.getX() + (rectangleOuter.getWidth() - rectangleInner.getWidth()) / 2;
        final double newY = rectangleOuter.getY() + (rectangleOuter.getHeight() - rectangleInner.getHeight()) / 2;

        return new Rectangle2D.Double(newX, newY, rectangleInner.getWidth(), rectangleInner.getHeight());
    }

    /**
     * Calculates the intersection point, if any, of two lines.  If the lines do not intersect then 
     * "null" is returned.  If the lines are parallel then a null is returned to indicate
     * that they don't intersect.
     * 
     * @param start1 The start point of the first line.
     * @param end1 The end point of the first line.
     * @param start2 The start point of the second line.
     * @param end2 The end point of the second line.
     * @return The point of intersection
     */
    public static Point2D getLinesIntersection(final Point2D start1, final Point2D end1,
                                               final Point2D start2, final Point2D end2) {

        final double start1X = start1.getX();
        final double start1Y = start1.getY();
        final double end1X = end1.getX();
        final double end1Y = end1.getY();
        
        final double start2X = start2.getX();
        final double start2Y = start2.getY();
        final double end2X = end2.getX();
        final double end2Y = end2.getY();

        // formula for a line:   y = c + mx

        final double m1 = (end1Y-start1Y) / (end1X-start1X); // Line 1 slope
        // Double division by zero does not throw. It gives ±Infinity for a vertical line, or NaN
        // when both points coincide, so verticality is tested separately on the X difference.
        final double m2 = (end2Y-start2Y) / (end2X-start2X); // Line 2 slope
        
        final boolean m1Infinity = (end1X-start1X) == 0; // Lines are vertical
        final boolean m2Infinity = (end2X-start2X) == 0;

        // For a vertical line c holds the start Y, not an intercept. No later branch reads c of a
        // vertical line.
        final double c1 = m1Infinity ? start1Y : start1Y - m1*start1X;   // Line 1 interceptY
        final double c2 = m2Infinity ? start2Y : start2Y - m2*start2X;   // Line 2 interceptY

        // parallel lines
        if (m1 == m2) {
            // Equal slopes return null even when the segments are collinear and overlap. Two
            // vertical lines running in opposite directions have slopes +Infinity and −Infinity,
            // so they are not caught here.
            return null;
        }

        Point2D intersection = null;

        // Needed because vertical lines with opposite directions get past the equal-slope test.
        if (m2Infinity && m1Infinity) { // Both lines are vertical and parallel
            return null;
        
        } else if (m1Infinity && !m2Infinity) {
            intersection = new Point2D.Double();
            // Line 1 is vertical, so X is fixed and Y comes from line 2. For example, x = 5
            // against y = 2x + 1 gives (5, 11).
            intersection.setLocation(start1X, c2 + m2 * start1X);

        } else if (m2Infinity && !m1Infinity) {
            intersection = new Point2D.Double();
            intersection.setLocation(start2X, c1 + m1 * start2X); 

        } else {
            // do line segments intersect
            intersection = new Point2D.Double();
            // This solves c1 + m1·x = c2 + m2·x. For example, y = x and y = −x + 4 give x = (0 −
            // 4) / (−1 − 1) = 2 and y = 2.
            final double x = ((c1 - c2) / (m2 - m1 ));
            // When m2 is zero, start and end Y of line 2 are equal, so its Y is taken exactly
            // rather than recomputed.
            final double y = (m2 == 0) ? end2Y : c1 + m1 * x; // if line 2 y is constant then use line 2 y
            intersection.setLocation(x, y);      
        }

        // return the point of intersection if it falls on both line segments
        final double lineWidth = 0.05;
        // The point computed above lies on the infinite lines. It is returned only if it falls
        // within both segments' extents, widened by the 0.05 tolerance.
        if (isPointOnLine(start1, end1, lineWidth, intersection)
            && isPointOnLine(start2, end2, lineWidth, intersection)) {

            return intersection;

        } else {
            return null;
        }
    }

    /**
     * Calculate the centre point of the nearest edge of a rectangle to a point. 
     * The nearest edge is calculated using java Point2D.distance which uses Euclidean 
     * distance between points. The straight line distance: (sqrt((x2-x1)^2 + (y2-y1)^2). 
     * 
     * An edge is chosen only if it is strictly nearer than all the others; otherwise the
     * bottom edge is returned.
     * 
     * @param rectangle The rectangle whose edges are measured.
     * @param point The point to measure the distance from.
     * @return The point representing the centre of the nearest edge of the rectangle.
     */
    public static Point2D getNearestRectangleEdgeCentrePoint(final Rectangle2D rectangle, final Point2D point) {

        final Point2D leftEdgeCentre   = new Point2D.Double(rectangle.getX(), rectangle.getCenterY());
        final Point2D rightEdgeCentre  = new Point2D.Double(rectangle.getX() + rectangle.getWidth(), rectangle.getCenterY());
        final Point2D topEdgeCentre    = new Point2D.Double(rectangle.getCenterX(), rectangle.getY());
        final Point2D bottomEdgeCentre = new Point2D.Double(rectangle.getCenterX(), rectangle.getY() + rectangle.getHeight());

        final double left   = Point2D.distance(leftEdgeCentre.getX(),  leftEdgeCentre.getY(),  point.getX(), point.getY());
        final double right  = Point2D.distance(rightEdgeCentre.getX(), rightEdgeCentre.getY(), point.getX(), point.getY());
        final double top    = Point2D.distance(topEdgeCentre.getX(),   topEdgeCentre.getY(),   point.getX(), point.getY());
        final double bottom = Point2D.distance(bottomEdgeCentre.getX(), bottomEdgeCentre.getY(), point.getX(), point.getY());
        
        // check left distance
        if (left < right && left < top && left < bottom) {
            // All comparisons are strict. For example, a point at the centre of a wide rectangle
            // is equally near top and bottom, so it falls through to bottom.
            return leftEdgeCentre;
        }
        // check right distance
        else if (right < left && right < top && right < bottom) {
            return rightEdgeCentre;
        }
        // check top distance
        else if (top < left && top < right && top < bottom) {
            return topEdgeCentre;
        }
        // it should be the bottom edge
        else {
            return bottomEdgeCentre;
        }
    }

    /**
     * Calculate position along a line expressed as a percentage in the x y directions.
     * 
     * @param start The start point of the line.
     * @param end The end point of the line.
     * @param percent The percent of the distance along the line to position 0-100.
     * @return The position along the line.
     */
    public static Point2D getPercentPositionAlongLine(final Point2D start, final Point2D end, final double percent) {

        final double xDistance = Math.abs(start.getX() - end.getX());
        final double yDistance = Math.abs(start.getY() - end.getY());
        
        // The direction is chosen per axis, so the line may run either way. Percent is not
        // clamped: 0 gives start, 100 gives end, and other values extrapolate. For example, start
        // (10, 0), end (0, 20) and 25 give (7.5, 5).
        final double x = start.getX() <= end.getX() ? start.getX() + (xDistance * percent / 100) :
                                                      start.getX() - (xDistance * percent / 100);
        final double y = start.getY() < end.getY() ? start.getY() + (yDistance * percent / 100) :
                                                     start.getY() - (yDistance * percent / 100);
        
        return new Point2D.Double(x, y);
    }

    /**
     * Calculates the intersection point(s), if any, between a line and the edges of a rectangle.
     * The edges are checked in the order left, right, top, bottom and at most two intersections
     * are collected once the top and bottom edges are reached.  If the line does not intersect
     * then an empty array is returned.
     */
    public static Point2D[] getRectangleLineIntersection(final Rectangle2D rect, final Point2D start, final Point2D end) {

        // The left and right edges are always tested. Top and bottom are tested only while fewer
        // than two points are found, so the result never holds more than two points. A line
        // through a corner can be reported by both edges that meet there.
        int intersectionPointCount = 0;
        final Point2D intersectionPoint1;
        final Point2D intersectionPoint2;
        final Point2D intersectionPoint3;
        final Point2D intersectionPoint4;

        // Get the edges of the rectangle.
        final double l = rect.getX();
        final double r = rect.getX() + rect.getWidth();
        final double t = rect.getY();
        final double b = rect.getY() + rect.getHeight();

        // Convert to points.
        final Point2D topLeft = new Point2D.Double();
        topLeft.setLocation(l, t);
        final Point2D bottomLeft = new Point2D.Double();
        bottomLeft.setLocation(l, b);
        final Point2D topRight = new Point2D.Double();
        topRight.setLocation(r, t);
        final Point2D bottomRight = new Point2D.Double();
        bottomRight.setLocation(r, b);

        // Left edge.
        intersectionPoint1 = getLinesIntersection(start, end, topLeft, bottomLeft);
        intersectionPointCount = intersectionPoint1 != null ? intersectionPointCount + 1 : intersectionPointCount;

        // Right edge.
        intersectionPoint2 = getLinesIntersection(start, end, topRight, bottomRight);
        intersectionPointCount = intersectionPoint2 != null ? intersectionPointCount + 1 : intersectionPointCount;

        // Top edge.
        if (intersectionPointCount < 2) {
            intersectionPoint3 = getLinesIntersection(start, end, topLeft, topRight);
            intersectionPointCount = intersectionPoint3 != null ? intersectionPointCount + 1 : intersectionPointCount;

        } else {
            intersectionPoint3 = null;
        }

        // Bottom edge.
        if (intersectionPointCount < 2) {
            intersectionPoint4 = getLinesIntersection(start, end, bottomLeft, bottomRight);
            intersectionPointCount = intersectionPoint4 != null ? intersectionPointCount + 1 : intersectionPointCount;

        } else {
            intersectionPoint4 = null;
        }

        // Populate the array of intersections.
        final Point2D[] intersectionPoints = new Point2D[intersectionPointCount];

        if (intersectionPoint4 != null) {
            intersectionPointCount--;
            intersectionPoints[intersectionPointCount] = intersectionPoint4;
        }

        if (intersectionPoint3 != null) {
            intersectionPointCount--;
            intersectionPoints[intersectionPointCount] = intersectionPoint3;
        }

        if (intersectionPoint2 != null) {
            intersectionPointCount--;
            intersectionPoints[intersectionPointCount] = intersectionPoint2;
        }

        if (intersectionPoint1 != null) {
            intersectionPointCount--;
            intersectionPoints[intersectionPointCount] = intersectionPoint1;
        }

        return intersectionPoints;
    }
    
    /**
     * Does a point lie on a line.
     * 
     * @param start The start point of the line.
     * @param end The end point of the line.
     * @param lineWidth The draw width of the line.
     * @param point The point to check if it lies on the line.
     * @return boolean Will be true if the point lies on the line.
     */
    public static boolean isPointOnLine(final Point2D start, final Point2D end, final double lineWidth,
                                        final Point2D point) {
        // get the extrema's of the line
        double lineExtentRight = Math.max(start.getX(), end.getX()) + lineWidth;
        // The extents are widened by the full lineWidth on every side before the finer test.
        if (point.getX() > lineExtentRight) {
            return false;
        }

        double lineExtentLeft = Math.min(start.getX(), end.getX()) - lineWidth;
        if (point.getX() < lineExtentLeft) {
            return false;
        }

        double lineExtentTop = Math.max(start.getY(), end.getY()) + lineWidth;
        if (point.getY() > lineExtentTop) {
            return false;
        }

        double lineExtentBottom = Math.min(start.getY(), end.getY()) - lineWidth;
        if (point.getY() < lineExtentBottom) {
            return false;
        }

        // from here on assumed that the point falls between line extents.
        // line extents are a much cheaper calc than calculating slope and
        // intercept to find intersect

        // formula for a line:   y = c + mx

        final double m = (end.getY()-start.getY()) / (end.getX()-start.getX()); // Line slope
        
        final boolean mInfinity = (end.getX()-start.getX()) == 0; // Lines are vertical

        final double c = mInfinity ? start.getY() : start.getY() - m*start.getX();   // Line interceptY

        // A vertical or horizontal segment lies along its own extent box, so passing the box test
        // is enough.
        if (mInfinity || m == 0) {
            return true;
        }

        // not guaranteed to be perpendicular but we are approximating

        // find y on our line at the point's x
        double intersect1Y = c + (point.getX() * m);

        // find 'how much' (difference) of the y intersection
        double intersect1YDiff = point.getY() - intersect1Y;

        // find x on our line at the point's y
        double intersect1X = (point.getY() - c) / m;

        // find how much (difference) difference between the x intersect and the point
        double intersect1XDiff = point.getX() - intersect1X;

        final double halfLineWidth = lineWidth/2;
        return (Math.abs(intersect1YDiff) > halfLineWidth || Math.abs(intersect1XDiff) > halfLineWidth) ? false : true;
    }

    /**
     * This method will determine whether a rectangle lies on a line or not.
     * 
     * @param rect The rectangle.
     * @param start The start point of the line.
     * @param end The end point of the line.
     * @return boolean Will be true if the line intersects an edge of the rectangle.
     */
    public static boolean isRectangleOnLine(final Rectangle2D rect, final Point2D start, final Point2D end) {

        final Point2D[] intersection = getRectangleLineIntersection(rect, start, end);
        // This is true only when the segment crosses an edge. A segment wholly inside the
        // rectangle returns false.
        return (intersection != null && intersection.length > 0) ? true : false;
    }
}
