// Stand-in for the repository's model package DataStageX: the typed instance of DSFlowVariable.
package DataStageX.impl;

import ASCLModel.impl.FlowVariableImpl;
import DataStageX.DSFlowVariable;

public class DSFlowVariableImpl extends FlowVariableImpl implements DSFlowVariable {
}
