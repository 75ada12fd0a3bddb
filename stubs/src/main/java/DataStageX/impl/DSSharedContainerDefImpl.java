// Stand-in for the repository's model package DataStageX: the typed instance of DSSharedContainerDef.
package DataStageX.impl;

import ASCLModel.impl.ContainerDefImpl;
import DataStageX.DSSharedContainerDef;

public class DSSharedContainerDefImpl extends ContainerDefImpl implements DSSharedContainerDef {
}
