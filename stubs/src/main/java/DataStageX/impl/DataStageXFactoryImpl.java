// Stand-in for the repository's model package DataStageX: its factory, which creates the typed instance of any concrete class.
package DataStageX.impl;

import DataStageX.*;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public class DataStageXFactoryImpl extends ModelPackageImpl.Factory implements DataStageXFactory {

	@Override public DSFunctionCall createDSFunctionCall() { return create("DSFunctionCall"); }
	@Override public DSParameterVal createDSParameterVal() { return create("DSParameterVal"); }
	@Override public DSTableDefinition createDSTableDefinition() { return create("DSTableDefinition"); }
	@Override public DSColumnDefinition createDSColumnDefinition() { return create("DSColumnDefinition"); }
	@Override public DSStage createDSStage() { return create("DSStage"); }
	@Override public DSLink createDSLink() { return create("DSLink"); }
	@Override public DSDerivation createDSDerivation() { return create("DSDerivation"); }
	@Override public DSFilterConstraint createDSFilterConstraint() { return create("DSFilterConstraint"); }
	@Override public DSDataItemProps createDSDataItemProps() { return create("DSDataItemProps"); }
	@Override public DSFolder createDSFolder() { return create("DSFolder"); }
	@Override public DSItem createDSItem() { return create("DSItem"); }
	@Override public DSMetaBag createDSMetaBag() { return create("DSMetaBag"); }
	@Override public DSStageParamProps createDSStageParamProps() { return create("DSStageParamProps"); }
	@Override public DSTableDefProps createDSTableDefProps() { return create("DSTableDefProps"); }
}
