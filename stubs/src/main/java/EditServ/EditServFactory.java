// Stand-in for the exported-file model package EditServ.
package EditServ;

import org.eclipse.emf.ecore.EFactory;

public interface EditServFactory extends EFactory {

	EditServFactory eINSTANCE = (EditServFactory) EditServPackage.eINSTANCE.getEFactoryInstance();

	ContainerView createContainerView();
	JobDefn createJobDefn();
	MetaTable createMetaTable();
	ParameterSet createParameterSet();
	Annotation createAnnotation();
	StdPin createStdPin();
	StdOutput createStdOutput();
	MetaColumn createMetaColumn();
	OutputColumn createOutputColumn();
	CustomProperty createCustomProperty();
	Folder createFolder();
	Item createItem();
	JobDepend createJobDepend();
	MetaProperty createMetaProperty();
	NameType createNameType();
	ParamValues createParamValues();
	Parameters createParameters();
	RtnArgument createRtnArgument();
	RtnDepend createRtnDepend();
	IMSArea createIMSArea();
	IMSDataset createIMSDataset();
	IMSField createIMSField();
	IMSLChild createIMSLChild();
	IMSXDField createIMSXDField();
	IMSSegment createIMSSegment();
	IMSSegmentSource createIMSSegmentSource();
	IMSSenFld createIMSSenFld();
	IMSSenSeg createIMSSenSeg();
	IMSView createIMSView();
}
