/*
 * Pairs a path node with the AnalysisPathLink stored as its link to a container. The constructor
 * sets both, and each can be swapped later through its setter. Neither is checked, so either may
 * be null.
 */
package com.ibm.datastage.impactanalysis.service.path;

import com.ibm.datastage.analysis.service.path.AnalysisPathLink;

class AnalysisPathNodeContainerInfo
{
    private ImpactAnalysisPathNode node_;
    private AnalysisPathLink linkToContainer_;
    
    public AnalysisPathNodeContainerInfo( ImpactAnalysisPathNode node, AnalysisPathLink linkToContainer )
    {
        node_ = node;
        linkToContainer_ = linkToContainer;
    }
    
    public AnalysisPathLink getLinkToContainer()
    {
        return linkToContainer_;
    }
    
    public ImpactAnalysisPathNode getNode()
    {
        return node_;
    }
    
    /**
     * Replaces the stored link in place, so every holder of this object then sees the new link.
     */
    public void setLinkToContainer( AnalysisPathLink linkToContainer )
    {
        this.linkToContainer_ = linkToContainer;
    }
    
    public void setNode( ImpactAnalysisPathNode node )
    {
        this.node_ = node;
    }
}
