// Stand-in for the repository's model package DataStageX: the typed instance of DSTableDefinition.
package DataStageX.impl;

import ASCLModel.impl.DataCollectionImpl;
import DataStageX.DSTableDefinition;

public class DSTableDefinitionImpl extends DataCollectionImpl implements DSTableDefinition {
}
