/*
 * An edge in a traversal path, holding one EReference, the node it leaves from and the nodes it
 * reaches, so paths can be walked in both directions.
 */
package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.analysis.service.util.AnalysisSettings;

import org.eclipse.emf.ecore.EReference;

public class ObjectLink
{
	private EReference eReference_;  //holds a reference to retrieve next by
	private ObjectNode[] next_;
	private ObjectNode previous_;
	
	public ObjectLink(EReference eReference)
	{
		eReference_ = eReference;
	}
	
	public ObjectLink createCopy()
	{
		// Copies only the reference; the copy has no source node and no targets.
		return new ObjectLink(eReference_);
	}
	
	public ObjectNode getPrev()
	{
		return previous_;
	}
	
	public ObjectNode[] getNext()
	{
		return next_;
	}

	public EReference getEReference()
	{
		return eReference_;
	}

	public EReference getEOppositeReference()
	{
		// These accessors return null or false when the reference is null.
		return eReference_ != null ? eReference_.getEOpposite() : null;
	}
	
	public String getOppositeReferenceName()
	{
		return getEOppositeReference() != null ? getEOppositeReference().getName() : null;
	}
	public String getReferenceName()
	{
		return eReference_ != null ? eReference_.getName() : null;
	}
	
	public boolean isRefContains()
	{
		return eReference_ != null ? eReference_.isContainment() : false;
	}
	
	public boolean isRefContainedIn()
	{
		return eReference_ != null ? eReference_.isContainer() : false;
	}
	
	public boolean isReferenceDependsOn()
	{
		return AnalysisSettings.DS_DEPENDS_ON.isOnEReference(eReference_);
	}
	
	public boolean isReferenceUsedBy()
	{
		return AnalysisSettings.DS_USED_BY.isOnEReference(eReference_);
	}
	
	
	public void setPrev(ObjectNode previous)
	{
		previous_ = previous;
	}

	public void setNext(ObjectNode[] targets)
	{
		// Back-links every target to this link so each target's getPrev leads here; the array must
		// not contain null elements.
		next_ = targets;

		if (targets == null)
			return;
		
		for (int i = 0; i < targets.length; ++i)
			targets[i].setPrev(this);
	}
}
