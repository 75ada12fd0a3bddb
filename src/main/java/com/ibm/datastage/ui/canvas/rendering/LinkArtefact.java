package com.ibm.datastage.ui.canvas.rendering;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.ui.canvas.model.LinkCanvasObject;
import com.ibm.datastage.ui.canvas.model.StageCanvasObject;
import com.ibm.datastage.ui.utility.FontManager;
import com.ibm.datastage.ui.utility.Geometry;
import com.ibm.datastage.ui.utility.GraphicsUtility;
import com.ibm.datastage.unmodelled.enumerations.ExecutionModeEnum;
import com.ibm.datastage.unmodelled.enumerations.PartColModeEnum;
import com.ibm.datastage.unmodelled.enumerations.SortModeEnum;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Computes the drawn geometry of one link between two stages: its end points on the stage edges,
 * where its name goes and where each marker icon sits. All of it is worked out once in the
 * constructor, and the getters return the stored results.
 */
public class LinkArtefact
{
    // Static constants

    private static final int    LEFT = 0;
    private static final int    TOP = 1;
    private static final int    RIGHT = 2;
    private static final int    BOTTOM = 3;

    // Static fields

    private static double   MAX_LINE_TEXT_WIDTH = 250.0;
    /**
     * Names wider than MAX_LINE_TEXT_WIDTH are wrapped to that width, and the wrapped height is
     * capped at this value.
     */
    private static double   MAX_LINE_TEXT_HEIGHT = 2000.0;

    // Instance fields

    private Point2D         endPoint_;
    private FontManager     fontManager_;
    /**
     * Holds LinkMarkerArtefact objects in creation order (sort, partition, metadata), not in the
     * sorted order used for layout. Each one has its position set.
     */
    private List            linkMarkers_;
    private DSJulLogger     logger_;
    /**
     * Stays false when the link has no display name.
     */
    private boolean         multiLineText_;
    private Point2D         startPoint_;
    /**
     * Null when the link has no display name.
     */
    private Rectangle2D     textPosition_;

    // Instance methods


    /**
     * Construct the link artefact
     */

    public LinkArtefact (Graphics2D graphics2D, LinkCanvasObject link, FontManager fontManager)
    {
        fontManager_ = fontManager;
        logger_ = DSJulLogger.getLogger ();

        // End points must be set before the text and marker positions, since both read startPoint_
        // and endPoint_.
        Point2D[] linkEndPoints = getLinkEndPoints (link);
        // An end point that cannot be placed on its stage edge means the link cannot be drawn, so
        // construction fails.
        if (linkEndPoints == null) {
            String msg = MessageFormat.format (Messages.getString ("LinkArtefact_FAILED_TO_GET_ENDPOINTS"), //$NON-NLS-1$
                    new Object[]    {
                        link.getId ()
                    }
            );
            throw new IllegalArgumentException (msg);
        }

        startPoint_ = linkEndPoints[0];
        endPoint_ = linkEndPoints[1];

        // Returns null when the link has no display name. This also sets multiLineText_ and
        // changes the font on graphics2D.
        textPosition_ = calculateTextPosition (graphics2D, link);

        calculateAllLinkMarkerPositions (link);
    }


    /**
     * Compute the position of each of the link marker images
     */

