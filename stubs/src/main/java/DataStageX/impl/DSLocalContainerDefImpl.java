// Stand-in for the repository's model package DataStageX: the typed instance of DSLocalContainerDef.
package DataStageX.impl;

import ASCLModel.impl.ContainerDefImpl;
import DataStageX.DSLocalContainerDef;

public class DSLocalContainerDefImpl extends ContainerDefImpl implements DSLocalContainerDef {
}
