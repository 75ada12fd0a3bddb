/*
 * An analysis path node that also records the path node of its root container, which toString
 * appends in parentheses after the inherited text.
 */
package com.ibm.datastage.datalineage.service.path;

import com.ibm.datastage.analysis.service.path.AnalysisPathNode;

import java.text.MessageFormat;

public class DataLineagePathNode extends AnalysisPathNode {

	private static final long serialVersionUID = -1749274204701736189L;
	private AnalysisPathNode rootContainer_;

	public DataLineagePathNode() {
		super();
	}

	public AnalysisPathNode getRootContainer(){
		return rootContainer_;
	}
	
	public void setRootContainer(AnalysisPathNode rootContainer){
		rootContainer_ = rootContainer;
	}
	
	@Override
	public String toString(){

		// A null root prints as "(ROOT: null)"; otherwise the root's own toString is used.
		return MessageFormat.format("{0}  (ROOT: {1})", super.toString(), rootContainer_);

	}
	
}
