// Stand-in for the exported-file model package EditServ: the factory of its typed instances.
package EditServ.impl;

import EditServ.*;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public class EditServFactoryImpl extends ModelPackageImpl.Factory implements EditServFactory {

	public ContainerView createContainerView() { return create("ContainerView"); }
	public JobDefn createJobDefn() { return create("JobDefn"); }
	public MetaTable createMetaTable() { return create("MetaTable"); }
	public ParameterSet createParameterSet() { return create("ParameterSet"); }
	public Annotation createAnnotation() { return create("Annotation"); }
	public StdPin createStdPin() { return create("StdPin"); }
	public StdOutput createStdOutput() { return create("StdOutput"); }
	public MetaColumn createMetaColumn() { return create("MetaColumn"); }
	public OutputColumn createOutputColumn() { return create("OutputColumn"); }
	public CustomProperty createCustomProperty() { return create("CustomProperty"); }
	public Folder createFolder() { return create("Folder"); }
	public Item createItem() { return create("Item"); }
	public JobDepend createJobDepend() { return create("JobDepend"); }
	public MetaProperty createMetaProperty() { return create("MetaProperty"); }
	public NameType createNameType() { return create("NameType"); }
	public ParamValues createParamValues() { return create("ParamValues"); }
	public Parameters createParameters() { return create("Parameters"); }
	public RtnArgument createRtnArgument() { return create("RtnArgument"); }
	public RtnDepend createRtnDepend() { return create("RtnDepend"); }
	public IMSArea createIMSArea() { return create("IMSArea"); }
	public IMSDataset createIMSDataset() { return create("IMSDataset"); }
	public IMSField createIMSField() { return create("IMSField"); }
	public IMSLChild createIMSLChild() { return create("IMSLChild"); }
	public IMSXDField createIMSXDField() { return create("IMSXDField"); }
	public IMSSegment createIMSSegment() { return create("IMSSegment"); }
	public IMSSegmentSource createIMSSegmentSource() { return create("IMSSegmentSource"); }
	public IMSSenFld createIMSSenFld() { return create("IMSSenFld"); }
	public IMSSenSeg createIMSSenSeg() { return create("IMSSenSeg"); }
	public IMSView createIMSView() { return create("IMSView"); }
}
