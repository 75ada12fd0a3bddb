// Stand-in for the repository's model package DataStageX: its factory.
package DataStageX;

import org.eclipse.emf.ecore.EFactory;

public interface DataStageXFactory extends EFactory {

	DataStageXFactory eINSTANCE = (DataStageXFactory) DataStageXPackage.eINSTANCE.getEFactoryInstance();

	DSFunctionCall createDSFunctionCall();
	DSParameterVal createDSParameterVal();
	DSTableDefinition createDSTableDefinition();
	DSColumnDefinition createDSColumnDefinition();
	DSStage createDSStage();
	DSLink createDSLink();
	DSDerivation createDSDerivation();
	DSFilterConstraint createDSFilterConstraint();
	DSDataItemProps createDSDataItemProps();
	DSFolder createDSFolder();
	DSItem createDSItem();
	DSMetaBag createDSMetaBag();
	DSStageParamProps createDSStageParamProps();
	DSTableDefProps createDSTableDefProps();
}