    private void calculateAllLinkMarkerPositions (LinkCanvasObject link)
    {
        // Is this a normal link and hence will partitioning and collection be allowed?
        boolean isPartitionCollectionAllowed = true;
        int linkType = link.getLinkType ();
        // Only link type 2 consults isSingleOperatorLookup. A single-operator lookup of that type
        // gets no partition or collection marker, but sort and metadata markers are unaffected.
        if (linkType == 2) {
            isPartitionCollectionAllowed = !link.isSingleOperatorLookup ();
        }

        // Determine whether partitioning or sorting comes first.
        boolean insertPartitionFirst = true;
        ExecutionModeEnum leftEM = link.getSourceStageRuntimeExecutionMode ();
        ExecutionModeEnum rightEM = link.getTargetStageRuntimeExecutionMode ();

        // Only a parallel-to-sequential link lets isSequentialSort choose the order. Every other
        // case keeps insertPartitionFirst true.
        if (leftEM != null
                && leftEM.equals (ExecutionModeEnum.PARALLEL)
                && rightEM != null
                && rightEM.equals (ExecutionModeEnum.SEQUENTIAL)) {

            insertPartitionFirst = link.isSequentialSort ();
        }

        // Sort and partition markers both sit at the target end, where index 0 is nearest the
        // target stage. With insertPartitionFirst true the sort marker is nearest the target and
        // the partition marker is one slot toward the source, so it is met first reading from
        // source to target.
        int sortIndex = (insertPartitionFirst) ? 0 : 1;
        int partitionIndex = (insertPartitionFirst) ? 1 : 0;

        List linkMarkers = new ArrayList ();

        // Sort
        if (    link.getSortMode () != null &&
                link.getSortMode ().equals (SortModeEnum.TSORT)
        ) {
            // The sort marker depends only on TSORT, whatever the execution modes.
            LinkMarkerArtefact linkMarker
                    = new LinkMarkerArtefact (
                            LinkMarkerArtefact.LINKMARKER_SORTS_PNG,
                            sortIndex,
                            false);
            linkMarkers.add (linkMarker);
        }

        // Partitioning
        if (    isPartitionCollectionAllowed &&
                leftEM != null &&
                rightEM != null &&
                !leftEM.equals (ExecutionModeEnum.NOTDEFINED) &&
                !rightEM.equals (ExecutionModeEnum.NOTDEFINED) &&
                ! (leftEM.equals (ExecutionModeEnum.SEQUENTIAL) &&
                rightEM.equals (ExecutionModeEnum.SEQUENTIAL))
        ) // Not sequential to sequential

        {
            // Here both modes are known, neither is NOTDEFINED and they are not both sequential.
            // Sequential to parallel shows partitioning, parallel to sequential shows collection,
            // and parallel to parallel depends on partColMode. Any other pairing adds nothing.
            if (leftEM.equals (ExecutionModeEnum.SEQUENTIAL) &&
                    rightEM.equals (ExecutionModeEnum.PARALLEL)) {
                LinkMarkerArtefact linkMarker
                        = new LinkMarkerArtefact (
                                LinkMarkerArtefact.LINKMARKER_PARTITIONS_PNG,
                                partitionIndex,
                                false);
                linkMarkers.add (linkMarker);
            } else if (leftEM.equals (ExecutionModeEnum.PARALLEL) &&
                    rightEM.equals (ExecutionModeEnum.SEQUENTIAL)) {
                LinkMarkerArtefact linkMarker
                        = new LinkMarkerArtefact (
                                LinkMarkerArtefact.LINKMARKER_COLLECTIONS_PNG,
                                partitionIndex,
                                false);
                linkMarkers.add (linkMarker);
            } else if (leftEM.equals (ExecutionModeEnum.PARALLEL) &&
                    rightEM.equals (ExecutionModeEnum.PARALLEL)) {

                PartColModeEnum partColMode = link.getPartColMode ();
                // A null partColMode gives no marker at all. PARTITION_SAME shows keep, ANY shows
                // unknown, and every other value shows repartition.
                if (partColMode != null) {
                    if (partColMode.equals (PartColModeEnum.PARTITION_SAME)) {
                        LinkMarkerArtefact linkMarker
                                = new LinkMarkerArtefact (
                                        LinkMarkerArtefact.LINKMARKER_KEEPPARTITIONS_PNG,
                                        partitionIndex,
                                        false);
                        linkMarkers.add (linkMarker);
                    } else if (!partColMode.equals (PartColModeEnum.ANY)) {
                        LinkMarkerArtefact linkMarker
                                = new LinkMarkerArtefact (
                                        LinkMarkerArtefact.LINKMARKER_REPARTITIONS_PNG,
                                        partitionIndex,
                                        false);
                        linkMarkers.add (linkMarker);
                    } else {
                        LinkMarkerArtefact linkMarker
                                = new LinkMarkerArtefact (
                                        LinkMarkerArtefact.LINKMARKER_UNKNOWNPARTITIONS_PNG,
                                        partitionIndex,
                                        false);
                        linkMarkers.add (linkMarker);

                    }
                }
            }
        }

        // Metadata
        if (link.isHasMetadata ()) {
            // Index 0 near the source. This is the only marker ever put in the source group, so it
            // lands 35 units from the start point, or at the clamped position on short lines.
            LinkMarkerArtefact linkMarker
                    = new LinkMarkerArtefact (
                            LinkMarkerArtefact.METADATAS_PNG,
                            0,
                            true);   // Always draw this metadata icon here (near the source stage).
            linkMarkers.add (linkMarker);
        }

        // Collate them into groups according to proximity to the source and target stages.

        List sourceLinkMarkers = new ArrayList (); // LinkMarkerArtefact's.
        List targetLinkMarkers = new ArrayList (); // LinkMarkerArtefact's.

        // Source markers are laid out from the start point forward, and target markers from the
        // end point backward.
        Iterator linkMarkersIterator = linkMarkers.iterator ();
        while (linkMarkersIterator.hasNext ()) {
            LinkMarkerArtefact nextLinkMarker = (LinkMarkerArtefact) linkMarkersIterator.next ();
            if (nextLinkMarker.isNearSourceStage ()) {
                sourceLinkMarkers.add (nextLinkMarker);
            } else {
                targetLinkMarkers.add (nextLinkMarker);
            }
        }

        // Sort both groups in ascending index order.

        Collections.sort (sourceLinkMarkers);
        Collections.sort (targetLinkMarkers);

        // Compute the length of the link line.

        double xdist = Math.abs (startPoint_.getX () - endPoint_.getX ());
        double ydist = Math.abs (startPoint_.getY () - endPoint_.getY ());
        double lineLength = Math.sqrt (xdist * xdist + ydist * ydist);

        // Compute the positions of all the link markers.

        int nMarkerSpace = 18;
        // The first marker centre sits 35 units in from its end, and each further one sits 18
        // units further in, leaving a 2-unit gap between 16-unit icons. For a length of 100 the
        // source marker goes at 35 and target markers at 65, then 47. Below 70 units the target
        // start passes the source one, and calculateLinkMarkerPosition pulls such positions back.
        int MARKER_POSITION = 35;
        double nSrcPos = MARKER_POSITION;
        double nDestPos = lineLength - MARKER_POSITION;

        Iterator sourceIterator = sourceLinkMarkers.iterator ();
        while (sourceIterator.hasNext ()) {
            LinkMarkerArtefact nextLinkMarker = (LinkMarkerArtefact) sourceIterator.next ();
            calculateLinkMarkerPosition (nextLinkMarker, nSrcPos);
            nSrcPos += nMarkerSpace;
        }

        Iterator targetIterator = targetLinkMarkers.iterator ();
        while (targetIterator.hasNext ()) {
            LinkMarkerArtefact nextLinkMarker = (LinkMarkerArtefact) targetIterator.next ();
            calculateLinkMarkerPosition (nextLinkMarker, nDestPos);
            nDestPos -= nMarkerSpace;
        }

        // Save a reference to this list of graphic prims for the caller's future use.

        linkMarkers_ = linkMarkers;
    }


