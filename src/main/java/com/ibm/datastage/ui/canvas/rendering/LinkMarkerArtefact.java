package com.ibm.datastage.ui.canvas.rendering;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * One icon on a link, recording which image it uses, which end of the link it belongs to and its
 * slot from that end. image_ and position_ stay null until set.
 */
public class LinkMarkerArtefact implements Comparable
{
    private BufferedImage   image_;
    private String          imageName_;
    private boolean         nearSourceStage_;
    /**
     * This is the slot counted from the marker's own end, and 0 is nearest it.
     */
    private int             index_;
    private Rectangle2D     position_;

    public static final String METADATAS_PNG                 = "metadatas.bmp";       //$NON-NLS-1$
    public static final String LINKMARKER_UNKNOWNPARTITIONS_PNG = "linkmarker_unknownpartitions.bmp";//$NON-NLS-1$
    public static final String LINKMARKER_REPARTITIONS_PNG   = "linkmarker_repartitions.bmp"; //$NON-NLS-1$
    public static final String LINKMARKER_KEEPPARTITIONS_PNG = "linkmarker_keeppartitions.bmp";//$NON-NLS-1$
    public static final String LINKMARKER_COLLECTIONS_PNG    = "linkmarker_collections.bmp";//$NON-NLS-1$
    public static final String LINKMARKER_PARTITIONS_PNG     = "linkmarker_partitions.bmp";//$NON-NLS-1$
    public static final String LINKMARKER_SORTS_PNG          = "linkmarker_sorts.bmp";    //$NON-NLS-1$


    /**
     * Initialize a link marker artefact.
     */

    public LinkMarkerArtefact (String imageName, int index, boolean nearSourceStage)
    {
        imageName_ = imageName;
        index_ = index;
        nearSourceStage_ = nearSourceStage;
    }


    /**
     * Compare a pair of link markers.
     */

    @Override
    public int compareTo (Object o)
    {
        LinkMarkerArtefact lm = (LinkMarkerArtefact) o;
        // Orders by index only, ascending. Distinct markers with the same index compare as 0, so
        // sorting leaves their relative order to the sort's stability.
        if (lm.index_ == index_) {
            return 0;
        } else if (lm.index_ > index_) {
            return -1;
        } else {
            return 1;
        }
    }


    /**
     * Accessor for the image field
     */

    public BufferedImage getImage ()
    {
        return image_;
    }


    /**
     * Accessor for the image name field
     */

    public String getImageName ()
    {
        return imageName_;
    }


    /**
     * Accessor for the index field
     */

    public int getIndex ()
    {
        return index_;
    }


    /**
     * Accessor for the nearSourceStage field
     */

    public boolean isNearSourceStage ()
    {
        return nearSourceStage_;
    }


    /**
     * Accessor for the position field
     */

    public Rectangle2D getPosition ()
    {
        return position_;
    }


    /**
     * Mutator for the image field
     */

    public void setImage (BufferedImage image)
    {
        image_ = image;
    }


    /**
     * Mutator for the image name field
     */

    public void setImageName (String imageName)
    {
        imageName_ = imageName;
    }


    /**
     * Mutator for the index field
     */

    public void setIndex (int index)
    {
        index_ = index;
    }


    /**
     * Mutator for the nearSourceStage field
     */

    public void setNearSourceStage (boolean nearSourceStage)
    {
        nearSourceStage_ = nearSourceStage;
    }


    /**
     * Mutator for the position field
     */

    public void setPosition (Rectangle2D position)
    {
        position_ = position;
    }

}   // End of class LinkMarkerArtefact
