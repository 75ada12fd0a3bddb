package com.ibm.datastage.analysis.service.path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * AnalysisPathNode class.
 * 
 */

public class AnalysisPathNode implements Serializable, Cloneable {
    private static final long serialVersionUID = -1273292458094209095L;

    private String className_;

    private String classPackage_;

    private String nodeName_;

    /**
     * Both sets hold links by identity, because AnalysisPathLink does not override equals or
     * hashCode. Each stays null until the first link is added.
     */
    private Set backLinks_;

    private Set links_;
    
    private String RID_;

    /**
     * findLinks compares this marker by reference. Only this instance acts as the name wildcard,
     * and an equal string from a caller is matched literally.
     */
    private static final String FIND_WILDCARD_LINKNAME = new String();

    /**
     * Also compared by reference, so an equal list passed by a caller is treated as real types to
     * match.
     */
    private static final List FIND_WILDCARD_LINKTYPES = new ArrayList(1);

    /**
     * A private instance that marks "any target". It is compared by reference only.
     */
    private static final AnalysisPathNode FIND_WILDCARD_TARGETNODE = new AnalysisPathNode();

    /**
     * 
     * Add back link to back links list; reverse direction.
     * 
     * @param link -
     *            link to add.
     * 
     */
    public void addBackLink(final AnalysisPathLink link) {
        // allocate if needed
        if (backLinks_ == null)
            backLinks_ = new HashSet(1);

        // add to list if not already there; Sets don't have duplicates...
        if (backLinks_.contains(link) == false) {
            // The link is added before setTarget is called. setTarget calls back into addBackLink,
            // which then finds the link already present and stops.
            backLinks_.add(link);
            link.setTarget(this);
        }
    }

    /**
     * 
     * Add link to links; forward link.
     * 
     * @param link -
     *            link to add.
     * 
     */
    public void addLink(final AnalysisPathLink link) {
        // allocate if needed
        if (links_ == null)
            links_ = new HashSet(1);

        // add to list if not already there; Sets don't have duplicates...
        if (links_.contains(link) == false) {
            // The link is added before setSource is called, so the callback from setSource finds
            // it and stops.
            links_.add(link);
            link.setSource(this);
        }
    }

    /**
     * getClass().newInstance() lets a subclass clone as its own type, which needs a public
     * no-argument constructor. Returns null if instantiation fails. Links and back links are not
     * copied, so the clone starts unconnected.
     */
    public Object clone() {
        AnalysisPathNode clone = null;

        try {
            clone = (AnalysisPathNode) getClass().newInstance();
        } catch (Exception e) {
            return null;
        }

        clone.className_ = className_;
        clone.classPackage_ = classPackage_;
        clone.nodeName_ = nodeName_;
        clone.RID_ = RID_;
        
        return clone;
    }

    /**
     * A link matches only if all three criteria pass. The link's types must contain every
     * requested type: [a,b] matches a request for [a] but not [a,c]. A link with null types never
     * matches unless the types are the wildcard. The target is compared by reference. Returns
     * null, not an empty set, when links is null or nothing matches.
     */
    private static Set findLinks(final Set links, final List linkTypes,
            final String linkName, final AnalysisPathNode targetNode) {
        Set matches = null;

        if (links != null) {
            for (Iterator linki = links.iterator(); linki.hasNext();) {
                AnalysisPathLink link = (AnalysisPathLink) linki.next();

                if (link != null) {
                    boolean match = true;

                    // Does this link have all of the input link types?
                    match &= linkTypes == FIND_WILDCARD_LINKTYPES
                            || link.getLinkTypes() != null && link
                            .getLinkTypes().containsAll(linkTypes);
                    // A null requested name matches no link, because equals(null) is false.
                    match &= linkName == FIND_WILDCARD_LINKNAME
                            || link.getLinkName() != null && link
                            .getLinkName().equals(linkName);
                    match &= targetNode == FIND_WILDCARD_TARGETNODE
                            || link.getTarget() == targetNode;

                    if (match) {
                        if (matches == null)
                            matches = new HashSet();
                        matches.add(link);
                    }
                }
            }
        }

        return matches;
    }