    /**
     * Compute the position of the link marker image
     */

    private void calculateLinkMarkerPosition (LinkMarkerArtefact linkMarker, double markerDistanceFromStart)
    {
        // The icon size is a fixed 16x16, so only the origin is computed below.
        Rectangle2D markerPosition = new Rectangle2D.Double (0.0, 0.0, 16.0, 16.0);

        double xdist = Math.abs (startPoint_.getX () - endPoint_.getX ());
        double ydist = Math.abs (startPoint_.getY () - endPoint_.getY ());
        double lineLength = Math.sqrt (xdist * xdist + ydist * ydist);

        double perpendicular = 0.0;
        double back = 0.0;
        // A zero-length line leaves both offsets at 0, so the marker is centred on the start point
        // and no division by zero occurs.
        if (lineLength > 0.0) {
            // A source marker past the middle moves to one third of the line, and a target marker
            // before the middle moves to two thirds, keeping each on its own half. Example: a
            // length of 59.5 gives a centre of 30 and a third of 20. A source marker at 35 moves
            // to 20, and a target marker at 24.5 moves to 39.5.
            double centre = (lineLength + 0.5) / 2.0;
            double onethird = (lineLength + 0.5) / 3.0;

            if (linkMarker.isNearSourceStage ()) {
                if (markerDistanceFromStart > centre) {
                    markerDistanceFromStart = onethird;
                }
            } else {
                if (markerDistanceFromStart < centre) {
                    markerDistanceFromStart = lineLength - onethird;
                }
            }

            // Sine and cosine come from absolute distances, so both offsets start positive, and
            // the sign checks below point them from the start toward the end. back is the x offset
            // and perpendicular is the y offset.
            double sineTheta = ydist / lineLength;
            double cosineTheta = xdist / lineLength;

            perpendicular = sineTheta * markerDistanceFromStart;
            back = cosineTheta * markerDistanceFromStart;
            if (startPoint_.getX () > endPoint_.getX ()) {
                back *= -1.0;
            }
            if (startPoint_.getY () > endPoint_.getY ()) {
                perpendicular *= -1.0;
            }
        }

        // Centres the icon on the computed point by subtracting (16 + 0.5) / 2 = 8.25 from each
        // coordinate.
        double originx = startPoint_.getX () + back - (markerPosition.getWidth () + 0.5) / 2.0;
        double originy = startPoint_.getY () + perpendicular - (markerPosition.getHeight () + 0.5) / 2.0;
        markerPosition.setRect (
                originx,
                originy,
                markerPosition.getWidth (),
                markerPosition.getHeight ());

        linkMarker.setPosition (markerPosition);
    }


