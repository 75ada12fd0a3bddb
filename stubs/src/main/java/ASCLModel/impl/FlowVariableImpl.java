// Stand-in for the repository's model package ASCLModel: the typed instance of FlowVariable.
package ASCLModel.impl;

import ASCLModel.FlowVariable;

public abstract class FlowVariableImpl extends DataItemBaseImpl implements FlowVariable {
}
