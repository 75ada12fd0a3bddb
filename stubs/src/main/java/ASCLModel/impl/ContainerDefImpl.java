// Stand-in for the repository's model package ASCLModel: the typed instance of ContainerDef.
package ASCLModel.impl;

import ASCLModel.ContainerDef;

public abstract class ContainerDefImpl extends JobComponentImpl implements ContainerDef {
}