    /**
     * Computes where the link name should be placed relative to the stages
     */

    private Rectangle2D calculateTextPosition (Graphics2D g, LinkCanvasObject link)
    {
        // Check that there is actually a name
        if ((link.getDisplayName () == null) || (link.getDisplayName ().length () == 0)) {
            // With no name, null is returned and multiLineText_ is left as it was.
            return null;
        }

        // The font stays set on g after this returns, and the bounds below are measured with it.
        g.setFont (fontManager_.getPreferredFont (link.getDisplayName ()));

        Rectangle2D textBounds = g.getFontMetrics ().getStringBounds (link.getDisplayName (), g);
        // The rectangle's y is the stored text y plus the text height.
        Rectangle2D textPosition = new Rectangle2D.Double (
                link.getTextX (),
                link.getTextY () + textBounds.getHeight (),
                textBounds.getWidth (),
                textBounds.getHeight ());
        // A name 600 wide, for example, becomes a 250-wide box as tall as
        // calculateMultilineTextHeight reports, up to 2000.
        if (textPosition.getWidth () > LinkArtefact.MAX_LINE_TEXT_WIDTH) {
            double height = GraphicsUtility.calculateMultilineTextHeight (g, link.getDisplayName (), MAX_LINE_TEXT_WIDTH);
            if (height > LinkArtefact.MAX_LINE_TEXT_HEIGHT) {
                height = MAX_LINE_TEXT_HEIGHT;
            }
            textPosition = new Rectangle2D.Double (
                    textPosition.getX (),
                    textPosition.getY (),
                    LinkArtefact.MAX_LINE_TEXT_WIDTH,
                    height);
            multiLineText_ = true;

        } else {
            multiLineText_ = false;
        }

        // A stored position that Geometry.isRectangleOnLine accepts is kept as is. Otherwise the
        // box is moved along the line away from the stages.
        if (Geometry.isRectangleOnLine (textPosition, startPoint_, endPoint_)) {
            return textPosition;
        }

        // We have an offset text position but now we have to ensure that the text box doesn't overlap a stage; this requires that we loop through a number of positions
        // along the line until we find a non-overlapping position.

        Rectangle2D testRect = new Rectangle2D.Double ();

        // 1. Is this line at an angle (lower left to upper right) like a '/' or is it (upper left to lower right) like a '\'?
        double percentPosition = 50.0;
        // This is true for a '/' line and for every horizontal or vertical line, since both tests
        // allow equality. When true, the test box is placed one text height below the line point.
        boolean topCorner = false;
        if ((startPoint_.getX () <= endPoint_.getX () && startPoint_.getY () >= endPoint_.getY ())
                || (startPoint_.getX () >= endPoint_.getX () && startPoint_.getY () <= endPoint_.getY ())) {
            topCorner = true;
        }

        final double LINE_GRAN_PCT = 10.0;
        double percentIncrement;
        Rectangle2D stagePosition;
        // The first pass always steps 10% at a time leftward from the middle, away from whichever
        // stage lies on the right.
        if (startPoint_.getX () <= endPoint_.getX ()) {
            // Walk from the right hand end and we are looking for a clear space ...
            stagePosition = link.getTargetStage ().getPosition ();
            // Work our way back to the left stage
            percentIncrement = -LINE_GRAN_PCT;

        } else {
            // Conversely if the link is the other way round, we are walking from the left
            stagePosition = link.getSourceStage ().getPosition ();

            // Work our way back to the left stage
            percentIncrement = LINE_GRAN_PCT;
        }
        // Stops once the box clears that stage or the position reaches an end of the line. The end
        // value itself is never tested.
        boolean endOK;
        do {
            Point2D linkMidPoint = Geometry.getPercentPositionAlongLine (startPoint_, endPoint_, percentPosition);

            // Does the text meet the requirements?
            if (topCorner) {
                testRect.setRect (
                        linkMidPoint.getX (),
                        linkMidPoint.getY () + textPosition.getHeight (),
                        textPosition.getWidth (),
                        textPosition.getHeight ());
            } else {
                testRect.setRect (
                        linkMidPoint.getX (),
                        linkMidPoint.getY (),
                        textPosition.getWidth (),
                        textPosition.getHeight ());
            }

            // When both end points coincide every position is accepted, so the search ends at
            // once.
            endOK = !testRect.intersects (stagePosition) || startPoint_.equals (endPoint_);

            if (!endOK) {
                percentPosition += percentIncrement;
            }

        } while (!endOK &&
                ((percentIncrement < 0.0 && percentPosition > 0.0) || (percentIncrement > 0.0 && percentPosition < 100.0)));

        if (!endOK) {
            // We didn't find a way to fit the text in in this postion.
            percentPosition += LINE_GRAN_PCT;
        }

        // The second pass starts where the first stopped and steps rightward, away from the
        // left-hand stage. Positions are not rechecked against the right-hand stage here.
        if (startPoint_.getX () <= endPoint_.getX ()) {
            // Walk from the left hand end and we are looking for a clear space ...
            stagePosition = link.getSourceStage ().getPosition ();
            percentIncrement = LINE_GRAN_PCT;

        } else {
            // Conversely if the link is the other way round, we are looking for a clear space walking from right ...
            stagePosition = link.getTargetStage ().getPosition ();
            percentIncrement = -LINE_GRAN_PCT;
        }
        do {
            Point2D linkMidPoint = Geometry.getPercentPositionAlongLine (startPoint_, endPoint_, percentPosition);

            // The step is applied after the point is sampled, so the box tested is at the position
            // before the increment.
            percentPosition += percentIncrement;

            // Does the text meet the requirements?
            if (topCorner) {
                testRect.setRect (
                        linkMidPoint.getX (),
                        linkMidPoint.getY () + textPosition.getHeight (),
                        textPosition.getWidth (),
                        textPosition.getHeight ());
            } else {
                testRect.setRect (
                        linkMidPoint.getX (),
                        linkMidPoint.getY (),
                        textPosition.getWidth (),
                        textPosition.getHeight ());
            }
            endOK = !testRect.intersects (stagePosition) || startPoint_.equals (endPoint_);
        } while (!endOK &&
                ((percentIncrement < 0.0 && percentPosition > 0.0) || (percentIncrement > 0.0 && percentPosition < 100.0)));

        // This is the last box tested, whether or not it cleared the stage.
        return testRect;

    }


