// Stand-in for the repository's model package ASCLModel: the typed instance of ParameterDef.
package ASCLModel.impl;

import ASCLModel.ParameterDef;

public abstract class ParameterDefImpl extends DataItemBaseImpl implements ParameterDef {
}