    /**
     * 
     * Find back links of a specific link type;
     * 
     * 
     * @param linkType -
     *            link type to find.
     * 
     * @return Set with found links or null.
     * 
     */
    public Set findBackLinksByType(final String linkType) {
        // A null linkType becomes the list [null], which only matches links whose types contain
        // null.
        return findLinks(backLinks_, Arrays.asList(new Object[] { linkType }),
                FIND_WILDCARD_LINKNAME, FIND_WILDCARD_TARGETNODE);
    }

    /**
     * 
     * Find back links of a specific link type and link name.
     * 
     * @param linkType
     *            - link type to find on link.
     * 
     * @param linkName
     *            -link name to find.
     * 
     * @return Set with found links or null.
     * 
     */
    public Set findBackLinksByNameAndType(String linkType,
            final String linkName) {
        return findLinks(backLinks_, Arrays.asList(new Object[] { linkType }),
                linkName, FIND_WILDCARD_TARGETNODE);
    }
    
    /**
     * 
     * Find links of a specific link type.
     * 
     * @param linkType
     *            - link type to find on link.
     * 
     * @return Set with found links or null.
     * 
     */
    public Set findLinksByType(final String linkType) {
        return findLinks(links_, Arrays.asList(new Object[] { linkType }),
                FIND_WILDCARD_LINKNAME, FIND_WILDCARD_TARGETNODE);
    }

    /**
     * 
     * Find links of a specific link type and link name.
     * 
     * @param linkType
     *            - link type to find on link.
     * 
     * @param linkName
     *            -link name to find.
     * 
     * @return Set with found links or null.
     * 
     */
    public Set findLinksByNameAndType(String linkType,
            final String linkName) {
        return findLinks(links_, Arrays.asList(new Object[] { linkType }),
                linkName, FIND_WILDCARD_TARGETNODE);
    }

    /**
     * 
     * Find links of a specific link name and target node;
     * 
     * 
     * @param linkName -
     *            link name to find.
     * 
     * 
     * @param targetNode -
     *            target node to find.
     * 
     * @return Set with found links or null.
     * 
     */
    public Set findLinksByNameAndTarget(final String linkName,
            final AnalysisPathNode targetNode) {
        // Link types are the wildcard here, so only the name and the target are checked.
        return findLinks(links_, FIND_WILDCARD_LINKTYPES, linkName, targetNode);
    }

    /**
     * 
     * Find links of a specific linkType, link name and target node.
     * 
     * @param linkType -
     *            linktype to find.
     * 
     * @param linkName -
     *            link name to find.
     * 
     * @param targetNode -
     *            target node to find.
     * 
     * @return Set with found links or null.
     * 
     */
    public Set findLinksByNameTypeAndTarget(String linkType,
            final String linkName, final AnalysisPathNode targetNode) {
        return findLinks(links_, Arrays.asList(new Object[] { linkType }),
                linkName, targetNode);
    }

    /**
     * 
     * Find links of a specific link name, linkTypes and target node;
     * 
     * 
     * @param linkTypes -
     *            (list) link types to find.
     * 
     * 
     * @param linkName -
     *            target link name to find.
     * 
     * 
     * @param targetNode -
     *            target node to find.
     * 
     * @return Set with found links or null.
     * 
     */
    public Set findLinksByNameTypesAndTarget(final List linkTypes,
            final String linkName, final AnalysisPathNode targetNode) {
        return findLinks(links_, linkTypes, linkName, targetNode);
    }

    public String getClassName() {
        return className_;
    }

    public String getClassPackage() {
        return classPackage_;
    }

    public String getNodeName() {
        return nodeName_;
    }

    /**
     * 
     * Return back links; Can be null.
     * 
     * @return Set with back links.
     * 
     */
    public Set getBackLinks() {
        return backLinks_;
    }

    /**
     * 
     * Return links; Can be null.
     * 
     * @return Set with links.
     * 
     */
    public Set getLinks() {
        return links_;
    }

    public String getRID() {
    	return RID_;
    }
	
    public void setClassName(final String className) {
        className_ = className;
    }

    public void setClassPackage(final String classPackage) {
        classPackage_ = classPackage;
    }

    public void setNodeName(final String nodeName) {
        nodeName_ = nodeName;
    }

    public void setRID(final String rid) {
    	RID_ = rid;
    }
    
    public String toString() {
        return nodeName_ + "  Class: '" + className_ + "'" + "  RID: '" + RID_
                + "'";
    }
}