    /**
     * Every unique link end on an edge of a stage has information about which
     * edge and which position along the edge is know here.
     */

    private class LinkEdgeInformation
    {
        /**
         * edge_ is one of LEFT, TOP, RIGHT or BOTTOM and indexes the lists from
         * getLinksOnStageEdge. linkIndexOnEdge_ is 0-based, and totalLinksOnEdge_ is at least 1
         * when set.
         */
        public int  edge_;
        public int  linkIndexOnEdge_;
        public int  totalLinksOnEdge_;
    }


    /**
     * Returns the information about which edge and which position along the
     * edge the link leaves the associated stage.
     */

    private LinkEdgeInformation getLinkEdgeInformation (LinkCanvasObject link, boolean forSourceStage)
    {
        StageCanvasObject associatedStage = (forSourceStage) ? link.getSourceStage () : link.getTargetStage ();
        List[] linksOnEdge = getLinksOnStageEdge (associatedStage);


        LinkEdgeInformation edgeInfo = new LinkEdgeInformation ();
        // getLinksOnStageEdge puts each link in at most one list. A link in none gives null, which
        // the caller turns into an exception.
        if (linksOnEdge[LEFT].contains (link)) {
            edgeInfo.edge_ = LEFT;
        } else if (linksOnEdge[RIGHT].contains (link)) {
            edgeInfo.edge_ = RIGHT;
        } else if (linksOnEdge[TOP].contains (link)) {
            edgeInfo.edge_ = TOP;
        } else if (linksOnEdge[BOTTOM].contains (link)) {
            edgeInfo.edge_ = BOTTOM;
        } else {
            return null;
        }

        edgeInfo.totalLinksOnEdge_ = linksOnEdge[edgeInfo.edge_].size ();

        // Get a sorted list of the links along the end edge.
        List otherStagePositions = new ArrayList ();

        // Insertion sort by the other stage's x for top and bottom edges, and by its y for left
        // and right edges, so links leave the edge in the order of the stages they lead to. Ties
        // go after existing entries, keeping stage.getLinks order.
        for (int n = 0; n < edgeInfo.totalLinksOnEdge_; n++) {

            LinkCanvasObject linkToInsert = (LinkCanvasObject) linksOnEdge[edgeInfo.edge_].get (n);

            // Get the other stage.
            StageCanvasObject tempStage1 = (associatedStage == linkToInsert.getSourceStage ()) ? linkToInsert.getTargetStage () : linkToInsert.getSourceStage ();
            int tempCoordinate1 = (edgeInfo.edge_ == TOP || edgeInfo.edge_ == BOTTOM)
                    ? tempStage1.getX ()
                    : tempStage1.getY ();
            int listInsertPosition = otherStagePositions.size ();
            for (int m = 0; m < otherStagePositions.size (); m++) {
                LinkCanvasObject tempLink = (LinkCanvasObject) otherStagePositions.get (m);

                // Get the other stage.
                StageCanvasObject tempStage2 = (associatedStage == tempLink.getSourceStage ()) ? tempLink.getTargetStage () : tempLink.getSourceStage ();
                int tempCoordinate2 = (edgeInfo.edge_ == TOP || edgeInfo.edge_ == BOTTOM)
                        ? tempStage2.getX ()
                        : tempStage2.getY ();
                if (tempCoordinate1 < tempCoordinate2) {
                    listInsertPosition = m;
                    break;
                }
            }
            otherStagePositions.add (listInsertPosition, linkToInsert);
        }

        edgeInfo.linkIndexOnEdge_ = otherStagePositions.indexOf (link);
        return edgeInfo;
    }


