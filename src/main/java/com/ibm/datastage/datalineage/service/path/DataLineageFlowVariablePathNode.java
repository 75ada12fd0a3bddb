/*
 * A path node for a flow variable. It adds to DataLineagePathNode the container view id, link RID
 * and name, input and output pin internal ids, and source stage internal id, all set after
 * construction. toString prints a dotted job object id with the node name in the column slot,
 * followed by the parent's text.
 */
package com.ibm.datastage.datalineage.service.path;

import java.text.MessageFormat;

public class DataLineageFlowVariablePathNode extends DataLineagePathNode {

	private static final long serialVersionUID = -3612336373027322811L;
	
	/**
	 * Protected, so subclasses read these fields directly.
	 */
	protected String containerViewId_;
	protected String inputPinInternalId_;
	protected String linkRid_;
	protected String linkName_;
	protected String outputPinInternalId_;
	protected String sourceStageInternalId_;
	
	public DataLineageFlowVariablePathNode() {
		return;
	}

	public String getContainerViewId(){
		return containerViewId_;
	}
	
	public String getInputPinInternalId(){
		return inputPinInternalId_;
	}
	
	public String getLinkRid(){
		return linkRid_;
	}
	
	public String getLinkName(){
		return linkName_;
	}
	
	public String getOutputPinInternalId(){
		return outputPinInternalId_;
	}
	
	public String getSourceStageInternalId(){
		return sourceStageInternalId_;
	}
	
	public void setContainerViewId(String containerViewId){
		containerViewId_ = containerViewId;
	}
	
	public void setInputPinInternalId(String inputPinInternalId){
		inputPinInternalId_ = inputPinInternalId;
	}
	
	public void setLinkRid(String linkRid){
		linkRid_ = linkRid;
	}
	
	public void setLinkName(String linkName){
		linkName_ = linkName;
	}
	
	public void setOutputPinInternalId(String outputPinInternalId){
		outputPinInternalId_ = outputPinInternalId;
	}
	
	public void setSourceStageInternalId(String sourceStageInternalId){
		sourceStageInternalId_ = sourceStageInternalId;
	}
	
	@Override
	public String toString(){
		// Nulls are not replaced here, so MessageFormat prints "null"; view "V", stage "S", no
		// link and node "C" give "JobObjectId: V.S.null.C  ...".
		return MessageFormat.format("JobObjectId: {0}.{1}.{2}.{3}  {4}", 
				containerViewId_,
				sourceStageInternalId_,
				linkName_,
				this.getNodeName(),
				super.toString()
				);
		
	
	}

}
