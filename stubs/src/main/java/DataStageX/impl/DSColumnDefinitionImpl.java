// Stand-in for the repository's model package DataStageX: the typed instance of DSColumnDefinition.
package DataStageX.impl;

import ASCLModel.impl.DataFieldImpl;
import DataStageX.DSColumnDefinition;

public class DSColumnDefinitionImpl extends DataFieldImpl implements DSColumnDefinition {
}