    /**
     * Compute the end points of the link
     */

    private Point2D[] getLinkEndPoints (LinkCanvasObject link)
    {
        // Get the position of the two stages.
        StageCanvasObject sourceStage = link.getSourceStage ();
        StageCanvasObject targetStage = link.getTargetStage ();
        // Each link runs between its own offset points rather than the true centres, so several
        // links on one edge come out spread along it.
        Point2D offsetSourceCentre = getOffsetStageCentrePointForLink (link, true);
        Point2D offsetTargetCentre = getOffsetStageCentrePointForLink (link, false);

        // Compute the translation between the two endpoints.
        Point2D[] endPoints = new Point2D[2];

        // The same edge-point routine serves both ends with the roles swapped.
        endPoints[0] = getSourceStageLinkEdgePoint (sourceStage.getPosition (), offsetSourceCentre, offsetTargetCentre);
        endPoints[1] = getSourceStageLinkEdgePoint (targetStage.getPosition (), offsetTargetCentre, offsetSourceCentre);

        if (endPoints[0] == null || endPoints[1] == null) {
            return null;
        }

        return endPoints;
    }


    /**
     * Returns all links for the specified stage that are on each side
     * of the given stage.
     */

    private List[] getLinksOnStageEdge (StageCanvasObject stage)
    {
        // Indexed by LEFT, TOP, RIGHT and BOTTOM.
        List[] linksOnEdge = new List[]
        {
            new ArrayList (),
            new ArrayList (),
            new ArrayList (),
            new ArrayList ()
        };

        Iterator linksIterator = stage.getLinks ().iterator ();
        while (linksIterator.hasNext ()) {
            LinkCanvasObject link = (LinkCanvasObject) linksIterator.next ();
            StageCanvasObject sourceStage = link.getSourceStage ();
            StageCanvasObject targetStage = link.getTargetStage ();
            // Links missing either stage are left out of every edge.
            if (sourceStage == null || targetStage == null) {
                continue;
            }

            // True centres are used here, not the offset points, because those offsets are
            // computed from this edge assignment.
            Point2D sourceStageCentre = new Point2D.Double ();
            Point2D targetStageCentre = new Point2D.Double ();

            sourceStageCentre.setLocation (sourceStage.getPosition ().getCenterX (), sourceStage.getPosition ().getCenterY ());
            targetStageCentre.setLocation (targetStage.getPosition ().getCenterX (), targetStage.getPosition ().getCenterY ());

            Point2D intersect = null;
            if (stage == sourceStage) {
                intersect = getSourceStageLinkEdgePoint (sourceStage.getPosition (), sourceStageCentre, targetStageCentre);
            } else if (stage == targetStage) {
                intersect = getSourceStageLinkEdgePoint (targetStage.getPosition (), targetStageCentre, sourceStageCentre);
            }

            if (intersect != null) {
                // These are exact comparisons against the stage bounds, tested left, top, right,
                // bottom, so a corner hit counts as left or top. An edge point on none of them is
                // logged and the link is left out.
                if (intersect.getX () == stage.getX ()) {
                    linksOnEdge[LEFT].add (link);
                } else if (intersect.getY () == stage.getY ()) {
                    linksOnEdge[TOP].add (link);
                } else if (intersect.getX () == stage.getX () + stage.getWidth ()) {
                    linksOnEdge[RIGHT].add (link);
                } else if (intersect.getY () == stage.getY () + stage.getHeight ()) {
                    linksOnEdge[BOTTOM].add (link);
                } else {
                    logger_.warn (MessageFormat.format (Messages.getString ("LinkArtefact_FAILED_TO_FIND_EDGE"), link.getId ())); //$NON-NLS-1$
                }
            }
        }

        return linksOnEdge;
    }


