package com.ibm.datastage.analysis.service.path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * AnalysisPathLink class.
 * 
 */
public class AnalysisPathLink implements Serializable, Cloneable {

    private static final long serialVersionUID = -9154863755720045878L;

    private String linkName_;

    /**
     * Stays null until a type is added, so getLinkTypes can return null. Duplicate types are kept.
     */
    private List linkTypes_;

    private String reverseLinkName_;

    private AnalysisPathNode source_;

    private AnalysisPathNode target_;

    /**
     * 
     * Add link type to list of available types; forward.
     * 
     * @param linkType -
     *            link type to add.
     * 
     */
    public void addLinkType(final String linkType) {
        // allocate if needed
        if (linkTypes_ == null)
            linkTypes_ = new ArrayList(1);

        // add to list.
        linkTypes_.add(linkType);
    }

    /**
     * 
     * Add link type list of available types; forward.
     * 
     * @param linkTypes -
     *            link type list to add.
     * 
     */
    public void addLinkTypes(final List linkTypes) {
        // allocate if needed
        if (linkTypes_ == null)
            linkTypes_ = new ArrayList(1);

        // add to list.
        linkTypes_.addAll(linkTypes);
    }

    /**
     * Copies the names and makes a fresh copy of the type list, but not source or target. The
     * clone belongs to no node until setSource or setTarget is called.
     */
    public Object clone() {
        AnalysisPathLink clone = new AnalysisPathLink();
        
        clone.linkName_ = linkName_;
        clone.reverseLinkName_ = reverseLinkName_;
        clone.linkTypes_ = linkTypes_ == null ?
        		null : new ArrayList(linkTypes_);

        return clone;
    }

    /**
     * 
     * Return simple link names.
     * 
     * @return String with link name.
     * 
     */
    public String getLinkName() {
        return linkName_;
    }

    public List getLinkTypes() {
        return linkTypes_;
    }

    /**
     * 
     * Return reverse simple link names.
     * 
     * @return String with reverse link name.
     * 
     */
    public String getReverseLinkName() {
        return reverseLinkName_;
    }

    public AnalysisPathNode getSource() {
        return source_;
    }

    public AnalysisPathNode getTarget() {
        return target_;
    }

    /**
     * 
     * Set simple link name.
     * 
     * @param linkName -
     *            name.
     * 
     */
    public void setLinkName(final String linkName) {
        linkName_ = linkName;
    }

    /**
     * 
     * Set reverse simple link name.
     * 
     * @param reverseLinkName -
     *            name.
     * 
     */
    public void setReverseLinkName(final String reverseLinkName) {
        reverseLinkName_ = reverseLinkName;
    }

    public void setSource(final AnalysisPathNode source) {
        // The identity check ends the mutual recursion. addLink calls back into setSource, finds
        // source_ already equal and returns, so source_ must be assigned before addLink. A link
        // given a new source stays in the old source's link set.
        if (source_ != source) {
            source_ = source;

            if (source != null)
                source.addLink(this);
        }
    }

    public void setTarget(final AnalysisPathNode target) {
        // Same handshake as setSource, with addBackLink. The old target keeps this link among its
        // back links.
        if (target_ != target) {
            target_ = target;

            if (target != null)
                target.addBackLink(this);
        }
    }

    public String toString() {
        // A link named "uses" with types [a] prints "uses  Types: '[a]'". With null types only the
        // name prints, and a null name prints as "null".
        String types = linkTypes_ == null ? "" : "  Types: '" + linkTypes_
                + "'";

        return linkName_ + types;
    }
}