    /**
     * Accessor for the endPoint field
     */

    public Point2D getEndPoint ()
    {
        return endPoint_;
    }


    /**
     * Accessor for the linkMarkers field
     */

    public List getLinkMarkers ()
    {
        return linkMarkers_;
    }


    /**
     * Returns the locations for each stage to use, depending upon the orientation
     * and links on each edge.
     */

    private Point2D getOffsetStageCentrePointForLink (LinkCanvasObject link, boolean forSourceStage)
    {
        StageCanvasObject associatedStage = (forSourceStage) ? link.getSourceStage () : link.getTargetStage ();

        double offsetStageCentreX = associatedStage.getPosition ().getCenterX ();
        double offsetStageCentreY = associatedStage.getPosition ().getCenterY ();

        LinkEdgeInformation edgeInfo = getLinkEdgeInformation (link, forSourceStage);
        // A link end found on no edge cannot be laid out, so construction fails.
        if (edgeInfo == null) {
            String msg = MessageFormat.format (Messages.getString ("LinkArtefact_FAILED_TO_FIND_ALL_EDGES"), //$NON-NLS-1$
                    new Object[]    {
                        link.getId (),
                        associatedStage.getId ()
                    }
            );
            throw new IllegalArgumentException (msg);
        }

        // Compute the offset depending upon the orientation and edge assignment.
        int offsetBorder = 3;
        // The edge length, less a 3-unit border at each end, is split into equal integer sections,
        // one per link, and the link sits in the middle of its own. Example: a height of 48 with 3
        // links gives (48 - 6) / 3 = 14, so index 1 gets y + 3 + 14 + 7 = y + 24. The divisor is
        // at least 1 since the link itself is on the edge.
        if (edgeInfo.edge_ == LEFT || edgeInfo.edge_ == RIGHT) {
            // Allow the border offsets for both sides in equally spaced links.
            int sectionRange = ((associatedStage.getHeight () - (2 * offsetBorder)) / edgeInfo.totalLinksOnEdge_);
            offsetStageCentreY = offsetBorder + associatedStage.getPosition ().y + (sectionRange * edgeInfo.linkIndexOnEdge_) + (sectionRange / 2);

        } else if (edgeInfo.edge_ == TOP || edgeInfo.edge_ == BOTTOM) {
            // Allow the border offsets for both sides in equally spaced links.
            int sectionRange = ((associatedStage.getWidth () - (2 * offsetBorder)) / edgeInfo.totalLinksOnEdge_);
            offsetStageCentreX = offsetBorder + associatedStage.getPosition ().x + (sectionRange * edgeInfo.linkIndexOnEdge_) + (sectionRange / 2);
        }

        return new Point2D.Double (offsetStageCentreX, offsetStageCentreY);
    }


    /**
     * Accessor for the multiLineText field
     */

    public boolean isMultiLineText ()
    {
        return multiLineText_;
    }


    /**
     * Returns the point where the line between the two given points crosses
     * the edge of the specified rectangle.
     * If there is no appropriate point then null is returned.
     */

    private Point2D getSourceStageLinkEdgePoint (Rectangle2D sourceStageBounds, Point2D sourceStageStart, Point2D targetStageEnd)
    {
        // The far point lies inside these bounds when the stages overlap. No crossing exists then,
        // so the nearest edge centre is used.
        if (sourceStageBounds.contains (targetStageEnd)) {
            return Geometry.getNearestRectangleEdgeCentrePoint (sourceStageBounds, targetStageEnd);
        }

        Point2D[] intersect = Geometry.getRectangleLineIntersection (sourceStageBounds, sourceStageStart, targetStageEnd);
        // The first intersection is taken. Null is returned when the line never crosses the
        // bounds.
        if (intersect != null && intersect.length > 0) {
            return intersect[0];
        }

        return null;
    }


    /**
     * Accessor for the startPoint field
     */

    public Point2D getStartPoint ()
    {
        return startPoint_;
    }


    /**
     * Accessor for the textPosition field
     */

    public Rectangle2D getTextPosition ()
    {
        return textPosition_;
    }

}   // End of class LinkArtefact
